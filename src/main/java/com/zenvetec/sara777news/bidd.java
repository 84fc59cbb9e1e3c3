package com.zenvetec.sara777news;

import android.os.Bundle;

/**
 * The bottom bars' bid history: opened with no extras, it is ZENVETECBidHistory with the extras
 * that screen is opened with.
 */
public class bidd extends ZENVETECBidHistory {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", "Bid History").putExtra("types", "bid").putExtra("para", "0");
        super.onCreate(savedInstanceState);
    }
}
