/*
 * Configures the shared gate settings screen for this app. It names the location settings
 * activity, picks the non-KR adapter and the new settings UI, and supplies a package location from
 * BR.D, while onCreate defers entirely to the base class.
 */
package com.zenridor.melrorixEnMobile.gate;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.library.baseAdapters.BR;

import ixnodex.osd.common.activity.BaseGateSettingActivity;

public class GateSettingActivity extends BaseGateSettingActivity {

    @Override
    public Class<?> getLocationSettingClass(){
        return GateLocationSettingActivity.class;
    }

    @Override
    public boolean useNonKrAdapter(){
        return true;
    }

    @Override
    public boolean useOldSettingUi(){return false;}

    @Override
    public String getPackageLocation(){
        return BR.D("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
