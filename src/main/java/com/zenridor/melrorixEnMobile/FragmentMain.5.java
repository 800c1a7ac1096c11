/*
 * Drives the main screen's top header bar (the "gnb" views) and bottom bar (the "fnb" views)
 * around a web view, and opens the push-related screens. transGnb receives the current URL plus
 * show, lock and force flags and compares them with the stored flags. It slides the bars with 100
 * ms animations and resizes their background views to match. It picks a bottom padding for the
 * floating menu from the URL, then reapplies that padding 200 ms later from where the bottom bar
 * actually ended up. Static bridge methods read or write the fragment's fields and helpers for
 * callers that hold a FragmentMain reference, including the anonymous listeners here. Other
 * methods build the five bottom-bar buttons, refresh the web view and launch the app-setting or
 * push-list screens.
 */
package com.zenridor.melrorixEnMobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.util.ECCommDialog;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.webview.ECWebView;
import com.zenridor.melrorixEnMobile.push.PushListActivity;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;
import com.zenridor.melrorixEnMobile.push.apppushsetting.SRewardsPushSetting;

import app.common.PathStrings;
import app.common.XorStringDecoder;

import retrofit2.Call;
import retrofit2.Response;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

/**
 * The last requested header and bottom-bar state is kept in isGnbShow, isGnbLocked, isNaviShow and
 * isNaviLocked, and the applied visibility in isGnbVisible and isNavVisible. transGnb compares
 * each new request against the first four, so repeating a request with identical flags animates
 * nothing unless forceShow is set.
 */
public class FragmentMain extends BaseFragmentMain implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {

