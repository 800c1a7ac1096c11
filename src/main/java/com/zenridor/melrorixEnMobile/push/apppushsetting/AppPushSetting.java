/*
 * Wires each row of the app setting layout to a screen or a system intent. The push setting rows
 * open their activities through PushPortalUtil.startActivity, the push list row first passes the
 * registration and advertising agreement checks, and the do-not-disturb row runs two time pickers
 * in turn and stores the chosen hours in SPUtil.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.databinding.IncNewAppSettingBinding;
import com.zenridor.melrorixEnMobile.push.PushListActivity;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

/**
 * The app setting screen: its rows open the push settings, the do-not-disturb hours, the push
 * list, the app's permissions, its store page and the licences.
 */
public class AppPushSetting extends Activity {

    private IncNewAppSettingBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.inc_new_app_setting);
        binding.appSettiingNaviBackImagebutton.setOnClickListener(v -> finish());
        binding.appSettingAdvertiseBtn.setOnClickListener(v -> PushPortalUtil.startActivity(this, AdvertisingPushSetting.class));
        binding.appSettingCsBtn.setOnClickListener(v -> PushPortalUtil.startActivity(this, CSPushSetting.class));
        binding.appSettingSrwBtn.setOnClickListener(v -> PushPortalUtil.startActivity(this, SRewardsPushSetting.class));
        binding.appSettingPrivateTimeBtn.setOnClickListener(v -> openPrivateTime());
        // Opens the list only after the device registration and, when needed, the advertising
        // resend both succeed; a failure shows a dialog and stays here.
        binding.appSettingPushListBtn.setOnClickListener(v -> PushPortalUtil.checkDeviceRegistAndUpdateAgreeAndThenStartActivity(this, PushListActivity.class));
        // Opens the system details page for this package, where the user can change the app's
        // permissions.
        binding.appSettingAppAuthBtn.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        binding.appSettingAppVersionTxt.setText(DeviceUtil.getAppVersionName(this));
        // Uses the market scheme with this package name, so an installed store app that handles
        // market links shows the app's page.
        binding.appSettingAppVersionBtn.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))));
        binding.appSettingOpenLicenseViewBtn.setOnClickListener(v -> PushPortalUtil.startActivity(this, LicenseSetting.class));
    }

    /** Picks the start and then the end of the do-not-disturb hours; both are kept only when they differ. */
    private void openPrivateTime() {
        // The end picker is created only inside the start picker's callback, so it knows the
        // chosen start; cancelling either picker stores nothing. Both open on the stored values,
        // by default 21:00 and 08:00, in 24-hour mode.
        new TimePickerDialog(this, (startView, startHour, startMinute) -> new TimePickerDialog(this, (endView, endHour, endMinute) -> {
            // Example: 22:30 to 22:30 shows the message and stores nothing; 23:00 to 07:00 is kept
            // as given, since an end earlier than the start is not checked.
            if (startHour == endHour && startMinute == endMinute) {
                Toast.makeText(this, R.string.private_setting_same_time_message, Toast.LENGTH_LONG).show();
                return;
            }
            // All four values are written only after the check, so a refused pair leaves the
            // previous hours whole.
            SPUtil.setSharedPreference(this, "PUSH_PRIVATE_START_HOUR", startHour);
            SPUtil.setSharedPreference(this, "PUSH_PRIVATE_START_MINUTE", startMinute);
            SPUtil.setSharedPreference(this, "PUSH_PRIVATE_END_HOUR", endHour);
            SPUtil.setSharedPreference(this, "PUSH_PRIVATE_END_MINUTE", endMinute);
        }, SPUtil.getIntSharedPreference(this, "PUSH_PRIVATE_END_HOUR", 8), SPUtil.getIntSharedPreference(this, "PUSH_PRIVATE_END_MINUTE", 0), true).show(),
                SPUtil.getIntSharedPreference(this, "PUSH_PRIVATE_START_HOUR", 21), SPUtil.getIntSharedPreference(this, "PUSH_PRIVATE_START_MINUTE", 0), true).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Must come right after super.finish to take effect; the screen slides out to the right.
        overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
    }
}
