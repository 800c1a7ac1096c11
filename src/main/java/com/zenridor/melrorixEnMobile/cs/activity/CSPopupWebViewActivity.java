/*
 * Hosts a single web view in a popup screen, loads the URL passed in the launching intent, and
 * acts as the web view's native control object by implementing ECBaseControl. Most of those
 * callbacks are empty here. Downloads the page starts go through a storage-permission check, are
 * fetched with Glide using the page's cookie and user agent, and are written to the public
 * Downloads folder. Photo-upload requests check camera and storage permissions before opening the
 * chrome client's image chooser, and the chooser result is routed back to the web view's pending
 * file callbacks. Child popups opened with code 123456 return a script that runs in this web view,
 * while the download listener and the permission result share the pendingUrl and userAgent fields.
 */
package com.zenridor.melrorixEnMobile.cs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.ECBaseControl;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.cs.webview.CSWebView;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;
import com.zenridor.melrorixEnMobile.push.apppushsetting.CSPushSetting;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.common.PathStrings;
import common.PrefKeys;
import app.common.NavigationHelper;
import common.SchemeStrings;
import app.common.WebUtil;
import app.common.UserSession;
import app.common.WebChromeHandler;

import ixnodex.osd.common.activity.OApplication;

public class CSPopupWebViewActivity extends Activity implements ECBaseControl{
    /**
     * Application context, set in onCreate; permission checks, Glide requests and system-service
     * lookups all read it, so none of them may run before onCreate.
     */
    private Context context;
    private CSWebView webView;
    /**
     * Pull-to-refresh container; the page can switch it on or off through webviewRefreshEnabled
     * and stop its spinner through webviewRefreshFinish.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Permissions checked by showPhotoLibrary; each denied one is gathered into missingPermissions
     * and requested together under code 110.
     */
    private String[] requiredPermissions = {PushPortalUtil.decode(""), PathStrings.decode("")};
    /**
     * Rebuilt from scratch on every showPhotoLibrary call, so it only reflects the latest check.
     */
    private List missingPermissions;

