/*
 * Body of the dashboard call: the caller's mobile, token and subdomain plus a data string and a
 * language string, each sent under its field name.
 */
package com.zenvetec.sara777news.model;

public class Basic_SendData {
    private String mobile;
    private String token;
    private String subdomain;
    private String data;
    private String language;

    public Basic_SendData(String mobile, String token, String subdomain, String data, String language) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.data = data;
        this.language = language;
    }
}
