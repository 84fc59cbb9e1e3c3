/*
 * Receives the whole dashboard reply in one object: many string settings and texts, a status flag
 * and seven lists of nested models. The class has no constructor or setters, so the JSON parser
 * fills everything by matching field names to keys. Every getter returns its field unchanged,
 * leaving defaults, formatting and null handling to the callers.
 */
package com.zenvetec.sara777news.model;

import java.util.List;

public class DashboardResponse {
    /**
     * A reply without a status key leaves this false, so a missing status reads the same as a
     * failure.
     */
    private boolean status;
    private String message;
    private String name;
    private String wallet;
    private String account;
    private String notification;
    /**
     * The strings notification and notifications sit beside the list notificationss below. Each
     * spelling is a separate JSON key and must match the server's key exactly.
     */
    private String notifications;
    private String countervalue;
    private String versions;
    private String link;
    private String website;
    private String refer;
    /**
     * urll keeps its doubled letter because the field name is the key read from the reply.
     */
    private String urll;
    private String whatsapp;
    private String call;
    private String call2;
    private String email;
    private String telegram;
    private String usercall;
    private String useremail;
    private String wmessage;
    private String wbalance;
    private String wterms;
    private String gateway;
    private String paytm;
    /**
     * video1 to video4 and yvideo are separate keys with nothing grouping them, so a caller
     * wanting all of them reads each getter.
     */
    private String video1;
    private String video2;
    private String video3;
    private String video4;
    private String yvideo;
    private String htp;
    private String notification1;
    private String notification2;
    private String notification123;
    private String extra1;
    private String extra2;
    /**
     * From here to star44 run twenty-eight strings in fourteen pairs, where the second name
     * repeats the first's final digit, as in digit1 and digit11. All arrive as text, so any
     * arithmetic on them needs parsing first. An absent key reads as null.
     */
    private String digit1;
    private String digit11;
    private String digit2;
    private String digit22;
    private String digit3;
    private String digit33;
    private String digit4;
    private String digit44;
    private String digit5;
    private String digit55;
    private String panna1;
    private String panna11;
    private String panna2;
    private String panna22;
    private String panna3;
    private String panna33;
    private String sangam1;
    private String sangam11;
    private String sangam2;
    private String sangam22;
    private String star1;
    private String star11;
    private String star2;
    private String star22;
    private String star3;
    private String star33;
    private String star4;
    private String star44;
    /**
     * Three lists share the DashboardGame type, the same type ShareprefManager saves and restores.
     * Any of them can therefore be passed to setDashboardList without conversion.
     */
    private List<DashboardGame> game;
    private List<DashboardGame> game2;
    private List<DashboardGame> game3;
    /**
     * Every list field is null rather than empty when its key is missing, so iteration needs a
     * null check first.
     */
    private List<DashboardData> data;
    private List<PaymentDetails> payment;
    private List<SliderData> slider;
    /**
     * Notificationlist implements Serializable, so entries of this list can be put into an Intent
     * or Bundle as extras.
     */
    private List<Notificationlist> notificationss;

    /**
     * The boolean getter uses the is prefix. JSON mapping works on the field itself, so getter
     * names have no effect on parsing.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getWallet() {
        return wallet;
    }

    public String getAccount() {
        return account;
    }

    public String getNotification() {
        return notification;
    }

    public String getNotifications() {
        return notifications;
    }

    public String getCountervalue() {
        return countervalue;
    }

    public String getVersions() {
        return versions;
    }

    public String getLink() {
        return link;
    }

    public String getWebsite() {
        return website;
    }

    public String getRefer() {
        return refer;
    }

    public String getUrll() {
        return urll;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCall() {
        return call;
    }

    public String getCall2() {
        return call2;
    }

    public String getEmail() {
        return email;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getWmessage() {
        return wmessage;
    }

    public String getWbalance() {
        return wbalance;
    }

    public String getWterms() {
        return wterms;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getVideo1() {
        return video1;
    }

    public String getVideo2() {
        return video2;
    }

    public String getVideo3() {
        return video3;
    }

    public String getVideo4() {
        return video4;
    }

    public String getYvideo() {
        return yvideo;
    }

    public String getHtp() {
        return htp;
    }

    public String getNotification1() {
        return notification1;
    }

    public String getNotification2() {
        return notification2;
    }

    public String getNotification123() {
        return notification123;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar44() {
        return star44;
    }

    /**
     * The list getters return the parsed lists themselves, not copies, so a caller that adds or
     * removes entries changes this response.
     */
    public List<DashboardGame> getGame() {
        return game;
    }

    public List<DashboardGame> getGame2() {
        return game2;
    }

    public List<DashboardGame> getGame3() {
        return game3;
    }

    public List<DashboardData> getData() {
        return data;
    }

    public List<PaymentDetails> getPayment() {
        return payment;
    }

    public List<SliderData> getSlider() {
        return slider;
    }

    public List<Notificationlist> getNotificationss() {
        return notificationss;
    }
}
