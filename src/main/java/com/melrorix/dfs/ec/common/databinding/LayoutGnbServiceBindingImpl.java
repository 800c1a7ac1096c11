/*
 * Implements the GNB service layout binding. It finds the seven id-bearing views in a single pass
 * and passes them to the base class. Because the layout binds no expressions, the dirty mask uses
 * only bit 0x1. executeBindings clears the mask without touching any view, so rebinding never
 * changes what is on screen. The only lasting effects of construction are the typed view
 * references and the binding being stored on the root view.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public class LayoutGnbServiceBindingImpl extends LayoutGnbServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view its slot in the array that mapBindings fills, with the root in slot 0,
        // for eight entries in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listGnbServiceMenu, 1);
        sViewsWithIds.put(R.id.viewGnbServiceContainer, 2);
        sViewsWithIds.put(R.id.viewGnbServiceContent, 3);
        sViewsWithIds.put(R.id.viewPaddingEc, 4);
        sViewsWithIds.put(R.id.viewPaddingTipping, 5);
        sViewsWithIds.put(R.id.viewPaddingTippingCn, 6);
        sViewsWithIds.put(R.id.viewPaddingTrip, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutGnbServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutGnbServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag and then lets setRootTag register this binding against the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass. That pass changes no view and only resets
        // the mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, because there is no variable that would need a bit of
                // its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has run once after the last
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the argument is never stored or used.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the mask is the whole pass. Any view setup must happen outside the
            // binding, because nothing is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
