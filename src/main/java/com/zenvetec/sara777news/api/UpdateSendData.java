/*
 * Carries the body of the api's UPDATE request: eighteen strings set once through the constructor.
 * The class has no getters, so Java code never reads these values back. The JSON converter reads
 * the fields by reflection and uses each field name as its key.
 */
package com.zenvetec.sara777news.api;

public class UpdateSendData {
    private String mobile;
    private String token;
    private String subdomain;
    private String name;
    private String email;
    private String paytm;
    private String phonepe;
    private String gpay;
    private String bankname;
    private String holder;
    private String accountno;
    private String ifsc;
    private String branch;
    private String mainnotification;
    private String galinotification;
    private String starlinenotification;
    private String password;
    private String npassword;

    /**
     * Arguments bind in the same order as the fields. With eighteen adjacent String parameters,
     * swapping two at a call site still compiles and sends each value under the other's key.
     */
    public UpdateSendData(String mobile, String token, String subdomain, String name, String email, String paytm, String phonepe, String gpay, String bankname, String holder, String accountno, String ifsc, String branch, String mainnotification, String galinotification, String starlinenotification, String password, String npassword) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.name = name;
        this.email = email;
        this.paytm = paytm;
        this.phonepe = phonepe;
        this.gpay = gpay;
        this.bankname = bankname;
        this.holder = holder;
        this.accountno = accountno;
        this.ifsc = ifsc;
        this.branch = branch;
        this.mainnotification = mainnotification;
        this.galinotification = galinotification;
        this.starlinenotification = starlinenotification;
        this.password = password;
        this.npassword = npassword;
    }
}
