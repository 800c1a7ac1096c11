/*
 * Base screen where the user picks a shopping location from a list and saves it as the integer
 * preference NEW_FIRST_APP_LOCATION_ID. onCreate asks the subclass hooks which of two layouts and
 * which of two adapters to use, shows one layout and hides the other, then wires the close and
 * save buttons on the shown one. Save hands the adapter's selected value to finishSetting, which
 * stores it and returns RESULT_OK. Close and back pass -1, which stores nothing.
 * BaseGateSettingActivity opens this screen for a result and refreshes its gate list only on
 * RESULT_OK.
 */
package ixnodex.osd.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.BaseGateLocationSettingActivityBinding;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.recyclerview.BaseRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.recyclerview.GateLocationSettingRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.recyclerview.NonKrGateLocationSettingRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.util.List;

public abstract class BaseGateLocationSettingActivity extends Activity {

    private BaseGateLocationSettingActivityBinding viewBinding;
    private BaseRecyclerviewAdapter adapter;
    private Context context;
    private boolean isUseOldSettingUi = false;
    private boolean isUseNonKrAdapter = false;

    /**
     * -1 is the cancel marker used by close and back. It skips both the save and setResult, so the
     * caller receives the default RESULT_CANCELED and keeps its current location.
     */
    private void finishSetting(int locationTypeValue) {
        if (locationTypeValue != -1) {
            SPUtil.setSharedPreference(context, "NEW_FIRST_APP_LOCATION_ID", locationTypeValue);

            setResult(RESULT_OK);
        }

        // The exit animation override has to come right after finish() for it to apply to this
        // screen's closing transition.
        finish();
        overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
    }

    private void init() {
        spinnerInit();
        recyclerviewInit();
    }

    /**
     * The list always comes from ECUtil whichever layout is shown. Only the adapter class and the
     * target views vary with the two flags, so both flags must be set before this runs.
     */
    private void recyclerviewInit() {
        List<GateNewSettingVO> gateNewSettingVOS = ECUtil.getGateLocationSettingVOList(context);

        if(isUseNonKrAdapter) {
            adapter = new NonKrGateLocationSettingRecyclerviewAdapter(context, gateNewSettingVOS);
        } else {
            adapter = new GateLocationSettingRecyclerviewAdapter(context, gateNewSettingVOS);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        if (isUseOldSettingUi) {
            viewBinding.viewOldLocationSetting.gateSettingRecyclerview.setLayoutManager(linearLayoutManager);
            viewBinding.viewOldLocationSetting.gateSettingRecyclerview.setAdapter(adapter);
            viewBinding.viewOldLocationSetting.firstGateSettingSaveBtn.setOnClickListener(view -> {
                // 어댑터에서 선택된 위치 값을 가져옴.
                int selectedLocationValue = adapter.getSelectedTypeValue();
                Logger.d("LocationSetting", "Adapter location : " + selectedLocationValue);

                finishSetting(selectedLocationValue);
            });
        } else {
            viewBinding.viewLocationSetting.gateSettingRecyclerview.setLayoutManager(linearLayoutManager);
            viewBinding.viewLocationSetting.gateSettingRecyclerview.setAdapter(adapter);
            viewBinding.viewLocationSetting.firstGateSettingSaveBtn.setOnClickListener(view -> {
                // 어댑터에서 선택된 위치 값을 가져옴.
                int selectedLocationValue = adapter.getSelectedTypeValue();
                Logger.d("LocationSetting", "Adapter Location : " + selectedLocationValue);

                finishSetting(selectedLocationValue);
            });
        }
    }

    /**
     * Only wires the close button of the layout that onCreate made visible, so it depends on
     * isUseOldSettingUi already being set.
     */
    private void spinnerInit() {
        if (isUseOldSettingUi) {
            viewBinding.viewOldLocationSetting.gateSettingCloseBtn.setOnClickListener(view -> finishSetting(-1));
        } else {
            viewBinding.viewLocationSetting.gateSettingCloseBtn.setOnClickListener(view -> finishSetting(-1));
        }
    }


    @Override
    public void onBackPressed() {
        finishSetting(-1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.base_gate_location_setting_activity);

        context = getApplicationContext();

        int appLocationId = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_LOCATION_ID", 1);
        Logger.i("LocationSetting", "APP_LOCATION_ID : " + appLocationId);

        Logger.i("LocationSetting", "PackageLocation : " + getPackageLocation());
        // Both hook results are cached in fields before init(), because spinnerInit and
        // recyclerviewInit branch on these fields and also use the context assigned above.
        isUseOldSettingUi = useOldSettingUi();

        Logger.i("LocationSetting", "UseOldSettingUi : " + isUseOldSettingUi);

        isUseNonKrAdapter = useNonKrAdapter();
        Logger.i("LocationSetting", "UseNonKrAdapter : " + isUseNonKrAdapter);

        if (isUseOldSettingUi) {
            viewBinding.vwLocationSetting.setVisibility(View.GONE);
            viewBinding.vwOldLocationSetting.setVisibility(View.VISIBLE);
        } else {
            viewBinding.vwLocationSetting.setVisibility(View.VISIBLE);
            viewBinding.vwOldLocationSetting.setVisibility(View.GONE);
        }

        // init() has to run after the visibility switch and flag setup; a listener attached to the
        // hidden layout would never be reached.
        init();
    }

    protected abstract String getPackageLocation();

    protected abstract boolean useOldSettingUi();

    protected abstract boolean useNonKrAdapter();
}
