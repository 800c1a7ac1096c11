/*
 * launch must run first. runUntil and nextStarted only poll the looper and the application shadow
 * that the launched SplashActivity feeds, so their timing limits cover every splash test.
 */
package com.zenridor.melrorixEnMobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app's start from the launcher activity and lets the main looper and the stand-in's answers run. */
public final class StartFlow {
    private StartFlow() {
    }

    public static SplashActivity launch(Intent intent) {
        // Using the manifest's own launcher intent gives the splash the same action and category
        // as a normal start.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent != null) {
            // Only the given intent's extras are copied. Its action, data and component are
            // ignored.
            launcher.putExtras(intent);
        }
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Advances the main looper in small steps, while background requests answer, until done holds (at most about 6 s). */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each with 10 ms of real sleep and 50 ms of looper time. When the limit
        // passes it returns without failing, so callers assert the condition again.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app started, waiting for it, then past the 700 ms guard of NavigationManager's clicks. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so the array keeps it
        // for the return.
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return next[0];
    }
}
