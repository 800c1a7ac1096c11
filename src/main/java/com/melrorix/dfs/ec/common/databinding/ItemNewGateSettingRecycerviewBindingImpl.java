/*
 * Implements the gate-setting item binding. The constructor collects three id-bearing views in a
 * single pass over the layout, and a two-bit mask then controls when they are refreshed.
 * setGateNewSettingVO and invalidateAll only mark bits and request a rebind. executeBindings later
 * takes and clears the mask under the lock, then sets the icon from the value's image and passes
 * its name to the checkbox. Changes inside the value object are not observed.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.ECCheckBox;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.R;

public class ItemNewGateSettingRecycerviewBindingImpl extends ItemNewGateSettingRecycerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this order, not the field order: slot 1 is the line, slot 2 the checkbox,
        // slot 3 the icon, and slot 0 the root, giving four entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_view_line, 1);
        sViewsWithIds.put(R.id.item_setting_checkbox, 2);
        sViewsWithIds.put(R.id.item_setting_icon, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemNewGateSettingRecycerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNewGateSettingRecycerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken out of slot order, 2, 3 then 1, to match the constructor's checkbox,
        // icon, line parameters. Renumbering the map above would break these casts.
        super(bindingComponent, root, 0
            , (ECCheckBox) bindings[2]
            , (ImageView) bindings[3]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first full pass. If no value has been set by then, that pass only clears the
        // mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, the full-refresh bit, which the 0x3
                // test in executeBindings treats like 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means that some bit is still set, which stays true until executeBindings
            // resets the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the gateNewSettingVO id. Other ids return false, and a value of the wrong
        // type fails the cast.
        if (BR.gateNewSettingVO == variableId) {
            setGateNewSettingVO((GateNewSettingVO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGateNewSettingVO(@Nullable GateNewSettingVO gateNewSettingVO) {
        // The reference is stored before the bit is set, so the scheduled pass reads the new
        // value.
        this.mGateNewSettingVO = gateNewSettingVO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind; changes inside the value need
        // setGateNewSettingVO or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bit 0x1 of mDirtyFlags marks a new value and bit 0x2 a full refresh.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock keeps bits that a concurrent setter adds
            // for the following pass.
            mDirtyFlags = 0;
        }
        GateNewSettingVO gateNewSettingVO = mGateNewSettingVO;
        // Example: after setGateNewSettingVO the mask is 0x1, so getImg() goes to setImageResource
        // and getName() to the checkbox's setText. With a null value both views keep their
        // previous content.
        if ((dirtyFlags & 0x3L) != 0 && gateNewSettingVO != null) {
            this.itemSettingIcon.setImageResource(gateNewSettingVO.getImg());
            this.itemSettingCheckbox.setText(gateNewSettingVO.getName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
