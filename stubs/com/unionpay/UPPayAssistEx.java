package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay payment control, a billing service that can't be had here (see README).
 * It answers that no wallet is installed and that no payment was started.
 */
public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
