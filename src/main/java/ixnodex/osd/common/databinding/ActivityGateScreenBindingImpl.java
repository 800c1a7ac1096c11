/*
 * Concrete binding for activity_gate_screen. The static table gives each view with an id a slot in
 * the array that mapBindings fills while walking the inflated tree, and the private constructor
 * hands those slots to the parent's typed fields. The layout has no variables or expressions, so
 * invalidateAll sets one dirty bit and executeBindings only clears it.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

public class ActivityGateScreenBindingImpl extends ActivityGateScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root; the ids take 1 to 18, so the array needs 19 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewRootLayout, 1);
        sViewsWithIds.put(R.id.imgRightBg, 2);
        sViewsWithIds.put(R.id.viewLeftLayout, 3);
        sViewsWithIds.put(R.id.imgLeftBg, 4);
        sViewsWithIds.put(R.id.viewLeftContent, 5);
        sViewsWithIds.put(R.id.viewLeftInfo, 6);
        sViewsWithIds.put(R.id.imgLeftIcon, 7);
        sViewsWithIds.put(R.id.txtLeftInfo, 8);
        sViewsWithIds.put(R.id.viewRightInfo, 9);
        sViewsWithIds.put(R.id.imgRightIcon, 10);
        sViewsWithIds.put(R.id.txtRightInfo, 11);
        sViewsWithIds.put(R.id.viewLeftLabel, 12);
        sViewsWithIds.put(R.id.txtLeftLabel, 13);
        sViewsWithIds.put(R.id.viewRightLabel, 14);
        sViewsWithIds.put(R.id.txtRightLabel, 15);
        sViewsWithIds.put(R.id.viewDragLayout, 16);
        sViewsWithIds.put(R.id.viewBlockLayout, 17);
        sViewsWithIds.put(R.id.txtDebugMessage, 18);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityGateScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is root slot 0 plus the 18 id slots; a new id needs both a put above and a higher
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGateScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a slot by its number, e.g. imgLeftBg was registered as 4 so it is
        // bindings[4]; a wrong number binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (View) bindings[17]
            , (View) bindings[16]
            , (View) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks it dirty and schedules a rebind, which here only resets the flag.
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
            // Read under the same lock the writers take.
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
        // No observed fields were registered, so no change is ever reported.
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
