package com.zenridor.melrorixEnMobile.gate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.GatePageInfoListVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.pntsdk.ActionManager;
import retrofit2.Call;
import retrofit2.Response;
import stubs.ApiStandIn;
import support.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class GateScreenTest {
    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsServerLabelsAndATapOnTheRightOpensTheShop() throws Exception {
        // the splash keeps the gate info, as BaseSplashActivity.requestGateInfo does
        boolean[] loaded = {false};
        RetrofitUtil.getGatePageInfo(ServerUrls.baseUrl, new RetrofitCallbackListener<GatePageInfoListVO>() {
            @Override
            public void onResponse(Call<GatePageInfoListVO> call, Response<GatePageInfoListVO> response) {
                OApplication.getInstance().setGateServicesList(response.body().getResultDataService());
                loaded[0] = true;
            }

            @Override
            public void onfail(Call<GatePageInfoListVO> call, Throwable t) {
            }
        });
        GatePageTest.waitFor(() -> loaded[0]);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.goGateScreen(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GateScreenActivity.class.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity gate = Robolectric.buildActivity(GateScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Collect rewards", text(gate, R.id.txtLeftLabel));
        assertEquals("Shop duty free", text(gate, R.id.txtRightLabel));
        assertEquals("Online duty free", text(gate, R.id.txtRightInfo));

        float x = gate.getWindow().getDecorView().getWidth() * 0.75f;
        long now = SystemClock.uptimeMillis();
        gate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 300, 0));
        gate.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(ActionManager.ecaction(gate), shadowOf(gate).getNextStartedActivity().getAction());
    }
}
