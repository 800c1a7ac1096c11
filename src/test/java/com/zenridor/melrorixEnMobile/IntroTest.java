/*
 * Checks that the static Intro.createShortcut call, made on an activity Robolectric has fully set
 * up, sends exactly one broadcast whose action equals what ShortcutStrings.decode returns.
 */
package com.zenridor.melrorixEnMobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import decoder.ShortcutStrings;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Test
    public void createShortcutSendsItsBroadcast() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();

        Intro.createShortcut(intro);

        // The application shadow records every broadcast sent in this test. A size of exactly one
        // means the activity's own setup must have sent none.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(ShortcutStrings.decode(""), sent.get(0).getAction());
    }
}
