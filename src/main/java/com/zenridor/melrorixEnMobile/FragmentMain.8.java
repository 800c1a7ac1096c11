/*
 * Configures the app's main screen on top of BaseFragmentMain by supplying layout, title, icon,
 * splash duration and push-toggle image resources, and it puts a redirect behind a NetFunnel
 * waiting queue. startNetfunnelRedirect starts the queue. A handler on the main looper then
 * receives each queue event. Continue events refresh the waiting UI with estimated minutes, people
 * ahead and percent, while any other event closes the queue dialog, ends the queue and picks the
 * landing URL, which comes from a shortcut when a data id is present and otherwise from the push
 * redirect URL, with tracking and auto-login parameters taken from the fragment arguments. If the
 * handler throws, the same cleanup runs and a simpler fallback route picks the page, and the
 * netfunnelStarted flag stops a second call from starting another queue.
 */
package com.zenridor.melrorixEnMobile;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.NetfunnelDialog;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;

import java.text.DecimalFormat;
import app.common.XorStringDecoder;
import app.common.PathStrings;
import app.common.UserSession;
import ixnodex.osd.common.BR;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain extends BaseFragmentMain implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {


    /**
     * Milliseconds; the value is also passed as the redirect delay once the queue finishes, on
     * both the normal route and the fallback route.
     */
    @Override
    public long getSplashShowDuration() {
        return 1000;
    }


    // 넷퍼넬 수행 중 중복 진입 불가 처리.
    private boolean netfunnelStarted = false;


    @Override
    public int getGnbLayoutId() {
        return R.id.viewGnbServiceLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public int getAppTitleResource() {
        return R.string.app_name;
    }

    @Override
    public boolean isSingleInstanceMode() {
        return true;
    }


    @Override
    public int getAppIconResource() {
        return R.drawable.small_icon;
    }
    /**
     * NetFunnel 대기열 진입 후 결과에 따라 URL 이동.
     */

    public void startNetfunnelRedirect(final String key, final String pushRedirectUrl) {
        // Runs before the duplicate check, so it is called on every invocation, including calls
        // that return early.
        updateSentNetFunnel();
        Logger.i(PathStrings.getPathString(""), XorStringDecoder.decode("") + pushRedirectUrl);
        // A repeated call while the flag is set only logs and returns, so the first call's key and
        // pushRedirectUrl stay in effect.
        if (netfunnelStarted) {
            Logger.v(PathStrings.getPathString(""), XorStringDecoder.decode(""));
            return;
        }
        Logger.i(PathStrings.getPathString(""), XorStringDecoder.decode("") + key);
        // Set before BEGIN, so a call made while BEGIN or its dialog is still running is already
        // rejected.
        netfunnelStarted = true;
        // The handler is bound to the main looper, so every queue event, and every view update it
        // makes, runs on the UI thread.
        Netfunnel.BEGIN(PathStrings.getPathString(""), key, NetfunnelDialog.Show(getActivity()),
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {

                        // Read up front because both the normal route and the catch fallback may
                        // land on the main page.
                        String appMainPage = getApplicationMainPage();

                        try {
                            Netfunnel.EvnetCode code = Netfunnel.EvnetCode.toEnum(msg.what);
                            // A msg.obj that is not a Netfunnel throws ClassCastException, which
                            // the catch block below handles by ending the queue and taking the
                            // fallback route.
                            Netfunnel nf = ((Netfunnel) msg.obj);

                            Logger.i(UserSession.decode(""), BR.decode("") + code);
                            // Continue events keep the queue running: they update the waiting UI
                            // and return without closing the dialog or calling Netfunnel.END, so
                            // the redirect waits for a later event.
                            if (code.isContinue()) {
                                final ContinueData continueData = nf.getContinueData();
                                // ContinueInterval returns before any UI change, so the progress
                                // layout keeps whatever the previous continue event set.
                                if (code == Netfunnel.EvnetCode.ContinueInterval) {
                                    Logger.d(UserSession.decode(""), BR.decode(""));
                                    return;
                                }
                                // Built only for the debug log; the UI values below are read again
                                // from continueData.
                                StringBuilder sb = new StringBuilder();
                                sb.append(UserSession.decode(""));
                                sb.append(continueData.getCurrentWaitTimeSecond());
                                sb.append(BR.decode(""));
                                sb.append(continueData.getCurrentWaitPercent());
                                sb.append(UserSession.decode(""));
                                sb.append(continueData.getCurrentWaitCount());
                                sb.append(BR.decode(""));

                                String text = sb.toString();
                                Logger.d(UserSession.decode(""), text);

                                // 대기칸
                                setProgressLayoutVisibility(FragmentMain.this, View.VISIBLE);


                                DecimalFormat dformat = new DecimalFormat(BR.decode(""));

                                // Seconds are rounded up to whole minutes: 125 s gives 125/60 =
                                // 2.08, shown as 3, and 0 s gives 0.
                                int totalTimeMinute = (int) (Math.ceil(continueData.getCurrentWaitTimeSecond() / 60.0f));

                                // A positive UI time limit caps the display: with a limit of 600 s
                                // and 900 s reported, the minutes become ceil(600/60) = 10; a
                                // limit of 0 or less disables the cap.
                                if (nf.getProperty().getUiWaitTimeLimit() > 0 && continueData.getCurrentWaitTimeSecond() > nf.getProperty().getUiWaitTimeLimit()) {
                                    totalTimeMinute = (int) (Math.ceil(nf.getProperty().getUiWaitTimeLimit() / 60.0f));
                                }

                                // Above 60 minutes the number is replaced by a string resource, so
                                // 61 minutes shows the text while 60 is still formatted.
                                String timeStr = (totalTimeMinute > 60) ? getString(R.string.netfunnel_many_text) : dformat.format(totalTimeMinute);
                                // 예상대기 시간(분) 설정
                                setProgressSubTitle(FragmentMain.this, timeStr);


                                int totalCount = continueData.getCurrentWaitCount();
                                // The head count is capped the same way: 3500 waiting with a limit
                                // of 1500 shows 1500, and with a limit of 0 it stays 3500.
                                if (nf.getProperty().getUiWaitCountLimit() > 0 && continueData.getCurrentWaitCount() > nf.getProperty().getUiWaitCountLimit()) {
                                    totalCount = nf.getProperty().getUiWaitCountLimit();
                                }
                                // Counts above 2000 switch to a string resource, so an uncapped
                                // 3500 shows the text while 2000 is still formatted.
                                String labelStr = (totalCount > 2000) ? getString(R.string.netfunnel_many_person_text) : dformat.format(totalCount);

                                // 총대기인원
                                setProgressCount(FragmentMain.this, labelStr);
                                // The percent is passed straight from continueData, without
                                // capping or formatting.
                                setProgressPercent(FragmentMain.this, continueData.getCurrentWaitPercent());

                                return;
                            }
                            // Any non-continue event ends the wait; a close failure is swallowed
                            // so it cannot stop the redirect below.
                            try {
                                NetfunnelDialog.Close();
                            } catch (Exception e) {
                                // Catch API Exception
                            }

                            // The success, blocking, stop and remaining branches only log, and
                            // each of them falls through to the same redirect code below.
                            if (code.isSuccess()) {
                                if (code == Netfunnel.EvnetCode.Success) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else if (code == Netfunnel.EvnetCode.NotUsed) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else if (code == Netfunnel.EvnetCode.Bypass) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else if (code == Netfunnel.EvnetCode.ErrorBypass) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else if (code == Netfunnel.EvnetCode.ExpressNumber) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else {
                                    Logger.i(UserSession.decode(""), BR.decode("") + code);
                                }
                            } else if (code.isBlocking()) {
                                if (code == Netfunnel.EvnetCode.Block) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else if (code == Netfunnel.EvnetCode.IpBlock) {
                                    Logger.i(UserSession.decode(""), BR.decode(""));
                                } else {
                                    Logger.i(UserSession.decode(""), BR.decode("") + code);
                                }
                            } else if (code.isStop()) {
                                Logger.i(UserSession.decode(""), BR.decode("") + code);
                            } else {
                                Logger.i(UserSession.decode(""), BR.decode("") + code);
                            }
                            // The progress layout is hidden and the redirect delay is set to
                            // getSplashShowDuration(), 1000 ms, before any URL change.
                            setProgressLayoutVisibilityAfterWait(FragmentMain.this, View.GONE);

                            setRedirectDelay(FragmentMain.this, getSplashShowDuration());

                            // Without arguments, no tracking parameter is added and auto-login
                            // landing stays off.
                            Bundle args = getArguments();
                            String parameter = "";
                            boolean isLandAutoLogin = false;
                            if (args != null) {
                                parameter = args.getString(ECTracking.TRACK_PARAMETER, "");

                                isLandAutoLogin = args.getBoolean(UserSession.decode(""), false);
                            }


                                // A non-empty data id selects the shortcut route; otherwise the
                                // pushRedirectUrl passed to this method is used.
                                if (!"".equals(getDataId(FragmentMain.this))) {
                                    Logger.d(BR.decode(""), UserSession.decode("") + getShortcutUrl(FragmentMain.this));

                                    String redirectUrl = getShortcutRedirectUrl(FragmentMain.this);

                                    // Tracking parameters are added only when a parameter exists
                                    // and the URL fails the contains check here.
                                    if (!TextUtils.isEmpty(parameter) && !redirectUrl.contains(BR.decode(""))) {
                                        redirectUrl = ECTracking.makeUrl(redirectUrl, parameter);
                                        Logger.d(ECTracking.LOG_TAG, UserSession.decode("") + redirectUrl);
                                    }
                                    // Auto-login landing is applied after tracking, so
                                    // makeLandingParameter receives the URL with the tracking
                                    // parameters already added.
                                    if (isLandAutoLogin) {
                                        redirectUrl = Navigator.makeLandingParameter(redirectUrl);
                                        Logger.d(BR.decode(""), UserSession.decode("") + redirectUrl);
                                    }
                                    // A URL matching this check is handed to
                                    // NavigationManager.quickMenuComm with the shortcut context,
                                    // and the web view loads the main page instead.
                                    if (redirectUrl.contains(BR.decode(""))) {
                                        NavigationManager.quickMenuComm(getShortcutContext(FragmentMain.this), redirectUrl);
                                        changeUrl(appMainPage);
                                    }else{
                                        changeUrl(redirectUrl);
                                    }

                                } else {
                                    Logger.d(UserSession.decode(""), BR.decode("") + pushRedirectUrl);

                                    String redirectUrl = pushRedirectUrl;
                                    // A push URL with this prefix is replaced by the main page
                                    // before the tracking and landing parameters are applied.
                                    if (redirectUrl.startsWith(UserSession.decode(""))) {
                                        redirectUrl = appMainPage;
                                    }

                                    if (!TextUtils.isEmpty(parameter) && !redirectUrl.contains(BR.decode(""))) {
                                        redirectUrl = ECTracking.makeUrl(redirectUrl, parameter);
                                        Logger.d(ECTracking.LOG_TAG, UserSession.decode("") + redirectUrl);
                                    }
                                    if (isLandAutoLogin) {
                                        redirectUrl = Navigator.makeLandingParameter(redirectUrl);
                                        Logger.d(BR.decode(""), UserSession.decode("") + redirectUrl);
                                    }
                                    // When the current intent exists and the launch intent carries
                                    // the checked extra, navigation and the popup are posted 1500
                                    // ms later on the main looper, after Netfunnel.END below has
                                    // already run.
                                    if (getCurrentIntent(FragmentMain.this) != null && getLaunchIntent(FragmentMain.this).hasExtra(BR.decode(""))) {
                                        Logger.d(UserSession.decode(""), BR.decode(""));
                                        // 1.5초간 딜레이
                                        Handler h = new Handler();
                                        final String finalRedirectUrl = redirectUrl;
                                        // This delayed path calls changeUrl without the
                                        // isNetworkUrl check that the immediate path uses.
                                        h.postDelayed(() -> {
                                            changeUrl(finalRedirectUrl);
                                            showMainPopup(FragmentMain.this, pushRedirectUrl);
                                        }, 1500);
                                    } else {
                                        // URLUtil.isNetworkUrl accepts only http and https URLs;
                                        // other schemes leave the page unchanged, but the popup is
                                        // still shown with the original push URL.
                                        if (URLUtil.isNetworkUrl(redirectUrl)) {
                                            changeUrl(redirectUrl);
                                        }
                                        showMainPopup(FragmentMain.this, pushRedirectUrl);
                                    }
                                }


                            // Ends the queue and clears the redirect-checked flag on both routes;
                            // the catch block repeats both steps for runs that an exception cut
                            // short.
                            Netfunnel.END();
                            setRedirectUrlChecked(FragmentMain.this, false);
                        } catch (Exception e) {
                            // Any exception in the handler, whether from a continue update or from
                            // the redirect, lands here, and the cleanup mirrors the normal end
                            // path before a simpler fallback route runs.
                            Logger.e(UserSession.decode(""), BR.decode("") + e.getMessage());
                            try {
                                NetfunnelDialog.Close();
                            } catch (Exception closeError) {
                                // Catch API Exception
                            }
                            Netfunnel.END();
                            setRedirectUrlChecked(FragmentMain.this, false);

                            setFallbackProgressLayoutVisibility(FragmentMain.this, View.GONE);

                            setFallbackRedirectDelay(FragmentMain.this, getSplashShowDuration());


                                // The fallback shortcut route uses separate getFallback accessors
                                // and adds no tracking or landing parameters.
                                if (!"".equals(getFallbackDataId(FragmentMain.this))) {

                                    if(getFallbackShortcutUrl(FragmentMain.this).contains(UserSession.decode(""))) {
                                        NavigationManager.quickMenuComm(getFallbackContext(FragmentMain.this), getFallbackQuickMenuUrl(FragmentMain.this));
                                        changeUrl(appMainPage);
                                    }else{
                                        changeUrl(getFirstRedirectUrl(FragmentMain.this));
                                    }
                                } else {
                                    String url = pushRedirectUrl;
                                    // The push URL is lower-cased before the prefix test, so case
                                    // does not matter here; a match lands on the main page.
                                    if (!pushRedirectUrl.toLowerCase().startsWith(BR.decode(""))) {
                                        url = pushRedirectUrl;
                                    } else {
                                        url = appMainPage;
                                    }

                                    // 1.5초간 딜레이
                                    if (getFallbackCurrentIntent(FragmentMain.this) != null && getFallbackLaunchIntent(FragmentMain.this).hasExtra(UserSession.decode(""))) {
                                        Handler h = new Handler();
                                        final String finalUrl = url;
                                        h.postDelayed(() -> {
                                            changeUrl(finalUrl);
                                            showMainPopup(FragmentMain.this, pushRedirectUrl);
                                        }, 1500);
                                    } else {
                                        // Unlike the normal route, the immediate fallback loads
                                        // the URL without an isNetworkUrl check.
                                        changeUrl(url);
                                        showMainPopup(FragmentMain.this, pushRedirectUrl);
                                    }
                                }

                        }
                    }
                });
    }

    @Override
    public String getWeChatAppId() {
        return "";
    }

    private static void onDialogButtonClick(DialogInterface dialog, int button) {

    }

    private static void onDialogDismissPlaceholder(DialogInterface dialog, int reason) {

    }

    private static void onViewClickPlaceholder(View view) {
    }

    @Override
    public void changeECAndTP(String url_) {
    }

    @Override
    public int getSettingPrivateImage(boolean checked) {
        // Starts from the off drawable, and a checked state switches it to the on drawable.
        int image = R.drawable.btn_push_off;
        if (checked) {
            image = R.drawable.btn_push_on;
        }
        return image;
    }

    @Override
    public boolean onClickFnbProcess(int tabId) {
        // Returns false for every tab id.
        return false;
    }

    @Override
    public void updateMainPopupRemainLabel(int remain) {
    }

    private void onPlaceholderUpdate() {
    }

    private void onNoOpCallback() {
    }

}
