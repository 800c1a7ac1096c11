/*
 * Builds a gate screen with three parts: an auto-scrolling main banner pager, a belt-style small
 * banner pager, and one or two rows of service icons. The package location and the shopping
 * location kept in shared preferences decide what each part shows. onCreate reads the location and
 * lets the subclass bind and configure, then initViewControl fills the banners and icons once;
 * updateIndicator then lays them out from the counts and line settings those steps computed.
 * Banner and icon taps first go to optional listeners and otherwise open other screens, while taps
 * and banner exposures are sent as web logs. A return from the setting screens rebuilds everything
 * for the new location, and the back key either returns to the previous service or exits after a
 * second press.
 */
package ixnodex.osd.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.gate.GateBannerViewAdapter;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.gate.GatePageAdminViewVO;
import com.melrorix.dfs.ec.common.gate.GateVO;
import com.melrorix.dfs.ec.common.gate.OnClickItemListener;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.recyclerview.GateRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ixnodex.common.retrofit.AdminDownloadUtil;
import ixnodex.common.retrofit.CustomSharePreferenceUtil;
import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.databinding.BaseGatePageActivityBinding;

/**
 * @Description 단말 공통 게이트 페이지 베이스 액티비티
 *
 */
@SuppressLint("ClickableViewAccessibility")
public abstract class BaseGatePageActivity extends Activity {
    /**
     * Tag passed to Logger for this screen's messages.
     */
    protected final String LOG_TAG = "GatePageActivity";
    /**
     * Icon alignment values stored in iconAlignType; the icon list logic pairs LEFT with the
     * two-row layout and CENTER with the one-row layout.
     */
    protected final int ICON_ALIGN_LEFT = 1;
    protected final int ICON_ALIGN_CENTER = 2;
    /**
     * Set in onCreate to the application context rather than the activity, and used for
     * preferences, toasts, adapters and log calls.
     */
    protected Context context;

    protected GateBannerViewAdapter mainBannerViewAdapter;    // main 배너 뷰 어댑터
    protected GateBannerViewAdapter smallBannerViewAdapter;   // small 배너 뷰 어댑터
    /**
     * Quick-menu index from the launching intent extra (default 0); service taps for gate types 1,
     * 2, 7 and 10 compare it with their own number to decide whether the gate should just close.
     */
    protected int currentIndex;   // 현재 위치
    /**
     * First icon row adapter; in one-row mode it holds every icon.
     */
    protected GateRecyclerviewAdapter serviceIconViewAdapter; // 하단 아이콘 목록 뷰 어댑터
    /**
     * Second icon row adapter; it is emptied when only one row is used.
     */
    protected GateRecyclerviewAdapter serviceIconViewAdapter2; // 하단 아이콘 목록 뷰 어댑터2
    /**
     * Shopping location id read from the NEW_FIRST_APP_LOCATION_ID preference (default 1); it
     * filters banners and icons and is part of every log id.
     */
    protected int selectedLocationTypeValue;

    /**
     * Optional hook set by subclasses; when it returns true the built-in banner handling is
     * skipped.
     */
    private OnClickItemListener onClickBannerListener;
    private OnClickItemListener onClickServiceListener;
    /**
     * One list reused across calls: getServiceIconList clears and refills it, and
     * onClickEventService indexes into it by icon position.
     */
    private List<GateVO> serviceItemList;

    /** 1행 아이콘 개수 */
    private int firstRowCount = 5;
    /** 아이콘 줄 개수 */
    private int iconLineCount = 2;
    /** 아이콘 정렬 방법 */
    private int iconAlignType = ICON_ALIGN_LEFT;
    /** tooltip을 보여줄 아이콘 */
    private int tooltipGateType = 0;
    /** tooltip이 보여지는 Recycler View는 gateServiceRecyclerView 또는 gateServiceRecyclerView2 이다. */
    private RecyclerView tooltipTarget = null;
    /** tooltip이 보여지는 아이콘의 위치이다. 각 라인의 시작위치가 0이다. */
    private int tooltipPosition = 0;

    /**
     * Guard that makes initViewControl build the screen content only once.
     */
    protected boolean initialized = false;
    /**
     * True between onPause and onResume; page-change exposure logs are not sent while it is set.
     */
    private boolean isPaused = false;
    /**
     * Number of distinct main banners. The pager's list holds three copies, so its size is three
     * times this value.
     */
    private int mainBannerCount = 1;
    /**
     * Number of distinct belt banners; it is 1 when a single banner is shown without paging.
     */
    private int smallBannerCount = 1;
    /**
     * Value from getPackageLocation. "KO" keeps the five-icon first row, the belt banner strip and
     * the Korean location map. Any other value hides the strip and puts all icons on one line.
     */
    private String packageLocationValue = "";

    private BaseGatePageActivityBinding binding;

    /**
     * Icon row the user last touched; only that row's scroll is mirrored onto the other row.
     */
    private View currentScrollingRecyclerView; //recycler view 간 스크롤 연동을 위한 처리

    /**
     * @method setOnClickBannerListener - 배너 item 클릭 이벤트 처리 함수
     *
     * @param onClickBannerListener
     */
    protected void setOnClickBannerListener(OnClickItemListener onClickBannerListener) {
        this.onClickBannerListener = onClickBannerListener;
    }

    /**
     * @method setOnClickServiceListener - service icon item 클릭 처리 함수
     *
     * @param onClickServiceListener
     */
    protected void setOnClickServiceListener(OnClickItemListener onClickServiceListener) {
        this.onClickServiceListener = onClickServiceListener;
    }

    /**
     * @method getCurrentLoc - 현재 구매 매장 반환
     */
    private String getCurrentLoc() {
        // Converts the numeric location into the text used in log ids such as agw_top_<loc>_01 and
        // in the log call parameters.
        return ECUtil.getLocationValue(selectedLocationTypeValue);
    }

