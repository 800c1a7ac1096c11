/*
 * Serves as the Android Application object. On creation it stores itself as the static instance,
 * installs multidex and sets Typekit fonts. It then registers a lifecycle hook and a screen-off
 * hook, reads the debuggable flag, and creates a notification channel on API 26 and up. The
 * package name picks the display language through checkKo, checkJp, checkEn and checkCn, and that
 * choice drives getResources and the string builders that join page paths onto getBaseUrl and
 * defaulturl. It also keeps a static activity list, an isBackground flag that onTrimMemory sets
 * and the resume and screen-off hooks clear, and cached gate service, menu and header lists that
 * reload from PreferenceGatePlatform when empty.
 */
package ixnodex.osd.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.melrorix.dfs.ec.common.BusProvider;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.data.GnbMenuItem;
import com.melrorix.dfs.ec.common.fcm.FCMNotificationChannelManager;
import com.melrorix.dfs.ec.common.gate.GateVO;
import com.melrorix.dfs.ec.common.util.Logger;
import com.tsengvn.typekit.Typekit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ixnodex.common.retrofit.PreferenceGatePlatform;
import ixnodex.common.retrofit.vo.GateServiceVO;
import ixnodex.common.retrofit.vo.GnbInfoHeader;
import ixnodex.common.retrofit.vo.GnbInfoMenu;
import ixnodex.common.setting.OLog;
import ixnodex.osd.common.utils.OUtils;

/**
 * onCreate stores this object in applicationInstance, so getInstance returns the running
 * application once startup has happened.
 */
public class OApplication extends MultiDexApplication  {
    /**
     * 디버깅 모드 확인
     */
    public static boolean DEBUG = false;

    /**
     * Prefix for the bundled HTML error pages returned by errorurlbtn and errorurlnobtn.
     */
    private static final String ANDROIDASSET = "file:///android_asset/";
    /**
     * 톡이 동의 처리 여부
     */
    private boolean ecAgreeProcessed = false;
    /**
     * Activity List
     */
    private static final List<Activity> actList = new ArrayList<Activity>();

    /**
     * Instance
     */
    private static OApplication applicationInstance;
    /**
     * Gnb 메뉴
     */
    private List<GnbMenuItem> gnbMenuList;
    /**
     * Gnb 서비스 Link
     */
    private List<GateServiceVO> gateServicesList;

    /**
     * Gnb Header 매장 List
     */
    private List<GnbInfoHeader> gnbHeaderList;

    /**
     * 앱 foreground, background 판별을 위한 flag
     **/
    private boolean isBackground = false;

    /**
     * Starts at 0 and changes only through setFloatingViewStatus.
     */
    private int floatingViewStatus = 0;

    /**
     * Returns the shared static list itself, so anything the caller adds or removes shows up in
     * addActivity, removeActivity and addActivitySize.
     */
    public List<Activity> getActivityList() {
        return actList;
    }

    /**
     * 남아 있는 액티비티 삭제
     */
    public int removeActivityAll() {
        // The count is read after clearing, so this returns 0.
        actList.clear();
        return addActivitySize();
    }

    /**
     * OApplication Instance
     */
    public static OApplication getInstance() {
        if (applicationInstance == null) {
            applicationInstance = new OApplication();
        }
        return applicationInstance;
    }

    /**
     * 액티비티를 추가한다.
     */
    public int addActivity(Activity activity) {
        // Any entry equal to the activity is removed before it is appended, so re-adding moves it
        // to the end instead of listing it twice. For example, [A, B] plus A gives [B, A] and
        // returns 2.
        for (int i = 0; i < addActivitySize(); i++) {
            if (actList.get(i).equals(activity)) {
                actList.remove(activity);
            }
        }
        actList.add(activity);
        return addActivitySize();
    }

    /**
     * 액티비티의 갯수를 반환한다.
     */
    public int addActivitySize() {
        // Only reads the list size; nothing is added.
        return actList.size();
    }

