package com.zenridor.melrorixEnMobile.push.apppushsetting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.databinding.IncLicenseSettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LicenseSettingTest {
    @Test
    public void opensThroughItsBindingAndBackFinishes() {
        ActivityController<LicenseSetting> controller = Robolectric.buildActivity(LicenseSetting.class).setup();
        LicenseSetting activity = controller.get();
        IncLicenseSettingBinding binding = DataBindingUtil.getBinding(activity.findViewById(R.id.appSettingLicenseTxt).getRootView()
                .findViewById(android.R.id.content) == null ? null : ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding);
        assertTrue(binding.appSettingLicenseTxt instanceof TextView);
        binding.licenseSettiingNaviBackImagebutton.performClick();
        assertTrue(activity.isFinishing());
    }
}
