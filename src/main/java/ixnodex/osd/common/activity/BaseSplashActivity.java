/*
 * Runs the startup splash screen. On creation it shows a bundled image, resets per-launch
 * preference flags, registers the device for push when a token is stored, and then hands control
 * to the subclass through doOnCreateView. Subclasses start the version, splash-image, gate and GNB
 * requests, and each callback caches its results in preferences and in the application singleton.
 * The gate and GNB requests mark their job as running in onStartJobMap before the call and as
 * finished when the callback ends, then call doIt, so a subclass can use isExistWorkingJob to wait
 * for both. goStartPage then picks the first screen based on whether the gate list was loaded.
 */
package ixnodex.osd.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.melrorix.dfs.ec.common.ECPreferences;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.GlideApp;
import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.melrorix.dfs.ec.common.view.BaseActivity;
import com.melrorix.dfs.ec.common.webview.CommonServiceNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import ixnodex.common.retrofit.AdminDownloadUtil;
import ixnodex.common.retrofit.CustomSharePreferenceUtil;
import ixnodex.common.retrofit.PreferenceGatePlatform;
import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.GatePageInfoListVO;
import ixnodex.common.retrofit.vo.GateServiceVO;
import ixnodex.common.retrofit.vo.GnbInfoHeader;
import ixnodex.common.retrofit.vo.GnbInfoMenu;
import ixnodex.common.retrofit.vo.GnbInfoVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.common.retrofit.vo.UpdateTypeVO;
import ixnodex.common.retrofit.vo.splash.SplashImageVO;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.databinding.ActivitySplashScreenBinding;

/**
 * Abstract base whose subclasses supply dialog texts, icons, the base URL, link handling and the
 * doIt and onStartProcess hooks that drive the flow.
 */
public abstract class BaseSplashActivity extends BaseActivity {

    protected final String LOG_TAG = "SplashActivity";

    /**
     * True only when onCreate found a stored FCM token and sent the registration request. It is
     * false when no token exists, and it keeps its default false for languages outside the three
     * handled ones.
     */
    protected boolean isSendRegistDevice;

    protected ActivitySplashScreenBinding viewBinding;

    /**
     * Both this field and mActivity are set to this activity in onCreate. Callbacks and dialogs
     * use them, so they are null until onCreate has run.
     */
    protected Context context;
    protected Activity mActivity;

    /**
     * Maps a job name to its finished flag and is created lazily by updateStartJob. This class
     * uses the keys "GATE_INFO" and "GNB_MENU", and putting an existing key again overwrites its
     * flag.
     */
    private Map<String, Boolean> onStartJobMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = DataBindingUtil.setContentView(BaseSplashActivity.this, R.layout.activity_splash_screen);

        // A failing image load is caught, so onCreate goes on without the splash image instead of
        // crashing.
        try {
            GlideApp.with(this).load(R.drawable.splash_01_image).into(viewBinding.imgSplash);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        context = BaseSplashActivity.this;
        mActivity = BaseSplashActivity.this;

        Logger.d("NET_FUNNEL", "Init IS_NEED_SENT_NETFUNNEL");
        // Set on every launch, so any consumer of this flag starts each session with it true.
        SPUtil.setSharedPreference(BaseSplashActivity.this, "IS_NEED_SENT_NETFUNNEL", true);

        boolean isKr = ECUtil.isKr(BaseSplashActivity.this);
        boolean isEn = ECUtil.isEn(BaseSplashActivity.this);
        boolean isJp = ECUtil.isJp(BaseSplashActivity.this);
        // Only the three languages get the push reset and registration. For any other language the
        // push flags stay as they were and isSendRegistDevice stays false.
        if (isKr || isEn || isJp) {
            String oemID;
            if (isEn) {
                oemID = "shilladfsen_fcm";
            }
            else if (isJp) {
                oemID = "shilladfsjp_fcm";
            }
            else {
                oemID = "zenridor_fcm";
            }

            // Both registration flags are cleared before the request and even when no token
            // exists, so they read false until code elsewhere sets them.
            ECPreferences.put(context, "PUSH_IS_REGIST", false);
            SPUtil.setSharedPreference(context, "PUSH_IS_REGIST_ID", false);
            String fcmToken = ECPreferences.getValue(context, "FCM_TOKEN", "");
            if (TextUtils.isEmpty(fcmToken)) {
                isSendRegistDevice = false;
                DebugLog.pd("Registration check :: fcmToken is not created [" + oemID + "]");
            } else {
                isSendRegistDevice = true;
                DebugLog.pd("Registration check :: request regist [" + oemID + "]");
                // Null is passed as the last argument, so the registration result is not handled
                // in this class.
                RetrofitUtil.pushDeviceRegist(BaseSplashActivity.this, fcmToken, oemID, null);
            }
        }


        Logger.v("PopupSplash", "Init IS_SHOW_SPLASH flag");
        SPUtil.setSharedPreference(BaseSplashActivity.this, "IS_SHOW_SPLASH", false);

        // Runs last, so the subclass sees viewBinding, context and mActivity already set and the
        // flags already reset.
        doOnCreateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back key is ignored on the splash screen
    }

