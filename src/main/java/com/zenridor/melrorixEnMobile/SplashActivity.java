/*
 * Runs the app's splash screen: on create it fetches the Firebase instance token to register the
 * device for push and starts a version request against the base URL. doIt loads main-popup data on
 * a worker thread, saves splash and close-popup image details in shared preferences, downloads
 * those images into app-private folders and asks the server for the gate page. Unless the base
 * class reports a pending job, startMainFlow then clears session cookies and either hands a push
 * payload to PushHandler or, after 200 ms, routes through the permission and ad-push screens to
 * the start page. Four boolean fields stop these steps from repeating, and the remaining methods
 * supply text and icons for the base class's dialogs.
 */
package com.zenridor.melrorixEnMobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import app.common.NavigationHelper;
import app.common.PushHandler;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECPreferences;
import com.melrorix.dfs.ec.common.gate.GatePageAdminResultVO;
import com.melrorix.dfs.ec.common.protocol.HPRequest;
import com.melrorix.dfs.ec.common.protocol.data.ClosePopupDataItem;
import com.melrorix.dfs.ec.common.protocol.data.ImageDataItem;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.protocol.data.SplashDataItem;
import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.gate.GatePageActivity;
import com.zenridor.melrorixEnMobile.permission.AdvertiseAppPushRetryActivity;
import com.zenridor.melrorixEnMobile.permission.PermissionCheckActivity;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import support.KeyStrings;
import support.TagStrings;
import support.MessageStrings;
import support.ServerUrls;

import retrofit2.Call;
import retrofit2.Response;

import ixnodex.common.retrofit.AdminDownloadUtil;
import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.BaseSplashActivity;

/**
 * Fills in the BaseSplashActivity hooks, and its fields are shared between the UI thread, the
 * popup worker thread and the download tasks.
 */
public class SplashActivity extends BaseSplashActivity {

    /**
     * Set true at the end of applyMainPopup, even when loading failed, so doIt starts a popup load
     * only until one has finished.
     */
    private boolean popupLoaded = false;
    /**
     * Set by fetchGatePage before the request is sent, so a failed request still counts as made;
     * download tasks read it through isGatePageRequested.
     */
    private boolean gatePageRequested = false;
    /**
     * Set by the first downloadFile call; while it is false, doIt requests the gate page itself.
     */
    private boolean fileDownloadStarted = false;
    /**
     * Makes the body of startMainFlow run at most once per activity instance, however often doIt
     * reaches it.
     */
    private boolean navigationStarted = false;
    /**
     * Cleared before each load and filled on the worker thread; it stays null when getMainPopup
     * throws.
     */
    public MainPopupRes mainPopup;
    /**
     * Static, so it stays true for the rest of the process after any splash has been created;
     * nothing here resets it.
     */
    public static boolean splashShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashShown = true;