    /**
     * 액티비티를 제거한다.
     */
    public int removeActivity(Activity activity) {
        // An activity that is not in the list leaves it unchanged. For example, [B, A] minus A
        // gives [B] and returns 1.
        for (int i = 0; i < addActivitySize(); i++) {
            if (actList.get(i).equals(activity)) {
                actList.remove(activity);
            }
        }
        return addActivitySize();
    }

    /**
     * 언어 TYPE 을 설정한다..
     */
    @Override
    public Resources getResources() {
        // Locale is chosen from the package name in a fixed order: Korean, then Japanese, then
        // English. Any other package, including the ones checkCn matches, falls through to
        // Locale.CHINA.
        if (checkKo()) {

            return OUtils.getResource(getBaseContext(), Locale.KOREA);
        } else if (checkJp()) {
            return OUtils.getResource(getBaseContext(), Locale.JAPAN);
        } else if (checkEn()) {
            return OUtils.getResource(getBaseContext(), Locale.ENGLISH);
        } else {
            return OUtils.getResource(getBaseContext(), Locale.CHINA);
        }
    }

    /**
     * 국가 reqParameter appstore 코드를 보냄
     */
    public String appstore() {
        // The Korean packages get one code and every other package gets the other.
        if (checkKo()) {
            return "0001";
        } else {
            return "0002";
        }
    }

    /**
     * application
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        // Set before the hooks below are registered, because their callbacks build WebViews from
        // applicationInstance.
        applicationInstance = this;

        MultiDex.install(this);

        /**
         * Font 설정
         */
        Typekit.getInstance()
             .addNormal(Typekit.createFromAsset(this, "fonts/Roboto-Regular.ttf"))
             .addBold(Typekit.createFromAsset(this, "fonts/Roboto-Bold.ttf"));

        // Neither hook is unregistered in this class, so both stay active for the life of the
        // process.
        checkForeground();
        checkScreenOff();

        // Until this runs, DEBUG keeps its initial false.
        DEBUG = isDebuggable(this);

        Logger.d("alskaejr", "getString(com.melrorix.dfs.ec.common.R.string.noti_app_name)) : "+getString(R.string.noti_app_name));

        // NotificationChannel exists only from API 26, hence the guard and the NewApi suppression
        // on the method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = getString(R.string.noti_app_name);
            String channelId = getString(ixnodex.osd.common.R.string.osd_channel_id);
            String channelName = getString(ixnodex.osd.common.R.string.osd_channel_name);

            NotificationChannel channel;

