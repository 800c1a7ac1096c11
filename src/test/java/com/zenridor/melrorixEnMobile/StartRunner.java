package com.zenridor.melrorixEnMobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.ApiStandIn;

/**
 * The README's start command (not a test): the host's part of starting the app under Robolectric.
 * It starts the API stand-in, launches the manifest's launcher activity, lets the main looper run,
 * and prints each activity that comes up with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int round = 0; round < 60 && intent != null; round++) {
            Class<? extends Activity> screen = resolve(intent);
            if (screen != null) {
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                StringBuilder text = new StringBuilder();
                collectText(activity.getWindow().getDecorView(), text);
                System.out.println("== " + activity.getClass().getName() + text);
            }
            intent = null;
            for (int wait = 0; wait < 20 && intent == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            System.out.println("== (outside the app) " + intent);
            return null;
        }
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
