/*
 * Lets the user pick one of eight languages shown as cards, marking the chosen card with a
 * selected background and a visible tick. selectedLang is the one piece of state: it is set from
 * the saved value at start or by a tap, and read by Continue. Continue applies the locale through
 * LocaleHelper, stores the choice, then routes to the main screen when a TOKEN is stored or to
 * Logins otherwise, and closes this screen.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.sara777news.storage.ShareprefManager;

public class LanguageActivity extends BaseActivity {

    /**
     * Cards and ticks are paired by code in selectLanguage and resetAll, so adding a language
     * needs a card, a tick, a listener, a switch case and two reset lines.
     */
    RelativeLayout english, hindi, tamil, marathi,
                   gujarati, bengali, telugu, kannada;

    ImageView tick_english, tick_hindi, tick_tamil,
              tick_marathi, tick_gujarati,
              tick_bengali, tick_telugu, tick_kannada;
    AppCompatButton btnContinue;
    /**
     * Empty means nothing chosen, and Continue refuses to proceed while it stays empty.
     */
    String selectedLang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        english  = findViewById(R.id.english);
        hindi    = findViewById(R.id.hindi);
        tamil    = findViewById(R.id.tamil);
        marathi  = findViewById(R.id.marathi);
        gujarati = findViewById(R.id.gujarati);
        bengali  = findViewById(R.id.bengali);
        telugu   = findViewById(R.id.telugu);
        kannada  = findViewById(R.id.kannada);
        tick_english  = findViewById(R.id.tick_english);
        tick_hindi    = findViewById(R.id.tick_hindi);
        tick_tamil    = findViewById(R.id.tick_tamil);
        tick_marathi  = findViewById(R.id.tick_marathi);
        tick_gujarati = findViewById(R.id.tick_gujarati);
        tick_bengali  = findViewById(R.id.tick_bengali);
        tick_telugu   = findViewById(R.id.tick_telugu);
        tick_kannada  = findViewById(R.id.tick_kannada);
        btnContinue   = findViewById(R.id.btnContinue);
        // A previous choice pre-selects its card; a saved code that matches no case still sets
        // selectedLang but highlights nothing.
        String saved = ShareprefManager.getExamData("language", LanguageActivity.this);
        if (saved != null && !saved.isEmpty()) {
            selectedLang = saved;
            selectLanguage(saved);
        }
        // Codes are two-letter language codes passed to LocaleHelper unchanged.
        english.setOnClickListener(v  -> selectLanguage("en"));
        hindi.setOnClickListener(v    -> selectLanguage("hi"));
        tamil.setOnClickListener(v    -> selectLanguage("ta"));
        marathi.setOnClickListener(v  -> selectLanguage("mr"));
        gujarati.setOnClickListener(v -> selectLanguage("gu"));
        bengali.setOnClickListener(v  -> selectLanguage("bn"));
        telugu.setOnClickListener(v   -> selectLanguage("te"));
        kannada.setOnClickListener(v  -> selectLanguage("kn"));
        btnContinue.setOnClickListener(v -> {
            if (selectedLang.isEmpty()) {
                Toast.makeText(this, "Please select a language!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The locale is applied before the stored values are written, and both happen before
            // navigating.
            LocaleHelper.setLocale(this, selectedLang);
            // language_selected is the flag Logins.onStart checks to decide between this screen
            // and the main screen.
            ShareprefManager.setExamData("language_selected", "true",        this);
            ShareprefManager.setExamData("language",          selectedLang,  this);
            String token = ShareprefManager.getExamData("TOKEN", this);
            // With a token the main screen is opened with CLEAR_TOP only; without one, NEW_TASK
            // with CLEAR_TASK empties the back stack so Back from Logins cannot return here.
            if (token != null && !token.isEmpty()) {
                Intent i = new Intent(this, ZENVETECMain_Screen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                Intent i = new Intent(this, Logins.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            // Runs on both routes, so this screen is never left on the stack after Continue
            // succeeds.
            finish();
        });
    }

    /**
     * Stores the code, then resets all eight cards before highlighting one, so at most one card
     * shows as selected; an unknown code leaves every card normal. Tapping Tamil after Hindi sets
     * "ta", hides Hindi's tick and shows Tamil's.
     */
    private void selectLanguage(String langCode) {
        selectedLang = langCode;
        resetAll();
        switch (langCode) {
            case "en":
                english.setBackgroundResource(R.drawable.lang_card_selected);
                tick_english.setVisibility(View.VISIBLE);
                break;
            case "hi":
                hindi.setBackgroundResource(R.drawable.lang_card_selected);
                tick_hindi.setVisibility(View.VISIBLE);
                break;
            case "ta":
                tamil.setBackgroundResource(R.drawable.lang_card_selected);
                tick_tamil.setVisibility(View.VISIBLE);
                break;
            case "mr":
                marathi.setBackgroundResource(R.drawable.lang_card_selected);
                tick_marathi.setVisibility(View.VISIBLE);
                break;
            case "gu":
                gujarati.setBackgroundResource(R.drawable.lang_card_selected);
                tick_gujarati.setVisibility(View.VISIBLE);
                break;
            case "bn":
                bengali.setBackgroundResource(R.drawable.lang_card_selected);
                tick_bengali.setVisibility(View.VISIBLE);
                break;
            case "te":
                telugu.setBackgroundResource(R.drawable.lang_card_selected);
                tick_telugu.setVisibility(View.VISIBLE);
                break;
            case "kn":
                kannada.setBackgroundResource(R.drawable.lang_card_selected);
                tick_kannada.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden ticks take no layout space.
     */
    private void resetAll() {
        english.setBackgroundResource(R.drawable.lang_card_normal);
        hindi.setBackgroundResource(R.drawable.lang_card_normal);
        tamil.setBackgroundResource(R.drawable.lang_card_normal);
        marathi.setBackgroundResource(R.drawable.lang_card_normal);
        gujarati.setBackgroundResource(R.drawable.lang_card_normal);
        bengali.setBackgroundResource(R.drawable.lang_card_normal);
        telugu.setBackgroundResource(R.drawable.lang_card_normal);
        kannada.setBackgroundResource(R.drawable.lang_card_normal);
        tick_english.setVisibility(View.GONE);
        tick_hindi.setVisibility(View.GONE);
        tick_tamil.setVisibility(View.GONE);
        tick_marathi.setVisibility(View.GONE);
        tick_gujarati.setVisibility(View.GONE);
        tick_bengali.setVisibility(View.GONE);
        tick_telugu.setVisibility(View.GONE);
        tick_kannada.setVisibility(View.GONE);
    }
}
