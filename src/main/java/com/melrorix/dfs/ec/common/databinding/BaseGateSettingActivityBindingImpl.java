/*
 * Binds the gate setting screen. A root FrameLayout holds two RelativeLayout containers, and each
 * container wraps its own instance of the same gate-page setting layout. Static include and id
 * tables let mapBindings fill a five-slot array, which the private constructor unpacks into the
 * base class fields. A dirty-flag long, guarded by the instance lock, tracks pending work, and
 * executeBindings clears it and then binds both included copies.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public class BaseGateSettingActivityBindingImpl extends BaseGateSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 and 2 are the containers, and 3 and 4 receive the two included
        // bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes use one layout, so the result is two separate
        // ActivityGatePageSettingBinding instances, one per container.
        sIncludes.setIncludes(1,
            new String[] {"activity_gate_page_setting"},
            new int[] {3},
            new int[] {R.layout.activity_gate_page_setting});
        sIncludes.setIncludes(2,
            new String[] {"activity_gate_page_setting"},
            new int[] {4},
            new int[] {R.layout.activity_gate_page_setting});
        // The vw_gate_setting and vw_old_gate_setting ids map to slots 1 and 2, which become the
        // container fields passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_gate_setting, 1);
        sViewsWithIds.put(R.id.vw_old_gate_setting, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public BaseGateSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed here must equal the IncludedLayouts size, or the slot indices used
        // below would run past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseGateSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the first included binding and slot 4 the second, in the order the base
        // constructor expects.
        super(bindingComponent, root, 0
            , (ActivityGatePageSettingBinding) bindings[3]
            , (ActivityGatePageSettingBinding) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag so that the root is tied to this binding
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial full bind of both included copies when the screen is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, standing for a full rebind.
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
        // Reports pending work if either copy still has pending work, even when this binding's own
        // flag is clear.
        if (viewGateSetting.hasPendingBindings()) {
            return true;
        }
        if (viewOldGateSetting.hasPendingBindings()) {
            return true;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero inside the lock so a rebind requested during this pass sets
            // them again and is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Binds the children synchronously, in the same order as the containers.
        executeBindingsOn(viewGateSetting);
        executeBindingsOn(viewOldGateSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
