/*
 * Shows the advertising push layout as a whole activity, and AdvertiseAppPushFragment.bind gives
 * its buttons the same answer and restart as the onboarding page.
 */
package com.zenridor.melrorixEnMobile.permission;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixnodex.osd.common.databinding.IncAdvertiseAppPushBinding;

/**
 * Asks the advertising push question again when the permission notice was seen but the question
 * was not answered; it answers as the onboarding page does.
 */
public class AdvertiseAppPushRetryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, since this view becomes the entire content.
        IncAdvertiseAppPushBinding binding = IncAdvertiseAppPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdvertiseAppPushFragment.bind(this, binding);
    }
}
