/*
 * Shows one small gate banner page from a GatePageAdminViewVO. The flow is the same as the
 * full-size page: setGateVO marks bit 0x1 and requests a rebind. executeBindings then sets the
 * optional built-in drawable and decodes the banner file into the admin image. The file comes from
 * the private adminBeltBanner folder rather than adminBanner. Views reach their fields through the
 * slot numbers in sViewsWithIds.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.gate.GatePageAdminViewVO;
import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.R;

public class ViewpagerAdminSmallGatePageBindingImpl extends ViewpagerAdminSmallGatePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 go to the app and admin images; the root is slot 0.
        sViewsWithIds.put(R.id.gate_app_img, 1);
        sViewsWithIds.put(R.id.gate_admin_img, 2);
    }

    public ViewpagerAdminSmallGatePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three entries: the root and the two image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewpagerAdminSmallGatePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This cast order must agree with the slots set in the static block.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.viewpagerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full-rebind bit; it is replaced here, not OR-ed, so any earlier VO bit is
                // folded into it.
                mDirtyFlags = 0x2L;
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
        if (BR.gateVO == variableId) {
            setGateVO((GatePageAdminViewVO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGateVO(@Nullable GatePageAdminViewVO gateVO) {
        this.mGateVO = gateVO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GatePageAdminViewVO gateVO = mGateVO;
        // Both the full-rebind bit and the VO bit pass the 0x3 mask; with no VO, nothing is drawn.
        if ((dirtyFlags & 0x3L) != 0 && gateVO != null) {
            // Only a nonzero drawable id is applied, so a VO read from JSON without img leaves the
            // app image alone.
            if (gateVO.getImg() != 0) {
                this.gateAppImg.setImageResource(gateVO.getImg());
            }
            // Reads the file named by pk from the adminBeltBanner folder, which getDir creates
            // when absent. A missing or undecodable file gives a null bitmap, which empties the
            // admin image.
            this.gateAdminImg.setImageBitmap(BitmapFactory.decodeFile(getRoot().getContext().getDir("adminBeltBanner", Context.MODE_PRIVATE) + "/" + gateVO.getPk()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
