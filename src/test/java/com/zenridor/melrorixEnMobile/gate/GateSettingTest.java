/*
 * Tests the gate page's setting screens under Robolectric. chooseRow taps a gate view, builds the
 * screen that the tap started, forces a rebind, picks a list row, saves, and hands RESULT_OK back
 * to the gate page. Each test then reads the preference the row stored and, for the location
 * screen, what the gate page shows afterwards.
 */
package com.zenridor.melrorixEnMobile.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class GateSettingTest {
    private GatePageActivity gate;

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        gate = Robolectric.buildActivity(GatePageActivity.class).setup().get();
    }

    /** Taps the gate page's view, picks the row of the setting screen it opens, saves, and hands the result back. */
    private void chooseRow(int gateViewId, Class<? extends Activity> screenClass, int screenId, int row, String rowName) {
        gate.findViewById(gateViewId).performClick();
        // Pops the intent the click started; the component check fails fast if the tap opened some
        // other screen.
        Intent intent = shadowOf(gate).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        Activity setting = Robolectric.buildActivity(screenClass, intent).setup().get();
        // Runs work that the setting screen posted to the main looper while it was being set up.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = setting.findViewById(screenId);
        // A rebind that the included screen asks for runs through the setting screen's binding.
        ViewDataBinding included = DataBindingUtil.getBinding(screen);
        // invalidateAll marks every field dirty. After idling, having no pending bindings shows
        // that the posted rebind has run.
        included.invalidateAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(included.hasPendingBindings());
        RecyclerView list = screen.findViewById(R.id.gate_setting_recyclerview);
        // The row index counts laid-out children, so 2 is the third row on screen.
        assertEquals(rowName, ((TextView) list.getChildAt(row).findViewById(R.id.item_setting_text)).getText().toString());
        list.getChildAt(row).performClick();
        screen.findViewById(R.id.first_gate_setting_save_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // receiveResult looks up the request code used for this intent and calls the gate page's
        // onActivityResult with it.
        shadowOf(gate).receiveResult(intent, Activity.RESULT_OK, null);
        // Advances the main looper by 800 ms, so work the gate page posted with a delay runs
        // before the test reads its state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void gearChoosesTheFirstService() {
        chooseRow(ixnodex.osd.common.R.id.viewGateSetting, GateSettingActivity.class, R.id.view_gate_setting, 2, "Rewards");
        // The third row is expected to store app id 8; 0 is returned when nothing was saved.
        assertEquals(8, SPUtil.getIntSharedPreference(gate, "NEW_FIRST_APP_ID", 0));
    }

    @Test
    public void locationRowChoosesTheShoppingLocationThatTheGatePageShows() {
        chooseRow(ixnodex.osd.common.R.id.viewShoppingLocation, GateLocationSettingActivity.class, R.id.view_location_setting, 2, "Airport store");
        // Here the default is 1, so a 3 can only come from the save.
        assertEquals(3, SPUtil.getIntSharedPreference(gate, "NEW_FIRST_APP_LOCATION_ID", 1));
        assertEquals("Airport store", ((TextView) gate.findViewById(ixnodex.osd.common.R.id.txtGateShoppingLocation)).getText().toString());
        RecyclerView icons = gate.findViewById(ixnodex.osd.common.R.id.gateServiceRecyclerView);
        assertEquals("Customer center", ((TextView) icons.getChildAt(3).findViewById(R.id.gate_bottom_online_shopping_text)).getText().toString());
    }
}
