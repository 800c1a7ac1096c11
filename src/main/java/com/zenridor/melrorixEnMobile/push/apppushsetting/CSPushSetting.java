/*
 * Shows one switch, for answers to the user's questions, stored under CS_PUSH_QUESTION_ANSWER_YN
 * and sent through updateAgreeInfo by PushPortalUtil.bindSwitch.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.databinding.IncNewCsPushSettingBinding;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

/**
 * The customer-service push: answers to the user's questions, sent to the push server and kept.
 */
public class CSPushSetting extends Activity {

    private IncNewCsPushSettingBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.inc_new_cs_push_setting);
        binding.appSettiingNaviBackImagebutton.setOnClickListener(v -> finish());
        // Because this key is not the advertising one, the service code passed here is sent with
        // every change of the switch.
        PushPortalUtil.bindSwitch(this, binding.csPushQuestionAnswerBtn, "CS_PUSH_QUESTION_ANSWER_YN", PushPortalUtil.decode(""));
    }

    @Override
    public void finish() {
        super.finish();
        // Must come right after super.finish to take effect; the screen slides out to the right.
        overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
    }
}
