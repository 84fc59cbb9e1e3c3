/*
 * Wraps each subclass activity's base context so its resources resolve in the saved language.
 */
package com.zenvetec.sara777news;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.sara777news.storage.ShareprefManager;

/**
 * Shows each screen in the language saved under "language".
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String language = ShareprefManager.getExamData("language", base);
        // isEmpty is true for null or "", so without a saved language the base context passes
        // through unchanged.
        super.attachBaseContext(TextUtils.isEmpty(language) ? base : LocaleHelper.setLocale(base, language));
    }
}
