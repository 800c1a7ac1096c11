/*
 * Concrete binding for item_gate_recycerview with one variable, gateVO, whose only bound
 * expression sets gateBottomOnlineShoppingText to the VO's name. Dirty bit 0x1 means the variable
 * changed, and 0x2 means invalidate everything. setGateVO and invalidateAll set these bits and
 * request a rebind. executeBindings clears them and copies the name only when one of the bits was
 * set and the VO is non-null. The constructor maps eight slots: the root RelativeLayout in slot 0
 * and the seven views with ids in slots 1 to 7.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.gate.GateVO;
import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.R;

public class ItemGateRecycerviewBindingImpl extends ItemGateRecycerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the casts in the private constructor. For example,
        // gate_bottom_background is slot 4 and is passed first, as the ImageView.
        sViewsWithIds.put(R.id.gate_item_layout, 1);
        sViewsWithIds.put(R.id.gate_bottom_online_shopping, 2);
        sViewsWithIds.put(R.id.gate_bottom_background_layout, 3);
        sViewsWithIds.put(R.id.gate_bottom_background, 4);
        sViewsWithIds.put(R.id.gate_bottom_online_shopping_text, 5);
        sViewsWithIds.put(R.id.select_text, 6);
        sViewsWithIds.put(R.id.select_badge, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemGateRecycerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGateRecycerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass field order, not slot order, so the slots arrive as
        // 4, 3, 2, 5, 1, 7, 6. Slot 7 is select_badge and slot 6 is select_text.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (View) bindings[7]
            , (View) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept separate from 0x1 (gateVO changed).
                // executeBindings treats either bit as a reason to set the text.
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
        // Any other id returns false, which tells the caller the variable was not applied. A value
        // of the wrong type fails the cast with a ClassCastException.
        if (BR.gateVO == variableId) {
            setGateVO((GateVO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGateVO(@Nullable GateVO gateVO) {
        // The value is stored before the dirty bit is set, so the pending rebind reads the new
        // value. Setting null also marks the binding dirty, but executeBindings then leaves the
        // text unchanged.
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
        GateVO gateVO = mGateVO;
        // Mask 0x3 covers both bits. Flags 0x1 after setGateVO and 0x2 after invalidateAll both
        // pass, while 0 skips the update. A null gateVO leaves the previous name in the TextView.
        if ((dirtyFlags & 0x3L) != 0 && gateVO != null) {
            this.gateBottomOnlineShoppingText.setText(gateVO.getName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
