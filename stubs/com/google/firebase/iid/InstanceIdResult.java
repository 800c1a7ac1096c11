/*
 * Stand-in for Firebase's InstanceIdResult (see FirebaseInstanceId): the push token of this install.
 */
package com.google.firebase.iid;

/**
 * A class here; the library's InstanceIdResult is an interface that also declares getId().
 */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
