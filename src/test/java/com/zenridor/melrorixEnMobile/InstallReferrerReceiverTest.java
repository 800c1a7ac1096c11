/*
 * Sends a broadcast aimed at InstallReferrerReceiver by class name, with a referrer extra. It then
 * checks that the same text was stored in SPUtil preferences. The action, extra key and preference
 * key all come from decoder calls, so the test and the receiver must use the same calls.
 */
package com.zenridor.melrorixEnMobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.melrorix.dfs.ec.common.util.SPUtil;

import decoder.MaskedString;
import decoder.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
    @Test
    public void storesTheReferrerItIsSent() {
        Context context = RuntimeEnvironment.getApplication();
        // setClassName makes the broadcast explicit, so it reaches this receiver whatever intent
        // filters are declared.
        context.sendBroadcast(new Intent(StringDecoder.decode("")).setClassName(context, InstallReferrerReceiver.class.getName())
                .putExtra(MaskedString.decode(""), "utm_source=test"));
        // Idling the main looper lets the receiver run before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is null, so a receiver that stored nothing fails the assertion instead of
        // matching a default.
        assertEquals("utm_source=test", SPUtil.getSharedPreference(context, StringDecoder.decode(""), null));
    }
}
