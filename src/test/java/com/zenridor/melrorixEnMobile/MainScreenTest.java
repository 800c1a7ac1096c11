/*
 * Robolectric tests of the main shopping screen: the top menu strip, the bottom tab bar, the
 * floating shortcuts, the popups, the settings layers, the event layers, the long-press menu, back
 * handling and new intents. Setup starts the stub API, seeds two top menu entries, opens Main
 * through an ActivityController, and keeps the fragment and the main web view. Each test clicks
 * views or calls fragment methods, idles the main looper, and checks view visibility, text, the
 * last loaded URL, started activities or stored preferences. Tests that wait on stub server
 * replies poll with short sleeps.
 */
package com.zenridor.melrorixEnMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.slidingmenu.SlidingMenu;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.push.apppushsetting.AppPushSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import ixnodex.common.retrofit.vo.GnbInfoMenu;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.view.BaseFragmentMain;
import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<Main> controller;
    private Main main;
    private FragmentMain fragment;
    private WebView webView;

    @Before
    public void openMainScreen() throws Exception {
        ApiStandIn.start();
        // Seeds the top menu with two entries before the activity starts, so the strip and the
        // spread grid each hold exactly two items.
        OApplication.getInstance().setGnbMenuList(Arrays.asList(new Gson().fromJson(
                "[{\"gnbSortOrder\":1,\"menuTitle\":\"Home\",\"urlLink\":\"http://localhost/home\"},"
                        + "{\"gnbSortOrder\":2,\"menuTitle\":\"Best\",\"urlLink\":\"http://localhost/best\"}]", GnbInfoMenu[].class)));
        // The controller is kept so later tests can deliver new intents to the same activity.
        controller = Robolectric.buildActivity(Main.class, ecMainIntent()).setup();
        // Runs everything posted during setup, including the first page load, before fields are
        // read.
        idle();
        main = controller.get();
        fragment = (FragmentMain) main.findFragment(FragmentMain.class);
        webView = main.findViewById(R.id.webView);
    }

    private static Intent ecMainIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".EC_MAIN");
        intent.setClassName(RuntimeEnvironment.getApplication(), Main.class.getName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loadedUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Clicks by view id and then idles, so the effects of the click are visible to the next
     * assertion.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    @Test
    public void mainPageLoadsInTheShopWebView() {
        assertNotNull(fragment);
        // The first load is the fragment's main page URL.
        assertEquals(fragment.getApplicationMainPage(), loadedUrl());
    }

    @Test
    public void gnbHeaderMenuStripSearchAndServicePopup() {
        ViewGroup strip = main.findViewById(R.id.viewGnbSubMenuGroup);
        assertEquals(2, strip.getChildCount());
        TextView second = strip.getChildAt(1).findViewById(R.id.txtGnbMenuItem);
        assertEquals("Best", second.getText().toString());
        // Tapping the second entry loads its link and makes index 1 the current position.
        strip.getChildAt(1).performClick();
        idle();
        assertEquals("http://localhost/best", loadedUrl());
        assertEquals(1, fragment.getCurrentGnbPosition());
        // Opening the cart tab clears the top menu position to -1.
        click(R.id.viewFnbButton2);
        assertEquals(-1, fragment.getCurrentGnbPosition());
        // Loading the Best link again and showing the menu restores position 1, because the
        // position is matched from the loaded URL.
        fragment.loadLinkUrl("http://localhost/best");
        fragment.isECWebGnbVisible(true);
        assertEquals(1, fragment.getCurrentGnbPosition());

        // The spread button opens a grid backed by the same two menu entries.
        click(R.id.viewGnbSpreadButton);
        GridView grid = main.findViewById(R.id.gridGnbSpreadList);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewGnbSpreadLayout).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // Sets the search keyword shown in the header; the URL is passed along with it.
        fragment.setGnbSearchTxt("perfume", "http://localhost/search?q=perfume");
        assertEquals("perfume", ((TextView) main.findViewById(R.id.txtGnbSearchKeyword)).getText().toString());

        click(R.id.btnGnbServiceMenu);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewGnbServiceLayout).getVisibility());
        RecyclerView services = main.findViewById(R.id.listGnbServiceMenu);
        // Choosing the first service entry closes the service layer and loads the main page.
        services.getChildAt(0).findViewById(R.id.viewServiceItem).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.viewGnbServiceLayout).getVisibility());
        assertEquals(fragment.getApplicationMainPage(), loadedUrl());
    }

    @Test
    public void fnbBottomBarCartBadgeCategoryAndFloatingShortcuts() {
        click(R.id.viewFnbButton2);
        // Tab 2 loads the cart path under the base URL.
        assertEquals(fragment.getBaseUrl() + "/cart", loadedUrl());
        fragment.setBottomTabbarLogin();
        // Counts above 99 are shown as "+99"; 120 is capped to that text.
        fragment.setCartCount(120);
        assertEquals("+99", ((TextView) main.findViewById(R.id.txtShoppingCartCount)).getText().toString());

        // Tab 3 slides the category menu open and loads a page into the category web view.
        click(R.id.viewFnbButton3);
        SlidingMenu category = main.findViewById(R.id.viewSlidingCategory);
        assertTrue(category.isMenuShowing());
        assertNotNull(shadowOf((WebView) main.findViewById(R.id.categoryWebView)).getLastLoadedUrl());
        click(R.id.category_close_button);
        assertFalse(category.isMenuShowing());

        // Tab 4 dims the screen for the floating menu; its first shortcut closes the menu and
        // loads the base URL.
        click(R.id.viewFnbButton4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewFloatingMenuDimming).getVisibility());
        click(R.id.btnFloatingMenu1);
        assertEquals(View.GONE, main.findViewById(R.id.viewFloatingMenuDimming).getVisibility());
        assertEquals(fragment.getBaseUrl(), loadedUrl());

        // Tab 0 returns to the main page.
        click(R.id.viewFnbButton0);
        assertEquals(fragment.getApplicationMainPage(), loadedUrl());
    }

    @Test
    public void frontPopupOpensFromTheMainPopupDataAndCloses() throws Exception {
        // The popup data comes from the stub server off the main thread, so the test retries up to
        // 100 times, 50 ms apart, until the popup is visible.
        for (int i = 0; i < 100 && !popupShown(); i++) {
            Thread.sleep(50);
            click(R.id.btnFloatingShowPopup);
        }
        assertTrue(popupShown());
        click(R.id.viewMainPopupCloseRange);
        // Advances the clock 400 ms so the delayed close finishes before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(popupShown());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseMainAsksTheTippingPopupToo() throws Exception {
        // The tipping popup data is held in a private field of BaseFragmentMain, so reflection is
        // used to read it.
        Field tipping = BaseFragmentMain.class.getDeclaredField("tippingPopupResource");
        tipping.setAccessible(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits up to about five seconds for the stub server reply to fill the field.
        for (int i = 0; i < 100 && tipping.get(fragment) == null; i++) {
            Thread.sleep(50);
        }
        // The first recorded mainBanner request for zh must carry device=android.
        assertEquals("android", ApiStandIn.requests("/estore/kr/zh/mainBanner").get(0).get("device"));
        assertEquals("/event/tipping", ((MainPopupRes) tipping.get(fragment)).getUrl());
    }

    private boolean popupShown() {
        return main.findViewById(R.id.viewMainPopupLayout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void settingsLayersDoNotDisturbHoursAndLicence() {
        fragment.showAppSettingView(true);
        // Opening the settings view starts the AppPushSetting activity.
        assertEquals(AppPushSetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(R.id.appSettingPrivate);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewSettingPrivateLayout).getVisibility());
        // The quiet-hours start time shows 21:00 before any change.
        assertEquals("21:00", ((TextView) main.findViewById(R.id.appSettingPrivateStartTxt)).getText().toString());
        click(R.id.appSettingPrivateStart);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 22:30 and confirming updates the shown start time.
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("22:30", ((TextView) main.findViewById(R.id.appSettingPrivateStartTxt)).getText().toString());

        click(R.id.private_settiing_push_onoff_imagebutton);
        // The default passed here is true, so reading false proves the toggle wrote PUSH_PRIVATE.
        assertFalse(SPUtil.getBooleanSharedPreference(main, "PUSH_PRIVATE", true));
        // Back is consumed while the quiet-hours layer is open and hides that layer.
        assertTrue(fragment.onBackPressed());
        assertEquals(View.GONE, main.findViewById(R.id.viewSettingPrivateLayout).getVisibility());

        click(R.id.appSettingShowLicense);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewSettingLicenseLayout).getVisibility());
        // The licence layer shows non-empty licence text.
        assertFalse(((TextView) main.findViewById(R.id.appSettingLicenseTxt)).getText().toString().isEmpty());
    }

    @Test
    public void eventAndTodaysBenefitLayersAreFilledFromThePageJson() {
        // The second item has an empty textColor; it must still show its title.
        fragment.setLayerEventListData("{\"images\":[{\"title1\":\"Spring sale\",\"link\":\"http://localhost/event/1\"},{\"title1\":\"No colour\",\"textColor\":\"\"}]}");
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewEventListLayer).getVisibility());
        RecyclerView list = main.findViewById(R.id.lstEventItemView);
        // A RecyclerView creates its children only after measure and layout, which nothing else
        // triggers here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.title1);
        assertEquals("Spring sale", title.getText().toString());
        assertEquals("No colour", ((TextView) list.getChildAt(1).findViewById(R.id.title1)).getText().toString());
        list.getChildAt(0).findViewById(R.id.eventParentLayout).performClick();
        // The item click loads its link after a short delay, so the clock is advanced 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("http://localhost/event/1", loadedUrl());

        // Filling the today's-benefit layer shows its list and hides the event list.
        fragment.setLayerTodayBenefitListData("{\"images\":[{\"title1\":\"Today only\",\"link\":\"http://localhost/benefit/1\",\"textColor\":\"\"}]}");
        idle();
        RecyclerView benefits = main.findViewById(R.id.lstBenefitItemView);
        assertEquals(View.VISIBLE, benefits.getVisibility());
        benefits.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        benefits.layout(0, 0, 1000, 2000);
        assertEquals("Today only", ((TextView) benefits.getChildAt(0).findViewById(R.id.title1)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void longPressMenuLoadsTheChosenAction() {
        // Opens the long-press menu for goods 1234; buy now loads a direct order URL with quantity
        // 1.
        fragment.callLongPressMenu("1234", 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_buy_now));
        assertEquals("https://m.shop.example/order/direct?goodsId=1234&qty=1", loadedUrl());

        // A logged-out user who picks the basket is left on the login page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://m.store.example/logout/success");
        fragment.callLongPressMenu("1234", 0);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_shopping_basket));
        // The URL loaded for a logged-out basket choice is the action_no_login string.
        assertEquals(main.getString(R.string.action_no_login), loadedUrl());
    }

    @Test
    public void backClosesLayersThenGoesBackInHistoryThenAsksBeforeExit() {
        click(R.id.viewFnbButton3);
        // The first back press closes the open category menu.
        main.onBackPressed();
        assertFalse(((SlidingMenu) main.findViewById(R.id.viewSlidingCategory)).isMenuShowing());
        shadowOf(webView).setCanGoBack(true);
        main.onBackPressed();
        // With history available, back calls goBack exactly once.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        main.onBackPressed();
        // With no history, the first back only shows the exit toast; the activity keeps running.
        idle();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(com.melrorix.dfs.ec.common.R.string.gate_page_back_pressed), ShadowToast.getTextOfLatestToast());
        // A second back press in a row finishes the activity.
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newDeepLinkAndReloadIntentsReachThePage() {
        Intent intent = ecMainIntent();
        // A deepLink URI carries the target as an encoded url parameter, and the decoded URL is
        // loaded.
        intent.setData(Uri.parse("://deepLink?url=" + Uri.encode(fragment.getBaseUrl() + "/product/77")));
        controller.newIntent(intent);
        idle();
        assertEquals(fragment.getBaseUrl() + "/product/77", loadedUrl());

        int reloads = shadowOf(webView).getReloadInvocations();
        // The RELOAD_EC_MAIN action reloads the current page once.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".RELOAD_EC_MAIN"));
        idle();
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
    }
}
