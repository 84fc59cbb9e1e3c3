/*
 * Status-and-message reply, reused by the whatsapp, membership and bid calls.
 */
package com.zenvetec.sara777news.model;

public class RegistrationResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
