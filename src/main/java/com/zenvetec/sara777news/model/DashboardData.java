/*
 * Holds one element of the dashboard reply's data list. With no setters or constructor, the JSON
 * parser fills the ten private strings by field name. The getters return them as received, null
 * when the server leaves a key out.
 */
package com.zenvetec.sara777news.model;

public class DashboardData {
    private String md;
    private String mad;
    private String mw;
    private String maw;
    private String mbt;
    private String mabt;
    private String mt;
    private String mat;
    private String wot;
    private String wct;

    public String getMd() {
        return md;
    }

    public String getMad() {
        return mad;
    }

    public String getMw() {
        return mw;
    }

    public String getMaw() {
        return maw;
    }

    public String getMbt() {
        return mbt;
    }

    public String getMabt() {
        return mabt;
    }

    public String getMt() {
        return mt;
    }

    public String getMat() {
        return mat;
    }

    public String getWot() {
        return wot;
    }

    public String getWct() {
        return wct;
    }
}
