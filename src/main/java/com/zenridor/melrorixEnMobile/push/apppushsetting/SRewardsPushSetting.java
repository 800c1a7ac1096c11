/*
 * Binds five switches, each under its own preference key, through PushPortalUtil.bindSwitch; every
 * tap is sent through updateAgreeInfo and kept only once the server confirms it.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.databinding.IncNewSrewardsPushSettingBinding;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

/**
 * The S-Rewards pushes: each switch is sent to the push server under its service and kept.
 */
public class SRewardsPushSetting extends Activity {

    private IncNewSrewardsPushSettingBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.inc_new_srewards_push_setting);
        binding.appSettiingNaviBackImagebutton.setOnClickListener(v -> finish());
        // The switches are independent here: turning the all switch on or off changes none of the
        // other four, which keep their own stored values.
        PushPortalUtil.bindSwitch(this, binding.srwPushAllBtn, "SRW_PUSH_ALL_YN", PushPortalUtil.decode(""));
        PushPortalUtil.bindSwitch(this, binding.srwBenefitsBtn, "SRW_BENEFITS_YN", PushPortalUtil.decode(""));
        PushPortalUtil.bindSwitch(this, binding.srwChangeNotiBtn, "SRW_CHANGE_NOTI_YN", PushPortalUtil.decode(""));
        PushPortalUtil.bindSwitch(this, binding.srwEventsBtn, "SRW_EVENTS_YN", PushPortalUtil.decode(""));
        PushPortalUtil.bindSwitch(this, binding.srwPointsBtn, "SRW_POINTS_YN", PushPortalUtil.decode(""));
    }

    @Override
    public void finish() {
        super.finish();
        // Must come right after super.finish to take effect; the screen slides out to the right.
        overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
    }
}
