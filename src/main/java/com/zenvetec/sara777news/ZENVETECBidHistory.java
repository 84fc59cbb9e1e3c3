package com.zenvetec.sara777news;

/**
 * Bid history: the results list of wining, opened with type "Bid History" and types "bid".
 */
public class ZENVETECBidHistory extends wining {
}
