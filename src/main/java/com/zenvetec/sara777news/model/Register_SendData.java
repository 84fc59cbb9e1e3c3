/*
 * Body for the register call. The constructor takes name first, then mobile, password and
 * subdomain, each sent under its field name.
 */
package com.zenvetec.sara777news.model;

public class Register_SendData {
    private String name;
    private String mobile;
    private String password;
    private String subdomain;

    public Register_SendData(String name, String mobile, String password, String subdomain) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.subdomain = subdomain;
    }
}
