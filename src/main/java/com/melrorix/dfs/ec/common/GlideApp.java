/*
 * Static wrapper that forwards to Glide.with(activity), so callers get a RequestManager whose
 * loads follow that activity's lifecycle.
 */
package com.melrorix.dfs.ec.common;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The shop library's entry to Glide (the class Glide's annotation processor would generate for
 * it): image loads bound to an activity's lifecycle.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