    /**
     * @method getMainBannerList - main banner list 반환
     *
     * @return List<GatePageAdminViewVO>
     */
    private List<GatePageAdminViewVO> getMainBannerList() {
        List<GatePageAdminViewVO> gatePageViewVOList = new ArrayList<>();
        // Admin banners match when their shopping area code equals "0" plus the location id, so
        // location 1 matches area code "01".
        String selectedLocation = "0" + selectedLocationTypeValue;
        List<GatePageAdminViewVO> temp_gatePageAdminViewVOList = new CustomSharePreferenceUtil<List<GatePageAdminViewVO>>().getGatePageAdminViewVOSharePreference(context);

        if (temp_gatePageAdminViewVOList != null && temp_gatePageAdminViewVOList.size() > 0) {
            // Admin entries are considered only when the adminBanner directory holds at least one
            // file; otherwise the list stays empty and the built-in set below is used.
            File[] fileArray = getDir("adminBanner", Context.MODE_PRIVATE).listFiles();
            if (fileArray != null && fileArray.length > 0) {
                for (GatePageAdminViewVO gatePageAdminViewVO : temp_gatePageAdminViewVOList) {
                    // Each entry must pass AdminDownloadUtil's file check before its area code is
                    // compared, so entries whose image check fails are dropped.
                    if (AdminDownloadUtil.gateAdminCheckFile(context, gatePageAdminViewVO)) {
                        if (selectedLocation.equalsIgnoreCase(gatePageAdminViewVO.getShoppingAreaCode())) {
                            gatePageViewVOList.add(gatePageAdminViewVO);
                        }
                    }
                }
            }
        }

        // With no usable admin banner, built-in drawables are used instead. Area code "000" marks
        // banners shown at every location, while "01" ones appear only at location 1.
        if (gatePageViewVOList.size() == 0) {
            List<GatePageAdminViewVO> oldGatePageAdminViewVOList = new ArrayList<>();

            oldGatePageAdminViewVOList.add(new GatePageAdminViewVO(R.drawable.gate_banner_01, "online", "01", "01", "1")); //1. 온라인쇼핑
            // The second built-in banner is added only when ECUtil's Korean or Chinese check
            // passes.
            if(ECUtil.checkKo(context) || ECUtil.checkCN(context)) {
                oldGatePageAdminViewVOList.add(new GatePageAdminViewVO(R.drawable.gate_banner_02, "tipping", "01", "02", "1"));//2. 입찰
            }
            oldGatePageAdminViewVOList.add(new GatePageAdminViewVO(R.drawable.gate_banner_03, "srewards", "000", "05", "1"));//3. 신라리워드   - 구매매장무관
            oldGatePageAdminViewVOList.add(new GatePageAdminViewVO(R.drawable.gate_banner_04, "info", "000", "03", "1"));//4. 정보안내 - 구매매장무관

            for (GatePageAdminViewVO gatePageAdminViewVO : oldGatePageAdminViewVOList) {
                if (selectedLocation.equalsIgnoreCase(gatePageAdminViewVO.getShoppingAreaCode())) {
                    gatePageViewVOList.add(gatePageAdminViewVO);
                } else if ("000".equalsIgnoreCase(gatePageAdminViewVO.getShoppingAreaCode())) {
                    gatePageViewVOList.add(gatePageAdminViewVO);
                }
            }
        }

        //Main 배너 - 3 set으로 만들어야 한다.
        List<GatePageAdminViewVO> gatePageViewVOList_back = new ArrayList<>(gatePageViewVOList);
        // Appending the snapshot twice gives three identical sets, so the pager can sit in the
        // middle set and wrap at either end. Example: at location 1 with the Korean check true,
        // four banners make a list of 12 and mainBannerCount becomes 4. At location 2 only the two
        // "000" banners remain, giving a list of 6 and a count of 2.
        gatePageViewVOList.addAll(gatePageViewVOList_back);
        gatePageViewVOList.addAll(gatePageViewVOList_back);
        // Integer division recovers the number of distinct banners from the tripled list.
        mainBannerCount = gatePageViewVOList.size() / 3;

        return gatePageViewVOList;
    }

    /**
     * @method getSmallBannerList - small banner list 반환
     *
     * @return List<GatePageAdminViewVO>
     */
    private List<GatePageAdminViewVO> getSmallBannerList() {
        List<GatePageAdminViewVO> gatePageViewVOList = new ArrayList<>();
        List<GatePageAdminViewVO> temp_gatePageAdminViewVOList = new CustomSharePreferenceUtil<List<GatePageAdminViewVO>>().getSmallGatePageAdminViewVOSharePreference(context);
        if (temp_gatePageAdminViewVOList != null && temp_gatePageAdminViewVOList.size() > 0) {
            // Belt banners have no location filter. The adminBeltBanner directory must be
            // non-empty, and each entry must pass the small-banner file check.
            File[] fileArray = getDir("adminBeltBanner", Context.MODE_PRIVATE).listFiles();
            if (fileArray != null && fileArray.length > 0) {
                for (GatePageAdminViewVO gatePageAdminViewVO : temp_gatePageAdminViewVOList) {
                    if(AdminDownloadUtil.gateSmallAdminCheckFile(context, gatePageAdminViewVO)) {
                        gatePageViewVOList.add(gatePageAdminViewVO);
                    }
                }
            }
        }

        if (gatePageViewVOList.size() == 0) {
            // With nothing usable, a single default belt drawable with no link is shown, and a tap
            // on it stops at the empty-link check in onClickEventBanner.
            gatePageViewVOList.add(new GatePageAdminViewVO(R.drawable.belt, null, null, null, null));
        } else if (gatePageViewVOList.size() != 1) {
            // Two or more belt banners are tripled as the main banners are; for example, 3 banners
            // become 9 items and smallBannerCount becomes 3.
            List<GatePageAdminViewVO> gatePageViewVOList_back = new ArrayList<>(gatePageViewVOList);
            gatePageViewVOList.addAll(gatePageViewVOList_back);
            gatePageViewVOList.addAll(gatePageViewVOList_back);

            smallBannerCount = gatePageViewVOList.size() / 3;
        } else { // 하나뿐일 경우 페이징 하지 않는다.
            smallBannerCount = gatePageViewVOList.size();
        }
        return gatePageViewVOList;
    }

    private WebView wv = null;
    private String getUserAgentString() {
        if (wv == null) {
            // A single WebView is created on first use and kept, only to read the default user
            // agent; like every WebView it has to be created on the main thread.
            wv = new WebView(this);
        }

        // Appends a fixed app marker to the WebView user agent; the result is sent with every gate
        // web log.
        return (wv.getSettings().getUserAgentString() + "MelrorixApp NATIVE_WEBVIEW");
    }