    /**
     * User agent reported by the most recent download start; both download methods send it as a
     * request header.
     */
    private String userAgent = null;
    /**
     * URL of the download that is waiting on permission; onRequestPermissionsResult resumes it and
     * then resets it to null.
     */
    private String pendingUrl = null;
    /**
     * Layout shown in place of the web view when updateNetworkView finds no connection.
     */
    private ConstraintLayout networkErrorLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application object before the layout is built.
        OApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_cs_popup_webview);
        context = getApplicationContext();

        webView = findViewById(R.id.cs_popup_webview);
        // The web view gets this activity as its control before setWebView configures it, so page
        // callbacks raised during setup and loading reach this object.
        webView.setECBaseControl(this);
        webView.setWebView();
        // Starts empty so that an intent without the extra loads an empty string rather than null.
        String url = "";
        Intent intent = getIntent();
        // showPopupWebview is one sender of this extra, when it opens a child popup.
        if(intent.hasExtra(PushPortalUtil.decode(""))) {
            url = intent.getStringExtra(PathStrings.decode(""));
        }

        webView.loadUrl(url);

        refreshLayout = findViewById(R.id.cs_layout_web);
        refreshLayout.setColorSchemeResources(R.color.coral_red);
        // Pull-to-refresh reloads whatever page is current; the spinner keeps running until the
        // page calls webviewRefreshFinish.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("NewApi")
            @Override
            public void onRefresh() {
                if (webView.getUrl() != null) {
                    String runUrl = webView.getUrl();
                }

                webView.reload();

            }
        });

        networkErrorLayout = findViewById(R.id.cs_network_not_connect);

        // Home routes to goGateMainLanding and replay reloads the web view.
        bindNavButtons();
        setupDownloadListener();
    }

    private void bindNavButtons() {
        findViewById(R.id.cs_img_shillahome).setOnClickListener(v -> onHomeClick(v));
        findViewById(R.id.cs_img_replay).setOnClickListener(v -> reloadPage(v));
    }

    private void onHomeClick(View v) {
        goGateMainLanding();
    }

    private void reloadPage(View v) {
        webView.reload();
    }

    private void setupDownloadListener() {
        // Stores the URL and user agent before any permission check, so a later permission grant
        // can resume the same download.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String content, String mimeType, long contentLength) {
                CSPopupWebViewActivity.this.userAgent = userAgent;
                pendingUrl = url;
                // Without storage permission, one of two things happens. If a rationale is due,
                // the system request is raised with code 111. Otherwise a dialog offers to open
                // this app's settings page. In both cases nothing is downloaded yet.
                if (ContextCompat.checkSelfPermission(context, BR.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CSPopupWebViewActivity.this, PrefKeys.decode(""))) {
                        ActivityCompat.requestPermissions(CSPopupWebViewActivity.this, new String[]{BR.decode("")}, 111);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CSPopupWebViewActivity.this);
                        // The message is joined from string resources and decoded separators;
                        // setCancelable(false) means the user must pick one of the two buttons.
                        builder.setTitle(getString(R.string.cs_permission_title)).setMessage(getString(R.string.cs_permission_message) + PrefKeys.decode("") + getString(R.string.cs_permission_type_title) + BR.decode("") + getString(R.string.cs_permission_type_storage))
                                .setNegativeButton(getString(R.string.cs_permission_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).setPositiveButton(getString(R.string.cs_permission_setting), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Builds a settings intent from a decoded action and a
                                        // decoded scheme prefix followed by this package name.
                                        Intent appIntent = new Intent(ixnodex.osd.common.BR.decodeXorString(""));
                                        appIntent.setData(Uri.parse(NavigationHelper.decodeXorString("") + getPackageName()));
                                        startActivity(appIntent);
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false);

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    // Uses the file name from a query parameter when one is present; otherwise
                    // URLUtil guesses it from the URL. For example, ".../img/photo.png" with no
                    // such parameter gives "photo.png".
                    Uri uri = Uri.parse(pendingUrl);
                    String fileName = uri.getQueryParameter(PrefKeys.decode(""));
                    if (fileName == null) fileName = URLUtil.guessFileName(pendingUrl, null, null);
                    // A name containing the decoded marker takes the GIF path, which saves the
                    // source bytes unchanged. Any other name is decoded to a bitmap and
                    // re-encoded.
                    if (fileName.contains(BR.decode(""))) {
                        downloadGif(pendingUrl, fileName);
                    } else {
                        downloadBitmap(pendingUrl, fileName);
                    }
                }
            }
        });
    }

    /**
     * Downloads url as an animated GIF and writes its raw bytes to Downloads under the last path
     * component of fileName.
     */
    private void downloadGif(String url, String fileName) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie comes from the WebView CookieManager and is sent together with the stored
        // user agent, so Glide's request carries the same session as the page.
        String cookie = cookieManager.getCookie(url);
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader(PathStrings.decode(""), cookie)
                .addHeader(PushPortalUtil.decode(""), userAgent)
                .build());
        // Glide needs a view target, so the cs_download_img view serves as one; both listener
        // paths reset it to an empty bitmap.
        ImageView imageView = findViewById(R.id.cs_download_img);
        try {
            //Glide Download Image
            Glide.with(context).asGif()
                    .load(glideUrl)
                    .listener(new RequestListener<GifDrawable>() {
                        //download failed
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<GifDrawable> target, boolean isFirstResource) {
                            Toast.makeText(com.zenridor.melrorixEnMobile.cs.activity.CSPopupWebViewActivity.this, UserSession.xorDecode(""), Toast.LENGTH_SHORT).show();
                            imageView.invalidate();
                            imageView.setImageBitmap(null);
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        //download success
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                       DataSource dataSource, boolean isFirstResouece) {
                            // getName drops any directory part, so a name such as "a/b/c.gif" is
                            // written as "c.gif" directly in Downloads.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new File(fileName).getName());
                            // The GifDrawable's buffer holds the GIF's encoded source data, so no
                            // re-encoding happens.
                            ByteBuffer byteBuffer = resource.getBuffer();

                            //Download
                            try {
                                OutputStream outputStream = new FileOutputStream(file);
                                // The array is sized to the buffer's capacity. duplicate().clear()
                                // gives an independent view at position 0 with limit at capacity,
                                // so the whole buffer is read without moving the drawable's own
                                // position.
                                byte[] bytes = new byte[byteBuffer.capacity()];
                                ((ByteBuffer) byteBuffer.duplicate().clear()).get(bytes);
                                outputStream.write(bytes, 0, bytes.length);
                                outputStream.close();
                                Toast.makeText(CSPopupWebViewActivity.this, ixnodex.osd.common.BR.decodeXorString(""), Toast.LENGTH_SHORT).show();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            imageView.invalidate();
                            imageView.setImageBitmap(null);
                            // Returning false lets Glide also hand the resource to the target as
                            // usual.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Downloads url with the same cookie and user-agent headers as downloadGif, decodes it to a
     * Bitmap and re-encodes it into Downloads.
     */
    private void downloadBitmap(String url, String fileName) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader(PathStrings.decode(""), cookie)
                .addHeader(PushPortalUtil.decode(""), userAgent)
                .build());
        ImageView imageView = findViewById(R.id.cs_download_img);
        Glide.with(context).asBitmap()
                .load(glideUrl)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        Toast.makeText(com.zenridor.melrorixEnMobile.cs.activity.CSPopupWebViewActivity.this, WebUtil.decodeString(""), Toast.LENGTH_SHORT).show();
                        imageView.invalidate();
                        imageView.setImageBitmap(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResouece) {
                        try {
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new File(fileName).getName());
                            // createNewFile makes the file if it is missing; FileOutputStream then
                            // truncates any existing file of the same name, so a repeated download
                            // overwrites the earlier one.
                            file.createNewFile();
                            OutputStream outputStream = new FileOutputStream(file);
                            // The name decides the format, at quality 100. If the name matches
                            // neither condition, nothing is compressed and an empty file is left
                            // behind.
                            if (fileName.contains(PrefKeys.decode("")) || fileName.contains(WebUtil.decodeString(""))) {
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            } else if (fileName.contains(PrefKeys.decode(""))) {
                                resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            }
                            outputStream.close();
                            Toast.makeText(CSPopupWebViewActivity.this, WebUtil.decodeString(""), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        imageView.invalidate();
                        imageView.setImageBitmap(null);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Returns true if the mobile network or Wi-Fi reports connected, checked in that order. No
     * other transport type is considered, and a missing ConnectivityManager gives false.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(PushPortalUtil.decode(""));
        if (manager != null)
        {
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.isConnected())
            {
                return true;
            }

            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnected())
            {
                return true;
            }
        }
        return false;
    }

    // shows the web view when connected, otherwise the "not connected" layout
    private void updateNetworkView() {
        if (isNetworkAvailable()) {
            networkErrorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            return;
        }
        networkErrorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Forwards arg0 to ecCommonCallback as the function name, with a fixed decoded parameter, so
     * the page's function runs inside this web view.
     */
    @Override
    public void openPopUpWebViewTop(String arg0) {
        ecCommonCallback(arg0, PathStrings.decode(""));

    }

    /**
     * This and the other empty ECBaseControl callbacks below do nothing in this popup, so page
     * calls to them have no effect.
     */
    @Override
    public void backPopupWebview() {

    }

    @Override
    public int getActivityType() {
        return 0;
    }

    @Override
    public Activity getSelfActivity() {
        return this;
    }

    @Override
    public void goBack() {

    }

    @Override
    public boolean startActivityIfNeededEx(Intent intent, int i) {
        // Always returns false and starts nothing.
        return false;
    }

    @Override
    public void startActivityEx(Intent intent) {

    }

    @Override
    public void stopScrollNKeyDown(boolean isEnabled) {

    }

    @Override
    public void webBfcmStart(String arg0) {

    }

    @Override
    public void viewPosition(String arg0) {

    }

    @Override
    public void goSearch() {

    }

    @Override
    public void goDetailGoodToEC(String arg0) {

    }

    @Override
    public void addStringForDevLogView(String arg0) {

    }

    @Override
    public void stopLoadingSpinner() {

    }

    /**
     * No spinner is shown here; the load-start signal is reused to swap between the web view and
     * the network-error layout.
     */
    @Override
    public void startLoadingSpinner() {
        updateNetworkView();
    }

    @Override
    public void setNeedCheckBackPress(boolean isNeedCheckBackPress) {
        // Only writes a fixed log line; no back-press flag is kept.
        Logger.i(PushPortalUtil.decode(""), PathStrings.decode(""));
    }

    @Override
    public void toastMsg(String arg0) {

    }

    @Override
    public void snsLogin(String arg0) {

    }

    @Override
    public void loginResultOnPageFinished(String arg0,
                                          String arg1) {

    }

    @Override
    public void loginN() {

    }

    @Override
    public boolean getSplashFlag() {
        return false;
    }

    @Override
    public void hideSplashRelativeLayout() {

    }

    @Override
    public void changeECAndTP(String url) {

    }

    @Override
    public void setLayerEventListData(String result) {

    }

    @Override
    public void setLayerPopup(String isOpen) {

    }

    @Override
    public void setLayerTodayBenefitListData(String result) {

    }

    @Override
    public void executeHistoryBack() {
		// Only logs; there is no history navigation in this popup.
		Logger.i(PushPortalUtil.decode(""), PathStrings.decode(""));

    }

    @Override
    public void showBottomMenu(String where) {

    }

    @Override
    public void hideBottomMenu() {

    }

    @Override
    public void goOtherService(String url, String sysid,
                               String popYn) {

    }

    @Override
    public void gobackOtherService(String url, String sysid,
                                   String popYn) {

    }

    @Override
    public void loginY(String result) {

    }

    @Override
    public void transGnb(String url, boolean showGnb, boolean showLnb,
                         boolean change, boolean showMain, boolean showBack) {

    }

    @Override
    public void hideCategory() {

    }

    @Override
    public void setMelrorixStaff(boolean isMelrorixStaff) {

    }

    @Override
    public void isECWebGnbVisible(boolean isVisible) {

    }

    @Override
    public void getIsUploadToWifi() {

    }

    @Override
    public void setIsUploadToWifi(String isUpload) {

    }

    @Override
    public void openMenu() {

    }

    @Override
    public void setProgressVisible(boolean isVisible) {

    }

    @Override
    public void showGateMenu() {

    }

    @Override
    public void watchLalaTv(Uri videoUri) {

    }

    @Override
    public void showHideWindowEvent(boolean flag) {

    }

    @Override
    public void setBuyProduct(String buyListCount, Double currencyRate) {

    }

    @Override
    public void countCartToTp(String cartCountInfo) {

    }

    @Override
    public void showTPTopMenu() {

    }

    @Override
    public void changeUrl(String url) {

    }

    @Override
    public void fnTipping(String referer) {

    }

    @Override
    public void showVideoLibrary(String reqMsg) {

    }

    @Override
    public void showMediaPlayer(String reqMsg) {

    }

    @Override
    public void onRefreshComplete(String hasMore) {

    }

    @Override
    public void loadUrlAdditionalHttpHeaders(String url) {

    }

    @Override
    public void closeTpTopMenu() {

    }

    @Override
    public void showTpTopMenu(String isGlobal) {

    }

    @Override
    public void hideTPMenu() {

    }

    @Override
    public void searchDetail(String keyword) {

    }

    @Override
    public void openPosting(String referer) {

    }

    @Override
    public void openPostingToEC(String referer) {

    }

    @Override
    public void showContentCopyAgreeSettings() {

    }

    @Override
    public void showVoiceSearchView() {

    }

    @Override
    public void showBarcodeSearchView() {

    }

    @Override
    public void showRecommendShop(int shopId) {

    }

    @Override
    public void updateMyNewsNum(String newsNum) {

    }

    @Override
    public void setExchangeRate() {

    }

    @Override
    public void getPushSettingView() {

    }

    /**
     * Opens the push settings screen from the application context; isOverView is ignored.
     */
    @Override
    public void showPushSettingView(boolean isOverView) {
        // 푸쉬 설정
        PushPortalUtil.startActivity(context, CSPushSetting.class);
    }

    @Override
    public void checkAfterLoginTalk() {

    }

    @Override
    public void copyBankNumToClipboard(String accNum) {

    }

    @Override
    public void contentsSharing(String reqMsg) {

    }

    @Override
    public void setMainPopupContentHeight(int MainPopupHeight, int showByDay) {

    }

    @Override
    public void executeScheme(String excuteType, String sourceType) {

    }

    @Override
    public void bridgeNativeLink(String data) {

    }

    @Override
    public void showAirportInfo() {

    }

    @Override
    public void webviewRefreshEnabled(boolean refresh) {
        // Lets the page switch pull-to-refresh on or off.
        refreshLayout.setEnabled(refresh);
    }

    @Override
    public void webviewRefreshFinish() {
        // Stops the refresh spinner only when it is running, so a call with no refresh in progress
        // does nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showContentCopyAgreeGuide() {

    }

    @Override
    public void showBankingApp(String url) {

    }

    @Override
    public void setTPFloatingMenu(String cartCnt) {

    }

    @Override
    public void hideTPBottomMenu() {

    }

    @Override
    public void showFilterLayout(boolean isShown) {

    }

    @Override
    public void hideMainPopup(boolean isReview) {

    }

    @Override
    public void blackCustomer(String value) {

    }

    @Override
    public void setStatusBarTransparent(boolean isTransparent) {

    }

    @Override
    public void showPopupWebview(String url) {
        // Opens another instance of this activity for result, passing url under the extra that
        // onCreate reads. Code 123456 is the one onActivityResult checks before running the
        // child's returned script.
        Intent intent = new Intent(CSPopupWebViewActivity.this, CSPopupWebViewActivity.class);
        intent.putExtra(PushPortalUtil.decode(""), url);
        startActivityForResult(intent, 123456);
    }

    @Override
    public void closePopupWebview(String prdUrl) {
        // Hands prdUrl back to the opener as an extra on the result intent and closes; the opener
        // only reads the extra, not the class named in the intent.
        Intent intent = new Intent(getApplicationContext(), CSPopupWebViewActivity.class);
        intent.putExtra(PathStrings.decode(""), prdUrl);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void showSRewardsActivity(String message) {

    }

    @Override
    public void showNativePlayer(String protocol) {

    }

    @Override
    public void toggleConsultingTalkView(boolean visibility) {

    }

    @Override
    public String getLocaleString(String arg0) {
        // Maps two known keys to fixed decoded strings. Any other key, including null, gives an
        // empty string.
        if (PushPortalUtil.decode("").equals(arg0)) {
            return PathStrings.decode("");
        } else if (PushPortalUtil.decode("").equals(arg0)) {
            return PathStrings.decode("");
        }
        return "";
    }

    @Override
    public String getWeChatAppId() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void loadingCustomDialogShow(int visibility) {

    }

    @Override
    public void loadingCustomDialogDismiss(int postDelayTime) {

    }

    @Override
    public void goConsultingTalk(String callFrom,
                                 String chatType) {

    }

    @Override
    public void onVerifyChecked(boolean agreeYn,
                                String jsCallbackFunc) {

    }

    @Override
    public void setCartCount(int cartCnt) {

    }

    @Override
    public void searchGood() {

    }

    @Override
    public void callLongPressMenu(String url, int clientX) {

    }

    @Override
    public void setDelayCartCount() {

    }

    @Override
    public void toggleConsultingTalkNewIC(boolean visibility) {

    }

    @Override
    public void goToGateWay() {

    }

    @Override
    public void goToECView() {

    }

    @Override
    public void goToWholesaleView() {

    }

    @Override
    public void goToCnApp() {

    }

    @Override
    public void setGnbSearchTxt(String text, String mode) {

    }

    @Override
    public void setBottomTabbarLogin() {

    }

    @Override
    public void setBottomTabbarLogout() {

    }

    @Override
    public void goGateMainLanding() {

    }

    @Override
    public void showTPLayout(boolean isShown) {

    }

    @Override
    public void startActivityForResultEx(Intent intent,
                                         int requestCode) {
        // Does not launch anything once this activity is finishing, so no child is started from a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        startActivityForResult(intent, requestCode);
    }


    @Override public void ecCommonCallback(String funcName, String param) {
        // Builds a script as decoded prefix, funcName, decoded separator, param and decoded
        // suffix, then loads it. For funcName "f" and param "p" the script is prefix + "f" +
        // separator + "p" + suffix, with param inserted as given.
        String script = PushPortalUtil.decode("") + funcName + PathStrings.decode("") + param + PushPortalUtil.decode("");
        webView.loadUrl(script);
    }
    /**
     * Returns null for every key.
     */
    @Override public String ecCommonGetString(String key) { return null; }

    @Override
    public void showPhotoLibrary(String reqMsg) {
        // Gathers each required permission that is currently denied; an empty list means the
        // chooser can open at once.
        missingPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                missingPermissions.add(permission);
            }
        }

        WebChromeHandler chromeClient = webView.chromeClient;
        if (!missingPermissions.isEmpty()) {
            // On API 23 and later, if no rationale is due, the missing permissions are requested
            // with code 110 and the method returns. If a rationale is due, a dialog pointing to
            // the app settings is shown instead, and the chooser is not opened in either case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(PushPortalUtil.decode(""))) {
                    requestPermissions((String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 110);
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.cs_permission_title)).setMessage(getString(R.string.cs_permission_message) + PathStrings.decode("") + getString(R.string.cs_permission_type_title) + PushPortalUtil.decode("") + getString(R.string.cs_permission_type_camera) + PathStrings.decode("") + getString(R.string.cs_permission_type_storage))
                        .setNegativeButton(getString(R.string.cs_permission_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).setPositiveButton(getString(R.string.cs_permission_setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent appIntent = new Intent(WebUtil.decodeString(""));
                                appIntent.setData(Uri.parse(SchemeStrings.decode("") + getPackageName()));
                                // The settings screen is started from the application context,
                                // which needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                                context.startActivity(appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
                return;
            }

            // Below API 23 permissions are granted at install, so the chooser opens even when the
            // list is not empty.
            chromeClient.cameraImageChooser();
            return;
        }

        chromeClient.cameraImageChooser();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays true only if no result is denied. An empty result array, as when a request is
        // interrupted, leaves it true.
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
            }
        }

        // 110 is the photo library request; only the download request continues here
        if (requestCode == 110 && permissions.length > 0) {
            // With code 110 and at least one result, nothing more happens here, so the chooser is
            // not reopened. An empty result array skips this return and falls through to the
            // download check.
            return;
        }

        // Resumes the stored download only when every requested permission was granted. pendingUrl
        // is cleared either way, so a later unrelated grant cannot restart it.
        if (pendingUrl != null && allGranted) {
            // Uses the same file-name rule as the download listener: query parameter first, then
            // URLUtil's guess.
            String fileName = Uri.parse(pendingUrl).getQueryParameter(PushPortalUtil.decode(""));
            if (fileName == null) fileName = URLUtil.guessFileName(pendingUrl, null, null);
            if (fileName.contains(PathStrings.decode(""))) {
                downloadGif(pendingUrl, fileName);
            } else {
                downloadBitmap(pendingUrl, fileName);
            }
        }
        pendingUrl = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from a child popup carries a script, which runs here behind a decoded
        // prefix. Any other code or result goes to OnActivityResult, and any exception it throws
        // is logged rather than rethrown.
        if(requestCode == 123456 && resultCode == RESULT_OK) {
            if(data.hasExtra(PushPortalUtil.decode(""))) {
                String callbackScript = data.getStringExtra(PathStrings.decode(""));
                webView.loadUrl(PushPortalUtil.decode("") + callbackScript);
            }
        } else {
            try {
                OnActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                Logger.e(getClass().getName(), PathStrings.decode("") + e);
            }
        }
    }

    /**
     * For code 112 with RESULT_OK, passes one URI to the pending file callback and clears it so it
     * cannot be answered twice; returns false when no callback is pending. Any other code or
     * result, including codes from startActivityForResultEx, answers both pending callbacks with
     * null. WebView needs that answer before it will open another file chooser.
     */
    private boolean OnActivityResult(int requestCode, int resultCode, Intent intent) {
        // 사진 촬영 or 갤러리 선택 콜백
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (webView.chromeClient.filePathCallbackLollipop==null) {
                    return false;
                }

                webView.chromeClient.filePathCallbackLollipop.onReceiveValue(new Uri[]{getResultUri(intent)});
                webView.chromeClient.filePathCallbackLollipop = null;
            } else {
                if (webView.chromeClient.filePathCallbackLollipop==null) {
                    super.onActivityResult(requestCode, resultCode, intent);
                    return false;
                }

                webView.chromeClient.filePathCallbackLollipop.onReceiveValue(new Uri[]{getResultUri(intent)});
                webView.chromeClient.filePathCallbackLollipop = null;
            }
        } else {
            if (webView.chromeClient.filePathCallbackLollipop != null) {
                webView.chromeClient.filePathCallbackLollipop.onReceiveValue(null);
                webView.chromeClient.filePathCallbackLollipop = null;
            }

            if (webView.chromeClient.filePathCallbackNormal != null) {
                webView.chromeClient.filePathCallbackNormal.onReceiveValue(null);
                webView.chromeClient.filePathCallbackNormal = null;
            }
        }

        return true;
    }

    // file upload callback
    private Uri getResultUri(Intent data) {
        // Prefers the intent's data string; below Lollipop it resolves the real path with ECUtil
        // behind a decoded prefix. With no intent or an empty data string, it falls back to the
        // chrome client's camera photo path, and returns null when neither exists.
        Uri result = null;

        if (data != null && !TextUtils.isEmpty(data.getDataString())) {
            String filePath = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePath = data.getDataString();
            } else {
                filePath = PathStrings.decode("") + ECUtil.getRealPath(context, data.getData());
            }

            result = Uri.parse(filePath);
        } else {
            // 카메라로 직접 촬영 후 이미지를 가져오는 경우
            if (webView.chromeClient.mCameraPhotoPath != null) {
                result = Uri.parse(webView.chromeClient.mCameraPhotoPath);
            }
        }

        return result;
    }

    @Override
    public void showAppSettingView(boolean isOverView) {

    }

    @Override
    public void showAppSettingView(boolean isOverView, boolean isLangEnglish) {

    }
}
