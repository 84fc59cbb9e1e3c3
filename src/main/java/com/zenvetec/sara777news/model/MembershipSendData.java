/*
 * Body for the membership call: seven strings, with amount kept as text. The constructor takes
 * token before mobile, the reverse of MiniSend and TransferSendData, so positional arguments must
 * follow this class's own order.
 */
package com.zenvetec.sara777news.model;

public class MembershipSendData {
    private String token;
    private String mobile;
    private String amount;
    private String mode;
    private String remark;
    private String subdomain;
    private String type;

    public MembershipSendData(String token, String mobile, String amount, String mode, String remark, String subdomain, String type) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.mode = mode;
        this.remark = remark;
        this.subdomain = subdomain;
        this.type = type;
    }
}
