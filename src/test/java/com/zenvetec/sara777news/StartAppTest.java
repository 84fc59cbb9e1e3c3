/*
 * Opens the launcher screen in a fixed 360x640 dp, xhdpi configuration and checks its number
 * field. It then draws the whole window into a PNG file in the build directory.
 */
package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the launcher screen opens against the server stand-in
 * and is drawn to launcher.png in the build directory (target/ unless -Dbuild.dir moves it).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherOpens() throws Exception {
        // Closing the controller tears down the activity even when an assertion fails.
        try (ActivityController<Logins> controller = Robolectric.buildActivity(Logins.class).setup().visible()) {
            Logins logins = controller.get();
            // Runs pending main-looper work so the window is drawn in its settled state.
            shadowOf(Looper.getMainLooper()).idle();
            EditText number = logins.findViewById(R.id.num_input);
            assertNotNull(number);
            assertEquals(false, logins.isFinishing());

            View root = logins.getWindow().getDecorView();
            // visible() attached the window, so the decor view has a size, which comes from the
            // configuration qualifiers.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // A relative build directory resolves against the working directory of the test run.
            File out = new File(System.getProperty("build.dir", "target"), "launcher.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument has no effect here.
                picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // A non-empty file shows that the drawing was written.
            assertTrue(out.length() > 0);
            System.out.println("The launcher screen is drawn to " + out.getAbsolutePath());
        }
    }
}
