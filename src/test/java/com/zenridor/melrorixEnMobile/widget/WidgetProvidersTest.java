/*
 * place binds an id in the shadow AppWidgetManager, sends the update broadcast and polls until the
 * view flipper holds one ranked item per entry of WORDS. tap clicks one view of a placed widget
 * and returns the activity that click started. The tests then check that the buttons open Main and
 * that each extension widget's settings button carries its own id. They also check that the
 * settings screen saves a transparency and rebroadcasts it, and that Main sends every bound
 * provider its ids.
 */
package com.zenridor.melrorixEnMobile.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.Main;
import com.zenridor.melrorixEnMobile.R;

import java.lang.ref.Reference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PathStrings;
import app.common.ResponseData;
import stubs.ApiStandIn;

/** Places each home-screen widget as the launcher does and checks its views and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {
    /**
     * Expected words in rank order: child i of the flipper must show rank i + 1 and WORDS[i], so
     * the third child shows 3 and "perfume".
     */
    private static final String[] WORDS = {"sneakers", "handbag", "perfume"};

    private Application app;
    private AppWidgetManager manager;

    @Before
    public void setUp() throws Exception {
        // ApiStandIn.start clears the recorded requests and chosen answers on every call, so no
        // test sees another's.
        ApiStandIn.start();
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
    }

    /** Binds a widget id to the provider and hands it the update broadcast, as the system does, until its words show. */
    private View place(AppWidgetProvider provider, int id) throws InterruptedException {
        ComponentName name = new ComponentName(app, provider.getClass());
        // The binding is what lets getViewFor return a view for this id, both here and in the
        // settings and Main checks.
        shadowOf(manager).bindAppWidgetId(id, name);
        // AppWidgetProvider.onReceive turns this update broadcast into an onUpdate call for the
        // ids in the extra, here just the one.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(name)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        ViewGroup flipper = shadowOf(manager).getViewFor(id).findViewById(R.id.mViewFlipper);
        // The words arrive later, so this polls up to 100 times every 50 ms, about 5 s. Each pass
        // runs the main looper's posted work and fetches the view again, so a later update is
        // seen; on timeout the count check below fails.
        for (int i = 0; i < 100 && flipper.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            flipper = shadowOf(manager).getViewFor(id).findViewById(R.id.mViewFlipper);
        }
        Reference.reachabilityFence(provider); // the widget's handler holds it weakly until the words arrive
        assertEquals(WORDS.length, flipper.getChildCount());
        for (int i = 0; i < WORDS.length; i++) {
            View item = flipper.getChildAt(i);
            // Ranks shown are 1-based while flipper children are 0-based.
            assertEquals(String.valueOf(i + 1), ((TextView) item.findViewById(R.id.mSearchTxtRank)).getText().toString());
            assertEquals(WORDS[i], ((TextView) item.findViewById(R.id.mSearchTxt)).getText().toString());
        }
        return shadowOf(manager).getViewFor(id);
    }

    /**
     * Clicking fires the intent the widget set on that view. The shadow application returns the
     * next started activity, or null if none, which then fails at getComponent in the callers.
     */
    private Intent tap(View widget, int buttonId) {
        widget.findViewById(buttonId).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Each tap consumes its own started intent, so every button in the list is checked against
     * Main separately.
     */
    private void assertOpensMain(View widget, int... buttonIds) {
        for (int buttonId : buttonIds) {
            assertEquals(Main.class.getName(), tap(widget, buttonId).getComponent().getClassName());
        }
    }

    @Test
    public void searchBarShowsTheBestWordsAndOpensMain() throws Exception {
        // Every test uses its own widget ids (11 to 15, then 21 to 23), so bindings made by one
        // test never match another's.
        View widget = place(new WidgetProviderSearchBar(), 11);
        assertOpensMain(widget, R.id.mRootLayout, R.id.mSearchVoiceBtn);
    }

    @Test
    public void transparentSearchBarShowsTheBestWordsAndOpensMain() throws Exception {
        View widget = place(new WidgetProviderSearchBarTrans(), 12);
        assertOpensMain(widget, R.id.mRootLayout, R.id.mSearchVoiceBtn);
    }

    @Test
    public void extensionShowsTheBestWordsAndItsButtonsOpenMainAndTheSettings() throws Exception {
        View widget = place(new WidgetProviderExtension(), 13);
        assertOpensMain(widget, R.id.mLogo, R.id.mPush, R.id.mExtensionSearchVoice);
        View other = place(new WidgetProviderExtension(), 15); // each settings button keeps its own widget's id
        Intent settings = tap(widget, R.id.mSetting);
        assertEquals(ActivityConfigWidget.class.getName(), settings.getComponent().getClassName());
        // The -1 default means a missing extra fails here rather than passing; widget 13's button
        // must carry 13.
        assertEquals(13, settings.getIntExtra(ResponseData.xorDecode(""), -1));
        // The first widget's button still gave 13 after widget 15 was placed, and this one gives
        // 15, so each settings intent keeps its own id.
        assertEquals(15, tap(other, R.id.mSetting).getIntExtra(ResponseData.xorDecode(""), -1));
    }

    @Test
    public void settingsSaveTheTransparencyAndSendItToTheExtensionWidgets() throws Exception {
        Intent settings = tap(place(new WidgetProviderExtension(), 14), R.id.mSetting);
        ActivityConfigWidget activity = Robolectric.buildActivity(ActivityConfigWidget.class, settings).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.mSeekBar);
        // setProgress alone fires only onProgressChanged, not the touch-end callback, so
        // onStopTrackingTouch is called by hand.
        seekBar.setProgress(40);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // A progress of 40 shows as an alpha of 0.6, matching 1 − 40/100, checked to within 0.001.
        assertEquals(0.6f, activity.findViewById(R.id.mBackground).getAlpha(), 0.001f);

        activity.findViewById(R.id.mConfirm).performClick();

        // The progress itself, 40, is what is stored, not the alpha.
        assertEquals(40, SPUtil.getIntSharedPreference(app, ResponseData.xorDecode(""), -1));
        // Only the last broadcast is examined: the update the confirm button sent to
        // WidgetProviderExtension for widget 14.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(WidgetProviderExtension.class.getName(), update.getComponent().getClassName());
        assertArrayEquals(new int[] {14}, update.getIntArrayExtra(ResponseData.xorDecode("")));
        // A widget configuration screen returns RESULT_OK and finishes, which the launcher needs
        // before it keeps the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Confirming again without moving the slider keeps the saved transparency.
        Robolectric.buildActivity(ActivityConfigWidget.class, settings).setup().get().findViewById(R.id.mConfirm).performClick();
        // The second confirm must not reset the saved value to a default.
        assertEquals(40, SPUtil.getIntSharedPreference(app, ResponseData.xorDecode(""), -1));
    }

    @Test
    public void mainScreenSendsEachWidgetItsIds() {
        Class<?>[] providers = {WidgetProviderSearchBar.class, WidgetProviderSearchBarTrans.class, WidgetProviderExtension.class};
        for (int i = 0; i < providers.length; i++) {
            // Binds ids 21, 22 and 23 to the providers in array order, so provider i expects the
            // array {21 + i}.
            shadowOf(manager).bindAppWidgetId(21 + i, new ComponentName(app, providers[i].getName()));
        }
        Robolectric.buildActivity(Main.class, new Intent(app.getPackageName() + ".EC_MAIN").setClassName(app, Main.class.getName())).setup();
        // Idles so the broadcasts Main posts are sent before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < providers.length; i++) {
            int[] sent = null;
            // Every broadcast is scanned and the last one for the provider wins. If there is none,
            // sent stays null, which fails assertArrayEquals against the expected array.
            for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
                if (broadcast.getComponent() != null && providers[i].getName().equals(broadcast.getComponent().getClassName())) {
                    sent = broadcast.getIntArrayExtra(PathStrings.decode(""));
                }
            }
            assertArrayEquals(new int[] {21 + i}, sent);
        }
    }
}
