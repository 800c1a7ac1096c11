/*
 * Checks GateScreenActivity, the two-sided screen that NavigationManager.goGateScreen opens. setUp
 * stores the gate service list in OApplication before the screen is built, so the labels shown
 * come from that data. Built-up touch sequences then show which action a tap or a drag starts. The
 * swipe helper returns the action of the activity a gesture starts, so each test is one gesture
 * and one expected action.
 */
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
import ixnodex.osd.common.utils.ClickGuard;
import retrofit2.Call;
import retrofit2.Response;
import stubs.ApiStandIn;
import support.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class GateScreenTest {
    /**
     * Built fresh in setUp for each test, after the service list has been stored.
     */
    private Activity gate;

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        ClickGuard.open();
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
        // Reuses GatePageTest's poller, which gives up after about 3 seconds.
        GatePageTest.waitFor(() -> loaded[0]);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.goGateScreen(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the manifest mapping of the intent rather than trusting its component name.
        assertEquals(GateScreenActivity.class.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        gate = Robolectric.buildActivity(GateScreenActivity.class, intent).setup().get();
        // Running pending looper work lets the screen finish laying out, because swipe reads the
        // decor view's width.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) gate.findViewById(id)).getText().toString();
    }

    /** Touches the screen down at fromX and up at toX (fractions of its width), moving in between. */
    private String swipe(float fromX, float toX) {
        // Positions are given as fractions of this width and turned into pixels; y stays at 300
        // throughout.
        float width = gate.getWindow().getDecorView().getWidth();
        long now = SystemClock.uptimeMillis();
        // All events share downTime now, and their event times step by 20 ms up to the lift at +60
        // ms.
        gate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX * width, 300, 0));
        // Equal fractions make a plain tap of DOWN and UP only.
        if (toX != fromX) {
            // The first move is a small step of 0.05 of the width and then comes a jump to toX.
            // For example, on a 1000-pixel screen swipe(0.5f, 0.95f) goes down at 500, moves to
            // 550 and then 950, and lifts at 950.
            gate.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (fromX + 0.05f) * width, 300, 0));
            gate.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, toX * width, 300, 0));
        }
        gate.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX * width, 300, 0));
        // 800 ms of looper time lets a delayed start run before the started action is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return shadowOf(gate).getNextStartedActivity().getAction();
    }

    @Test
    public void showsServerLabelsAndATapOnTheRightOpensTheShop() {
        assertEquals("Collect rewards", text(R.id.txtLeftLabel));
        assertEquals("Shop duty free", text(R.id.txtRightLabel));
        assertEquals("Online duty free", text(R.id.txtRightInfo));
        // A tap at three quarters of the width, on the right side, must start the ecaction action.
        assertEquals(ActionManager.ecaction(gate), swipe(0.75f, 0.75f));
    }

    @Test
    public void draggingTheDividerToTheRightEdgeOpensTheLeftService() {
        // Dragging from the middle to 95% of the width must start the left service's action,
        // quickmenusrewards.
        assertEquals(ActionManager.quickmenusrewards(gate), swipe(0.5f, 0.95f));
    }
}