    /**
     * Applies one header/bottom-bar state in a fixed order: pick and run the header animation,
     * choose the floating-menu padding from the URL, run any bottom-bar animation, schedule the
     * padding update, then store the new flags. Any exception is caught and ignored. If one is
     * thrown before the final assignments, the stored flags keep their old values, so the next
     * call compares against the old state.
     */
    @Override
    public void transGnb(String currentUrl, boolean isGnbShow, boolean isGnbLocked, boolean isNaviShow, boolean isNaviLocked, boolean forceShow) {
        try {
            mCurrentUrl = currentUrl;
            // Set before any view work, so even a call that throws part-way leaves the tab marked
            // as moving and the layer popup as closed.
            isTabMoving = true;
            isShowLayerPopup = false;
            // The first branch covers a hide request, or a show request whose show and lock flags
            // both equal the stored ones. Example: stored show=true, locked=false and a request of
            // show=true, locked=false, force=false lands here and then does nothing, because the
            // inner test needs a hide. A show request whose lock flag differs goes to the else
            // branch instead.
            if (!forceShow && (!isGnbShow || this.isGnbShow == isGnbShow && this.isGnbLocked == isGnbLocked)) {
                // Hides only when the hide request actually changes the show or lock state, so
                // repeated hide calls do not restart the animation.
                if (!isGnbShow && (this.isGnbShow != isGnbShow || this.isGnbLocked != isGnbLocked)) {
                    // Slides the header up by its own height. The visible flag is cleared only in
                    // onAnimationEnd, so during the 100 ms the header still reads as visible.
                    this.viewGnbLayout.animate().translationY(-this.viewGnbLayout.getHeight()).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            FragmentMain.setGnbVisible(FragmentMain.this, false);
                            super.onAnimationEnd(animator);
                        }
                    });
                    // Shrinks the header background from its current measured height to 0 over the
                    // same 100 ms, so the background follows the sliding header.
                    ValueAnimator gnbBgAnimator = ValueAnimator.ofInt(this.viewGnbBgLayout.getMeasuredHeight(), 0);
                    gnbBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            FragmentMain.this.animateGnbBgHeight(valueAnimator);
                        }
                    });
                    gnbBgAnimator.setDuration(100L);
                    gnbBgAnimator.start();
                }
            } else {
                // Every show path clears isTabBottom, whether or not it is forced.
                isTabBottom = false;
                if (forceShow) {
                    // A forced show always returns the header to its resting position, even when
                    // nothing changed.
                    this.viewGnbLayout.animate().translationY(0.0f).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            FragmentMain.setGnbVisible4(FragmentMain.this, true);
                            super.onAnimationEnd(animator);
                        }
                    });
                    int measuredHeight = this.viewGnbLayout.getMeasuredHeight();
                    // Grows the background back to the header's full measured height. Both
                    // animations use 100 ms, so they finish together.
                    ValueAnimator gnbBgAnimator = ValueAnimator.ofInt(this.viewGnbBgLayout.getMeasuredHeight(), measuredHeight);
                    gnbBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            FragmentMain.this.updateGnbBgHeight(valueAnimator);
                        }
                    });
                    gnbBgAnimator.setDuration(100L);
                    gnbBgAnimator.start();
                    // A forced show also brings the bottom bar back and gives its background the
                    // bar's height. Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which keeps the
                    // background pinned to the bottom edge. The navi block below can still slide
                    // the bar away again in the same call when isNaviShow is false and differs
                    // from the stored state.
                    LinearLayout linearLayout = this.viewFnbLayout;
                    if (linearLayout != null && this.viewFnbBgLayout != null) {
                        linearLayout.animate().translationY(0.0f).setDuration(100L);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.viewFnbBgLayout.getLayoutParams());
                        layoutParams.height = this.viewFnbLayout.getHeight();
                        layoutParams.addRule(12);
                        this.viewFnbBgLayout.setLayoutParams(layoutParams);
                    }
                } else {
                    // An unforced show that changes state moves the header up by
                    // getGnbMeasuredHeight() yet marks it visible at the end. The background stops
                    // at getGnbSubMenuHeight() rather than 0, so a band of that height stays on
                    // screen.
                    this.viewGnbLayout.animate().translationY(-getGnbMeasuredHeight()).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            FragmentMain.setGnbVisible3(FragmentMain.this, true);
                            super.onAnimationEnd(animator);
                        }
                    });
                    ValueAnimator gnbBgAnimator = ValueAnimator.ofInt(this.viewGnbBgLayout.getMeasuredHeight(), getGnbSubMenuHeight());
                    gnbBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            FragmentMain.this.updateGnbSubMenuBgHeight(valueAnimator);
                        }
                    });
                    gnbBgAnimator.setDuration(100L);
                    gnbBgAnimator.start();
                }
            }
            // Padding choice: a URL whose lower-cased text contains either marker string gets 48
            // dp. Otherwise a last path segment equal to the third string gets 55 dp, and any
            // other URL gets 10 dp.
            Uri uri = Uri.parse(currentUrl);
            if (!currentUrl.toLowerCase().contains(XorStringDecoder.decode("")) && !currentUrl.toLowerCase().contains(PathStrings.decode(""))) {
                if (XorStringDecoder.decode("").equals(uri.getLastPathSegment())) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value scales with screen
                    // density and the int cast truncates. At density 2.0, 55 dp gives 110 px, 48
                    // dp gives 96 px and 10 dp gives 20 px.
                    this.paddingBottomFloatingMenu = (int) TypedValue.applyDimension(1, 55.0f, this.context.getResources().getDisplayMetrics());
                } else {
                    this.paddingBottomFloatingMenu = (int) TypedValue.applyDimension(1, 10.0f, this.context.getResources().getDisplayMetrics());
                }
            } else {
                this.paddingBottomFloatingMenu = (int) TypedValue.applyDimension(1, 48.0f, this.context.getResources().getDisplayMetrics());
            }
            // Bottom-bar changes happen only when the show or lock flag differs from the stored
            // one. An unchanged request leaves the bar where it is.
            if (isNaviShow && (this.isNaviShow != isNaviShow || this.isNaviLocked != isNaviLocked)) {
                LinearLayout linearLayout2 = this.viewFnbLayout;
                if (linearLayout2 != null && this.viewFnbBgLayout != null) {
                    linearLayout2.animate().translationY(0.0f).setDuration(100L);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.viewFnbBgLayout.getLayoutParams());
                    layoutParams2.height = this.viewFnbLayout.getHeight();
                    layoutParams2.addRule(12);
                    this.viewFnbBgLayout.setLayoutParams(layoutParams2);
                }
            } else if (!isNaviShow && (this.isNaviShow != isNaviShow || this.isNaviLocked != isNaviLocked)) {
                LinearLayout linearLayout3 = this.viewFnbLayout;
                if (linearLayout3 != null && this.viewFnbBgLayout != null) {
                    // Hiding slides the bar down by its own height and sets the background height
                    // to 0. updateFloatingMenuPadding later reads the positive translationY to
                    // tell that the bar is hidden.
                    linearLayout3.animate().translationY(this.viewFnbLayout.getHeight()).setDuration(100L);
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.viewFnbBgLayout.getLayoutParams());
                    layoutParams3.height = 0;
                    layoutParams3.addRule(12);
                    this.viewFnbBgLayout.setLayoutParams(layoutParams3);
                }
            }
            // The 200 ms delay exceeds the 100 ms animations, so by the time the padding is
            // computed the bar's translationY and background height hold their final values.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FragmentMain.this.updateFloatingMenuPadding();
                }
            }, 200L);
            setFloatingMenuVisible();
            // The stored flags must be written last, because every comparison above reads the old
            // values. Assigning them earlier would make each request look unchanged. isNavVisible
            // set here is provisional: the delayed updateFloatingMenuPadding overwrites it from
            // the bar's real position.
            this.isGnbShow = isGnbShow;
            this.isGnbLocked = isGnbLocked;
            this.isNaviShow = isNaviShow;
            this.isNaviLocked = isNaviLocked;
            isGnbVisible = isGnbShow;
            isNavVisible = isNaviShow;
        } catch (Exception e) {
        }
    }

    // Static accessors used by the other parts of this class.

    public static boolean accessIsGnbLocked(FragmentMain main) {
        return main.isGnbLocked;
    }

    public static View accessViewFnbBgLayout(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static View accessViewGnbBgLayout(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static Context accessContext(FragmentMain main) {
        return main.context;
    }

    public static View accessViewGnbBgLayout2(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static View accessViewFnbBgLayout2(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static View accessViewFnbBgLayout3(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static View accessViewGnbBgLayout3(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static Context accessContext2(FragmentMain main) {
        return main.context;
    }

    public static View accessViewFnbBgLayout4(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static View accessViewFnbBgLayout5(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    /**
     * Calls the visibility check method rather than reading a field, so the result is computed at
     * call time.
     */
    public static boolean accessIsVisibleSearchView(FragmentMain main) {
        return main.isVisibleSearchView();
    }

    public static View accessViewFnbBgLayout6(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static boolean accessIsNavVisible(FragmentMain main) {
        return main.isNavVisible;
    }

    public static View accessViewFnbBgLayout7(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static View accessViewGnbBgLayout4(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static View accessViewGnbBgLayout5(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static View accessViewGnbBgLayout6(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static boolean accessIsNaviLocked(FragmentMain main) {
        return main.isNaviLocked;
    }

    public static Context accessContext3(FragmentMain main) {
        return main.context;
    }

    public static View accessViewGnbBgLayout7(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static boolean accessIsGnbVisible(FragmentMain main) {
        return main.isGnbVisible;
    }

    public static View accessViewFnbBgLayout8(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static Context accessContext4(FragmentMain main) {
        return main.context;
    }

    public static View accessViewFnbBgLayout9(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static View accessViewFnbBgLayout10(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static LinearLayout accessViewFnbLayout(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static LinearLayout accessViewGnbLayout(FragmentMain main) {
        return main.viewGnbLayout;
    }

    /**
     * Returns getIntent() at call time, not a cached copy held in a field.
     */
    public static Intent accessIntent(FragmentMain main) {
        return main.getIntent();
    }

    public static boolean accessIsNaviLocked2(FragmentMain main) {
        return main.isNaviLocked;
    }

    public static boolean accessIsNavVisible2(FragmentMain main) {
        return main.isNavVisible;
    }

    public static boolean accessIsShowLayerPopup(FragmentMain main) {
        return main.isShowLayerPopup;
    }

    public static LinearLayout accessViewGnbLayout2(FragmentMain main) {
        return main.viewGnbLayout;
    }

    public static Intent accessIntent2(FragmentMain main) {
        return main.getIntent();
    }

    public static boolean accessIsNavVisible3(FragmentMain main) {
        return main.isNavVisible;
    }

    public static LinearLayout accessViewFnbLayout2(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static LinearLayout accessViewFnbLayout3(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static LinearLayout accessViewFnbLayout4(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static LinearLayout accessViewGnbLayout3(FragmentMain main) {
        return main.viewGnbLayout;
    }

    public static LinearLayout accessViewFnbLayout5(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static LinearLayout accessViewFnbLayout6(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static Intent accessIntent3(FragmentMain main) {
        return main.getIntent();
    }

    public static LinearLayout accessViewGnbLayout4(FragmentMain main) {
        return main.viewGnbLayout;
    }

    public static boolean accessIsNavVisible4(FragmentMain main) {
        return main.isNavVisible;
    }

    public static Intent accessIntent4(FragmentMain main) {
        return main.getIntent();
    }

    public static LinearLayout accessViewGnbLayout5(FragmentMain main) {
        return main.viewGnbLayout;
    }

    public static LinearLayout accessViewFnbLayout7(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static boolean accessIsTabBottom(FragmentMain main) {
        return main.isTabBottom;
    }

    public static ECWebView accessEcWebView(FragmentMain main) {
        return main.ecWebView;
    }

    public static View accessViewFnbBgLayout11(FragmentMain main) {
        return main.viewFnbBgLayout;
    }

    public static boolean accessIsTabBottom2(FragmentMain main) {
        return main.isTabBottom;
    }

    public static View accessViewGnbBgLayout8(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static boolean accessIsNavVisible5(FragmentMain main) {
        return main.isNavVisible;
    }

    public static ECWebView accessEcWebView2(FragmentMain main) {
        return main.ecWebView;
    }

    public static ECWebView accessEcWebView3(FragmentMain main) {
        return main.ecWebView;
    }

    public static boolean accessIsNaviLocked3(FragmentMain main) {
        return main.isNaviLocked;
    }

    public static boolean accessIsGnbShow(FragmentMain main) {
        return main.isGnbShow;
    }

    public static ECWebView accessEcWebView4(FragmentMain main) {
        return main.ecWebView;
    }

    public static Handler accessUiHandler(FragmentMain main) {
        return main.uiHandler;
    }

    public static ECWebView accessEcWebView5(FragmentMain main) {
        return main.ecWebView;
    }

    public static View accessViewGnbBgLayout9(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static ECWebView accessEcWebView6(FragmentMain main) {
        return main.ecWebView;
    }

    public static boolean accessIsNavVisible6(FragmentMain main) {
        return main.isNavVisible;
    }

    /**
     * Only isShow is acted on here: a false value returns without doing anything. A true value
     * first hides the category view, then opens the push-setting screen by one of two routes.
     */
    @Override
    public void showAppSettingView(boolean isShow, boolean flag) {
        if (isShow) {
            hideCategory();
            // If the registration helper returns true, the setting screen opens at once from this
            // method. Otherwise the screen opens only from the listener, after a response that
            // passes all three checks.
            if (RetrofitUtil.fnCallBackPushDeviceRegistEN(this.context, new RetrofitCallbackListener<ResultVO>() {
                @Override
                public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
                    // Opens the screen only for an HTTP success that has a body and whose result
                    // code RetrofitUtil accepts. An HTTP error, an empty body or a rejected code
                    // shows the API-failure dialog, as does onfail.
                    if (response.isSuccessful() && response.body() != null && RetrofitUtil.isResultSuccess(response.body().getResultCode())) {
                        PushPortalUtil.startActivity(FragmentMain.accessContext4(FragmentMain.this), SRewardsPushSetting.class);
                        return;
                    }
                    ECCommDialog.failAPIDialog(FragmentMain.accessContext2(FragmentMain.this), FragmentMain.this.getAppIconResource());
                }

                @Override
                public void onfail(Call<ResultVO> call, Throwable e) {
                    ECCommDialog.failAPIDialog(FragmentMain.accessContext3(FragmentMain.this), FragmentMain.this.getAppIconResource());
                }
            })) {
                PushPortalUtil.startActivity(this.context, SRewardsPushSetting.class);
            }
        }
    }

    /**
     * Each static setter returns the value it just stored, so a caller can assign and test in one
     * expression.
     */
    public static boolean setNavVisible(FragmentMain main, boolean isNavVisible) {
        main.isNavVisible = isNavVisible;
        return isNavVisible;
    }

    public static boolean accessIsTabMoving(FragmentMain main) {
        return main.isTabMoving;
    }

    public static LinearLayout accessViewGnbLayout6(FragmentMain main) {
        return main.viewGnbLayout;
    }

    public static boolean setTabBottom(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

    public static LinearLayout accessViewGnbLayout7(FragmentMain main) {
        return main.viewGnbLayout;
    }

    public static boolean setTabMoving(FragmentMain main, boolean isTabMoving) {
        main.isTabMoving = isTabMoving;
        return isTabMoving;
    }

    public static String accessFirstRedirectUrl(FragmentMain main) {
        return main.firstRedirectUrl;
    }

    public static String accessFirstRedirectUrl2(FragmentMain main) {
        return main.firstRedirectUrl;
    }

    public static boolean setTabMoving2(FragmentMain main, boolean isTabMoving) {
        main.isTabMoving = isTabMoving;
        return isTabMoving;
    }

    public static boolean setTabBottom2(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

    public static boolean accessIsVisibleFloatingShowPopup(FragmentMain main) {
        return main.isVisibleFloatingShowPopup();
    }

    public static View accessViewGnbBgLayout10(FragmentMain main) {
        return main.viewGnbBgLayout;
    }

    public static boolean accessIsNavVisible7(FragmentMain main) {
        return main.isNavVisible;
    }

    public static LinearLayout accessViewFnbLayout8(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static String accessFirstRedirectUrl3(FragmentMain main) {
        return main.firstRedirectUrl;
    }

    public static boolean setGnbVisible2(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

    public static boolean setGnbVisible3(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

    public static MainPopupRes accessMainPopupResource(FragmentMain main) {
        return main.mainPopupResource;
    }

    public static MainPopupRes accessMainPopupResource2(FragmentMain main) {
        return main.mainPopupResource;
    }

    public static void callSetFloatingMenuPadding(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

    public static void callSetFloatingMenuPadding2(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

    public static boolean setTabBottom3(FragmentMain main, boolean isTabBottom) {
        main.isTabBottom = isTabBottom;
        return isTabBottom;
    }

    public static LinearLayout accessViewFnbLayout9(FragmentMain main) {
        return main.viewFnbLayout;
    }

    public static boolean setGnbVisible4(FragmentMain main, boolean isGnbVisible) {
        main.isGnbVisible = isGnbVisible;
        return isGnbVisible;
    }

    public static MainPopupRes accessMainPopupResource3(FragmentMain main) {
        return main.mainPopupResource;
    }

    public static void callSetFloatingMenuPadding3(FragmentMain main, int left, int top, int right, int bottom) {
        main.setFloatingMenuPadding(left, top, right, bottom);
    }

    /**
     * Sets the floating menu's bottom padding from where the bottom bar sits now, and updates
     * isNavVisible to match. The left padding value is also used on the right, and the top padding
     * is always 0. Both viewFnbLayout and viewFnbBgLayout are dereferenced without null checks, so
     * initFnbMenu must run before the delayed call in transGnb fires.
     */
    private void updateFloatingMenuPadding() {
        // A positive translationY means transGnb slid the bar down out of view, so only the
        // URL-based padding applies. Example: 20 px padding stays 20 px. When the bar is in place,
        // its background height is added: 20 px plus a 112 px background gives 132 px.
        if (this.viewFnbLayout.getTranslationY() > 0.0f) {
            setFloatingMenuPadding(this.paddingLeftFloatingMenu, 0, this.paddingLeftFloatingMenu, this.paddingBottomFloatingMenu);
            isNavVisible = false;
            return;
        }
        setFloatingMenuPadding(this.paddingLeftFloatingMenu, 0, this.paddingLeftFloatingMenu, this.paddingBottomFloatingMenu + this.viewFnbBgLayout.getHeight());
        isNavVisible = true;
    }

    /**
     * Before reloading, checks the URL currently loading. The first marker only logs. Any one of
     * the six other markers logs and runs a script in the page. Because the checks form an else-if
     * chain, a URL containing the first marker never runs the script.
     */
    private void refreshWebView() {
        String currentLoadingUrl = getCurrentLoadingUrl();
        if (currentLoadingUrl.contains(PathStrings.decode(""))) {
            DebugLog.d(XorStringDecoder.decode(""));
        } else if (currentLoadingUrl.contains(PathStrings.decode("")) || currentLoadingUrl.contains(XorStringDecoder.decode("")) || currentLoadingUrl.contains(PathStrings.decode("")) || currentLoadingUrl.contains(XorStringDecoder.decode("")) || currentLoadingUrl.contains(PathStrings.decode("")) || currentLoadingUrl.contains(XorStringDecoder.decode(""))) {
            DebugLog.d(PathStrings.decode(""));
            loadScript(XorStringDecoder.decode(""));
        }
        // The reload runs on every path, whichever branch above matched.
        reloadWebView();
    }

    public static ECWebView accessEcWebView7(FragmentMain main) {
        return main.ecWebView;
    }

    public static ECWebView accessEcWebView8(FragmentMain main) {
        return main.ecWebView;
    }

    public static boolean accessIsNaviLocked4(FragmentMain main) {
        return main.isNaviLocked;
    }

    public static boolean accessIsVisibleFloatingGoTop(FragmentMain main) {
        return main.isVisibleFloatingGoTop();
    }

    /**
     * Does not start PushListActivity itself. It passes the context and the activity class to the
     * PushPortalUtil helper, which decides when to start it.
     */
    private void openPushList() {
        PushPortalUtil.checkDeviceRegistAndUpdateAgreeAndThenStartActivity(this.context, PushListActivity.class);
    }

    public static MainPopupRes accessMainPopupResource4(FragmentMain main) {
        return main.mainPopupResource;
    }

    /**
     * Looks up the bottom-bar container and its background, then fills button slots 0 to 4 with a
     * drawable and label each. transGnb and updateFloatingMenuPadding read both views, so this
     * must run before them.
     */
    private void initFnbMenu() {
        // The container is assigned before initFnbView receives it, and the slot updates come
        // after, so they act on a bar that has already been initialised.
        this.viewFnbLayout = (LinearLayout) findViewById(R.id.viewFnbLayout);
        initFnbView(this.viewFnbLayout);
        this.viewFnbBgLayout = findViewById(R.id.viewFnbBgLayout);
        // Each slot index pairs one drawable with the matching label string: index 0 gets
        // fnb_image_0 and ec_bottom_btn01, up to index 4 with fnb_image_4 and ec_bottom_btn05.
        updateFnbImage(0, R.drawable.fnb_image_0);
        updateFnbLabel(0, getString(R.string.ec_bottom_btn01));
        updateFnbImage(1, R.drawable.fnb_image_1);
        updateFnbLabel(1, getString(R.string.ec_bottom_btn02));
        updateFnbImage(2, R.drawable.fnb_image_2);
        updateFnbLabel(2, getString(R.string.ec_bottom_btn03));
        updateFnbImage(3, R.drawable.fnb_image_3);
        updateFnbLabel(3, getString(R.string.ec_bottom_btn04));
        updateFnbImage(4, R.drawable.fnb_image_4);
        updateFnbLabel(4, getString(R.string.ec_bottom_btn05));
    }

    public static ECWebView accessEcWebView9(FragmentMain main) {
        return main.ecWebView;
    }

    public static boolean accessIsNaviLocked5(FragmentMain main) {
        return main.isNaviLocked;
    }

    /**
     * Goes through getCurrentLoadingUrl() rather than mCurrentUrl, so the value can differ from
     * the URL last passed to transGnb.
     */
    public static String accessCurrentLoadingUrl(FragmentMain main) {
        return main.getCurrentLoadingUrl();
    }
}
