/*
 * Fills the parent's view fields for activity_gate. The static table gives each view with an id a
 * slot, the public constructor has mapBindings walk the root into a seven-slot array, and the
 * private constructor casts those slots into the parent. No variables are bound, so the dirty-flag
 * cycle only marks and clears: invalidateAll sets bit 0 and schedules a rebind, executeBindings
 * resets the flags to 0, and hasPendingBindings stays true until that has run.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

public class ActivityGateBindingImpl extends ActivityGateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 belongs to the root, so the six ids take slots 1 to 6 and mapBindings gets an array
    // size of 7; renumbering an id here means changing the matching cast in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_btn_close, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.service_online, 3);
    sViewsWithIds.put(R.id.service_osd, 4);
    sViewsWithIds.put(R.id.service_communication, 5);
    sViewsWithIds.put(R.id.service_tipping, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityGateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityGateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's own tag is cleared, and setRootTag then stores this binding on the root so the
    // binding can be looked up from the view later.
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