    protected abstract boolean goLinkService(String linkUrl);

    protected abstract FragmentActivity getMainInstance();

    protected abstract String getBaseUrl();

    protected abstract void doOnCreateView();



    /**
     * Called after each gate or GNB job finishes, so it can run more than once per launch. An
     * implementation should check isExistWorkingJob before moving on.
     */
    protected abstract void doIt();

    /**
     * Called when the version check does not stop startup. That covers every path that shows no
     * dialog, and the negative button of the recommended-update dialog.
     */
    protected abstract void onStartProcess();


    /**
     * Only a successful response with a body, result code "0000" and non-empty market version and
     * update type reaches the version comparison. A result of 0 continues startup, while 1 with
     * FORCE_UPDATE or RECOMMEND_UPDATE shows the dialog. For example, chk 1 with
     * "RECOMMEND_UPDATE" shows a dialog with isForce false. Chk 2, or chk 1 with any other type,
     * falls through to the error log and onStartProcess.
     */
    protected void requestAppVersion(String appVersion) {
        RetrofitUtil.getECUpdateType(context, appVersion, new RetrofitCallbackListener<UpdateTypeVO>() {

            @Override
            public void onResponse(Call<UpdateTypeVO> call, Response<UpdateTypeVO> response) {
                if (response.isSuccessful()) {
                    UpdateTypeVO vo = response.body();
                    if (vo != null) {
                        DebugLog.d("response.body().toString() : " + vo.toString());
                        String resultCode = vo.getResultCode();
                        if ("0000".equals(resultCode)) {
                            String marketVer = vo.getMarketVersion();
                            String updateType = vo.getUpdateType();

                            if (!ECUtil.isEmpty(marketVer) && !ECUtil.isEmpty(updateType)) {
                                // Stored before the comparison, so the market version is saved
                                // even when no dialog follows.
                                SPUtil.setSharedPreference(context, "MARKET_VERSION", marketVer);

                                int chk = DeviceUtil.versionUpdateChecker(context, marketVer);
                                if (chk == 0) {
                                    DebugLog.d("Successful@@@@@@@@@@@@@@@");
                                    onStartProcess();
                                    return;
                                }
                                else if (chk == 1) {
                                    if ("FORCE_UPDATE".equals(updateType)) {
                                        // 마켓으로 이동, 앱종료
                                        appVersionCheckAndUpdate(true);
                                        return;
                                    }
                                    else if ("RECOMMEND_UPDATE".equals(updateType)) {
                                        // 현재 앱으로 진행
                                        appVersionCheckAndUpdate(false);
                                        return;
                                    }
                                }
                            }

                        }
                    }
                }
                // Reached by every path that did not return, including successful responses that
                // matched no case. The error log therefore appears for those too.
                Logger.e(LOG_TAG, "Response is not Successful");
                onStartProcess();
            }

            @Override
            public void onfail(Call<UpdateTypeVO> call, Throwable t) {
                t.printStackTrace();
                Logger.e(LOG_TAG, "Network Exception");

                // A network failure does not block startup, which continues as if no update were
                // needed.
                onStartProcess();
            }
        });
    }

