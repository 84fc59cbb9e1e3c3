/*
 * Reply type of the login_check, register and addfund calls; token stays null when the reply omits
 * it.
 */
package com.zenvetec.sara777news.model;

public class LoginResponse {
    private boolean status;
    private String message;
    private String token;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
