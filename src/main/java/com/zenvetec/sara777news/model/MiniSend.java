/*
 * Body for the mini call: an amount plus the identity strings, all as text, each sent under its
 * field name.
 */
package com.zenvetec.sara777news.model;

public class MiniSend {
    private String mobile;
    private String token;
    private String subdomain;
    private String amount;

    public MiniSend(String mobile, String token, String subdomain, String amount) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.amount = amount;
    }
}
