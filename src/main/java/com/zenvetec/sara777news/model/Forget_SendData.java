/*
 * Body for the forget call. The constructor puts password before mobile, unlike Login_SendData, so
 * arguments must follow this signature.
 */
package com.zenvetec.sara777news.model;

public class Forget_SendData {
    private String password;
    private String mobile;
    private String otp;
    private String subdomain;

    public Forget_SendData(String password, String mobile, String otp, String subdomain) {
        this.password = password;
        this.mobile = mobile;
        this.otp = otp;
        this.subdomain = subdomain;
    }
}
