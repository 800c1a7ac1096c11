/*
 * Checks the gate page end to end against ApiStandIn. The admin gate data is fetched with
 * RetrofitUtil and handed to AdminDownloadUtil, then NavigationManager.goGatePage opens
 * GatePageActivity. The test checks the banner pager's content and auto-scroll, the service icons
 * and what a tapped icon starts. It also checks the XAREA values sent to the customDummy and
 * exposure paths. The static waitFor helper, which polls a condition while running main-looper
 * work, is shared with GateScreenTest.
 */
package com.zenridor.melrorixEnMobile.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.gate.GateBannerViewAdapter;
import com.melrorix.dfs.ec.common.gate.GatePageAdminResultVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import ixnodex.common.retrofit.AdminDownloadUtil;
import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.pntsdk.ActionManager;
import ixnodex.osd.common.utils.ClickGuard;
import retrofit2.Call;
import retrofit2.Response;
import stubs.ApiStandIn;
import support.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class GatePageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        ClickGuard.open();
    }

    /**
     * Polls at most 300 times with 10 ms sleeps, about 3 seconds, idling the main looper after
     * each sleep so callbacks posted there can run. It returns quietly on timeout, which leaves
     * the next assertion to fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Maps each request recorded for the path to its XAREA parameter, keeping the order
     * ApiStandIn.requests gives.
     */
    private List<String> logged(String path) {
        return ApiStandIn.requests(path).stream().map(p -> p.get("XAREA")).collect(Collectors.toList());
    }

    @Test
    public void showsAdminBannerAndServicesAndOpensTappedServiceWithWebLogs() throws Exception {
        // the start downloads the admin banners, as SplashActivity.fetchGatePage does
        boolean[] loaded = {false};
        RetrofitUtil.getGatePage(ServerUrls.baseUrl, new RetrofitCallbackListener<GatePageAdminResultVO>() {
            @Override
            public void onResponse(Call<GatePageAdminResultVO> call, Response<GatePageAdminResultVO> response) {
                AdminDownloadUtil.downloadGateFile(context, response.body().getResultdata());
                loaded[0] = true;
            }

            @Override
            public void onfail(Call<GatePageAdminResultVO> call, Throwable t) {
            }
        });
        waitFor(() -> loaded[0]);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.goGatePage(from, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Resolving through the package manager checks that the intent from goGatePage maps to
        // GatePageActivity in the manifest.
        assertEquals(GatePageActivity.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        GatePageActivity gate = Robolectric.buildActivity(GatePageActivity.class, intent).setup().get();
        // Advancing the looper clock by 800 ms lets delayed work from the page's start run before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        AutoScrollViewPager banners = gate.findViewById(R.id.gateMainBannerViewPager);
        assertEquals("banner01", ((GateBannerViewAdapter) banners.getAdapter()).getBannerItem(0).getPk());
        // Three more seconds of looper time let the pager's auto-scroll move from page 0 to page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, banners.getCurrentItem());
        // paging back and forth lets the pager drop the pages out of reach, so each page is shown
        GateBannerViewAdapter adapter = (GateBannerViewAdapter) banners.getAdapter();
        // Three copies of the first banner give a three-page pager, so jumping between pages 0 and
        // 2 puts one page out of reach each time.
        adapter.updateBannerItem(List.of(adapter.getBannerItem(0), adapter.getBannerItem(0), adapter.getBannerItem(0)));
        for (int i = 0; i < 5; i++) {
            banners.setCurrentItem(2, false);
            banners.setCurrentItem(0, false);
        }
        // With three pages and page 0 current, only page 0 and its neighbour stay attached, so two
        // children remain.
        assertEquals(2, banners.getChildCount());

        RecyclerView icons = gate.findViewById(R.id.gateServiceRecyclerView);
        // Four icons come from the data downloaded earlier; the third, at index 2, is expected to
        // be Rewards.
        assertEquals(4, icons.getChildCount());
        View rewards = icons.getChildAt(2);
        assertEquals("Rewards", ((TextView) rewards.findViewById(R.id.gate_bottom_online_shopping_text)).getText().toString());
        rewards.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The 800 ms idle before this line lets a delayed start happen; the tap must start the
        // quickmenusrewards action.
        assertEquals(ActionManager.quickmenusrewards(gate), shadowOf(gate).getNextStartedActivity().getAction());

        waitFor(() -> logged("/estore/kr/en/customDummy").size() > 0 && logged("/estore/kr/en/exposure").size() > 1);
        assertEquals(List.of("agw_btm_online_rewards"), logged("/estore/kr/en/customDummy"));
        // containsAll is used so that order and any extra exposure entries do not matter.
        assertTrue(logged("/estore/kr/en/exposure").containsAll(List.of("agw_top_online_01", "agw_mid_online_01")));
    }
}