            // Low-importance channel whose id and name come from osd resources. It is passed to
            // createChannel2 together with the app name and the channel group name.
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);

            FCMNotificationChannelManager.createChannel2(this, appName,
                                                    getString(ixnodex.osd.common.R.string.osd_noti_channel_group_name), channel);
        }
    }

    private boolean isDebuggable(Context ctx) {
        boolean debuggable = false;

        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
            // Tests the FLAG_DEBUGGABLE bit of this package's ApplicationInfo. If the lookup
            // throws NameNotFoundException, the result stays false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            /* debuggable variable will remain false */
            e.printStackTrace();
        }

        return debuggable;
    }


    @SuppressLint("NewApi")
    private void checkForeground() {
        // Only onActivityResumed does any work; the other callbacks are empty overrides that the
        // interface requires.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) { }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityResumed(Activity activity) {
                // Posted on every resume, whether or not the app had been in the background.
                BusProvider.getInstance().post("true");
                // isBackground is set to true only by onTrimMemory at TRIM_MEMORY_UI_HIDDEN, so
                // this branch runs on the first resume after the UI was hidden.
                if (isBackground) { // 현재 background 인 상태라면
                    isBackground = false;
                    Logger.d("AppStatus", "resumed");

                    // webView 하나 새로 만들어서 그거!를 resume 하게 만든다...!!
                    WebView webView = new WebView(applicationInstance);
                    // WebView timers are process-wide, so a new WebView is enough to call
                    // resumeTimers and undo the pauseTimers from onTrimMemory.
                    webView.onResume();
                    webView.resumeTimers();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityDestroyed(Activity activity) { }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        });
    }

    private void checkScreenOff() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // Mirrors the resume hook, but posts "false" and runs when the screen turns off.
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BusProvider.getInstance().post("false");
                if (isBackground) { // 현재 background 인 상태라면
                    isBackground = false;
                    Logger.d("AppStatus", "resumed");

                    // webView 하나 새로 만들어서 그거!를 resume 하게 만든다...!!
                    WebView webView = new WebView(applicationInstance);
                    webView.onResume();
                    webView.resumeTimers();
                }
            }
        };
        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, which is why it
        // is registered here on the application context.
        this.registerReceiver(mReceiver, filter);
    }

    /**
     * 전시 한국어 여부
     */
	public boolean checkKo() {
        // True only for these two package names. Every two-way URL and code builder below branches
        // on this alone.
        if (getPackageName().equals("com.ixnodex") || getPackageName().equals("com.ixnodex.devSuffix")) {
            return true;
        }

        return false;
    }

    /**
     * brwoser url 도메인 설정
     */
    private String getBaseUrl() {
        if (checkKo()) {
        }
        // Every URL builder that needs a host puts this value in front of its path.
        return "http://m.store.example";
    }

    /**
     * 전시 일본어 여부
     */
    public boolean checkJp() {
        // Exact package name match; any other name returns false.
        if (getPackageName().equals("com.zenridor.melrorixJpMobile")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 전시 영어 여부
     */
    public boolean checkEn() {
        // Exact package name match, like checkJp.
        if (getPackageName().equals("com.zenridor.melrorixEnMobile")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 전시 중국어 여부
     */
    public boolean checkCn() {
        // True only for these five package names. getResources never calls this and reaches
        // Locale.CHINA by falling through instead.
        if (getPackageName().equals("com.zenridor.melrorixCnMobile") || getPackageName().equals("com.zenridor.melrorixCnMobile.note") || getPackageName()
               .equals("com.zenridor.melrorixCnMobile.promotion") || getPackageName().equals("com.zenridor.melrorixCnMobile.promotionA8") || getPackageName().equals("com.zenridor.melrorixCnMobile.promotionNote5")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 전시 코드
     */
    public String malltypecode() {
        // The mall type code is chosen the same way as appstore, by checkKo alone.
        if (checkKo()) {
            return "61";
        } else {
            return "62";
        }
    }

    public String errorurlbtn() {
        if (checkKo()) {
            // Both branches give the same asset page, so the result does not depend on language.
            return ANDROIDASSET + "html/webpageerror.html";
        } else {
            return ANDROIDASSET + "html/webpageerror.html";
        }
    }

    public String errorurlnobtn() {
        if (checkKo()) {
            // The no-button variant of the error page; it is also the same for every language.
            return ANDROIDASSET + "html/webpageerror_nobtn.html";
        } else {
            return ANDROIDASSET + "html/webpageerror_nobtn.html";
        }
    }

    /**
     * main url default
     */
    public String defaulturl() {
        // The last path segment is ko for Korean packages and zh for all others, so the Japanese
        // and English packages also get the zh path.
        if (checkKo()) {
            return getBaseUrl() + "/osd/kr/ko";

        } else {
            return getBaseUrl() + "/osd/kr/zh";
        }
    }

    /**
     * url default
     */
    public String communicationdefault() {
        // A relative path fragment with no host, the same for every language; payment,
        // communicationdefault2 and loginurldefault follow the same pattern.
        if (checkKo()) {
            return "/estore/";
        } else {
            return "/estore/";
        }
    }

    public String payment() {
        if (checkKo()) {
            return "/osd_t/";
        } else {
            return "/osd_t/";
        }
    }

    /**
     * url2 default
     */
    public String communicationdefault2() {
        if (checkKo()) {
            return "/comm/";
        } else {
            return "/comm/";
        }
    }

    /**
     * Login url default
     */
    public String loginurldefault() {
        if (checkKo()) {
            return "/estore/";
        } else {
            return "/estore/";
        }
    }

    /**
     * 개인정보 보호정책 URL
     */
    public String privateagreeinfo() {
        // Privacy page built from getBaseUrl. Non-Korean packages still use the ko directory with
        // the cn file name.
        if (checkKo()) {
            return getBaseUrl() + "/osd/kr/ko/privacy_kr.jsp";
        } else {
            return getBaseUrl() + "/osd/kr/ko/privacy_cn.jsp";
        }
    }

    /**
     * 위치기반서비스 약관정책 URL
     */
    public String positionagreeinfo() {
        // Terms page; only the language directory changes between branches.
        if (checkKo()) {
            return getBaseUrl() + "/estore/kr/ko/info/term";
        } else {
            return getBaseUrl() + "/estore/kr/zh/info/term";
        }
    }

    /**
     * 파라미터의 언어설정
     */
    public String langparameter() {
        // Has no leading separator, so callers must add "?" or "&" themselves.
        if (checkKo()) {
            return "lang=ko";
        } else {
            return "lang=zh";
        }
    }

    /**
     * main url
     */
    public String mainsuburl() {
        if (checkKo()) {
            // For a Korean package this yields getBaseUrl() + "/osd/kr/ko/index.dfs?lang=ko". A
            // Chinese package gets "/osd/kr/zh/index.dfs?lang=zh".
            return defaulturl() + "/index.dfs" + "?" + langparameter();

        } else {
            return defaulturl() + "/index.dfs" + "?" + langparameter();
        }
    }

    /**
     * main sub check url
     */
    public String mainsuburlcheck() {
        if (checkKo()) {
            // defaulturl with a trailing slash.
            return defaulturl() + "/";
        } else {
            return defaulturl() + "/";
        }
    }

    /**
     * main sub check url
     */
    public String mainsuburlcheck2() {
        if (checkKo()) {
            // defaulturl plus the index page, without the language query that mainsuburl adds.
            return defaulturl() + "/index.dfs";
        } else {
            return defaulturl() + "/index.dfs";
        }
    }

    /**
     * guide intro
     */
    public String mainguideurl() {
        if (checkKo()) {
            // The intro page name depends on language, on top of the language segment that
            // defaulturl already adds.
            return defaulturl() + "/intro_kr.jsp";
        } else {
            return defaulturl() + "/intro_cn.jsp";
        }
    }

    /**
     * OSD guide
     */
    public String osdguideurl() {
        if (checkKo()) {
            // Adds the lang query right after "?", following the same pattern as mainsuburl.
            return defaulturl() + "/scan_intro.dfs?" + langparameter();
        } else {
            return defaulturl() + "/scan_intro.dfs?" + langparameter();
        }
    }

    /**
     * 대기표 주문 이력
     */
    public String waitTicketurl() {
        if (checkKo()) {
            // Uses the same language-dependent base; only the page path is fixed.
            return defaulturl() + "/waitTicket/waitTicketView.dfs";
        } else {
            return defaulturl() + "/waitTicket/waitTicketView.dfs";
        }
    }

    /**
     * 주문완료
     */
    public String orderCompleteViewUrl() {
        if (checkKo()) {
            // Same pattern as waitTicketurl.
            return defaulturl() + "/order/orderCompleteView.dfs";
        } else {
            return defaulturl() + "/order/orderCompleteView.dfs";
        }
    }

    /**
     * ullenUrl and ullenUrl2 through ullenUrl5 return fixed strings with no language branch.
     */
    public String ullenUrl(){
        return "https://101.231.204.80:15500";
    }

    public String ullenUrl2(){
        return "mcashier.95516.com";
    }

    public String ullenUrl3(){
        return "cert.bccard.comm";
    }
    public String ullenUrl4(){
        return "unionpaysecure.com";
    }
    public String ullenUrl5(){
        return "cashier.95516.com";
    }



    /**
     * Valet default
     */
    public String valetdefault(){
        if (checkKo()) {
            // The same address is returned for every language.
            return "http://10.100.2.155:8000";
        } else {
            return "http://10.100.2.155:8000";
        }
    }

    /**
     * Locale getCountry
     */
    public Locale getCountry() {
        // Reads the locale from the overridden getResources, so it reflects the locale chosen from
        // the package name rather than the device setting.
        return getResources().getConfiguration().locale;
    }

    /**
     * 링크에 사용될 URL
     */
    @NonNull
    public String getDirectLinkUrl() {
        // Stays empty when no service has the area name "NO GATE", so callers get an empty string,
        // never null.
        String directLink = "";
        //현재 가지고 있는 서비스 URL을 가져온다.
        List<GateServiceVO> serviceVOList = getGateServicesList();

        if (serviceVOList != null && serviceVOList.size() > 0) {
            for (GateServiceVO item : serviceVOList) {
                // The first matching service wins.
                if ("NO GATE".equals(item.getShoppingAreaName())) {
                    directLink = item.getUrlLink();
                    break;
                }
            }
        }

        // The flag is added once, with the separator depending on whether a query exists. "p?a=1"
        // becomes "p?a=1&isAppConnect=Y", "p" becomes "p?isAppConnect=Y", and a link that already
        // has the flag is left as is.
        if (!TextUtils.isEmpty(directLink) && !directLink.contains("isAppConnect=Y")) {
            String additionalUrl;
            if (directLink.contains("?")) {
                additionalUrl = "&";
            }
            else {
                additionalUrl = "?";
            }
            additionalUrl += "isAppConnect=Y";
            directLink += additionalUrl;
        }

        return directLink;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Posted on every trim callback, whatever the level.
        BusProvider.getInstance().post("false");
        // Only UI_HIDDEN marks the app as background. pauseTimers through a throwaway WebView
        // pauses timers for all WebViews in the process until a hook resumes them.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isBackground = true;
            WebView webView = new WebView(this);
            webView.onPause();
            webView.pauseTimers();
            Logger.d("AppStatus", "paused");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Adds nothing beyond the superclass handling.
        super.onConfigurationChanged(configuration);
    }

    /**
     * 톡이 동의 처리 여부를 저장한다.
     */
    public void setEcAgreeProcessed(boolean processed) {
        OLog.pcslog("agreeProcessed : " + processed);
        // Held in memory only; the value is lost when the process ends.
        ecAgreeProcessed = processed;
    }

    /**
     * 지정된 동의 처리 여부 값을 반환한다.
     */
    public boolean getEcAgreeProcessed() {
        return ecAgreeProcessed;
    }

    /**
     * Gnb Service List
     */
    public List<GateServiceVO> getGateServicesList() {
        // A null or empty cache triggers a read from PreferenceGatePlatform, so an empty result is
        // read again on the next call.
        if (gateServicesList == null || gateServicesList.size() <= 0) {
            PreferenceGatePlatform p = new PreferenceGatePlatform();
            gateServicesList = p.getGateServiceList(this);
        }
        return gateServicesList;
    }

    /**
     * The gate services whose shopping area name starts with the given text ("" for all), as
     * GateVO items: type is the shopping area name, name the platform name, imgUrl the icon.
     */
    public List<GateVO> getGateVoServicesList(String areaName) {
        List<GateVO> gateVOList = new ArrayList<GateVO>();
        for (GateServiceVO gateServiceVO : getGateServicesList()) {
            // An empty areaName matches every service, since every string starts with "".
            if (gateServiceVO.getShoppingAreaName().startsWith(areaName)) {
                gateVOList.add(new GateVO(gateServiceVO.getDefaultIcon(), gateServiceVO.getIcoImg(), gateServiceVO.getPlatformName(),
                        gateServiceVO.getServiceIndex(), gateServiceVO.getShoppingAreaName(), gateServiceVO.getUrlLink()));
            }
        }
        return gateVOList;
    }

    /**
     * Gnb Service Url Setting
     */
    public void setGateServicesList(List<GateServiceVO> list) {
        // A null list leaves the cache untouched, while an empty list clears it.
        if (list == null) return;
        if (gateServicesList == null) {
            gateServicesList = new ArrayList<GateServiceVO>();
        }
        gateServicesList.clear();

        for (GateServiceVO gateServiceVO : list) {
            Logger.d("GnbService", "[" + gateServiceVO.getShoppingAreaName() + "] " + gateServiceVO.getPlatformName() + " " + gateServiceVO.getUrlLink() + " (" +
                                         gateServiceVO.getIcoImg() + ")");

            // Writes a default icon into each incoming item, which changes the caller's objects
            // before they are cached.
            gateServiceVO.setDefaultIcon(ECUtil.getDefaultServiceIcon(gateServiceVO.getServiceIndex()));
        }
        // Copies the references into this class's own list, so later changes to the caller's list
        // do not alter the cache.
        gateServicesList.addAll(list);

        Logger.d("GnbService", "Service Size :: " + gateServicesList.size());
    }

    /**
     * Gnb menu List
     */
    @NonNull
    public List<GnbMenuItem> getGnbMenuList() {
        // Reloads through setGnbMenuList, which converts the stored items and always leaves a list
        // in place, so this never returns null.
        if (gnbMenuList == null || gnbMenuList.size() <= 0) {
            PreferenceGatePlatform p = new PreferenceGatePlatform();
            setGnbMenuList(p.getGnbMenuList(this));

            if (gnbMenuList == null) {
                gnbMenuList = new ArrayList<>();
            }
        }

        return gnbMenuList;
    }

    /**
     * Gnb Menu Url Setting
     */
    public void setGnbMenuList(List<GnbInfoMenu> gnbList) {
        if (gnbMenuList == null) {
            gnbMenuList = new ArrayList<>();
        }
        // Clearing happens before the input check, so null or empty input empties the menu;
        // setGateServicesList instead ignores null.
        gnbMenuList.clear();
        if (gnbList == null || gnbList.size() == 0) return;

        String menuTitle = "";
        String menuLink = "";
        GnbInfoMenu gnbInfoM = null;
        GnbMenuItem vo = null;

        for (int i = 0; i < gnbList.size(); i++) {
            gnbInfoM = gnbList.get(i);
            menuTitle = gnbInfoM.getMenuTitle();
            menuLink = gnbInfoM.getUrlLink();

            Logger.d("GnbService", "[" + gnbInfoM.getGnbSortOrder() + "] " + menuTitle + " " + menuLink);

            // Items missing a title or a link are dropped.
            if (!TextUtils.isEmpty(menuTitle) && !TextUtils.isEmpty(menuLink)) {
                // The index is the current kept count, so indices stay contiguous. For example,
                // titles [A, "", C] give A index 0 and C index 1.
                vo = new GnbMenuItem(gnbMenuList.size(), menuTitle, menuLink);
                gnbMenuList.add(vo);
            }
        }

        Logger.d("GnbService", "GNB Menu Size :: " + gnbMenuList.size());
    }

    /**
     * gnb 문구 title List
     */
    @NonNull
    public List<GnbInfoHeader> getGnbHeaderList() {
        if (gnbHeaderList == null || gnbHeaderList.size() <= 0) {
            // Same reload rule as getGateServicesList. Unlike getGnbMenuList, the stored result is
            // returned without a null fallback.
            PreferenceGatePlatform p = new PreferenceGatePlatform();
            gnbHeaderList = p.getGnbHeaderList(this);
        }

        return gnbHeaderList;
    }

    /**
     * gnb title Img URL lIST
     */
    public void setGnbHeaderList(List<GnbInfoHeader> gnbList) {
        if (gnbHeaderList == null) {
            gnbHeaderList = new ArrayList<GnbInfoHeader>();
        }
        // Clears first, so null or empty input leaves an empty header list, matching
        // setGnbMenuList.
        gnbHeaderList.clear();
        if (gnbList == null || gnbList.isEmpty()) return;

        for (GnbInfoHeader vo : gnbList) {
            Logger.d("GnbService", "[" + vo.getType() + "] " + vo.getIcoImg() + " : " + vo.getUrlLink());
        }

        // Adds the caller's items unchanged, in their given order.
        this.gnbHeaderList.addAll(gnbList);

        Logger.d("GnbService", "GNB Header Size :: " + gnbHeaderList.size());
    }

    /**
     * 플로팅 뷰 상태를 반환한다.
     */
    public int getFloatingViewStatus() {
        return floatingViewStatus;
    }

    /**
     * 플로팅 뷰 상태를 저장한다.
     */
    public void setFloatingViewStatus(int status) {
        // Any int is stored as given, with no range check.
        floatingViewStatus = status;
    }
}
