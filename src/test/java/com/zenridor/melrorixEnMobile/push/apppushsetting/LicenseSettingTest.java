/*
 * Checks that LicenseSetting inflates its content through data binding, so the binding's view and
 * the view found by id are the same object, and that its back button finishes the activity.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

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
        ViewGroup content = activity.findViewById(android.R.id.content);
        // getBinding on the content's first child gives null unless that layout was inflated with
        // DataBindingUtil.
        IncLicenseSettingBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        // assertSame requires the same instance, not just an equal view.
        assertSame(activity.findViewById(R.id.appSettingLicenseTxt), binding.appSettingLicenseTxt);
        binding.licenseSettiingNaviBackImagebutton.performClick();
        assertTrue(activity.isFinishing());
    }
}
