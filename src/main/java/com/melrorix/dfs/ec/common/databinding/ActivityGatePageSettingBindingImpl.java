/*
 * Concrete binding for activity_gate_page_setting. mapBindings makes one pass over the root and
 * fills an eight-slot array: slot 0 is the root RelativeLayout, and slots 1 to 7 are the views
 * whose ids sViewsWithIds lists. The layout has no variables or observed fields, so a dirty flag
 * is the only state; invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public class ActivityGatePageSettingBindingImpl extends ActivityGatePageSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots per id: close 1, shopping layout 2, country icon 3, country text 4, next image 5,
        // list 6, save button 7; the constructor casts depend on these.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gate_setting_close_btn, 1);
        sViewsWithIds.put(R.id.shopping_location_layout, 2);
        sViewsWithIds.put(R.id.setting_country_icon, 3);
        sViewsWithIds.put(R.id.setting_country_text, 4);
        sViewsWithIds.put(R.id.setting_country_next_btn, 5);
        sViewsWithIds.put(R.id.gate_setting_recyclerview, 6);
        sViewsWithIds.put(R.id.first_gate_setting_save_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGatePageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGatePageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: save button bindings[7] first,
        // then close 1, list 6, icon 3, next image 5, text 4, and layout 2 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root so setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once on the first pending frame.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
