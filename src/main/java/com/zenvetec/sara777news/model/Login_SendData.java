/*
 * Body for login_check. The constructor takes mobile, password and subdomain in that order, and
 * each is sent under its field name.
 */
package com.zenvetec.sara777news.model;

public class Login_SendData {
    private String mobile;
    private String password;
    private String subdomain;

    public Login_SendData(String mobile, String password, String subdomain) {
        this.mobile = mobile;
        this.password = password;
        this.subdomain = subdomain;
    }
}
