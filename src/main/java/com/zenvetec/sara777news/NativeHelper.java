/*
 * Loads the native-lib library when the class is first used and exposes five native string
 * getters.
 */
package com.zenvetec.sara777news;

public class NativeHelper {

    static {
        System.loadLibrary("native-lib");
    }

    public native String getBaseUrl();
    public native String getgameurl();
    public native String getAddMoneyUrl();
    public native String getcharturl();
    public native String getIP();
}
