/*
 * Builds a context whose configuration carries the given locale, so resource lookups through it
 * use that language.
 */
package com.zenvetec.sara777news;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies a language code ("en", "hi", ...) to a context's resources.
 */
public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        // This also updates the passed context's own resources in place, so that context follows
        // the locale too, not only the returned one.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
