/*
 * Drops repeat clicks: the callable runs only while a shared static flag is set, and the first
 * such call clears the flag and posts a Handler task that restores it after the delay.
 */
package ixnodex.osd.common.utils;

import android.os.Handler;

import java.util.concurrent.Callable;

import ixnodex.common.setting.OLog;

public class OBtnUtils {
    ///////////////////////////////////////////////////////////////////////////
    // timer 를 이용한 click interval 체크.
    ///////////////////////////////////////////////////////////////////////////
    private static boolean isDelayClick = true;
    private static final Handler handler = new Handler();
    private static final Runnable runnable = () -> {
        isDelayClick = true;
    };

    private static void setDelay(long delay){
        if(isDelayClick) {
            isDelayClick = false;
            handler.postDelayed(runnable, delay);
        }
    }

    public static void setDelayClick(Callable<Boolean> callable){
        setDelayClick(700, callable);
    }

    public static void setDelayClick(long delay, Callable<Boolean> callable){
        if(isDelayClick) {
            try {
                callable.call();
            } catch (Exception e) {
                OLog.e(e.getMessage());
            }
        }

        // Skipped calls reach setDelay too, but it does nothing while the flag is clear, so the
        // window is not extended.
        setDelay(delay);
    }
}
