/*
 * Body for both the history and bid calls: thirteen strings set through one positional
 * constructor.
 */
package com.zenvetec.sara777news.model;

public class PaymentSendData {
    private String token;
    private String mobile;
    private String amount;
    private String gamename;
    private String gametype;
    private String subdomain;
    private String digit;
    private String types;
    private String session;
    private String opentime;
    private String closetime;
    private String date;
    private String remark;

    /**
     * Arguments run token, mobile, amount, gamename, gametype and subdomain, then digit, types,
     * session, the two times, date and remark. A call site that passes them in another order still
     * compiles but sends values under the wrong keys.
     */
    public PaymentSendData(String token, String mobile, String amount, String gamename, String gametype, String subdomain, String digit, String types, String session, String opentime, String closetime, String date, String remark) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.gamename = gamename;
        this.gametype = gametype;
        this.subdomain = subdomain;
        this.digit = digit;
        this.types = types;
        this.session = session;
        this.opentime = opentime;
        this.closetime = closetime;
        this.date = date;
        this.remark = remark;
    }
}
