/*
 * Stand-in for Play services' Task (not served by Maven Central), as the push-token stand-in uses
 * it: the result is made for the listener's activity and handed to it on the main thread, unless
 * the activity is finishing by then.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

public class Task<T> {
    private final Function<Context, T> result;

    public Task(Function<Context, T> result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                // Computes the result on the main thread; Play services drops such listeners once
                // the activity stops.
                listener.onSuccess(result.apply(activity.getApplicationContext()));
            }
        });
        return this;
    }
}
