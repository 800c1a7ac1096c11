/*
 * Robolectric tests of how screens started through the main activity are recorded in and reordered
 * by the Navigator history. startMain brings up the stub API server and then the main activity,
 * and each test drives the activity's startFragment with extras or repeated screen classes. The
 * first test checks that an exclude extra keeps a screen out of the history; the second checks
 * that an already open screen is brought back to the top.
 */
package com.melrorix.dfs.ec.common.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.zenridor.melrorixEnMobile.FragmentMain;
import com.zenridor.melrorixEnMobile.Main;
import com.zenridor.melrorixEnMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SHBaseActivityTest {
    /**
     * Starts the stub API first so the activity's startup requests are answered, then builds Main
     * with the package-prefixed EC_MAIN action and an explicit class name.
     */
    private static Main startMain() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".EC_MAIN");
        intent.setClassName(RuntimeEnvironment.getApplication(), Main.class.getName());
        // setup runs the activity through create, start and resume; idling the main looper then
        // runs everything those steps posted.
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void screenStartedWithTheExcludeExtraStaysOutOfTheNavigationHistory() throws Exception {
        Main main = startMain();

        // Navigator state is static, so it is cleared first; otherwise screens opened by startup
        // or earlier tests would keep it non-empty.
        Navigator.clearNavigatorList();
        Bundle exclude = new Bundle();
        // A Bundle carrying EXTRA_EXCLUDE set to true asks that the started screen not be
        // recorded.
        exclude.putBoolean(Navigator.EXTRA_EXCLUDE, true);
        main.startFragment(FragmentMain.class, exclude);
        assertTrue(Navigator.isNavigatorEmpty());

        // The same screen started with an empty Bundle is recorded, so the history is no longer
        // empty.
        main.startFragment(FragmentMain.class, new Bundle());
        assertFalse(Navigator.isNavigatorEmpty());
    }

    @Test
    public void anOpenSingleScreenComesBackToTheTopWhenEveryLayoutIsInUse() throws Exception {
        Main main = startMain();
        // Opens OtherScreen eight times, which the test name describes as every layout being in
        // use.
        for (int i = 0; i < 8; i++) {
            main.startFragment(OtherScreen.class);
        }
        // Drains the transactions posted by those starts before checking which screen is on top.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getLastFragment() instanceof OtherScreen);

        // FragmentMain was opened at startup, so starting it again must bring that screen to the
        // top rather than leave OtherScreen there.
        main.startFragment(FragmentMain.class);
        assertTrue(main.getLastFragment() instanceof FragmentMain);
    }

    /**
     * A minimal screen that borrows an existing menu item layout and does nothing on create or
     * destroy, so repeated starts have no side effects.
     */
    public static class OtherScreen extends SHBaseFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.gnb_common_menu_item;
        }

        @Override
        protected void onLayoutCreate() {
        }

        @Override
        protected void onLayoutDestroy() {
        }
    }
}
