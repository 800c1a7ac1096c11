/*
 * Must be hosted by PermissionCheckActivity, because the confirm handler casts its activity to
 * that class to move to the next page.
 */
package com.zenridor.melrorixEnMobile.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.util.SPUtil;

import ixnodex.osd.common.databinding.IncAppAccessPermissionBinding;

/**
 * First onboarding page: tells which device permissions the app asks for. Confirming marks the
 * permission notice as seen (the flag the splash checks) and shows the next page.
 */
public class AppAccessPermissionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IncAppAccessPermissionBinding binding = IncAppAccessPermissionBinding.inflate(inflater, container, false);
        binding.btnPermissionConfirm.setOnClickListener(v -> {
            // The flag is written before nextFragment(1), so the notice already counts as seen
            // when the next page appears; in any other host activity the cast below throws
            // ClassCastException.
            SPUtil.setSharedPreference(requireContext(), BR.get(""), true);
            ((PermissionCheckActivity) requireActivity()).nextFragment(1);
        });
        return binding.getRoot();
    }
}
