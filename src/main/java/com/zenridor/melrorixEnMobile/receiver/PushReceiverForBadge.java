/*
 * Handles a broadcast whose action matches a decoded action string. It reads the stored badge
 * count, adds one, saves the result under a decoded key and passes the new count to
 * DeviceUtil2.sendBadgeBroadcast.
 */
package com.zenridor.melrorixEnMobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.communication.util.JsInterface;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

import app.common.DeviceUtil2;

/*
    Increments the stored badge count when a push arrives and updates the app badge.
*/
public class PushReceiverForBadge extends BroadcastReceiver {
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(JsInterface.decodeString(""))) {
            int badgeCount = SPUtil.getIntSharedPreference(context, PushPortalUtil.decodeString(""));
            ++badgeCount;
            SPUtil.setSharedPreference(context, JsInterface.decodeString(""), badgeCount);
            DeviceUtil2.sendBadgeBroadcast(context, badgeCount);
        }
    }
}
