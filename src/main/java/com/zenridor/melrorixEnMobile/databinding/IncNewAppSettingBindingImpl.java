/*
 * Data-binding implementation for an app settings layout that declares no variables. A static
 * table maps 12 view ids to slots 1 to 12, and mapBindings fills a 13-slot array from it, with the
 * root LinearLayout in slot 0. The constructor casts those slots and hands them to the superclass.
 * A single dirty bit is set on construction or invalidateAll and is cleared by executeBindings,
 * which sets no view values.
 */
package com.zenridor.melrorixEnMobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenridor.melrorixEnMobile.R;

public class IncNewAppSettingBindingImpl extends IncNewAppSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array that mapBindings fills, and the constructor
        // reads the same slot numbers back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_settiing_navi_back_imagebutton, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.app_setting_advertise_btn, 3);
        sViewsWithIds.put(R.id.app_setting_cs_btn, 4);
        sViewsWithIds.put(R.id.app_setting_srw_btn, 5);
        sViewsWithIds.put(R.id.app_setting_private_time_btn, 6);
        sViewsWithIds.put(R.id.app_setting_push_list_btn, 7);
        sViewsWithIds.put(R.id.app_setting_app_auth_btn, 8);
        sViewsWithIds.put(R.id.app_setting_app_version_btn, 9);
        sViewsWithIds.put(R.id.app_setting_app_version_txt, 10);
        sViewsWithIds.put(R.id.version_next, 11);
        sViewsWithIds.put(R.id.app_setting_open_license_view_btn, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IncNewAppSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IncNewAppSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; views follow the superclass parameter order
        // rather than slot order, so slot 8 goes third, for example.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so executeBindings runs once after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any dirty bit is set, which here can only be 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all the binding pass does; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
