/*
 * One row of the history reply: eleven strings filled by JSON key with no parsing. Date, time and
 * the three amount fields therefore arrive exactly as the server formatted them.
 */
package com.zenvetec.sara777news.model;

public class PaymentResponseData {
    private String remark;
    private String date;
    private String time;
    private String bidnumber;
    private String gametype;
    private String bidd;
    /**
     * remarkk is a separate key from remark and both are kept; the doubled spelling must match the
     * reply exactly.
     */
    private String remarkk;
    private String type;
    private String amount;
    private String bamount;
    private String aamount;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getBidnumber() {
        return bidnumber;
    }

    public String getGametype() {
        return gametype;
    }

    public String getBidd() {
        return bidd;
    }

    public String getRemarkk() {
        return remarkk;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getBamount() {
        return bamount;
    }

    public String getAamount() {
        return aamount;
    }
}
