/*
 * Implements the event-list binding. The constructor walks the layout once to collect six
 * id-bearing views into slots, and a two-bit mask then decides when the text views are refreshed.
 * setEventVO and invalidateAll only mark bits and request a rebind. executeBindings later takes
 * and clears the mask under the lock and copies the two titles, two subtitles and the date from
 * the current EventLayerVO into their TextViews. Nothing observes changes inside the value object.
 */
package com.melrorix.dfs.ec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrorix.dfs.ec.common.recyclerview.vo.EventLayerVO;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.R;

public class ItemLayerNewEventListBindingImpl extends ItemLayerNewEventListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 holds the root, hence the array
        // size of seven in the constructor call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.eventParentLayout, 2);
        sViewsWithIds.put(R.id.subTitle1, 3);
        sViewsWithIds.put(R.id.subTitle2, 4);
        sViewsWithIds.put(R.id.title1, 5);
        sViewsWithIds.put(R.id.title2, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemLayerNewEventListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLayerNewEventListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class arguments follow the slot numbers above: slot 1 is date, slot 2
        // eventParentLayout, and slots 3 to 6 are the subtitles and titles.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a full first pass. If eventVO is still null at that point, the pass clears the
        // mask and writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, replacing the all-ones start value. Losing 0x1 is
                // harmless, because the 0x3 test treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, that is, until the next executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the eventVO id and false for every other id. A value of another
        // type throws ClassCastException at the cast.
        if (BR.eventVO == variableId) {
            setEventVO((EventLayerVO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventVO(@Nullable EventLayerVO eventVO) {
        // Storing the reference first means the rebind scheduled below sees the new value.
        this.mEventVO = eventVO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this never asks for a rebind. Changes made
        // inside the EventLayerVO show only after setEventVO or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // mDirtyFlags holds bit 0x1 for a new eventVO and bit 0x2 for a full refresh.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting together under the lock means bits set by a concurrent setter
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        EventLayerVO eventVO = mEventVO;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so all five texts are rewritten
        // from eventVO. A null eventVO skips the writes and the old texts stay.
        if ((dirtyFlags & 0x3L) != 0 && eventVO != null) {
            this.title1.setText(eventVO.getTitle1());
            this.title2.setText(eventVO.getTitle2());
            this.subTitle1.setText(eventVO.getSubTitle1());
            this.date.setText(eventVO.getDate());
            this.subTitle2.setText(eventVO.getSubTitle2());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
