package com.zenvetec.sara777news;

/**
 * The funds screen under the name the bottom bars use.
 */
public class activityfund extends ZENVETECWallet {
}
