/*
 * onCreateView inflates the question layout and hands it to bind, which
 * AdvertiseAppPushRetryActivity also calls with its own binding, so both screens answer and
 * restart in the same way.
 */
package com.zenridor.melrorixEnMobile.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.osd.common.databinding.IncAdvertiseAppPushBinding;
import support.KeyStrings;

/**
 * Second onboarding page: asks whether the user wants advertising push messages. The answer goes
 * to the push server; once it is kept, the question is marked answered (the flag the splash
 * checks) and the start runs again from the launcher activity, in a new task.
 */
public class AdvertiseAppPushFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IncAdvertiseAppPushBinding binding = IncAdvertiseAppPushBinding.inflate(inflater, container, false);
        bind(requireActivity(), binding);
        return binding.getRoot();
    }

    /**
     * Static and given the activity rather than this fragment, so it can be reused by a screen
     * that is not a fragment.
     */
    static void bind(Activity activity, IncAdvertiseAppPushBinding binding) {
        binding.btnAdvertiseAgree.setOnClickListener(v -> answer(activity, "Y"));
        binding.btnAdvertiseDisagree.setOnClickListener(v -> answer(activity, "N"));
    }

    private static void answer(Activity activity, String agreeYn) {
        // sendSwitch stores the answer under APP_ADVERTISE_AGREE_YN and marks it as confirmed by
        // the server; no button is passed, so no switch is redrawn, and the restart below runs
        // only after a confirmed answer, while a refused or failed call shows the failure dialog
        // and stays here.
        PushPortalUtil.sendSwitch(activity, RetrofitUtil.updateAgree(activity, agreeYn, PushPortalUtil.decode("")),
                PushPortalUtil.APP_ADVERTISE_AGREE_YN, agreeYn, null, () -> {
                    SPUtil.setSharedPreference(activity, KeyStrings.get(""), true);
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so
                    // Back cannot lead to this question again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                });
    }
}
