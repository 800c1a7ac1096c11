/*
 * Supplies the gate page that BaseGatePageActivity runs: the classes its setting and location rows
 * open, its host URL, its package location and its handling of the STOP_LOADING command. A static
 * field holds the newest live page, so other code can reach it through instance().
 */
package com.zenridor.melrorixEnMobile.gate;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.zenridor.melrorixEnMobile.Main;

import ixnodex.osd.common.activity.BaseGatePageActivity;
import support.ServerUrls;

/**
 * The gate page of this app: its setting screens, its host and its package location.
 */
public class GatePageActivity extends BaseGatePageActivity {
    private static GatePageActivity _activeInstance;

    public static GatePageActivity instance() {
        return _activeInstance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so instance() already returns this page while the base class
        // builds it.
        _activeInstance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the field still points here, so an older page being destroyed does not
        // wipe a newer page created before it.
        if (_activeInstance == this) {
            _activeInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean initSplashCheck() {
        return true;
    }

    @Override
    protected void initEnvironment() {
    }

    @Override
    protected Activity getGateActivity() {
        return this;
    }

    @Override
    protected void initViewBinding(ViewDataBinding viewbinding) {
    }

    @Override
    protected Class<?> getSettingClass() {
        return GateSettingActivity.class;
    }

    @Override
    protected Class<?> getLocationSettingClass() {
        return GateLocationSettingActivity.class;
    }

    @Override
    protected boolean onProcessCommand(String cmd, @Nullable Bundle param) {
        // STOP_LOADING stops Main's webview loading and returns true to report the command as
        // handled; with no Main instance it is not handled, and every other command returns false.
        if ("STOP_LOADING".equals(cmd) && Main.instance() != null) {
            Main.instance().stopWebviewLoading();
            return true;
        }
        return false;
    }

    @Override
    protected String getHostUrl() {
        return ServerUrls.baseUrl;
    }

    @Override
    protected String getPackageLocation() {
        return BR.D("");
    }

    @Override
    protected boolean useOldSettingUi() {
        return false;
    }
}
