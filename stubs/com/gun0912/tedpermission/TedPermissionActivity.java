package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * Stand-in for the TedPermission 2.x library, which the registry does not serve (see README): a
 * window-less screen that asks for the missing permissions and hands the answer to the listener.
 */
public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "deniedMessage";
    static final String EXTRA_DENIED_CLOSE = "deniedClose";
    static final String EXTRA_GOTO_SETTING = "gotoSetting";
    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An unset close or setting text leaves that button hidden; the library falls back to
        // default labels.
        CharSequence deniedMessage = getIntent().getCharSequenceExtra(EXTRA_DENIED_MESSAGE);
        if (denied.isEmpty() || deniedMessage == null) {
            answer(denied);
            return;
        }
        // A denied message is shown first: close answers denied, the setting button also opens the
        // app's settings page.
        new AlertDialog.Builder(this).setMessage(deniedMessage).setCancelable(false)
                .setNegativeButton(getIntent().getCharSequenceExtra(EXTRA_DENIED_CLOSE), (dialog, which) -> answer(denied))
                .setPositiveButton(getIntent().getCharSequenceExtra(EXTRA_GOTO_SETTING), (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    // Answers at once; the library rechecks on return from settings and reports
                    // what was granted there.
                    answer(denied);
                }).show();
    }

    private void answer(ArrayList<String> denied) {
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
            listener = null;
        }
        finish();
    }
}
