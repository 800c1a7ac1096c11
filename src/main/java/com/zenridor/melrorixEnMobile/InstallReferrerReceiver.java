/*
 * Checks an incoming broadcast against one decoded action and, on a match, stores a string extra
 * from it in shared preferences through SPUtil under a decoded key; any exception is caught and
 * logged.
 */
package com.zenridor.melrorixEnMobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import decoder.MaskedString;
import decoder.StringDecoder;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getAction() is dereferenced before the comparison, so a broadcast with no action
            // throws and ends in the catch below instead of being stored.
            if (intent.getAction().equals(StringDecoder.decode(""))) {
                String referrerValue = intent.getExtras().getString(MaskedString.decode(""));

                SPUtil.setSharedPreference(context, StringDecoder.decode(""), referrerValue);
            }
        } catch (Exception e) {
            Logger.e(MaskedString.decode(""), e.getMessage());
        }
    }
}