    /**
     * @method initMainBanner - main banner 초기화
     */
    private void initMainBanner() {
        //Main banner initialization
        List<GatePageAdminViewVO> mainBannerItems = getMainBannerList();

        mainBannerViewAdapter = new GateBannerViewAdapter(getLayoutInflater(), false);
        mainBannerViewAdapter.updateBannerItem(mainBannerItems);
        // Page taps reach onClickEventBanner with the pager position, which indexes the tripled
        // list rather than a single set.
        mainBannerViewAdapter.setOnItemClick((view, position) -> {
            onClickEventBanner(view, position);
        });

        binding.gateMainBannerViewPager.setAdapter(mainBannerViewAdapter);
        // The pager auto-scrolls every 3000 ms, and setCycle(true) lets it continue past the last
        // page.
        binding.gateMainBannerViewPager.setInterval(3000L);
        binding.gateMainBannerViewPager.setCycle(true);
        binding.gateMainBannerViewPager.addOnPageChangeListener(onMainBannerChangeListener);

        // Touch down or move pauses auto-scrolling and touch up restarts it; returning false
        // leaves normal paging to the pager.
        binding.gateMainBannerViewPager.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    binding.gateMainBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                    binding.gateMainBannerViewPager.startAutoScroll();
                    break;
            }
            return false;
        });

        try {
            // Writes mainBannerCount into ViewPager's private mRestoredCurItem field by
            // reflection. If the field is absent or not accessible, the stack trace is printed and
            // setup continues.
            Field field = ViewPager.class.getDeclaredField("mRestoredCurItem");
            field.setAccessible(true);
            field.set(binding.gateMainBannerViewPager, mainBannerCount);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Sends one exposure log each for the top and mid banners, with index "01", at setup; the
        // cookie for the site domain is read from CookieManager.
        String currentLoc = getCurrentLoc();
        RetrofitUtil.fnGateExposureWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                        ECConstants.MELRORIX_DOMAIN, "", "agw_top_" + currentLoc + "_" + "01", "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);

        RetrofitUtil.fnGateExposureWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                ECConstants.MELRORIX_DOMAIN, "", "agw_mid_" + currentLoc + "_" + "01", "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);
    }

    /**
     * @method updateIndicator - indicator 설정
     */
    private void updateIndicator() {
        // The dots are rebuilt from scratch on each call, so a changed banner count after a
        // location change leaves no stale dots.
        binding.gateMainBannerIndicator.removeAllViews();
        // A single main banner hides the dot indicator.
        if (mainBannerCount > 1) {
            binding.gateMainBannerIndicator.setVisibility(View.VISIBLE);
            binding.gateMainBannerIndicator.setItemMargin(15);
            binding.gateMainBannerIndicator.setAnimDuration(300);
            binding.gateMainBannerIndicator.createDotPanel(mainBannerCount, R.drawable.new_gate_indgate_i_off, R.drawable.new_gate_indgate_i_on);
        } else {
            binding.gateMainBannerIndicator.setVisibility(View.GONE);
        }

        if (smallBannerCount > 1) {
            // The belt counter starts at "1" and shows "/N" as its total;
            // onSmallBannerChangeListener keeps it current while paging.
            binding.gateSmallBannerNumLayout.setVisibility(View.VISIBLE);
            binding.gateSmallBannerNumCurrent.setText("1");
            String smallBannerTotal = "/" + smallBannerCount;
            binding.gateSmallBannerNumTotal.setText(smallBannerTotal);
        } else {
            binding.gateSmallBannerNumLayout.setVisibility(View.GONE);
        }

        // Both icon rows receive the same LayoutParams object from the first row, so the gravity
        // chosen here applies to both.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.gateServiceRecyclerView.getLayoutParams();
        if (iconAlignType == ICON_ALIGN_CENTER) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.NO_GRAVITY;
        }
        // One row uses a horizontal linear manager and hides the second recycler. Two rows each
        // get a horizontal GridLayoutManager with span 1, so each row scrolls sideways on its own.
        if (iconLineCount == 1) {
            binding.gateServiceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.gateServiceRecyclerView.setLayoutParams(params);
            binding.gateServiceRecyclerView2.setVisibility(View.GONE);

        } else {
            binding.gateServiceRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
            binding.gateServiceRecyclerView.setLayoutParams(params);
            binding.gateServiceRecyclerView2.setVisibility(View.VISIBLE);
            binding.gateServiceRecyclerView2.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
            binding.gateServiceRecyclerView2.setLayoutParams(params);
        }
    }

    /**
     * @method getRequestUrl - 주소 생성 요청 함수
     *
     * @param type
     * @return String
     */
    protected String getRequestUrl(String type) {
        String targetUrl;

        // LALA_PAY and GAME_MATE append fixed paths to the subclass host URL; any other type
        // returns the host URL unchanged.
        switch (type) {
            case "LALA_PAY": //라라페이
                targetUrl = getHostUrl() + "/lalapay";
                break;

            case "GAME_MATE": //면세게임 방문하기
                targetUrl = getHostUrl() + "/clubmain/clubgamegate?uiel=Mobile";
                break;

            default:
                targetUrl = getHostUrl();
                break;
        }
        return targetUrl;
    }

    /**
     * @method onClickEventBanner - main/small banner click 처리 함수
     *
     * @param v
     * @param position - banner 위치
     */
    private void onClickEventBanner(View v, int position) {
        if (onClickBannerListener != null) {
            // A listener that returns true consumes the tap, and nothing below runs.
            if (onClickBannerListener.onItemClicked(v, position)) {
                return;
            }
        }

        GatePageAdminViewVO bannerVO = null;

        // The tapped view's parent is cast to AutoScrollViewPager, so this handler expects taps
        // from one of the two banner pagers.
        AutoScrollViewPager parent = (AutoScrollViewPager) v.getParent();
        PagerAdapter adapter = parent.getAdapter();
        if (adapter == null) { return; }

        String bannerId;
        // Position -1 gives the id "smallBanner". Otherwise position+1 is padded to two digits: 0
        // gives "01" and 9 gives "10". Because position indexes the tripled list, the id can
        // exceed the banner count; with four banners, the second copy of the first gives "05".
        if (position == -1) {
            bannerId = "smallBanner";
        }
        else {
            if (position < 9) {
                bannerId = "0" + (position + 1);
            }
            else {
                bannerId = String.valueOf(position + 1);
            }
        }

        String currentLoc = getCurrentLoc();
        // Adapter identity picks the main or small list and the agw_top or agw_mid log prefix. Any
        // other adapter leaves bannerVO null, and the tap ends at the null check below.
        if (adapter.equals(mainBannerViewAdapter)) {
            bannerVO = ((GateBannerViewAdapter)adapter).getBannerItem(position);
            RetrofitUtil.fnGateWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                    ECConstants.MELRORIX_DOMAIN, "", "agw_top_" + currentLoc + "_" + bannerId, "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);
        } else if (adapter.equals(smallBannerViewAdapter)) {
            bannerVO = ((GateBannerViewAdapter)adapter).getBannerItem(position);
            RetrofitUtil.fnGateWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                    ECConstants.MELRORIX_DOMAIN, "", "agw_mid_" + currentLoc + "_" + bannerId, "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);
        }

        if (bannerVO == null) { return; }

        String urlLink = bannerVO.getUrlLink();
        // Banners without a link, such as the default belt image, do nothing when tapped.
        if (ECUtil.isEmpty(urlLink)) { return; }

        Logger.d(LOG_TAG, "ClickEventBanner urlLink = " + urlLink);
        // The subclass is told to stop its current web loading before another screen opens.
        stopWebLoading();

        // http(s) 링크는 URL에 따라 해당 화면으로 이동하고,
        // 그 외에는 코드값(02, 03, 05)을 이용하여 해당 메뉴로 이동한다.
        if (urlLink.startsWith("http") || urlLink.startsWith("https")) {
            // Full URLs are routed by content. A link whose lowercase form contains the site's
            // /comm/ path opens the info menu, and the trip and star host markers open their own
            // screens. Spot links stay on the gate, and every other URL opens the shopping web
            // view with that link.
            if (urlLink.toLowerCase().contains("dutyfree.example/comm/")) {
                //INFO
                NavigationManager.QuickMenuComm(getGateActivity(), true, urlLink, 0, null);
            } else {
                if (urlLink.contains("//shillatrip")) {
                    //TRIP
                    NavigationManager.QuickMenuLaLaTrip(getGateActivity(), urlLink, true, null);
                } else if (urlLink.contains("//shillastar")) {
                    //STAR
                    stopWebLoading();
                    NavigationManager.QuickMenuStar(getGateActivity(), true, urlLink, null);
                } else if (urlLink.contains("//spot")) {
                    // spot 링크는 이동하지 않는다.
                } else {
                    NavigationManager.QuickMenuEC(getGateActivity(), true, urlLink, null);
                }
            }
        } else {
            // Links that are not URLs are menu codes. "02", "05" and "03" open their menus, and
            // any other code, including "01", opens the shopping home without a URL.
            switch (urlLink) {
                case "02": // 입찰
                    NavigationManager.QuickMenuTP(getGateActivity(), null, null);
                    break;
                case "05" : //SR+ (SILLA Reward)
                    NavigationManager.QuickMenuSRewards(getGateActivity(), null, true);
                    break;
                case "03" : // 정보안내
                    NavigationManager.QuickMenuComm(getGateActivity(), true, null, 0, null);
                    break;

                default: //HOMEPAGE (Type 01 - ONLINE and undefined )
                    NavigationManager.QuickMenuEC(getGateActivity(), true, null, null);
                    break;
            }
        }
    }

    private boolean isEnableAddItem(int gateType) {
        return true;
    }

    private List<GateVO> getServiceIconList() {
        if (serviceItemList == null) {
            serviceItemList = new ArrayList<>();
        } else {
            serviceItemList.clear();
        }

        // The tooltip target is reset before refilling, so a location without the tooltip's gate
        // type leaves tooltipTarget null and no tooltip is shown.
        tooltipTarget = null;
        tooltipPosition = 0;

        return getServiceIconList_TEST_CODE();
    }

    private List<GateVO> getServiceIconList_TEST_CODE() {
        final List<GateVO> gateVOList = ECUtil.getGateVOList(context);

        int showItemCount = 0;

        // "KO" keeps the first row at five icons. Other package locations start with the full
        // catalogue size and switch to the kept item count below, so they always end up with a
        // single row.
        if ("KO".equals(packageLocationValue)) {
            firstRowCount = 5;
        } else {
            firstRowCount = gateVOList.size();
        }

        for (GateVO gateVO : gateVOList) {
            String gateType = gateVO.getType();
            int gateTypeId = gateVO.getGateType();

            // An item is kept when its type string contains both the package location text and the
            // digits of the location id.
            if (gateType.contains(packageLocationValue) && gateType.contains(String.valueOf(selectedLocationTypeValue))) {
                if (!isEnableAddItem(gateTypeId)) {
                    continue;
                }

                serviceItemList.add(gateVO);

                // Finds the tooltip icon's row and its index within that row. Example: under "KO",
                // if the tooltip item is the seventh kept, 7 > 5 puts it on the second row at
                // 7-5-1 = 1. If it is the third kept, it goes on the first row at position 2.
                if (gateTypeId == tooltipGateType) {
                    showItemCount = serviceItemList.size();

                    if (showItemCount <= firstRowCount) {
                        tooltipTarget = binding.gateServiceRecyclerView;
                        tooltipPosition = showItemCount - 1;
                    } else {
                        tooltipTarget = binding.gateServiceRecyclerView2;
                        tooltipPosition = showItemCount - firstRowCount - 1;
                    }
                }
            }
        }

        if (!"KO".equals(packageLocationValue)) {
            firstRowCount = serviceItemList.size();
        }

        // Sets the line count and alignment that initServiceIcon and updateIndicator read. Under
        // "KO", eight items give two left-aligned rows of 5 and 3, and four items give one
        // centered row.
        if (serviceItemList.size() <= firstRowCount) {
            iconLineCount = 1;
            iconAlignType = ICON_ALIGN_CENTER;
        } else {
            iconLineCount = 2;
            iconAlignType = ICON_ALIGN_LEFT;
        }

        return serviceItemList;
    }

    private void updateShoppingLocation() {
        updateShoppingLocation_TEST_CODE();
    }

    private void updateShoppingLocation_TEST_CODE() {
        Map<Integer, GateNewSettingVO> locationMap;

        // The Korean package uses the Korean location map. The image and name are updated only
        // when the map has an entry for the current location.
        if ("KO".equals(packageLocationValue)) {
            locationMap = ECUtil.getLocationMapKo();
        } else {
            locationMap = ECUtil.getLocationMap();
        }

        if (locationMap.size() > 0) {
            GateNewSettingVO vo = locationMap.get(selectedLocationTypeValue);
            if (vo != null) {
                binding.imgGateShoppingLocation.setImageResource(vo.getImg());
                binding.txtGateShoppingLocation.setText(vo.getName());
            }
        }
    }

    private void initServiceIcon() {
        final List<GateVO> serviceItemList = getServiceIconList();

        // In one-row mode all items go to the first adapter and the second is emptied. In two-row
        // mode the first firstRowCount items fill row one and the rest fill row two, both as
        // subList views of serviceItemList.
        if (iconLineCount == 1) {
            serviceIconViewAdapter = new GateRecyclerviewAdapter(context, null, currentIndex);
            serviceIconViewAdapter.updateItems(serviceItemList);
            serviceIconViewAdapter2 = new GateRecyclerviewAdapter(context, null, currentIndex);
            serviceIconViewAdapter2.clearItems();
        }
        else {
            serviceIconViewAdapter = new GateRecyclerviewAdapter(context, null, currentIndex);
            serviceIconViewAdapter.updateItems(serviceItemList.subList(0, firstRowCount));
            serviceIconViewAdapter2 = new GateRecyclerviewAdapter(context, null, currentIndex);
            serviceIconViewAdapter2.updateItems(serviceItemList.subList(firstRowCount, serviceItemList.size()));
        }
        // Both rows send taps to onClickEventService, which adds firstRowCount to positions from
        // the second row.
        serviceIconViewAdapter.setOnItemClickListener((v, position) -> onClickEventService(v, position));
        binding.gateServiceRecyclerView.setHasFixedSize(false);
        binding.gateServiceRecyclerView.setAdapter(serviceIconViewAdapter);

        serviceIconViewAdapter2.setOnItemClickListener((v, position) -> onClickEventService(v, position));
        binding.gateServiceRecyclerView2.setHasFixedSize(false);
        binding.gateServiceRecyclerView2.setAdapter(serviceIconViewAdapter2);

        // The touch handler records which row is being touched. On a move it hides the tooltip and
        // removes the belt layout listener, so the tooltip does not come back during or after
        // scrolling.
        View.OnTouchListener touchListener = (view, motionEvent) -> {
            currentScrollingRecyclerView = view;
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (binding.iconTooltip.getVisibility() == View.VISIBLE) {
                    binding.iconTooltip.setVisibility(View.GONE);
                }
                binding.imgGateSmallBanner.getViewTreeObserver().removeOnGlobalLayoutListener(beltGlobalListener);
            }
            return false;
        };

        binding.gateServiceRecyclerView.setOnTouchListener(touchListener);
        RecyclerView rv = binding.gateServiceRecyclerView;
        // Mirrors this row's scroll onto the second row. The identity check forwards only the
        // touched row's scroll. The scrollBy call makes the other row report onScrolled, but that
        // row is not currentScrollingRecyclerView, so nothing is sent back.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (currentScrollingRecyclerView == recyclerView) {
                    binding.gateServiceRecyclerView2.scrollBy(dx, dy);
                }
            }
        });

        binding.gateServiceRecyclerView2.setOnTouchListener(touchListener);

        RecyclerView rv2 = binding.gateServiceRecyclerView2;
        // Same mirroring in the other direction, from the second row back to the first.
        rv2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (currentScrollingRecyclerView == recyclerView) {
                    binding.gateServiceRecyclerView.scrollBy(dx, dy);
                }
            }
        });
    }

    private void initSmallBanner() {
        // 초기화 후에 tooltip이 보여질 시점을 알기 위해 observer를 추가한다.
        binding.imgGateSmallBanner.getViewTreeObserver().addOnGlobalLayoutListener(beltGlobalListener);

        //small banner initialization
        List<GatePageAdminViewVO> smallBannerItems = getSmallBannerList();

        smallBannerViewAdapter = new GateBannerViewAdapter(getLayoutInflater(), true);

        smallBannerViewAdapter.updateBannerItem(smallBannerItems);
        // Belt taps share onClickEventBanner with the main pager; the adapter comparison there
        // tells the two apart.
        smallBannerViewAdapter.setOnItemClick((v, position) -> onClickEventBanner(v, position));
        binding.gateSmallBannerViewPager.setAdapter(smallBannerViewAdapter);
        binding.gateSmallBannerViewPager.setInterval(3000L);
        binding.gateSmallBannerViewPager.setCycle(true);
        binding.gateSmallBannerViewPager.addOnPageChangeListener(onSmallBannerChangeListener);

        // Same pause-on-touch and resume-on-release handling as the main pager.
        binding.gateSmallBannerViewPager.setOnTouchListener((v, e) -> {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    binding.gateSmallBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                    binding.gateSmallBannerViewPager.startAutoScroll();
                    break;
            }
            return false;
        });

        try {
            // Unlike the main pager, this writes the full item count including the copies, for
            // example 9 for three belt banners; reflection failures are printed and ignored.
            Field field = ViewPager.class.getDeclaredField("mRestoredCurItem");
            field.setAccessible(true);
            field.set(binding.gateSmallBannerViewPager, smallBannerItems.size());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false keeps onCreate from building the banners and icons.
     */
    protected abstract boolean initSplashCheck();
    /**
     * Called after initViewBinding and before the shopping location label is filled.
     */
    protected abstract void initEnvironment();
    /**
     * Activity used as the launch source for every navigation call.
     */
    protected abstract Activity getGateActivity();

    /**
     * Receives the binding right after the content view is set, before initEnvironment.
     */
    protected abstract void initViewBinding(ViewDataBinding viewbinding);

    /**
     * @method initViewControl - view 컨트롤 초기화
     */
    private void initViewControl() {
        // Later calls return at once, so the adapters and listeners are created only once.
        if (initialized) {
            return;
        }
        initialized = true;

        // Records the gate on the Navigator stack before its content is built.
        Navigator.pushNavigatorValue(NavigatorValue.GATE);

        // The order matters. initSmallBanner registers the layout listener for the tooltip.
        // initServiceIcon computes iconLineCount and iconAlignType, and the banner methods set the
        // counts, all of which updateIndicator reads afterwards.
        initSmallBanner();
        initMainBanner();
        initServiceIcon();
        updateIndicator();

        // Both the setting button and the location button use LOCATION_SETTING_REQUEST_CODE, so an
        // OK result from either rebuilds the screen in onActivityResult.
        binding.viewGateSetting.setOnClickListener(v -> {
            Intent intent = new Intent(getGateActivity(), getSettingClass());
            startActivityForResult(intent, BaseGateSettingActivity.LOCATION_SETTING_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
        });

        // The location selector row is made visible only when ECUtil.checkKo is false.
        if (!ECUtil.checkKo(context)) {
            binding.viewShoppingLocationLayout.setVisibility(View.VISIBLE);
        }

        binding.viewShoppingLocation.setOnClickListener(v -> {
            Intent intent = new Intent(getGateActivity(), getLocationSettingClass());
            startActivityForResult(intent, BaseGateSettingActivity.LOCATION_SETTING_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
        });
    }

    protected abstract Class<?> getSettingClass();
    protected abstract Class<?> getLocationSettingClass();
    /**
     * Subclass command handler. This class sends STOP_LOADING, SHOW_DEBUG and GO_MELRORIX_TV, and
     * uses the return value only to decide the SHOW_DEBUG log.
     */
    protected abstract boolean onProcessCommand(String cmd, @Nullable Bundle param);

    /**
     * @method onClickEventService - service icon click 처리 함수
     *
     * @param v
     * @param position - icon 위치
     */
    private void onClickEventService(View v, int position) {
        if (onClickServiceListener != null) {
            // A listener that returns true consumes the tap, and no navigation or log follows.
            if (onClickServiceListener.onItemClicked(v, position)) {
                return;
            }
        }

        int recentPosition = position;

        // Converts a row-relative position into a list index; under "KO", position 2 in the second
        // row becomes index 7.
        if (v.getParent() == binding.gateServiceRecyclerView2) {
            recentPosition += firstRowCount;
        }

        List<GateVO> tempServiceItemList = serviceItemList;
        // An empty list is rebuilt first, which also recomputes the row split and tooltip
        // position.
        if (tempServiceItemList == null || tempServiceItemList.size() == 0) {
            tempServiceItemList = getServiceIconList();
        }

        GateVO gateVO = tempServiceItemList.get(recentPosition);
        if (gateVO == null) {
            return;
        }
        // Gate type 0 with an empty name marks a blank placeholder icon, which is ignored.
        if (gateVO.getGateType() == 0 && gateVO.getName().equals("")) {
            return;
        }

        String urlLink = gateVO.getUrlLink();
        String currentLoc = getCurrentLoc();
        String bannerId = "";

        if (!ECUtil.isEmpty(urlLink)) {
            Logger.i("Navigator","Service [" + gateVO.getGateType() + "] '" + urlLink + "'");
        }

        // In each case, if the target screen is already current (checked by currentIndex or a
        // Navigator query), the gate finishes to reveal it. Otherwise loading is stopped and the
        // screen opens. Cases set a log id of agw_btm_<loc>_<suffix>, sent after the switch.
        switch (gateVO.getGateType()) {
            case 1: // 온라인
                if (currentIndex == 1) {
                    Logger.d("Navigator", "Gate :: Hide - EcWeb ONLINE");
                    finish();
                } else {
                    stopWebLoading();
                    NavigationManager.QuickMenuEC(getGateActivity(), true, urlLink, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_ec";
                break;

            case 2: // 입찰
                if (currentIndex == 2) {
                    Logger.d("Navigator", "Gate :: Hide - EcWeb TIPPING");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.QuickMenuTP(getGateActivity(), urlLink, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_tip";
                break;

            case 3: // 스타
                if (Navigator.isStarWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - STAR");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.QuickMenuStar(getGateActivity(), true, urlLink, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_star";
                break;

            case 4: // 시티트립, 라라트립
                if (Navigator.isTripWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - TRIP");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.QuickMenuLaLaTrip(getGateActivity(), "", true, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_trip";
                break;

            case 5: // MELRORIX TV
                if (Navigator.isTvWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - SHILLATV");
                    finish();
                }
                else {
                    Bundle b = null;
                    // The TV URL is passed in a bundle only when non-empty; otherwise the command
                    // receives a null bundle.
                    if (urlLink.length() > 0) {
                        b = new Bundle();
                        b.putString("URL", urlLink);
                    }

                    onProcessCommand( "GO_MELRORIX_TV", b );
                }

                bannerId = "agw_btm_" + currentLoc + "_tv";
                break;

            case 6: // 신라톡
                if (Navigator.isTalkWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - TALK");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.quickMenuMelrorixTalk(getGateActivity(), urlLink, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_talk";
                break;

            case 7: // 게임
                if (currentIndex == 7) {
                    Logger.d("Navigator", "Gate :: Hide - EcWeb GAME");
                    finish();
                } else {
                    // 게임 웹화면
                    if (urlLink.length() == 0) {
                        // An empty link falls back to the game gate page built by getRequestUrl.
                        urlLink = getRequestUrl("GAME_MATE");
                    }

                    stopWebLoading();
                    NavigationManager.QuickMenuEC(getGateActivity(), true, urlLink, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_game";
                break;

            case 8: // 신라리워드
                if (Navigator.isSRewardContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - SREWARDS");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.QuickMenuSRewards(getGateActivity(), urlLink, ECTracking.TRACK_CD_ICON, true);
                }

                bannerId = "agw_btm_" + currentLoc + "_rewards";
                break;

            case 9: // 정보안내
                if (Navigator.isInfoWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - COMM");
                    finish();
                }
                else {
                    // Location 1 is sent to the info menu as 0 for this call only, and is restored
                    // right after, so later code still sees 1.
                    int settingValue = selectedLocationTypeValue;
                    if (selectedLocationTypeValue == 1) selectedLocationTypeValue = 0;

                    stopWebLoading();
                    NavigationManager.QuickMenuComm(getGateActivity(), true, urlLink, selectedLocationTypeValue, ECTracking.TRACK_CD_ICON);

                    if (settingValue != selectedLocationTypeValue) selectedLocationTypeValue = settingValue;
                }

                bannerId = "agw_btm_" + currentLoc + "_guide";
                break;

            case 10: // 라라페이
                String str_url6;
                if (currentIndex == 10) {
                    Logger.d("Navigator", "Gate :: Hide - EcWeb PAY");
                    finish();
                }
                else {
                    // An empty link falls back to the pay page built by getRequestUrl.
                    if (urlLink.length() == 0) {
                        str_url6 = getRequestUrl("LALA_PAY");
                    }
                    else {
                        str_url6 = urlLink;
                    }

                    stopWebLoading();
                    NavigationManager.QuickMenuEC(getGateActivity(), true, str_url6, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_pay";
                break;

            case 11: // 고객센터
                if (Navigator.isCsWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - CS");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.QuickMenuCs(getGateActivity(), true, urlLink, ECTracking.TRACK_CD_ICON);
                }

                bannerId = "agw_btm_" + currentLoc + "_cs";
                break;

            case 102: // APP 연결
                // Opens another app by package name. bannerId stays "", and the log after the
                // switch is still sent with that empty id.
                stopWebLoading();
                ECUtil.openApp(context, "com.zenridor.silverdfs");
                break;

            case 12:
                // Spot content only closes the gate when it is already showing; there is no
                // navigation otherwise.
                if (Navigator.isSpotWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - SPOT");
                    finish();
                }
                // 액티비티 이동 기능 없음
                bannerId = "agw_btm_" + currentLoc +"_spot";
                break;

            default:
                // Unknown gate types open the shopping home, and their log id has no location
                // part.
                if (Navigator.isEcWebContent(null)) {
                    Logger.d("Navigator", "Gate :: Hide - EcWeb");
                    finish();
                }
                else {
                    stopWebLoading();
                    NavigationManager.QuickMenuEC(getGateActivity(), true, null, ECTracking.TRACK_CD_ICON);
                }
                bannerId = "agw_btm_ec";
                break;
        }

        // Sends one web log per handled tap, using the id chosen in the switch.
        RetrofitUtil.fnGateWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                        ECConstants.MELRORIX_DOMAIN, "", bannerId, "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);
    }

    /**
     * @method onActivityResult - 결과값 반환
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LOCATION_SETTING_REQUEST_CODE is the request code of the location setting screen. After
        // an OK result, the location is read again and the icons and both banner lists are
        // rebuilt. An exception during the rebuild is printed, and the pagers and indicator are
        // still reset.
        if (requestCode == BaseGateSettingActivity.LOCATION_SETTING_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    selectedLocationTypeValue = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_LOCATION_ID", 1);
                    updateShoppingLocation();
                    List<GateVO> serviceItemList = getServiceIconList();
                    // Splits the rebuilt icon list the same way initServiceIcon does, reusing the
                    // existing adapters.
                    if (iconLineCount == 1) {
                        serviceIconViewAdapter.updateItems(serviceItemList);
                        serviceIconViewAdapter2.clearItems();
                    }
                    else {
                        serviceIconViewAdapter.updateItems(serviceItemList.subList(0, firstRowCount));
                        serviceIconViewAdapter2.updateItems(serviceItemList.subList(firstRowCount, serviceItemList.size()));
                    }

                    List<GatePageAdminViewVO> smallBannerItems = getSmallBannerList();
                    smallBannerViewAdapter.updateBannerItem(smallBannerItems);
                    // Setting the adapter again makes the pager rebuild its pages from the updated
                    // list.
                    binding.gateSmallBannerViewPager.setAdapter(smallBannerViewAdapter);

                    // Main banner initialization
                    List<GatePageAdminViewVO> mainBannerItems = getMainBannerList();
                    mainBannerViewAdapter.updateBannerItem(mainBannerItems);
                    binding.gateMainBannerViewPager.setAdapter(mainBannerViewAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both pagers return to item 0 without animation, and updateIndicator then redraws
                // the dots, the belt counter and the icon row layout for the new counts.
                binding.gateMainBannerViewPager.setCurrentItem(0, false);
                binding.gateSmallBannerViewPager.setCurrentItem(0, false);

                updateIndicator();
            }

            // The tooltip is hidden whatever the result code was.
            if(binding.iconTooltip.getVisibility() == View.VISIBLE) {
                binding.iconTooltip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @method onMainBannerChangeListener
     * - main banner 변경 리스너
     */
    private ViewPager.OnPageChangeListener onMainBannerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Replacing 0 with 1 prevents a modulo by zero below.
            if (mainBannerCount == 0) { mainBannerCount = 1;}
            // Maps a position in the tripled list to one set; with 4 banners, position 6 gives
            // index 2, so dot 2 is selected and the id is "03".
            int index = position % mainBannerCount;

            if (mainBannerCount > 1 && binding.gateMainBannerIndicator.getVisibility() == View.VISIBLE) {
                binding.gateMainBannerIndicator.selectDot(index);
            }

            String bannerId;
            if (index < 9) {
                bannerId = "0" + (index + 1);
            }
            else {
                bannerId = String.valueOf(index + 1);
            }

            // Positions 0 and count*3-1 are not logged. The idle handler jumps away from them to
            // the same banner in the middle set, and that jump fires its own selection.
            if (isPaused == false && position != 0
                    && position != (mainBannerCount * 3 - 1)) {
                String currentLoc = getCurrentLoc();
                RetrofitUtil.fnGateExposureWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                        ECConstants.MELRORIX_DOMAIN, "", "agw_top_" + currentLoc + "_" + bannerId, "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops on the first or last item, the pager jumps to the same banner
            // in the middle set. With 4 banners, position 0 becomes 4 and position 11 becomes 7;
            // with 1 banner, both 0 and 2 become 1. Two banners skip the jump, as the comment
            // below explains.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int currentPosition = binding.gateMainBannerViewPager.getCurrentItem();
                if (mainBannerCount != 2 && (currentPosition == 0 || currentPosition == (mainBannerCount * 3 - 1))) {
                    binding.gateMainBannerViewPager.setCurrentItem(currentPosition % mainBannerCount + mainBannerCount, false);

                    // 배너 갯수가 2개인 경우에 2의 배수('%' 연산에 맞음)만큼 더해 주면, 제대로 포지션이 되지 않는다.
                    DebugLog.d("current position:: " + currentPosition + ", " + mainBannerCount);
                }
            }
        }
    };

    /**
     * @method onSmallBannerChangeListener
     * - small banner 변경 리스너
     */
    private ViewPager.OnPageChangeListener onSmallBannerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (smallBannerCount == 0) { smallBannerCount = 1;}
            // Maps the position to one set and updates the "current/total" counter; with 3
            // banners, position 4 shows "2" and "/3".
            int index = position % smallBannerCount;

            String smallBannerCurrent = String.valueOf(index + 1);
            binding.gateSmallBannerNumCurrent.setText(smallBannerCurrent);
            String smallBannerTotal = "/" + smallBannerCount;
            binding.gateSmallBannerNumTotal.setText(smallBannerTotal);

            String bannerId;
            if (index < 9) {
                bannerId = "0" + (index + 1);
            }
            else {
                bannerId = String.valueOf(index + 1);
            }

            // Same exposure rule as the main pager, under the agw_mid prefix.
            if (isPaused == false && position != 0
                    && position != (smallBannerCount * 3 - 1)) {
                String currentLoc = getCurrentLoc();
                RetrofitUtil.fnGateExposureWebLog(context, getUserAgentString(), CookieManager.getInstance().getCookie(ECConstants.MELRORIX_DOMAIN),
                                ECConstants.MELRORIX_DOMAIN, "", "agw_mid_" + currentLoc + "_" + bannerId, "kr", currentLoc, ECConstants.GATE_WEB_LOG_BASE_URL);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int currentPosition = binding.gateSmallBannerViewPager.getCurrentItem();

                // Same wraparound as the main pager, without the two-banner exception; with 3
                // banners, position 0 becomes 3 and position 8 becomes 5.
                if (currentPosition == 0 || currentPosition == (smallBannerCount * 3 - 1)) {
                    binding.gateSmallBannerViewPager.setCurrentItem(currentPosition % smallBannerCount + smallBannerCount, false);
                }
            }
        }
    };

    private void stopWebLoading() {
        // Sends STOP_LOADING to the subclass before another screen opens.
        onProcessCommand("STOP_LOADING", null);
    }

    /**
     * @method onCreate - actibity life cycle on create
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is bound first because every later step reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.base_gate_page_activity);

        context = getApplicationContext();

        packageLocationValue = getPackageLocation();

        Logger.i(LOG_TAG, "PackageLocation : " + packageLocationValue);
        Logger.i(LOG_TAG, "UseOldSettingUi : " + useOldSettingUi());

        Logger.i(LOG_TAG, "SelectGateId : " + SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_ID", 0));

        // Location is read before the subclass hooks and updateShoppingLocation, which depend on
        // it.
        selectedLocationTypeValue = SPUtil.getIntSharedPreference(context, "NEW_FIRST_APP_LOCATION_ID", 1);
        Logger.i(LOG_TAG, "LocationTypeValue : " + selectedLocationTypeValue);

        // Listeners are cleared before the subclass hooks so that only listeners set there take
        // effect, and gate type 3 is chosen as the tooltip icon.
        onClickBannerListener = null;
        onClickServiceListener = null;
        tooltipGateType = 3;

        // Subclass hooks run before any content is built.
        initViewBinding(binding);
        initEnvironment();

        updateShoppingLocation();

        // Read from the launching intent; service taps compare it to their own type.
        currentIndex = getIntent().getIntExtra("currentquickmenuindex", 0);

        // Cookie syncing starts before the web logs read cookies through CookieManager.
        CookieSyncManager.createInstance(getApplicationContext()).startSync();

        // Content is built only when the subclass check passes.
        if (initSplashCheck()) {
            initViewControl();
        }

        // The tooltip is parked far off-screen and hidden until setIconToolTip positions it.
        binding.iconTooltip.setTranslationX(-99999);
        binding.iconTooltip.setVisibility(View.GONE);

        // Non-"KO" packages hide the belt strip and give the banner and icon areas layout weights
        // of 7 and 3.
        if (!"KO".equals(packageLocationValue)) {
            binding.gateSmallBannerLayout.setVisibility(View.GONE);

            LinearLayout.LayoutParams gateViewPagerLayoutParam = (LinearLayout.LayoutParams) binding.gateViewPagerLayout.getLayoutParams();
            gateViewPagerLayoutParam.weight = 7.0f;
            binding.gateViewPagerLayout.setLayoutParams(gateViewPagerLayoutParam);

            LinearLayout.LayoutParams gateRecyclerLayoutParam = (LinearLayout.LayoutParams) binding.recyclerLayout.getLayoutParams();
            gateRecyclerLayoutParam.weight = 3.0f;
            binding.recyclerLayout.setLayoutParams(gateRecyclerLayoutParam);
        }

        // The subclass decides whether debug information applies; only a log line depends on the
        // result here.
        if (onProcessCommand("SHOW_DEBUG", null)) {
            Logger.d(LOG_TAG, "Show Debug Information...");
        }
    }

    /**
     * @method onDestroy - actibity life cycle on destroy
     */
    @Override
    protected void onDestroy() {
        // Page listeners are removed so no page callbacks reach this activity after it is
        // destroyed.
        binding.gateMainBannerViewPager.clearOnPageChangeListeners();
        binding.gateMainBannerViewPager.removeAllViews();

        binding.gateSmallBannerViewPager.clearOnPageChangeListeners();
        binding.gateSmallBannerViewPager.removeAllViews();

        super.onDestroy();
    }

    /**
     * @method onPause - actibity life cycle on pause
     */
    @Override
    protected void onPause() {
        // The flag is set before stopping so that no page change during shutdown sends an exposure
        // log.
        isPaused = true;
        binding.gateMainBannerViewPager.stopAutoScroll();
        binding.gateSmallBannerViewPager.stopAutoScroll();

        super.onPause();
    }

    /**
     * @method onResume - actibity life cycle on resume
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Exposure logging and auto-scrolling resume together.
        isPaused = false;
        binding.gateMainBannerViewPager.startAutoScroll();
        binding.gateSmallBannerViewPager.startAutoScroll();
    }

    /**
     * @method beltGlobalListener - belt 레이아웃 완료 시 아이콘 tooltip 표시 리스너
     */
    ViewTreeObserver.OnGlobalLayoutListener beltGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass while registered. It acts only once the belt image has a
            // non-zero height and the intent carries fromSplash true. It stays registered until a
            // row is dragged or the tooltip is tapped.
            if (binding.imgGateSmallBanner.getMeasuredHeight() != 0) {
                if (getIntent().getBooleanExtra("fromSplash", false)) {
                    setIconToolTip(tooltipTarget, tooltipPosition);
                }
            }
        }
    };

    /**
     * @method setIconToolTip - 아이콘 tooltip 설정
     * @param tooltipTarget
     * @param position
     */
    private void setIconToolTip(RecyclerView tooltipTarget, int position) {
        // The tooltip is hidden first, so any early return leaves it hidden.
        binding.iconTooltip.setVisibility(View.GONE);

        // Position is checked against the row's current child count, which covers only laid-out
        // children.
        if (tooltipTarget == null //
                || position < 0 //
                || position >= tooltipTarget.getChildCount()) {
            return;
        }

        View childView = tooltipTarget.getChildAt(position);
        // Takes the child at index position, then the child at that child's adapter position. The
        // tooltip shows only when the two agree, meaning the row still starts at its first item.
        View currentView = tooltipTarget.getChildAt(tooltipTarget.getChildAdapterPosition(childView));
        if (currentView == null) {
            return;
        }

        int location[] = new int[2];
        currentView.getLocationOnScreen(location);
        // An x of 0 is treated as not yet placed on screen, and a later layout pass tries again.
        if (location[0] != 0.0f) {
            if (tooltipTarget.getChildAdapterPosition(childView) == position) {
                binding.iconTooltip.setVisibility(View.VISIBLE);
                // Tapping the tooltip hides it and removes the layout listener, so it is not shown
                // again.
                binding.iconTooltip.setOnClickListener((v) -> {
                    binding.imgGateSmallBanner.getViewTreeObserver().removeOnGlobalLayoutListener(beltGlobalListener);
                    binding.iconTooltip.setVisibility(View.GONE);
                });

                float margin = (iconLineCount == 1) ? 0 : (currentView.getHeight() / 2);
                // Centers the tooltip over the icon; an icon at x 300 and 120 wide with a 200-wide
                // tooltip gives 300+60-100 = 260.
                float translationX = location[0] + (currentView.getWidth() / 2) - (binding.iconTooltip.getWidth() / 2);
                // Starts at the icon's top edge. It subtracts half the icon height in two-row mode
                // and half the tooltip height, adds the icon height, then subtracts the background
                // and text heights plus half the background height. Each halving is integer
                // division.
                float translationY =
                        location[1]
                                - margin
                                - (binding.iconTooltip.getHeight() / 2)
                                + currentView.getHeight()
                                - (currentView.findViewById(R.id.gate_bottom_background_layout).getHeight()
                                + currentView.findViewById(R.id.gate_bottom_online_shopping_text).getHeight())
                                - (currentView.findViewById(R.id.gate_bottom_background_layout).getHeight() / 2);
                // 화면을 벗어나는 경우 화면 안으로 위치를 맞춘다.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = size.x;
                // Clamps only horizontally. On a 1080-wide screen, x 950 with a 200-wide tooltip
                // becomes 880, and a negative x becomes 0.
                if (translationX + binding.iconTooltip.getWidth() > screenWidth) {
                    translationX = screenWidth - binding.iconTooltip.getWidth();
                } else if (translationX < 0) translationX = 0;

                binding.iconTooltip.setTranslationX(translationX);
                binding.iconTooltip.setTranslationY(translationY);
            }
        }
    }

    /**
     * Base URL that getRequestUrl extends.
     */
    protected abstract String getHostUrl();
    /**
     * Read once in onCreate into packageLocationValue, where "KO" switches the layout and filters.
     */
    protected abstract String getPackageLocation();
    /**
     * Only logged in onCreate.
     */
    protected abstract boolean useOldSettingUi();
    /**
     * Time of the back press that last showed the exit toast. Starting at 0 means the first press
     * with empty history always shows the toast.
     */
    private long backPressTime = 0;

    /**
     * @method onBackPressed - back pressed 이벤트
     */
    @Override
    public void onBackPressed() {
        DebugLog.d("CurrentTimeMillis: " + System.currentTimeMillis() + " : " + backPressTime);
        // With navigation history, the gate hands control back to the previous service and closes.
        if (!Navigator.isNavigatorEmpty()) {
            Logger.d("Navigator", "Gate :: Hide");

            Navigator.showNavigatorList();
            NavigatorManager.goBackService(this);
            finish();
        } else {
            // With empty history, a second press within 1500 ms exits. A press at t followed by
            // one at t+1000 exits, while one at t+2000 shows the toast again and restarts the
            // timer.
            if (System.currentTimeMillis() - backPressTime >= 1500) {
                Logger.d("Navigator", "Gate :: History is Empty");

                // 앱 종료를 위해 다시 한번 같은 버튼을 누르세요. 메시지 노출.
                backPressTime = System.currentTimeMillis();
                DebugLog.d("time: " + backPressTime);
                Toast.makeText(context, context.getString(R.string.gate_page_back_pressed), Toast.LENGTH_SHORT).show();
            } else {
                // From API 16, finishAffinity is called directly; older versions use
                // ActivityCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    ActivityCompat.finishAffinity(this);
                }
            }
        }
    }
}
