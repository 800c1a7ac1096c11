/*
 * Stand-in for Firebase's push-token service (FirebaseInstanceId): its token comes from Google's
 * servers, which no machine here reaches. It issues one token for this install, made on first
 * use and kept in the app's preferences.
 */
package com.google.firebase.iid;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        // The returned Task never fails here, while the library's can fail when its servers are
        // out of reach.
        return new Task<>(context -> {
            android.content.SharedPreferences preferences = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
            String token = preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString("token", token).apply();
            }
            return new InstanceIdResult(token);
        });
    }
}
