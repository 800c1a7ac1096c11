/*
 * Turns a PushModel into the row's two texts. No ids are mapped, so mapBindings finds the root and
 * both TextViews by their binding tags, and the constructor then clears those tags. setPushVO or
 * setVariable stores a model and raises flag 0x1, invalidateAll raises 0x2, and either one
 * schedules executeBindings. That pass snapshots and clears the flags under a lock, then copies
 * regDate and pushMsg into the date and message views.
 */
package ixnodex.osd.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvovik.listview.PushModel;

import ixnodex.osd.common.BR;

public class ItemPushNotifiedBindingImpl extends ItemPushNotifiedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemPushNotifiedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPushNotifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The date view is slot 2 and the message view is slot 1, while the parent's parameters
        // take the date view first.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtPushDate.setTag(null);
        this.txtPushMsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id leaves the binding unchanged and returns false.
        if (BR.pushVO == variableId) {
            setPushVO((PushModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPushVO(@Nullable PushModel PushVO) {
        this.mPushVO = PushVO;
        synchronized(this) {
            // OR-ing keeps any bit already pending, such as 0x2 from invalidateAll, so it is not
            // lost when a model arrives before the pass runs.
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
            // Reading and zeroing in one locked block means a setPushVO during the pass sets a
            // fresh bit and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushModel pushVO = mPushVO;
        String pushVOPushMsg = null;
        String pushVORegDate = null;

        // The mask 0x3 covers both flags; for example, after setPushVO alone the flags are 0x1,
        // 0x1 & 0x3 = 1, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pushVO != null) {
                    pushVOPushMsg = pushVO.getPushMsg();
                    pushVORegDate = pushVO.getRegDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both values stay null, and TextView shows empty text for null.
            this.txtPushDate.setText(pushVORegDate);
            this.txtPushMsg.setText(pushVOPushMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushVO
        flag 1 (0x2L): null
    flag mapping end*/
}
