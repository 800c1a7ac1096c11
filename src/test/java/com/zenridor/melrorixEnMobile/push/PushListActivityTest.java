package com.zenridor.melrorixEnMobile.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galvovik.listview.PagingListView;
import com.galvovik.listview.PushModel;
import com.zenridor.melrorixEnMobile.Main;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.push.apppushsetting.PushSettingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushListActivityTest {
    @Test
    public void theMainScreensBridgeOpensThePushListWhichOpensAPushInTheShop() throws Exception {
        ApiStandIn.start();
        // The EC_MAIN action is prefixed with the package name, and the class is set explicitly so
        // Main is built from this intent.
        Intent ecMain = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".EC_MAIN")
                .setClassName(RuntimeEnvironment.getApplication(), Main.class.getName());
        Main main = Robolectric.buildActivity(Main.class, ecMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = main.findViewById(R.id.webView);
        // The link is fed straight to the web view client, as if the page had navigated to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zenridor://showPushSettingView");
        PushSettingTest.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PushListActivity.class.getName(), opened.getComponent().getClassName());
        // Exactly one agreement request must have gone out before the list screen opens.
        assertEquals(1, ApiStandIn.requests("/app/modifyagree").size());

        Activity screen = Robolectric.buildActivity(PushListActivity.class, opened).setup().get();
        PagingListView list = screen.findViewById(R.id.push_list);
        // The list fills once the push list request returns, so the test waits for the adapter to
        // have rows.
        PushSettingTest.waitFor(() -> list.getAdapter().getCount() > 0);

        // The first push list request carries pagenum 300.
        assertEquals("300", ApiStandIn.requests("/app/pushlist").get(0).get("pagenum"));
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Row 1 is built through the adapter with no view to reuse, outside the list's own layout.
        View row = adapter.getView(1, null, list);
        assertEquals("Points added", ((TextView) row.findViewById(R.id.txt_push_msg)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.push_list_empty).getVisibility());

        // Clicks position 0, so the started intent must carry item 0's app link under
        // gate_banner_url.
        list.performItemClick(row, 0, 0);
        PushSettingTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(((PushModel) adapter.getItem(0)).getAppLink(), shop.getStringExtra("gate_banner_url"));
        assertEquals(screen.getPackageName() + ".EC_MAIN", shop.getAction());
    }
}
