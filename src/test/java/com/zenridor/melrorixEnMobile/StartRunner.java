/*
 * Steps through an app start one screen at a time. Each round either builds the activity for the
 * last started intent or taps the next requested text on the current screen, then waits for the
 * app to start another activity. The run ends when no intent comes and no tap remains, when a
 * requested text is not found on screen, or after 60 rounds. The tap queue is read from the system
 * property once, before the first round.
 */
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
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import stubs.ApiStandIn;

/**
 * The README's start command (not a test): the host's part of starting the app under Robolectric.
 * It starts the API stand-in, launches the manifest's launcher activity, lets the main looper run,
 * and prints each activity that comes up with its visible text. Where a screen waits for the user,
 * the system property start.press may name, comma-separated, the visible texts to tap in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        // Splitting an unset property gives one empty entry, which remove("") drops, so no
        // property means no taps. remove drops only the first empty entry.
        Deque<String> presses = new ArrayDeque<>(Arrays.asList(System.getProperty("start.press", "").split(",")));
        presses.remove("");
        // The search starts from an implicit launcher intent limited to this package; resolve
        // picks the activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = null;
        for (int round = 0; round < 60; round++) {
            if (intent != null) {
                // A null screen means no activity in the app handles the intent. It is printed,
                // and current stays the previous activity.
                Class<? extends Activity> screen = resolve(intent);
                if (screen != null) {
                    current = Robolectric.buildActivity(screen, intent).setup().get();
                    System.out.println("== " + current.getClass().getName() + visibleText(current));
                }
            } else if (current != null && !presses.isEmpty()) {
                // The user's part, only where the command asks for it: a tap on the visible text given.
                View button = find(current.getWindow().getDecorView(), presses.poll());
                // A label that is not shown on screen ends the run rather than waiting for it.
                if (button == null) {
                    break;
                }
                button.performClick();
                // find returns only TextViews, so the cast holds.
                System.out.println("-- tapped " + ((TextView) button).getText() + visibleText(current));
            } else {
                break;
            }
            intent = null;
            // Up to 20 waits, each of 100 ms real time and 500 ms looper time, for the app to
            // start its next activity. A null after all of them leads to the tap branch or the
            // end.
            for (int wait = 0; wait < 20 && intent == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    private static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static View find(View view, String label) {
        // Matches only shown TextViews whose whole text equals label. The search is depth first,
        // so the first match in tree order wins.
        if (view.isShown() && view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        String name = null;
        // An explicit component is used as it stands. Otherwise the package manager chooses the
        // activity, with no flags.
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
        // ClassNotFoundException fails the run if the name is not on the test classpath.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void collectText(View view, StringBuilder text) {
        // Hidden views and all their children are skipped, so only text the user could see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is prefixed with " | " in tree order and appended straight after
            // the screen name.
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
