/*
 * Base screen where the user picks a gate from a list filtered by the package location and the
 * current shopping location, and saves it as the integer preference NEW_FIRST_APP_ID. onCreate
 * reads both stored ids, lets the subclass choose one of two layouts and one of two adapters,
 * wires the buttons, fills the list and shows the current location's icon and name. Tapping the
 * location row opens the subclass's location screen for a result. When that returns RESULT_OK,
 * onActivityResult rereads the location id and refreshes the location row and the adapter's items.
 * Save, close and back all end in finishSetting.
 */
package ixnodex.osd.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.BaseGateSettingActivityBinding;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.recyclerview.BaseRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.recyclerview.GateSettingRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.recyclerview.NonKrGateSettingRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseGateSettingActivity extends Activity {
    /**
     * Request code for the location screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int LOCATION_SETTING_REQUEST_CODE = 2012;

    private BaseGateSettingActivityBinding viewBinding;
    private BaseRecyclerviewAdapter adapter;
    private Context context;
    private String packageLocationValue = "";
    private boolean isUseOldSettingUi = false;
    private boolean isUseNonKrAdapter = false;

    private void btnInit() {
        if(isUseOldSettingUi) {
            // - 쇼핑 장소 설정 버튼
            viewBinding.viewOldGateSetting.shoppingLocationLayout.setOnClickListener(view -> {
                // 국가 설정 화면으로 전환 - RequestCode : 2012
                goLocationSetting();
            });

            // - 설정 닫기 버튼
            viewBinding.viewOldGateSetting.gateSettingCloseBtn.setOnClickListener(view -> finishSetting(-1));
        } else {
            // - 쇼핑 장소 설정 버튼
            viewBinding.viewGateSetting.shoppingLocationLayout.setOnClickListener(view -> {
                // 국가 설정 화면으로 전환 - RequestCode : 2012
                goLocationSetting();
            });

            // - 설정 닫기 버튼
            viewBinding.viewGateSetting.gateSettingCloseBtn.setOnClickListener(view -> finishSetting(-1));
        }
    }

    /**
     * -1 from close or back skips the save but still reports RESULT_OK, unlike the location
     * screen. The stored id is then the only difference between a save and a cancel.
     */
    private void finishSetting(int gateId) {
        if (gateId != -1) {
            // 리사이클러뷰에서 선택된 게이트 ID 저장 - gateId
            SPUtil.setSharedPreference(context, "NEW_FIRST_APP_ID", gateId);
        }

        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
    }

    /**
     * 게이트 선택 화면의 게이트별 데이터 리스트 가져오기 - by PackageName, LocationName
     */
    private List<GateNewSettingVO> getGateSettingVOList (int locationTypeValue) {
        // Single entry point for the filtered list, used both at creation and after a location
        // change.
        return getGateSettingVOList_TEST_CODE (locationTypeValue);
    }

    /**
     * 게이트 선택 화면의 게이트별 데이터 리스트 가져오기 - by PackageName, LocationName
     * - TEST_CODE
     */
    private List<GateNewSettingVO> getGateSettingVOList_TEST_CODE(int locationTypeValue) {
        // Builds the list in the order ECUtil returns it. As a side effect, it resets the stored
        // gate id to 0 when that id is not among the kept gates.
        List<GateNewSettingVO> resultList = new ArrayList<>();

        // 0 is both the default when nothing is stored and the value written back below. A stored
        // 0 therefore only counts as present if some kept gate has type value 0.
        int selectedGateId = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_ID", 0);
        boolean isHasDefault = false;

        List<GateNewSettingVO> gateSettingVOList = ECUtil.getGateSettingVOList(context);

        for (GateNewSettingVO gateNewSettingVO : gateSettingVOList) {
            String gateType = gateNewSettingVO.getType();

            // EN 패키지에서 타입값 9인 게이트는 위치값 1일 때만 표시
            if ("EN".equals(packageLocationValue) && gateNewSettingVO.getTypeValue() == 9) {
                // Gates skipped here never reach the default check, so under EN a stored gate id
                // of 9 is reset to 0 whenever the location is not 1.
                if (locationTypeValue != 1) {
                    continue;
                }
            }

            Logger.d("GateSetting", "Type : " + gateType);
            Logger.d("GateSetting", "Type.contains(packageLocation) : " + gateType.contains(packageLocationValue));
            Logger.d("GateSetting", "Type.contains(String.valueOf(locationValue) : " + gateType.contains(String.valueOf(locationTypeValue)));

            // Both tests are substring matches on the type string. With package location EN and
            // location 2, a type containing both EN and 2 is kept, and one containing EN but not 2
            // is dropped. A location of 1 also matches a type containing 12.
            if(gateType.contains(packageLocationValue) && gateType.contains(String.valueOf(locationTypeValue))) {
                if (gateNewSettingVO.getTypeValue() == selectedGateId) {
                    isHasDefault = true;
                }

                resultList.add(gateNewSettingVO);
            }
        }

        // Runs once, after the whole loop, so the reset is written before the adapter is built
        // from resultList.
        if (!isHasDefault) { //만약 값이 없으면 기본 디폴트 설정으로 지정
            SPUtil.setSharedPreference(context, "NEW_FIRST_APP_ID", 0);

            Logger.d("GateSetting", "Type No matched value :: Set GATE (DEFAULT)");
        }

        return resultList;
    }

    private void goLocationSetting() {
        Intent goLocationSettingIntent = new Intent(this, getLocationSettingClass());

        // The result returns through onActivityResult with this request code. The slide-in
        // animation call must follow startActivityForResult to apply to the opening transition.
        startActivityForResult(goLocationSettingIntent, LOCATION_SETTING_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
    }

    /**
     * 게이트 리스트 리사이클러뷰 초기화
     */
    private void recyclerviewInit(int locationTypeValue) {
        List<GateNewSettingVO> gateNewSettingVOS = getGateSettingVOList(locationTypeValue);

        if (isUseNonKrAdapter) {
            adapter = new NonKrGateSettingRecyclerviewAdapter(context, gateNewSettingVOS);
        } else {
            adapter = new GateSettingRecyclerviewAdapter(context, gateNewSettingVOS);
        }

        // Stable ids are set for KO and CN before the adapter is attached, because RecyclerView
        // throws if setHasStableIds is called once the adapter has observers.
        if ("KO".equals(packageLocationValue) || "CN".equals(packageLocationValue)) {
            adapter.setHasStableIds(true);
        }

        // 리사이클러뷰 세팅
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Only the layout shown in onCreate gets the layout manager, adapter and save listener;
        // the hidden one stays unwired.
        if (isUseOldSettingUi) {
            viewBinding.viewOldGateSetting.gateSettingRecyclerview.setLayoutManager(linearLayoutManager);
            viewBinding.viewOldGateSetting.gateSettingRecyclerview.setAdapter(adapter);

            // - 첫 게이트 설정 저장 버튼
            viewBinding.viewOldGateSetting.firstGateSettingSaveBtn.setOnClickListener(view -> {
                // 어댑터에서 선택된 타입값을 가져옴.
                int typeValue = adapter.getSelectedTypeValue();
                Logger.d("GateSetting", "Adapter typeValue : " + typeValue);

                finishSetting(typeValue);
            });
        } else {
            viewBinding.viewGateSetting.gateSettingRecyclerview.setLayoutManager(linearLayoutManager);
            viewBinding.viewGateSetting.gateSettingRecyclerview.setAdapter(adapter);

            // - 첫 게이트 설정 저장 버튼
            viewBinding.viewGateSetting.firstGateSettingSaveBtn.setOnClickListener(view -> {
                // 어댑터에서 선택된 타입값을 가져옴.
                int typeValue = adapter.getSelectedTypeValue();
                Logger.d("GateSetting", "Adapter TypeValue : " + typeValue);

                finishSetting(typeValue);
            });
        }
    }

    /**
     * 위치 초기화
     */
    private void shoppingLocationInit(int locationTypeValue) {
        shoppingLocationInit_TEST_CODE(locationTypeValue);
    }

    /**
     * 위치 초기화
     */
    private void shoppingLocationInit_TEST_CODE(int locationTypeValue) {
        Map<Integer, GateNewSettingVO> gateLocationMap;
        // KO has its own location map. Every other package location, including an unrecognised
        // one, uses the general map.
        if ("KO".equals(packageLocationValue)) {
            gateLocationMap = ECUtil.getLocationMapKo();
        } else {
            gateLocationMap = ECUtil.getLocationMap();
        }

        if (gateLocationMap.size() > 0) {
            // A location id with no entry, or an empty map, leaves the icon and text as the layout
            // defines them.
            GateNewSettingVO gateNewSettingVO = gateLocationMap.get(locationTypeValue);

            if (gateNewSettingVO != null) {
                if(isUseOldSettingUi) {
                    viewBinding.viewOldGateSetting.settingCountryIcon.setImageResource(gateNewSettingVO.getImg());
                    viewBinding.viewOldGateSetting.settingCountryText.setText(gateNewSettingVO.getName());
                } else {
                    viewBinding.viewGateSetting.settingCountryIcon.setImageResource(gateNewSettingVO.getImg());
                    viewBinding.viewGateSetting.settingCountryText.setText(gateNewSettingVO.getName());
                }
            }
        }
    }

    /**
     * Refreshes only when the location screen saved, since that screen sets RESULT_OK only then.
     * The id is reread from preferences, not from the intent, and the new list also passes through
     * the reset of the stored gate id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 위치 설정 엑티비티에서 설정 완료 후 받는 결과 값
        if (resultCode == RESULT_OK && requestCode == LOCATION_SETTING_REQUEST_CODE) {
            // APP_LOCATION_ID 값을 가져와서 위치 뷰 초기화
            int appLocationId = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_LOCATION_ID", 1);

            // 위치 초기화
            shoppingLocationInit(appLocationId);

            // 위치에 따른 게이트 리스트 업데이트
            adapter.updateItems(getGateSettingVOList(appLocationId));
        }
    }

    @Override
    public void onBackPressed() {
        finishSetting(-1);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.base_gate_setting_activity);

        context = getApplicationContext();

        packageLocationValue = getPackageLocation();
        Logger.i("GateSetting", "PackageLocation : " + packageLocationValue);

        isUseOldSettingUi = useOldSettingUi();
        Logger.i("GateSetting", "UseOldSettingUi : " + isUseOldSettingUi);

        isUseNonKrAdapter = useNonKrAdapter();
        Logger.i("GateSetting", "UseNonKrAdapter : " + isUseNonKrAdapter);

        int selectGateId = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_ID", 0);
        Logger.i("GateSetting", "SelectGateId : " + selectGateId);

        // The location defaults to 1 when nothing is stored, the same default that
        // onActivityResult and the location screen use.
        int locationTypeValue = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_LOCATION_ID", 1);
        Logger.i("GateSetting", "LocationTypeValue : " + locationTypeValue);


        // The flags must be set before this point, because btnInit, recyclerviewInit and
        // shoppingLocationInit all branch on isUseOldSettingUi. recyclerviewInit must also create
        // the adapter before onActivityResult can call updateItems on it.
        if (isUseOldSettingUi) {
            viewBinding.vwGateSetting.setVisibility(View.GONE);
            viewBinding.vwOldGateSetting.setVisibility(View.VISIBLE);
        } else {
            viewBinding.vwGateSetting.setVisibility(View.VISIBLE);
            viewBinding.vwOldGateSetting.setVisibility(View.GONE);
        }

        // - 버튼 초기화
        btnInit();

        // - 리사이클러뷰 초기화
        recyclerviewInit(locationTypeValue);

        // - 쇼핑 위치 뷰 초기화
        shoppingLocationInit(locationTypeValue);
    }

    /**
     * 위치 설정 화면 클래스 반환
     */
    protected abstract Class<?> getLocationSettingClass();
    protected abstract String getPackageLocation();
    protected abstract boolean useOldSettingUi();
    protected abstract boolean useNonKrAdapter();
}
