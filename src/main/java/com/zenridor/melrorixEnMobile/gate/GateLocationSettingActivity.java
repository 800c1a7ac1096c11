/*
 * Sets up the inherited gate location setting screen: the non-KR adapter is on, the old setting UI
 * is off, and the package location comes from BR.D.
 */
package com.zenridor.melrorixEnMobile.gate;

import androidx.databinding.library.baseAdapters.BR;

import ixnodex.osd.common.activity.BaseGateLocationSettingActivity;

public class GateLocationSettingActivity extends BaseGateLocationSettingActivity {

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
}
