package com.zenvetec.sara777news.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetec.sara777news.model.DashboardGame;

import java.util.List;

/**
 * Saved values of the app, one private preferences file. A key never set reads as null.
 */
public class ShareprefManager {

    private static final String PREFS = "sara777news";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getExamData(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static void setExamData(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Saves a market list as JSON under the key.
     */
    public static void setDashboardList(String key, List<DashboardGame> list, Context context) {
        setExamData(key, new Gson().toJson(list), context);
    }

    /**
     * The market list saved under the key, or null when none was saved.
     */
    public static List<DashboardGame> getDashboardList(String key, Context context) {
        return new Gson().fromJson(getExamData(key, context), new TypeToken<List<DashboardGame>>() {}.getType());
    }
}
