/*
 * Reply to the minni call: a flag read through getStatus and a message.
 */
package com.zenvetec.sara777news.model;

public class MinniResponse {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
