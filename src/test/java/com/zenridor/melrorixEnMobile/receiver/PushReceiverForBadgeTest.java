/*
 * Sends two broadcasts to PushReceiverForBadge and checks that the stored count rises by one per
 * push, and that the last broadcast the app sent carries the new count. The action, the preference
 * key and the extra name all come from the code's decode helpers.
 */
package com.zenridor.melrorixEnMobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.communication.util.JsInterface;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.DeviceUtil2;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverForBadgeTest {
    @Test
    public void eachPushAddsOneToTheStoredCountAndSendsTheBadge() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the receiver class makes the broadcast explicit, so it goes to this receiver.
        Intent push = new Intent(JsInterface.decodeString("")).setClass(app, PushReceiverForBadge.class);
        app.sendBroadcast(push);
        app.sendBroadcast(push);
        // Running looper work delivers both queued broadcasts before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Two pushes from an empty store must give a count of 2.
        assertEquals(2, SPUtil.getIntSharedPreference(app, PushPortalUtil.decodeString("")));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Takes the last broadcast the app sent; the default 0 means a missing extra fails the
        // assert.
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra(DeviceUtil2.decodeXorString(""), 0));
    }
}
