/*
 * Implements the GNB service row binding. The constructor collects nine id-bearing views in one
 * pass over the layout and hands them to the base class. The layout has no binding expressions, so
 * the dirty mask holds only bit 0x1. executeBindings merely clears that bit and leaves every view
 * as it was, so images, texts and visibility must be set by whoever uses the binding. Construction
 * also stores the binding on the row's root view.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.R;

public class ListItemGnbServiceBindingImpl extends ListItemGnbServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers match the alphabetical order of the ids, 1 through 9. Slot 0 is the root,
        // so mapBindings builds an array of ten entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgServiceArrow, 1);
        sViewsWithIds.put(R.id.imgServiceIcon, 2);
        sViewsWithIds.put(R.id.imgServiceItem, 3);
        sViewsWithIds.put(R.id.txtServiceItem, 4);
        sViewsWithIds.put(R.id.txtServiceMall, 5);
        sViewsWithIds.put(R.id.viewBottomPadding, 6);
        sViewsWithIds.put(R.id.viewServiceDivider, 7);
        sViewsWithIds.put(R.id.viewServiceItem, 8);
        sViewsWithIds.put(R.id.viewTopPadding, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemGnbServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemGnbServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 9 are passed in order to match the base constructor's parameters, and each
        // cast must fit the view type declared in the layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (View) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the row's root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a pass whose only effect is to reset the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, as there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the scheduled executeBindings has cleared the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this row, so the given value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the mask is reset. No view is written, so row content stays exactly as the
            // adapter or other caller left it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
