/*
 * One element of the dashboard reply's payment list: three strings filled by JSON key, each null
 * when missing.
 */
package com.zenvetec.sara777news.model;

public class PaymentDetails {
    private String ahn;
    private String upi;
    private String an;

    public String getAhn() {
        return ahn;
    }

    public String getUpi() {
        return upi;
    }

    public String getAn() {
        return an;
    }
}
