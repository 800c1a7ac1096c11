/*
 * execute starts a new plain Thread on every call; that thread runs call() and posts the result
 * through a Handler on the main looper, so onSuccess runs on the UI thread. An exception from
 * either step is logged with its message and dropped. Callers get no error callback, and onSuccess
 * is skipped whenever call() fails.
 */
package com.galvovik.listview;

import android.os.Handler;
import android.os.Looper;

import com.melrorix.dfs.ec.common.util.Logger;

import java.util.concurrent.Callable;

/**
 * Runs call() on a background thread and hands its result to onSuccess on the main thread.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected void onSuccess(ResultT t) throws Exception {
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResultT result = call();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onSuccess(result);
                            } catch (Exception e) {
                                Logger.e("SafeAsyncTask", "onSuccess " + e.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.e("SafeAsyncTask", "call " + e.getMessage());
                }
            }
        }).start();
    }
}
