package com.zenridor.melrorixEnMobile.gate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GateLocationSettingTest {
    @Test
    public void choosesShoppingLocationAndReturnsIt() {
        Activity activity = Robolectric.buildActivity(GateLocationSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.findViewById(R.id.view_location_setting);
        RecyclerView list = screen.findViewById(R.id.gate_setting_recyclerview);
        assertEquals("Airport store", ((TextView) list.getChildAt(2).findViewById(R.id.item_setting_text)).getText().toString());
        list.getChildAt(2).performClick();
        screen.findViewById(R.id.first_gate_setting_save_btn).performClick();
        assertEquals(3, SPUtil.getIntSharedPreference(activity, "NEW_FIRST_APP_LOCATION_ID", 1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
