/*
 * Fills the footer binding's fields from an inflated comm_screen_fnb tree and runs the binding
 * cycle for a layout that has no variables. The public constructor has mapBindings walk the tree
 * into a 16-slot array, using sViewsWithIds to place each view that has an id. The private
 * constructor then passes those slots to the parent and schedules a first pass. mDirtyFlags,
 * guarded by synchronizing on this, is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

public class CommScreenFnbBindingImpl extends CommScreenFnbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, with index 0 left for the root.
        // Each footer entry's container, image and text take three consecutive indices, so entry 0
        // gets 1, 2 and 3 and entry 4 gets 13, 14 and 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFnbBottom0, 1);
        sViewsWithIds.put(R.id.imgFnbBottom0, 2);
        sViewsWithIds.put(R.id.txtFnbBottom0, 3);
        sViewsWithIds.put(R.id.viewFnbBottom1, 4);
        sViewsWithIds.put(R.id.imgFnbBottom1, 5);
        sViewsWithIds.put(R.id.txtFnbBottom1, 6);
        sViewsWithIds.put(R.id.viewFnbBottom2, 7);
        sViewsWithIds.put(R.id.imgFnbBottom2, 8);
        sViewsWithIds.put(R.id.txtFnbBottom2, 9);
        sViewsWithIds.put(R.id.viewFnbBottom3, 10);
        sViewsWithIds.put(R.id.imgFnbBottom3, 11);
        sViewsWithIds.put(R.id.txtFnbBottom3, 12);
        sViewsWithIds.put(R.id.viewFnbBottom4, 13);
        sViewsWithIds.put(R.id.imgFnbBottom4, 14);
        sViewsWithIds.put(R.id.txtFnbBottom4, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public CommScreenFnbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at index 0 plus the fifteen ids mapped above, the highest
        // index being 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CommScreenFnbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings read on the root, before setRootTag stores this binding
        // on it so the root view can later be traced back to the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
