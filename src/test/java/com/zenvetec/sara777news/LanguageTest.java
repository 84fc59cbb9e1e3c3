/*
 * Walks the language picker from no choice to Hindi. It then checks that the saved code changes
 * string resources on later screens and the market names that the dashboard request saves.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zenvetec.sara777news.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The language choice: one card marked, the code saved and applied to every BaseActivity screen,
 * and sent with the dashboard request.
 */
public class LanguageTest extends AppTestBase {

    @Test
    public void chosenLanguageShowsOnScreensAndDashboard() {
        loggedIn("9876543210", 0);
        // Clearing the flag makes the picker start with nothing chosen.
        ShareprefManager.setExamData("language_selected", "", context);
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Continue with no card picked only shows a toast; it saves nothing and starts nothing.
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select a language!", ShadowToast.getTextOfLatestToast());
        // Tamil is picked and then Hindi: only the last pick keeps its tick and its highlighted
        // background, so the choice is single-select.
        screen.findViewById(R.id.tamil).performClick();
        screen.findViewById(R.id.hindi).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tick_hindi).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tick_tamil).getVisibility());
        assertEquals(0xFFFFD59A, cardColour(screen, R.id.hindi));
        assertEquals(0xFFEEEEEE, cardColour(screen, R.id.tamil));
        screen.findViewById(R.id.btnContinue).performClick();
        // Continue saves the code "hi" and the flag "true", then starts the main screen.
        assertEquals("hi", ShareprefManager.getExamData("language", context));
        assertEquals("true", ShareprefManager.getExamData("language_selected", context));
        assertEquals(ZENVETECMain_Screen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        // Both screens resolve strings from the Hindi resources once the code is saved.
        assertEquals("बाज़ार अभी चल रहा है", main.getString(R.string.market_running_now));
        assertEquals("आज के लिए बोली बंद है",
                Robolectric.buildActivity(ZENVETECLogin.class).setup().get().getString(R.string.betting_closed));
        idleUntil(() -> ShareprefManager.getDashboardList("gamelist", context) != null);
        // The dashboard sent the saved code, so the first market's stored name comes back in
        // Hindi.
        assertEquals("कल्याण", ShareprefManager.getDashboardList("gamelist", context).get(0).getCurrentlanguage());
    }

    private static int cardColour(LanguageActivity screen, int card) {
        // Reads the top-left pixel; this only works while the card background is a BitmapDrawable.
        return ((BitmapDrawable) screen.findViewById(card).getBackground()).getBitmap().getPixel(0, 0);
    }
}
