/*
 * Runs a two-page pager of permission screens: page 0 is AppAccessPermissionFragment and page 1 is
 * AdvertiseAppPushFragment. Swiping is switched off in onCreate and back presses are ignored, so
 * pages change only when code calls nextFragment. nextFragment uses binding, so it works only
 * after onCreate has set binding.
 */
package com.zenridor.melrorixEnMobile.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenridor.melrorixEnMobile.R;

import ixnodex.osd.common.databinding.ActivityPermissionCheckBinding;

public class PermissionCheckActivity extends AppCompatActivity {
    public ActivityPermissionCheckBinding binding;
    public Fragment curFragment = new Fragment();

    /**
     * Builds a new fragment instance each time the pager asks for a position. getCount returns 2,
     * so the pager only requests positions 0 and 1.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position < 0 || position > 9) {
                return null;
            }
            switch (position){
                case 0:
                    return new AppAccessPermissionFragment();
                case 1:
                    return new AdvertiseAppPushFragment();
                default:
                    return new AdvertiseAppPushFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Switches the pager to the given page index. For example, position 1 shows the push page.
     */
    public void nextFragment(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_check);

        binding.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // With swiping off, the pager moves only through nextFragment.
        binding.viewPager.setSwipeAble(false);
    }

    // Back navigation is disabled while the permission pages are shown.
    @Override
    public void onBackPressed() {

    }
}