        // The listener is registered with this activity, so Firebase removes it when the activity
        // stops; the version request below does not wait for the token.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(SplashActivity.this, instanceIdResult -> {
            registerDevice(instanceIdResult.getToken());
        });

        requestAppVersion(ServerUrls.baseUrl);
    }

    private void registerDevice(String token) {
        // Saves the token, then clears a stored flag before deciding how to register.
        DebugLog.d(BR.get("") + token);
        ECPreferences.put(this, BR.get(""), token);
        ECPreferences.put(this, KeyStrings.get(""), false);

        // With no stored value this reads false, so a fresh install registers the token directly
        // with no callback.
        boolean retryPush = SPUtil.getBooleanSharedPreference(this, BR.get(""), false);
        if(retryPush){
            PushPortalUtil.checkDPushpiaUserAndOSPushUseYNAndRetryReceive(this);
        } else {//푸시 저장
            RetrofitUtil.pushDeviceRegist(SplashActivity.this, token, KeyStrings.get(""), null);
        }
    }

    @Override
    public void onStartProcess() {
        // Both requests go to the same base URL, and neither waits for the other.
        requestGateInfo(ServerUrls.baseUrl);
        requestGnbMenuInfo(ServerUrls.baseUrl);
    }

    @Override
    protected void doOnCreateView() {
    }

    @Override
    protected boolean goLinkService(String linkUrl) {
        // Link handling is passed on whole, with an empty first argument.
        return NavigationHelper.handleServiceUrl(this, "", linkUrl);
    }

    @Override
    protected FragmentActivity getMainInstance() {
        return Main.instance();
    }

    @Override
    protected String getBaseUrl() {
        return ServerUrls.baseUrl;
    }

    @Override
    public void doIt() {
        try {
            if (!popupLoaded) {
                // The request is built on the calling thread with the application context, and
                // only the network call runs on the new thread.
                HPRequest hpRequest = new HPRequest(getApplicationContext());
                // Cleared first so that a result from an earlier call is never read if this load
                // fails.
                mainPopup = null;
                new Thread(() -> applyMainPopup(hpRequest)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first downloadFile call sets this flag, so until then every doIt asks for the
        // gate page again.
        if (!fileDownloadStarted) {
            DebugLog.d(BR.get(""));
            fetchGatePage();
        }

        // Navigation is skipped for this call while a job is pending; the popup load and gate
        // request above have already been started.
        if (isExistWorkingJob()) {
            Logger.e(KeyStrings.get(""), BR.get(""));
            return;
        }

        startMainFlow();
    }

    private void startMainFlow() {
        if (navigationStarted) {
            return;
        }
        navigationStarted = true;
        // The navigationStarted guard above means the version check and cookie reset happen only
        // once.
        RetrofitUtil.checkNewVersionUpdate(context);

        ECPreferences.put(context, KeyStrings.get(""), false);
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears the WebView session cookies before any following screen loads pages.
        if (cookieManager != null)
            cookieManager.removeSessionCookie();

        // A push payload is handled at once only if a main or gate activity instance exists;
        // otherwise routing is posted with a 200 ms delay.
        if (getIntent().hasExtra(BR.get("")) && (Main.instance() != null || GatePageActivity.instance() != null)) {
            DebugLog.d(KeyStrings.get(""));
            PushHandler.handlePushPayload(getIntent().getBundleExtra(BR.get("")), this);
        } else {
            new Handler().postDelayed(this::checkPermissionsAndRoute, 200);
        }
    }

    private void checkPermissionsAndRoute() {
        // Routing order is push payload first, then the permission screen, then the ad-push
        // screen, and only then the start page.
        if(getIntent().hasExtra(BR.get(""))){
            PushHandler.handlePushPayload(getIntent().getBundleExtra(KeyStrings.get("")), context);
        }else{
            boolean isPermissionChecked = SPUtil.getBooleanSharedPreference(context, BR.get(""), false);
            if (!isPermissionChecked) {
                // Returning here skips finish(), so the splash stays in the back stack below the
                // permission screen.
                startActivity(new Intent(this, PermissionCheckActivity.class));
                return;
            }

            boolean isAdvertiseAppPushAcquired = SPUtil.getBooleanSharedPreference(context, KeyStrings.get(""), false);
            if (!isAdvertiseAppPushAcquired) {
                // Also returns before finish(), like the permission case above.
                startActivity(new Intent(this, AdvertiseAppPushRetryActivity.class));
                return;
            }

            PushPortalUtil.checkDPushpiaUserAndOSPushUseYNAndRetryReceive(context);

            goStartPage();
        }
        // Reached only after a push payload has been handled or goStartPage has been called.
        finish();
    }

    /**
     * Runs on the worker thread started by doIt, so every preference write here happens off the UI
     * thread.
     */
    private void applyMainPopup(HPRequest hpRequest) {
        try {
            mainPopup = hpRequest.getMainPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If mainPopup is null, this call throws and the catch clears the splash values just
            // as a non-matching result would.
            SplashDataItem mSplashDataItem = mainPopup.getSplashDataItem();

            if (BR.get("").equals(mSplashDataItem.getResult())) {
                SPUtil.setSharedPreference(context, KeyStrings.get(""), mSplashDataItem.getStartDate());
                SPUtil.setSharedPreference(context, BR.get(""), mSplashDataItem.getEndDate());

                ArrayList<ImageDataItem> arrImageDataItem = mSplashDataItem.getArrImageDataItem();
                // Each item is checked against two formats, and a later matching item overwrites
                // the image and size stored by an earlier one.
                for (int i = 0; i < arrImageDataItem.size(); i++) {
                    if (KeyStrings.get("").equalsIgnoreCase(arrImageDataItem.get(i).getFormat())) {
                        SPUtil.setSharedPreference(context, BR.get(""), arrImageDataItem.get(i).getImage());
                        SPUtil.setSharedPreference(context, KeyStrings.get(""), arrImageDataItem.get(i).getImageSize());
                    }
                    if (BR.get("").equalsIgnoreCase(arrImageDataItem.get(i).getFormat())) {
                        SPUtil.setSharedPreference(context, KeyStrings.get(""), arrImageDataItem.get(i).getImage());
                        SPUtil.setSharedPreference(context, BR.get(""), arrImageDataItem.get(i).getImageSize());
                    }
                }
            } else {
                // Six splash keys are reset to the empty string, which the download step below
                // reads as "no image".
                SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
                SPUtil.setSharedPreference(context, BR.get(""), "");
                SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
                SPUtil.setSharedPreference(context, BR.get(""), "");
                SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
                SPUtil.setSharedPreference(context, BR.get(""), "");
            }

        } catch (Exception e) {
            SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
            SPUtil.setSharedPreference(context, BR.get(""), "");
            SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
            SPUtil.setSharedPreference(context, BR.get(""), "");
            SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
            SPUtil.setSharedPreference(context, BR.get(""), "");
        }

        try {
            ClosePopupDataItem mClosePopupDataItem = mainPopup.getClosePopupDataItem();
            if (KeyStrings.get("").equals(mClosePopupDataItem.getResult())) {

                SPUtil.setSharedPreference(context, BR.get(""), mClosePopupDataItem.getStartDate());
                SPUtil.setSharedPreference(context, KeyStrings.get(""), mClosePopupDataItem.getEndDate());

                ArrayList<ImageDataItem> arrImageDataItem = mClosePopupDataItem.getArrImageDataItem();
                // Three parallel lists keep image, size and landing URL at the same index for each
                // matching item.
                ArrayList arrVaildImage = new ArrayList();
                ArrayList arrVaildImageSize = new ArrayList();
                ArrayList arrLandingUrl = new ArrayList();

                for (int i = 0; i < arrImageDataItem.size(); i++) {
                    if (BR.get("").equalsIgnoreCase(arrImageDataItem.get(i).getFormat())) {
                        arrVaildImage.add(arrImageDataItem.get(i).getImage());
                        arrVaildImageSize.add(arrImageDataItem.get(i).getImageSize());
                        arrLandingUrl.add(arrImageDataItem.get(i).getUrl());
                    }
                }

                // Each list is stored in its toString form; for example, two items give a string
                // with both entries between brackets, separated by a comma and a space.
                SPUtil.setSharedPreference(context, KeyStrings.get(""), arrVaildImage.toString());
                SPUtil.setSharedPreference(context, BR.get(""), arrVaildImageSize.toString());
                SPUtil.setSharedPreference(context, KeyStrings.get(""), arrLandingUrl.toString());

            } else {
                SPUtil.setSharedPreference(context, BR.get(""), "");
                SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
                SPUtil.setSharedPreference(context, BR.get(""), "");
                SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
                SPUtil.setSharedPreference(context, BR.get(""), "");
            }
        } catch (Exception e) {
            // Any failure, a null mainPopup included, resets the close-popup keys to the empty
            // string.
            SPUtil.setSharedPreference(context, KeyStrings.get(""), "");
            SPUtil.setSharedPreference(context,BR.get(""), "");
            SPUtil.setSharedPreference(context,KeyStrings.get(""), "");
            SPUtil.setSharedPreference(context,BR.get(""), "");
            SPUtil.setSharedPreference(context,KeyStrings.get(""), "");
        }

        // Set before the images are downloaded, so a later doIt does not load the popup data again
        // while downloads are still running.
        popupLoaded = true;

        String sImageUrl = SPUtil.getSharedPreference(context, BR.get(""), "");
        String sLogoUrl = SPUtil.getSharedPreference(context, KeyStrings.get(""), "");

        // Both the image URL and the logo URL must be non-empty before either file is downloaded.
        if (!"".equals(sImageUrl) && !"".equals(sLogoUrl)) {
            DebugLog.d(BR.get("") + sImageUrl);
            // The file name is the text after the last '/'; for example, a/b/splash.png gives
            // splash.png, and a URL with no '/' is used whole.
            String sImage = sImageUrl.substring(sImageUrl.lastIndexOf('/') + 1);
            String sLogo = sLogoUrl.substring(sLogoUrl.lastIndexOf('/') + 1);
            // getDir creates the private folder if it does not exist, so the path always has a
            // parent folder.
            String sImagePath = getDir(KeyStrings.get(""), 0).getAbsolutePath() + BR.get("") + sImage;
            String sLogoPath = getDir(KeyStrings.get(""), 0).getAbsolutePath() + BR.get("") + sLogo;
            File cFile = new File(sImagePath);
            File cLogoFile = new File(sLogoPath);

            // A missing file empties its folder first; in both branches the file is downloaded
            // again.
            if (!cFile.exists()) {
                // 파일이 없으면 폴더를 비우고 다시 받는다.
                DeviceUtil.removeFiles(getDir(KeyStrings.get(""), 0));
                downloadFile(sImageUrl, cFile);
            } else {
                downloadFile(sImageUrl, cFile);
            }

            if (!cLogoFile.exists()) {
                // 파일이 없으면 폴더를 비우고 다시 받는다.
                DeviceUtil.removeFiles(getDir(BR.get(""), 0));
                downloadFile(sLogoUrl, cLogoFile);
            } else {
                downloadFile(sLogoUrl, cLogoFile);
            }

        }

        String sClosePopupImage = SPUtil.getSharedPreference(context, KeyStrings.get(""), "");
        if (!"".equals(sClosePopupImage)) {
            // Rebuilds the stored list by removing the configured marker strings and splitting on
            // the separator string.
            List arrVaildImage = Arrays.asList(sClosePopupImage.replace(BR.get(""), "").replace(KeyStrings.get(""), "").split(BR.get("")));
            for (int i = 0; i < arrVaildImage.size(); i++) {
                String sImage = ((String) arrVaildImage.get(i)).substring(((String) arrVaildImage.get(i)).lastIndexOf('/') + 1);
                String sImagePath = getDir(KeyStrings.get(""), 0).getAbsolutePath() + BR.get("") + sImage;
                File cFile = new File(sImagePath);
                // Only a missing file starts the cleanup, so files already present are not fetched
                // again.
                if (!cFile.exists()) {
                    // A missing file first clears the folder of files not in the list, then is
                    // downloaded again.
                    for (File oldFile : getDir(KeyStrings.get(""), 0).listFiles()) {
                        boolean listed = false;
                        for (Object image : arrVaildImage) {
                            listed |= oldFile.getName().equals(((String) image).substring(((String) image).lastIndexOf('/') + 1));
                        }
                        if (!listed) oldFile.delete();
                    }
                    downloadFile((String) arrVaildImage.get(i), cFile);
                }
            }
        }
    }

    /**
     * Each call starts a new AsyncTask, and tasks started with execute() run one after another on
     * a single background thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void downloadFile(String fileUrl, File outputFile) {
        fileDownloadStarted = true;
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            public Boolean doInBackground(Void... params) {
                boolean bResult = false;

                Logger.i(TagStrings.get(""), MessageStrings.get(""));
                Logger.i(TagStrings.get(""), fileUrl);

                long nTotalSize = 0;
                long nReadSize = 0;

                try {
                    java.net.URL url = new URL(fileUrl);
                    HttpURLConnection cHttpURLConnection = (HttpURLConnection) url.openConnection();

                    // Both connecting and reading give up after 30 seconds, and the catch then
                    // treats the download as failed.
                    cHttpURLConnection.setConnectTimeout(30000);
                    cHttpURLConnection.setReadTimeout(30000);
                    cHttpURLConnection.setRequestMethod(MessageStrings.get(""));

                    cHttpURLConnection.setDoOutput(false);
                    cHttpURLConnection.setDoInput(true);

                    // 파일 용량, 없는 경우 NULL
                    String sSize = cHttpURLConnection.getHeaderField(TagStrings.get(""));
                    // A missing or empty size header counts as 0; a value that is not a number, or
                    // that is too large for an int, throws and goes to the catch.
                    if (null == sSize || "".equals(sSize)) {
                        nTotalSize = 0;
                    } else {
                        nTotalSize = Integer.parseInt(sSize);
                    }

                    InputStream cInputStream = cHttpURLConnection.getInputStream();
                    OutputStream cOutputStream = new FileOutputStream(outputFile);

                    // Copies in 16 KB chunks until read returns -1, the end of the stream.
                    byte[] buffer = new byte[16384];

                    Logger.i(MessageStrings.get(""), TagStrings.get("") + NumberFormat.getNumberInstance(Locale.KOREA).format(nTotalSize) + MessageStrings.get(""));

                    int bytes;
                    while ((bytes = cInputStream.read(buffer)) != -1) {
                        cOutputStream.write(buffer, 0, bytes);
                    }
                    cOutputStream.flush();
                    cInputStream.close();
                    cOutputStream.close();

                    bResult = true;
                } catch (Exception e1) {
                    Logger.i(MessageStrings.get(""), TagStrings.get("") + e1.getMessage());
                    bResult = false;
                } finally {
                    // Runs on both success and failure; if the file was never created, its length
                    // is 0.
                    nReadSize = outputFile.length();
                    Logger.i(TagStrings.get(""), MessageStrings.get("") + NumberFormat.getNumberInstance(Locale.KOREA).format(nReadSize) + TagStrings.get(""));

                    Logger.i(MessageStrings.get(""), TagStrings.get("") + nTotalSize);
                    Logger.i(MessageStrings.get(""), TagStrings.get("") + nReadSize);

                    // 크기가 다르면 삭제
                    if (nTotalSize != nReadSize) {
                        boolean bDeleteResult = outputFile.delete();
                        Logger.i(MessageStrings.get(""), TagStrings.get("") + bDeleteResult);
                    }
                }

                // After each download the gate page is requested only if no request has been made
                // yet.
                if (!isGatePageRequested(SplashActivity.this)) {
                    requestGatePage(SplashActivity.this);
                    DebugLog.d(MessageStrings.get(""));
                }

                return bResult;
            }


            // The result is not used after the download finishes.
            @Override
            public void onPostExecute(Boolean result) {
            }
        }.execute();
    }

    private void fetchGatePage() {
        gatePageRequested = true;
        // The flag is set before the call, so doIt and later downloads will not ask again even if
        // this request fails.
        RetrofitUtil.getGatePage(ServerUrls.baseUrl, new RetrofitCallbackListener<GatePageAdminResultVO>() {
            @Override
            public void onResponse(Call<GatePageAdminResultVO> call, Response<GatePageAdminResultVO> response) {
                if(response.isSuccessful()) {
                    GatePageAdminResultVO gatePageAdminResultVO = response.body();
                    // A successful response with no body is ignored.
                    if(gatePageAdminResultVO == null) return;

                    DebugLog.d(MessageStrings.get("") + gatePageAdminResultVO.toString());
                    // The gate file is downloaded only when the result field matches the expected
                    // value.
                    if(MessageStrings.get("").equals(gatePageAdminResultVO.getResult())) {
                        AdminDownloadUtil.downloadGateFile(getActivityContext(SplashActivity.this), gatePageAdminResultVO.getResultdata());
                    }
                } else {
                    try {
                        if(response.errorBody() != null)
                            DebugLog.d(MessageStrings.get("") + response.errorBody().source().readUtf8());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onfail(Call<GatePageAdminResultVO> call, Throwable t) {
                DebugLog.d(MessageStrings.get("")  + t.getMessage());
                t.printStackTrace();
            }
        });
    }

    /**
     * These static helpers give the anonymous download task and the callback access to the
     * activity's members.
     */
    public static Context getActivityContext(SplashActivity activity) {
        return activity.context;
    }

    public static void requestGatePage(SplashActivity activity) {
        activity.fetchGatePage();
    }

    public static boolean isGatePageRequested(SplashActivity activity) {
        return activity.gatePageRequested;
    }

    public String getUserAgentString() {
        // The default agent string from the base class with a fixed suffix added.
        return getDefaultAgentString() + KeyStrings.get("");
    }

    @Override
    public String getDialogTitle() {
        // Each dialog text method returns the empty string while the base-class context is null.
        if(context == null ) {
            return "";
        }

        return context.getString(R.string.app_name);
    }

    @Override
    public int getDialogIcon() {
        return R.drawable.small_icon;
    }

    @Override
    public String getVersionDialogMessage(boolean isForced) {
        int resId;
        // Forced and optional updates show different messages.
        if(isForced) {
            resId = R.string.force_update_msg;
        } else {
            resId = R.string.choice_update_msg;
        }

        if(context == null) {
            return "";
        }

        return context.getString(resId);
    }

    @Override
    public String getVersionDialogPositiveButton(boolean isForced) {
        if(context == null ) {
            return "";
        }

        // The same positive-button text is used whatever the value of isForced.
        return context.getString(R.string.force_positive_msg);
    }

    @Override
    public String getVersionDialogNegativeButton(boolean isForced) {
        int resId;
        // The forced case uses the same negative text as the finish dialog button.
        if(isForced) {
            resId = R.string.force_negative_msg;
        } else {
            resId = R.string.non_force_negative_msg;
        }

        if(context == null ) {
            return "";
        }

        return context.getString(resId);
    }

    @Override
    public String getFinishDialogButton() {
        if(context == null ) {
            return "";
        }

        return context.getString(R.string.force_negative_msg);
    }

    @Override
    public String getFinishDialogMessage() {
        if(context == null ) {
            return "";
        }

        return context.getString(R.string.not_available_network);
    }

    public String getPackageLocation() {
        return KeyStrings.get("");
    }

    public String getRequestUrl(String room) {
        // A null room gives the base URL, and any other value gives the empty string.
        if(room == null) {
            return ServerUrls.baseUrl;
        }

        return "";
    }
}