    /**
     * The positive button opens this package's market details page and finishes the activity, for
     * both forced and recommended updates. The negative button finishes the activity on a forced
     * update and continues startup on a recommended one. The cancel listener only logs.
     */
    private void appVersionCheckAndUpdate(boolean isForce) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setTitle(getDialogTitle())
                .setIcon(getDialogIcon())
                .setMessage(getVersionDialogMessage(isForce))
                .setPositiveButton(getVersionDialogPositiveButton(isForce), (dialog, which) -> {
                    if (ECUtil.isCn(mActivity)) {
                        Intent intentCn = new Intent(Intent.ACTION_VIEW);
                        intentCn.setData(Uri.parse("market://details?id="+ context.getPackageName()));
                        context.startActivity(intentCn);
                    } else {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }

                    // Runs right after the market intent, so the splash closes whether or not the
                    // store page opened.
                    mActivity.finish();
                })
                .setNegativeButton(getVersionDialogNegativeButton(isForce), (dialog, which) -> {
                    if (isForce) {
                        mActivity.finish();
                    }
                    else {
                        onStartProcess();
                    }
                })
        ;
        alertDialog.setOnCancelListener(dialog -> DebugLog.d("VersionCheck Cancel"));

        // 다이얼로그의 다른영역 터치 금지 + 백버튼 금지
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> true);

        // Skips the dialog when the activity is already closing, because showing a window for a
        // finishing activity can fail. In that case no button runs and onStartProcess is not
        // called.
        if (!isFinishing()) {
            AlertDialog dialog = alertDialog.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    protected abstract String getDialogTitle();

    protected abstract int getDialogIcon();

    protected abstract String getVersionDialogMessage(boolean isForce);

    protected abstract String getVersionDialogPositiveButton(boolean isForce);

    protected abstract String getVersionDialogNegativeButton(boolean isForce);

    /**
     * A "0000" result downloads the listed splash files, and "0004" deletes the stored file and
     * its saved map. Other codes, HTTP errors and failures only log. The job map is never touched
     * and doIt is never called, so the startup flow does not wait on this request.
     */
    protected void requestSplashImage(String baseUrl) {

        RetrofitUtil.getSplashImage(baseUrl, new RetrofitCallbackListener<SplashImageVO>() {
            @Override
            public void onResponse(Call<SplashImageVO> call, Response<SplashImageVO> response) {
                if (response.isSuccessful()) {
                    SplashImageVO vo = response.body();
                    if (vo == null) {
                        return;
                    }
                    DebugLog.d("GetSplashImage vo.toString() : " + vo.toString());

                    if ("0000".equals(vo.getResult())) {
                        AdminDownloadUtil.downloadSplashFile(context, vo.getSplashList());
                    }
                    else if ("0004".equals(vo.getResult())) {
                        AdminDownloadUtil.removeSplashFile(context);
                        CustomSharePreferenceUtil<Map<String, String>> splash = new CustomSharePreferenceUtil<>();
                        splash.removeSplashMap(context);
                    }
                }
                else {
                    try {
                        if (response.errorBody() != null) {
                            // readUtf8 consumes the error body's source, so it can be read only
                            // once.
                            DebugLog.d("GetSplashImage res.errorBody().source().readUtf8() : " + response.errorBody().source().readUtf8());
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onfail(Call<SplashImageVO> call, Throwable t) {
                DebugLog.d("GetSplashImage onFail @@@@ : " + t.getMessage());
                t.printStackTrace();
            }
        });
    }


    /**
     * When the server's data date equals the cached date and the cache holds items, the cache is
     * used without rewriting it. Otherwise the server list is used and its date is stored. For
     * example, cached "A" with server "A" and 3 cached items uses the cache. Server "B" with 5
     * items saves those 5 items and stores "B". Every path ends in goNextDoIt, either directly or
     * through saveGateInfoList.
     */
    protected void requestGateInfo(String baseUrl) {
        // Reset before the request, so goStartPage sees true only if this launch loaded a
        // non-empty gate list from a successful response.
        ECPreferences.put(context, "PREF_KEY_GATE_SERVICE_SUCCESS", false);

        updateStartJob("GATE_INFO", false);

        RetrofitUtil.getGatePageInfo(baseUrl, new RetrofitCallbackListener<GatePageInfoListVO>() {
            @Override
            public void onResponse(Call<GatePageInfoListVO> call, Response<GatePageInfoListVO> response) {

                if (response.isSuccessful()) {
                    GatePageInfoListVO vo = response.body();
                    if (vo != null) {
                        Logger.d("GateBackground", "response.body().toString() : " + vo.toString());

                        String resultCode = vo.getResult();

                        if ("0000".equals(resultCode)) {
                            String resultDataDate = vo.getResultDataDate();

                            // Stored value defaults to "" when nothing was saved, so the first
                            // launch goes to the server list unless the server date is also "".
                            if (resultDataDate.equals(ECPreferences.getValue(context, "PREF_KEY_GATE_SERVICE_DATE", ""))) {
                                try {
                                    PreferenceGatePlatform pl = new PreferenceGatePlatform();
                                    List<GateServiceVO> serviceList = pl.getGateServiceList(context);
                                    Logger.i("GateBackground", "Load Gate Info From Preference");
                                    if (serviceList.size() > 0) {
                                        ECPreferences.put(context, "PREF_KEY_GATE_SERVICE_SUCCESS", true);

                                        saveGateInfoList(serviceList, false);

                                        return;
                                    }
                                }
                                catch (Exception ignore) { }
                            }


                            // Reached when the dates differ, the cache is empty, or reading the
                            // cache threw an exception.
                            List<GateServiceVO> serviceList = vo.getResultDataService();
                            Logger.i("GateBackground", "Load Gate Info From VO");

                            // An empty server list leaves both the cached list and the stored date
                            // unchanged.
                            if (serviceList.size() > 0) {
                                ECPreferences.put(context, "PREF_KEY_GATE_SERVICE_SUCCESS", true);

                                Logger.i("GateBackground", "Save Result Data Date " + resultDataDate);
                                ECPreferences.put(context, "PREF_KEY_GATE_SERVICE_DATE", resultDataDate);

                                saveGateInfoList(serviceList, true);

                                return;
                            }
                        }
                    }
                }

                // Unsuccessful, empty or unmatched responses still mark the job finished, so
                // startup does not wait forever.
                goNextDoIt();
            }

            @Override
            public void onfail(Call<GatePageInfoListVO> call, Throwable t) {

                t.printStackTrace();
                Logger.e(LOG_TAG, "Network Exception (GatePageInfo)");

                // On network failure the cached list is used but the success flag stays false.
                // goStartPage therefore takes its fallback branch.
                try {
                    PreferenceGatePlatform pl = new PreferenceGatePlatform();
                    List<GateServiceVO> serviceList = pl.getGateServiceList(context);
                    Logger.i(LOG_TAG, "Load Gate Info From Preference");
                    if (serviceList.size() > 0) {
                        saveGateInfoList(serviceList, false);
                        return;
                    }
                }
                catch (Exception ignore) { }

                goNextDoIt();
            }
        });
    }

    /**
     * Marks the job finished before calling doIt, so that an isExistWorkingJob check inside doIt
     * already sees GATE_INFO done.
     */
    private void goNextDoIt() {
        updateStartJob("GATE_INFO", true);

        doIt();
    }

    /**
     * Publishes the list to the application singleton. Only lists fresh from the server (isSave
     * true) are persisted and have their images downloaded. It ends with goNextDoIt, so each
     * successful callback path finishes the job once.
     */
    private void saveGateInfoList(List<GateServiceVO> serviceList, boolean isSave) {
        PreferenceGatePlatform pl = new PreferenceGatePlatform();

        // Sorts in place, which needs GateServiceVO to be Comparable, and reorders the caller's
        // list, whether cached or from the response.
        Collections.sort(serviceList);

        OApplication.getInstance().setGateServicesList(serviceList);
        if (isSave) {
            Logger.i("GnbService", "Save Service List");
            pl.setGateServiceList(context, serviceList);
        }

        // 2) Gate File
        if (isSave) {
            AdminDownloadUtil.downloadGateImage(BaseSplashActivity.this, serviceList);
        }

        goNextDoIt();
    }


    /**
     * Menu and header are handled separately, each with its own date key. Both the response path
     * and the failure path end by marking GNB_MENU finished and calling doIt.
     */
    protected void requestGnbMenuInfo(String baseUrl) {

        updateStartJob("GNB_MENU", false);

        RetrofitUtil.getGnbMenuInfo(baseUrl, new RetrofitCallbackListener<GnbInfoVO>() {
            @Override
            public void onResponse(Call<GnbInfoVO> call, Response<GnbInfoVO> response) {
                Logger.d("GnbService", "Response of GnbMenuInfo");

                if (response.isSuccessful()) {
                    GnbInfoVO vo = response.body();
                    if (vo != null) {
                        PreferenceGatePlatform pl = new PreferenceGatePlatform();

                        // 1) GNB MENU
                        String resultGnbDate = vo.getGnbMenuDate();
                        boolean hasMenu = false;
                        // For example, if the stored date "D1" equals the server's "D1" and the
                        // cache holds 4 menus, those 4 are published without rewriting
                        // preferences. hasMenu then skips the server list.
                        if (resultGnbDate.equals(ECPreferences.getValue(context, "PREF_KEY_GNB_MENU_DATE", ""))) {
                            try {
                                List<GnbInfoMenu> menuList = pl.getGnbMenuList(context);
                                Logger.i("GateBackground", "Load GNB Menu List From Preference");
                                if (menuList.size() > 0) {
                                    hasMenu = true;
                                    saveGnbMenuList(menuList, null);
                                }
                            }
                            catch (Exception ignore) { }

                        }

                        // If the server list is also null or empty, the menu date is not saved and
                        // the singleton's menu list is left unchanged.
                        if (!hasMenu) {
                            List<GnbInfoMenu> menuList = vo.getGnbMenuList();
                            Logger.i("GateBackground", "Load GNB Menu List From VO");

                            if (menuList != null && menuList.size() > 0) {
                                Logger.i("GateBackground", "Save Result GNB Menu Date " + resultGnbDate);
                                ECPreferences.put(context, "PREF_KEY_GNB_MENU_DATE", resultGnbDate);

                                saveGnbMenuList(menuList, pl);
                            }
                        }

                        // 2) GNB Header
                        String resultHeaderDate = vo.getGnbHeaderDate();
                        boolean hasHeader = false;
                        if (resultHeaderDate.equals(ECPreferences.getValue(context, "PREF_KEY_GNB_HEADER_DATE", ""))) {
                            try {
                                List<GnbInfoHeader> headerList = pl.getGnbHeaderList(context);
                                Logger.i("GnbService", "Load GNB Header List From Preference");
                                if (headerList.size() > 0) {
                                    hasHeader = true;
                                    saveGnbHeaderList(headerList, null);
                                }
                            }
                            catch (Exception ignore) { }

                        }

                        if (!hasHeader) {
                            List<GnbInfoHeader> headerList = vo.getGnbHeaderList();
                            Logger.i("GnbService", "Load GNB Header List From VO");

                            Logger.i("GnbService", "Save Result GNB Header Date " + resultHeaderDate);
                            // Unlike the menu date, this date is saved before the list is checked,
                            // so an empty header list gets cached under it. The next launch with
                            // the same date finds the cache empty and reads the response again.
                            ECPreferences.put(context, "PREF_KEY_GNB_HEADER_DATE", resultHeaderDate);
                            if (headerList != null && headerList.size() > 0) {
                                saveGnbHeaderList(headerList, pl);
                            }
                            else {
                                // Sets an empty list on the singleton and in preferences, so stale
                                // headers do not remain.
                                saveGnbHeaderList(new ArrayList<>(), pl);
                            }
                        }
                    }
                }

                updateStartJob("GNB_MENU", true);

                doIt();
            }

            @Override
            public void onfail(Call<GnbInfoVO> call, Throwable t) {

                // One try covers both parts, so an exception while reading the menu cache skips
                // the header part as well. Nothing is written back to preferences here.
                try {
                    PreferenceGatePlatform pl = new PreferenceGatePlatform();
                    // 1) GNB MENU
                    List<GnbInfoMenu> menuList = pl.getGnbMenuList(context);
                    Logger.i("GateBackground", "Load GNB Menu List From Preference");
                    if (menuList.size() > 0) {
                        saveGnbMenuList(menuList, null);
                    }

                    // 2) GNB Header
                    List<GnbInfoHeader> headerList = pl.getGnbHeaderList(context);
                    Logger.i("GateBackground", "Load GNB Header List From Preference");
                    if (headerList.size() > 0) {
                        saveGnbHeaderList(headerList, null);
                    }
                    else {
                        // With no cached headers, the singleton still gets an empty list rather
                        // than keeping an earlier one.
                        saveGnbHeaderList(new ArrayList<>(), null);
                    }
                }
                catch (Exception ignore) { }

                updateStartJob("GNB_MENU", true);

                doIt();
            }
        });
    }

    /**
     * Sorts in place and publishes to the singleton. A null pl means the list came from the cache
     * and is not written back.
     */
    private void saveGnbMenuList(List<GnbInfoMenu> menuList, PreferenceGatePlatform pl) {

        Collections.sort(menuList);

        OApplication.getInstance().setGnbMenuList(menuList);

        if (pl != null) {
            Logger.i("GnbService", "Save GNB Menu List");
            pl.setGnbMenuList(context, menuList);
        }
    }

    /**
     * Unlike the menu list, headers are published in their given order without sorting.
     */
    private void saveGnbHeaderList(List<GnbInfoHeader> headerList, PreferenceGatePlatform pl) {
        OApplication.getInstance().setGnbHeaderList(headerList);

        if (pl != null) {
            Logger.i("GnbService", "Save GNB Header List");
            pl.setGnbHeaderList(context, headerList);
        }
    }

    /**
     * Shows a single-button dialog whose button calls finishAffinity, closing this activity and
     * the ones below it in the task. If building or showing the dialog throws, the app closes at
     * once.
     */
    protected void finishApplication() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setTitle(getDialogTitle())
                    .setIcon(getDialogIcon())
                    .setMessage(getFinishDialogMessage())
                    .setPositiveButton(getFinishDialogButton(), (dialog, which) -> finishAffinity())
                    .setCancelable(false);

            // 다이얼로그의 다른영역 터치 금지 + 백버튼 금지
            alertDialog.setOnKeyListener((dialog, keyCode, event) -> true);

            if (!isFinishing()) {
                AlertDialog dialog = alertDialog.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            finishAffinity();
        }
    }

    /** The system web view's user agent, to which a subclass adds its own mark. */
    protected String getDefaultAgentString() {
        return WebSettings.getDefaultUserAgent(this);
    }

    protected abstract String getFinishDialogMessage();

    protected abstract String getFinishDialogButton();

    /**
     * When gate info loaded, an "ec" direct link opens the EC screen without finishing the splash.
     * A link the subclass accepts finishes the splash, and anything else opens the gate screen and
     * finishes. Without gate info, the EC screen opens at the base URL with fixed query
     * parameters, and the splash is not finished here.
     */
    protected void goStartPage() {
        if (ECPreferences.getValue(context, "PREF_KEY_GATE_SERVICE_SUCCESS", false)) {
            String linkUrl = OApplication.getInstance().getDirectLinkUrl();
            // The direct link comes from the application singleton and is classified by platform.
            // Only the exact result "ec" takes the EC branch.
            String linkPlatform = CommonServiceNavigator.checkGoOtherServiceUrl(linkUrl);
            if ("ec".equals(linkPlatform)) {
                NavigationManager.QuickMenuEC(BaseSplashActivity.this, true, linkUrl, "");
                return;
            }
            if (goLinkService(linkUrl)) {
                finish();
                return;
            }

            NavigationManager.launchGateScreen(BaseSplashActivity.this);
            finish();
        }
        else {
            String prefix = getBaseUrl();
            NavigationManager.QuickMenuEC(BaseSplashActivity.this, true, prefix + "/?uiel=Mobile&isAppConnect=Y", "");
        }

    }

    /**
     * Marks every registered job finished. put on an existing key only replaces its value, so no
     * ConcurrentModificationException is thrown during the iteration.
     */
    protected void updateFinishJob() {
        try {
            if (onStartJobMap != null) {
                for (Map.Entry<String, Boolean> entry : onStartJobMap.entrySet()) {
                    if (entry != null) {
                        updateStartJob(entry.getKey(), true);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any exception is caught and printed, so a failed update leaves the map as it was.
     */
    protected void updateStartJob(@NonNull String kind, @NonNull Boolean isFinish) {
        try {
            if (onStartJobMap == null) {
                onStartJobMap = new HashMap<>();
            }
            onStartJobMap.put(kind, isFinish);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true at the first job whose flag is false, and false when no job was ever
     * registered. For example, {GATE_INFO=true, GNB_MENU=false} gives true, and after both
     * callbacks it gives false. HashMap order is unspecified, so the log order varies.
     */
    protected boolean isExistWorkingJob() {
        if (onStartJobMap != null) {
            try {
                for (Map.Entry<String, Boolean> entry : onStartJobMap.entrySet()) {

                    if (entry != null) {
                        if (!entry.getValue()) {
                            Logger.v(LOG_TAG, "JOB [" + entry.getKey() + "] is working");
                            return true;
                        } else {
                            Logger.v(LOG_TAG, "JOB [" + entry.getKey() + "] = FINISHED");
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
