/*
 * Shows the advertising push switch with a back button; PushPortalUtil.bindSwitch reads, sends and
 * stores the APP_ADVERTISE_AGREE_YN value.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.databinding.IncAdvertisingAppSettingBinding;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

/**
 * The advertising push agreement: its switch is sent to the push server and kept.
 */
public class AdvertisingPushSetting extends Activity {

    private IncAdvertisingAppSettingBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.inc_advertising_app_setting);
        binding.appSettiingNaviBackImagebutton.setOnClickListener(v -> finish());
        // No service code is passed because bindSwitch sends the advertising key through
        // updateAgree, which takes none.
        PushPortalUtil.bindSwitch(this, binding.advertiseAgreeBtn, PushPortalUtil.APP_ADVERTISE_AGREE_YN, null);
    }

    @Override
    public void finish() {
        super.finish();
        // Must come right after super.finish to take effect; the screen slides out to the right
        // instead of the default close.
        overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
    }
}
