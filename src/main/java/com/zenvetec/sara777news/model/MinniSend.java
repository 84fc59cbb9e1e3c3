/*
 * Body for the minni call. It carries the same identity strings as MiniSend, with orderid in place
 * of amount.
 */
package com.zenvetec.sara777news.model;

public class MinniSend {
    private String mobile;
    private String token;
    private String subdomain;
    private String orderid;

    public MinniSend(String mobile, String token, String subdomain, String orderid) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.orderid = orderid;
    }
}
