/*
 * Reply to the mini call. Unlike most replies, its flag getter is getStatus, and upiintent is null
 * when the reply omits it.
 */
package com.zenvetec.sara777news.model;

public class MiniResponse {
    private boolean status;
    private String message;
    private String upiintent;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUpiintent() {
        return upiintent;
    }
}
