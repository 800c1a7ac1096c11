package com.zenridor.melrorixEnMobile.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GateSettingTest {
    @Test
    public void choosesFirstServiceAndReturnsIt() {
        Activity activity = Robolectric.buildActivity(GateSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.view_gate_setting).findViewById(R.id.gate_setting_recyclerview);
        assertEquals(4, list.getChildCount());
        assertEquals("Rewards", ((TextView) list.getChildAt(2).findViewById(R.id.item_setting_text)).getText().toString());
        list.getChildAt(2).performClick();
        activity.findViewById(R.id.view_gate_setting).findViewById(R.id.first_gate_setting_save_btn).performClick();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(8, SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_ID", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
