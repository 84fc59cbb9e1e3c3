package com.zenvetec.sara777news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: the launcher screen opens against the server stand-in.
 */
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherOpens() {
        Logins logins = Robolectric.buildActivity(Logins.class).setup().get();
        EditText number = logins.findViewById(R.id.num_input);
        assertNotNull(number);
        assertEquals(false, logins.isFinishing());
    }
}
