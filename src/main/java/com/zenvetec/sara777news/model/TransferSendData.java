/*
 * Body for the whatsapp call: the identity strings plus amount and number, in constructor order
 * mobile, token, subdomain, amount, number.
 */
package com.zenvetec.sara777news.model;

public class TransferSendData {
    private String mobile;
    private String token;
    private String subdomain;
    private String amount;
    private String number;

    public TransferSendData(String mobile, String token, String subdomain, String amount, String number) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.amount = amount;
        this.number = number;
    }
}
