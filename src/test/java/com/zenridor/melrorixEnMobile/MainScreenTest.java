package com.zenridor.melrorixEnMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Main main;
    private FragmentMain fragment;
    private WebView webView;

    @Before
    public void openMainScreen() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".EC_MAIN");
        intent.setClassName(RuntimeEnvironment.getApplication(), Main.class.getName());
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();
        fragment = (FragmentMain) main.findFragment(FragmentMain.class);
        webView = main.findViewById(R.id.webView);
    }

    @Test
    public void mainPageLoadsInTheShopWebView() {
        assertNotNull(fragment);
        assertEquals(fragment.getApplicationMainPage(), shadowOf(webView).getLastLoadedUrl());
    }
}
