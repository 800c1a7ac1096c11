/*
 * Concrete binding for activity_gate_page_location_setting. mapBindings fills a four-slot array in
 * one pass over the tree, with the root RelativeLayout in slot 0 and the three id-mapped views in
 * slots 1 to 3. No variables or observed fields exist, so the only state is a dirty flag that
 * invalidateAll sets before requesting a rebind and that executeBindings clears.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public class ActivityGatePageLocationSettingBindingImpl extends ActivityGatePageLocationSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers per id: close image 1, list 2, save button 3; the casts in the private
        // constructor depend on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gate_setting_close_btn, 1);
        sViewsWithIds.put(R.id.gate_setting_recyclerview, 2);
        sViewsWithIds.put(R.id.first_gate_setting_save_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGatePageLocationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGatePageLocationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so 0; arguments follow the superclass order, so bindings[3], the
        // save button, is passed before bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's leftover tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so executeBindings runs once on the first pending frame.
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
