/*
 * Builds the app's main screen by binding layout views to helper methods inherited from the base
 * fragment. It fills the top navigation menu, with a fixed default list when none is loaded, and
 * wires the category, consulting-talk, settings, floating-menu and waiting-queue views. The class
 * is its own View.OnClickListener, so every view passed to setClickListener with this reports taps
 * to one onClick that has to tell them apart by view. The helpers whose parameters fit a dialog
 * click listener or an animator update listener can be passed as method references. Other helpers
 * send refresh broadcasts to the home-screen widgets and load wish-list or restock URLs.
 */
package com.zenridor.melrorixEnMobile;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netfunnel.api.Property;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.data.GnbMenuItem;
import com.melrorix.dfs.ec.common.fab.FloatingActionMenu;
import com.melrorix.dfs.ec.common.slidingmenu.SlidingMenu;
import com.melrorix.dfs.ec.common.util.DateUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.webview.ECWebView;
import com.zenridor.melrorixEnMobile.widget.WidgetProviderExtension;
import com.zenridor.melrorixEnMobile.widget.WidgetProviderSearchBar;
import com.zenridor.melrorixEnMobile.widget.WidgetProviderSearchBarTrans;
import java.util.List;
import app.common.XorStringDecoder;
import app.common.PathStrings;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain extends BaseFragmentMain implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {
    /**
     * ECWebView 스크롤 변경 콜백
     */
    private final ECWebView.IScrollChangedCallback scrollChangedCallback;
    private boolean netfunnelStarted;

    /**
     * 상태 리스너를 등록하고 네트워크 상태를 확인합니다.
     */
    private void registerListenerAndCheckNetwork() {
        // Registers this object on the shared singleton, so its state callbacks reach this
        // fragment. A later setListener call elsewhere would replace it.
        CommunicationBetweenActivity.getInstance().setListener(this);

        // Without a context the network check is skipped, but the listener above is still
        // registered.
        if (context != null) {
            // The app title, "not available" message, OK label and app icon are passed in, which
            // suggests the check shows its own notice when the network is down.
            ECUtil.checkNetworkStatus(context, getAppTitleLabel(),
                    getString(R.string.not_available_network),
                    getString(R.string.btn_ok), getAppIconResource());
        }
    }

    /**
     * GNB를 설정합니다.
     */
    private void initGnbMenu() {
        viewGnbLayout = findViewById(R.id.viewGnbLayout);
        // The GNB view has to be found and set up before the label and menu list below are applied
        // to it.
        initGnbView(viewGnbLayout);

        /* 검색 안내 메세지 설정 */
        setGnbSearchDefaultLabel(getString(R.string.gnb_menu_search_label));

        viewGnbBgLayout = findViewById(R.id.viewGnbBgLayout);
        final View viewGnbDimming = findViewById(R.id.viewGnbDimming);
        // The dimming overlay is set up next to the background layout, whose height
        // updateGnbBgHeight later animates.
        initGnbDimmingView(viewGnbDimming);

        /* GNB Menu List */
        List<GnbMenuItem> gnbMenuList = OApplication.getInstance().getGnbMenuList();
        /* 메뉴 리스트가 없을경우 기본 메뉴 리스트를 설정한다. */
        if (gnbMenuList.size() == 0) {
            // Every default entry's link is the base URL plus a decoded path suffix. The home
            // entry uses the base URL alone.
            final String PREFIX = getBaseUrl();
            // Each item's index is the list size just before it is added, so the twelve defaults
            // get 0 through 11 in the order shown. Home gets 0, the next item 1, and the wish list
            // 11.
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_home), PREFIX));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_melrorix_club), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_hotsale), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_bestshop), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_event), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_fastshop), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_koreashop), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_new), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_promotion), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.sdb_star), PREFIX + XorStringDecoder.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.quick_menu_05), PREFIX + PathStrings.decode("")));
            gnbMenuList.add(new GnbMenuItem(gnbMenuList.size(), getString(R.string.wish_list), PREFIX + XorStringDecoder.decode("")));
        }
        // Items are added to the list object returned by the application, and that same object is
        // passed here whether or not defaults were added.
        setGnbMenuItemList(gnbMenuList);
    }

    /**
     * Category 메뉴를 설정합니다.
     */
    private void initCategoryMenu() {
        /* Category */
        final SlidingMenu viewCategory = findViewById(R.id.viewSlidingCategory);
        // Sets up the sliding container before the web view and close button inside it are wired.
        initCategoryLayout(viewCategory);
        /* Category WebView */
        final ECWebView categoryWebView = findViewById(R.id.categoryWebView);
        // This fragment is passed as the second argument, so the category web view reports back to
        // this object.
        initCategoryWebView(categoryWebView, this);
        setCategoryWebView(ecWebView);
        /* Category 닫기 버튼 설정 */
        final View categoryCloseButton = findViewById(R.id.category_close_button);
        setCategoryCloseAction(categoryCloseButton);
    }

    /**
     * 각 위젯에 업데이트 브로드캐스트를 보냅니다.
     */
    private void updateWidgets() {
        // One try block covers all three broadcasts. An exception on an early widget type skips
        // the later ones, and only its message is logged.
        try {
            Intent searchBarIntent = new Intent(context, WidgetProviderSearchBar.class);
            searchBarIntent.setAction(XorStringDecoder.decode(""));
            // Collects the ids of every placed widget of this provider. With none placed the array
            // is empty and the broadcast is still sent.
            int[] searchBarIds = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(context, WidgetProviderSearchBar.class));
            searchBarIntent.putExtra(PathStrings.decode(""), searchBarIds);
            // The intent names its provider class explicitly, so each broadcast goes to one widget
            // provider only.
            sendBroadcast(searchBarIntent);

            // Same steps as above for the second widget provider.
            Intent searchBarTransIntent = new Intent(context, WidgetProviderSearchBarTrans.class);
            searchBarTransIntent.setAction(XorStringDecoder.decode(""));
            int[] searchBarTransIds = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(context, WidgetProviderSearchBarTrans.class));
            searchBarTransIntent.putExtra(PathStrings.decode(""), searchBarTransIds);
            sendBroadcast(searchBarTransIntent);

            // Same steps as above for the third widget provider.
            Intent extensionIntent = new Intent(context, WidgetProviderExtension.class);
            extensionIntent.setAction(XorStringDecoder.decode(""));
            int[] extensionIds = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(context, WidgetProviderExtension.class));
            extensionIntent.putExtra(PathStrings.decode(""), extensionIds);
            sendBroadcast(extensionIntent);
        } catch (Exception e) {
            Logger.e(XorStringDecoder.decode(""), PathStrings.decode("") + e.getMessage());
        }
    }

    /**
     * 지정된 패키지의 앱을 실행합니다.
     */
    private void launchApp(DialogInterface dialog, int which) {
        // Both parameters are ignored; they only give the method a dialog click listener's shape.
        // getLaunchIntentForPackage returns null when that package has no launch activity, for
        // example when it is not installed.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(XorStringDecoder.decode(""));
        // When the intent is null the method does nothing, so the tap has no effect instead of
        // crashing.
        if (launchIntent != null) startActivity(launchIntent);
    }

    /**
     * 애니메이션 값으로 GNB 배경 높이를 갱신합니다.
     */
    private void updateGnbBgHeight(ValueAnimator animator) {
        // The cast needs an animator that yields Integer values, such as one made with
        // ValueAnimator.ofInt. A float animator would throw ClassCastException on each frame.
        int height = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = viewGnbBgLayout.getLayoutParams();
        layoutParams.height = height;
        // Assigning the params back makes the view lay itself out again. Changing the height field
        // alone would leave the size on screen unchanged until some other layout pass.
        viewGnbBgLayout.setLayoutParams(layoutParams);
    }

    /**
     * View 들을 설정합니다.
     */
    private void initViews() {
        /* Body 설정 */
        viewBodyContent = findViewById(R.id.viewBodyContent);

        /* Splash Logo 이미지를 설정한다. */
        RelativeLayout viewSplashContent = findViewById(R.id.viewSplashContent);
        // The splash container is set up before its logo and text images are handed over below.
        initSplashView(viewSplashContent);

        ImageView imgSplashLogo = findViewById(R.id.imgSplashLogo);
        ImageView imgSplashText = findViewById(R.id.imgSplashText);
        initSplashControlView(imgSplashLogo, imgSplashText);

        /* Search View 초기화 */
        LinearLayout viewSearchFnbLayout = findViewById(R.id.viewSearchFnbLayout);
        initSearchView(viewSearchFnbLayout);

        /* Search Cancel 설정 */
        hideSearchVoiceButton();
        setSearchCancelLabel(getString(R.string.widget_cancel));

        /* Web View 초기화 */
        ecWebView = findViewById(R.id.webView);
        // Registers this fragment as the web view's control object before the icon, title and
        // callbacks are applied.
        ecWebView.setECBaseControl(this);
        ecWebView.setWebView(getAppIconResource(), getAppTitleResource());
        ecWebView.setOnScrollChangedCallback(scrollChangedCallback);
        // The detector wraps a new ECWebViewGestureDetector, so touch gestures on the page go
        // through that listener.
        ecWebView.setGestureDetector(new GestureDetector(context, new ECWebViewGestureDetector()));

        /* 기본값으로 설정된 user-agent를 가져와서 앱 user-agent를 덧붙인다. */
        String origUserAgent = ecWebView.getSettings().getUserAgentString();
        // The app string is appended to the platform default instead of replacing it, so the stock
        // user-agent stays in front.
        ecWebView.getSettings().setUserAgentString(origUserAgent + defaultUserAgentString);

        setVisibility(ecWebView, View.VISIBLE);

        // Runs after the web view is set up and visible.
        initSearchKeypadVisibility();

        /* SwipeRefreshLayout 초기화 */
        SwipeRefreshLayout viewSwipeRefreshLayout = findViewById(R.id.viewSwipeRefreshLayout);
        // Pull-to-refresh calls this fragment's onSwipeRefresh through a method reference.
        initSwipeRefreshLayout(viewSwipeRefreshLayout, this::onSwipeRefresh);
        /* 상담톡 설정 */
        final RelativeLayout viewConsultingTalkLayout = findViewById(R.id.viewConsultingTalkLayout);
        initConsultingTalkLayout(viewConsultingTalkLayout);
        /* 상담톡 WebView 초기화 */
        ECWebView webViewConsultingTalk = findViewById(R.id.webViewConsultingTalk);
        // As with the category web view, this fragment is passed as the second argument so the
        // view reports back here.
        initConsultingTalkWebView(webViewConsultingTalk, this);
        setConsultingTalkWebView(ecWebView);

        viewMainPopupLayout = findViewById(R.id.viewMainPopupLayout);
        viewMainPopupContent = findViewById(R.id.viewMainPopupContent);

        /* Floating Menu */
        View floatDim = findViewById(R.id.viewFloatingMenuDimming);
        initFloatingMenuDimming(floatDim);
        final FloatingActionMenu btnFloatingMenuClose = findViewById(R.id.btnFloatingMenuClose);
        initFloatingMenuClose(btnFloatingMenuClose);

        /* Floating Menu 버튼들 설정 */
        View viewFloatBtn;
        // One variable is reused for all five floating buttons. Each button is looked up and then
        // handed this fragment as its click listener.
        viewFloatBtn = findViewById(R.id.btnFloatingMenu1);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu2);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu3);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu4);
        setClickListener(viewFloatBtn, this);

        viewFloatBtn = findViewById(R.id.btnFloatingMenu5);
        setClickListener(viewFloatBtn, this);

        FloatingActionMenu btnFloatingShowPopup = findViewById(R.id.btnFloatingShowPopup);
        initFloatingShowPopup(btnFloatingShowPopup);

        final FloatingActionMenu btnFloatingGoTop = findViewById(R.id.btnFloatingGoTop);
        initFloatingGoTop(btnFloatingGoTop);

        // Converts 10 dp to pixels for the current screen density, and the int cast drops the
        // fraction. At density 2.625 that gives 26.25, stored as 26; at density 3.0 it gives 30.
        paddingLeftFloatingMenu = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paddingBottomFloatingMenu = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        /* 기본 콘텐츠를 설정한다. */
        setContentsVisibility(getIntent(), getSplashShowDuration());

        /* Setting Push Layout 설정 */
        RelativeLayout viewSettingPushLayout = findViewById(R.id.viewSettingPushLayout);
        initSettingPushLayout(viewSettingPushLayout);

        /* 푸시 설정 레이아웃 */
        View btnBack = findViewById(R.id.push_settiing_navi_back_imagebutton);
        // The push-settings back, on/off and app-info buttons all report to this fragment's
        // onClick.
        setClickListener(btnBack, this);

        ImageView btnPushOnOff = findViewById(R.id.push_settiing_push_onoff_imagebutton);
        setClickListener(btnPushOnOff, this);

        /* 푸시 설정 중 App정보 */
        View btnAppSetting = findViewById(R.id.push_setting_go_app_setting_btn);
        setClickListener(btnAppSetting, this);

        /* Setting APP Main Layout */
        RelativeLayout viewSettingAppMainLayout = findViewById(R.id.viewSettingAppMainLayout);
        initSettingAppMainLayout(viewSettingAppMainLayout);

        /* 앱 설정 레이아웃 */
        btnBack = findViewById(R.id.app_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        /* 로그아웃 */
        View appSettingLoginOutTxt = findViewById(R.id.appSettingLoginOutTxt);
        setClickListener(appSettingLoginOutTxt, this);

        /* 푸시 설정 레이아웃 */
        btnPushOnOff = findViewById(R.id.app_settiing_push_onoff_imagebutton);
        setClickListener(btnPushOnOff, this);

        /* 푸시 설정 중 App정보 */
        btnAppSetting = findViewById(R.id.app_setting_go_app_setting_btn);
        setClickListener(btnAppSetting, this);

        /* App Setting Private Time */
        final TextView appSettingPrivateTimeTxt = findViewById(R.id.appSettingPrivateTimeTxt);
        // The private-time text gets this fragment as its click listener and is also passed to
        // initSettingAppMainTimeView.
        setClickListener(appSettingPrivateTimeTxt, this);
        initSettingAppMainTimeView(appSettingPrivateTimeTxt);

        /* App Setting Update */
        View appSettingGoUpdate = findViewById(R.id.appSettingGoUpdate);
        setClickListener(appSettingGoUpdate, this);

        /* 방해금지 설정 Layout */
        RelativeLayout viewSettingPrivateLayout = findViewById(R.id.viewSettingPrivateLayout);
        initSettingPrivateLayout(viewSettingPrivateLayout);

        /* 방해금지 레이아웃 */
        btnBack = findViewById(R.id.private_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        /* 방해금지 레이아웃 중 ON OFF버튼 */
        ImageView privateSettingPushOnOff = findViewById(R.id.private_settiing_push_onoff_imagebutton);
        // The on/off toggle is passed with this fragment to a dedicated initializer rather than to
        // setClickListener.
        initSettingPrivatePushOnOff(privateSettingPushOnOff, this);

        /* 방해금지 시작 시간 */
        LinearLayout appSettingPrivateStart = findViewById(R.id.appSettingPrivateStart);
        TextView appSettingPrivateStartTitleTxt = findViewById(R.id.appSettingPrivateStartTitleTxt);
        TextView appSettingPrivateStartTxt = findViewById(R.id.appSettingPrivateStartTxt);
        // The start and end time rows each pass their container, title and value views together to
        // their initializer.
        initSettingPrivateStartTimeView(appSettingPrivateStart, appSettingPrivateStartTitleTxt, appSettingPrivateStartTxt);

        /* 방해금지 종료 시간 */
        LinearLayout appSettingPrivateEnd = findViewById(R.id.appSettingPrivateEnd);
        TextView appSettingPrivateEndTitleTxt = findViewById(R.id.appSettingPrivateEndTitleTxt);
        TextView appSettingPrivateEndTxt = findViewById(R.id.appSettingPrivateEndTxt);
        initSettingPrivateEndTimeView(appSettingPrivateEnd, appSettingPrivateEndTitleTxt, appSettingPrivateEndTxt);

        /* 라이센스 레이아웃 */
        RelativeLayout viewSettingLicenseLayout = findViewById(R.id.viewSettingLicenseLayout);
        final TextView appSettingLicenseTxt = findViewById(R.id.appSettingLicenseTxt);
        initSettingLicenseLayout(viewSettingLicenseLayout, appSettingLicenseTxt);

        btnBack = findViewById(R.id.license_settiing_navi_back_imagebutton);
        setClickListener(btnBack, this);

        /* 프로모션 레이아웃 */
        RelativeLayout viewPromotionLayout = findViewById(R.id.viewPromotionLayout);
        initSettingPromotionLayout(viewPromotionLayout);

        /* 이벤트 리스트를 보여준다. */
        RelativeLayout lstEventLayout = findViewById(R.id.viewEventListLayer);
        RecyclerView lstEventItemView = findViewById(R.id.lstEventItemView);
        initSettingEventList(lstEventLayout, lstEventItemView);

        /* 넷퍼넬 */
        Property defaultProperty = Property.getDefaultInstance();
        defaultProperty.setProtocol(XorStringDecoder.decode(""));
        defaultProperty.setHost(PathStrings.decode(""));
        defaultProperty.setPort(80);
        defaultProperty.setTimeout(2);
        defaultProperty.setRetry(0);

        /* 넷퍼넬 ProgressBar 뷰 */
        final RelativeLayout viewNetfunnelLayout = findViewById(R.id.viewNetfunnelLayout);
        // Clicks on the waiting layout go to onNetfunnelViewClick through this lambda.
        initNetfunnelView(viewNetfunnelLayout, v -> onNetfunnelViewClick(v));

        final TextView txtNetfunnelWaitCount = findViewById(R.id.txtNetfunnelWaitCount);
        final TextView txtNetfunnelWaitSecond = findViewById(R.id.txtNetfunnelWaitSecond);
        initNetfunnelTextView(txtNetfunnelWaitCount, txtNetfunnelWaitSecond);

        final ProgressBar viewNetfunnelProgressBar = findViewById(R.id.viewNetfunnelProgressBar);
        initNetfunnelProgressBar(viewNetfunnelProgressBar);

        final ImageView imgNetfunnelTransLogo = findViewById(R.id.imgNetfunnelTransLogo);
        final TextView txtNetfunnelTransPoint = findViewById(R.id.txtNetfunnelTransPoint);
        // Exactly one of the logo and the point text is visible: the text when the check returns
        // true, the logo otherwise.
        if (DateUtil.isTransPointEnabled()) {
            setVisibility(imgNetfunnelTransLogo, View.GONE);
            setVisibility(txtNetfunnelTransPoint, View.VISIBLE);
        } else {
            setVisibility(imgNetfunnelTransLogo, View.VISIBLE);
            setVisibility(txtNetfunnelTransPoint, View.GONE);
        }

        /* 튜토리얼 안내 */
        tutorialLayout = findViewById(R.id.viewTutorialContent);
        final TextView txtTutorialNoticeView = findViewById(R.id.txtTutorialContent);
        // The tutorial text is set from a string resource here. Only the layout is kept in a
        // field.
        setTextValue(txtTutorialNoticeView, R.string.tutorial_screen_notice_message);
    }

    /**
     * 찜 / 재입고 알림 액션에 맞는 URL 을 만들어 로드합니다.
     */
    private void loadFloatingActionUrl(String value, int actionId) {
        // The restock id is checked first and the wish-list id second. Any other id leaves the URL
        // empty, and that empty URL is still logged and passed to loadLinkUrl.
        String url;
        if (actionId != R.id.action_restock_alert) {
            if (actionId != R.id.action_wish_list) {
                url = "";
            } else {
                // value is placed into the format template held in the matching string resource.
                url = String.format(getResources().getString(R.string.action_wish_list), value);
            }
        } else {
            url = String.format(getResources().getString(R.string.action_restock_alert), value);
        }
        Logger.i(XorStringDecoder.decode(""), PathStrings.decode("") + url);
        // The URL is loaded through the same loadLinkUrl path that other links use.
        loadLinkUrl(url);
    }
}
