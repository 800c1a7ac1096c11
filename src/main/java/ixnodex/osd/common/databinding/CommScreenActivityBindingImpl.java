/*
 * Binds the common screen activity: a root LinearLayout that holds one ECBaseWebView and an
 * included bottom-bar layout. The static tables put the web view in slot 1 and the included
 * binding in slot 2 of a three-slot array built by mapBindings. The screen has no variables of its
 * own, so rebinding means clearing the dirty flag and running the included binding.
 */
package ixnodex.osd.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melrorix.dfs.ec.common.webview.ECBaseWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ixnodex.osd.common.R;

public class CommScreenActivityBindingImpl extends CommScreenActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 means the include sits directly inside the root view, not inside a separate
        // container; its binding goes to slot 2.
        sIncludes.setIncludes(0,
            new String[] {"comm_screen_fnb"},
            new int[] {2},
            new int[] {R.layout.comm_screen_fnb});
        sViewsWithIds = new SparseIntArray();
        // The web view is found by its id and stored in slot 1, which the constructor casts to
        // ECBaseWebView.
        sViewsWithIds.put(R.id.webViewComm, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public CommScreenActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, web view, and included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommScreenActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be a CommScreenFnbBinding and slot 1 an ECBaseWebView, matching the tables
        // above.
        super(bindingComponent, root, 1
            , (CommScreenFnbBinding) bindings[2]
            , (ECBaseWebView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the included bar is bound when the screen appears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for "rebind everything".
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
        // Pending work in the included bar also counts as pending for this screen.
        if (viewCommFnb.hasPendingBindings()) {
            return true;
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
            // Clears the flag under the lock before binding, so an invalidation during the pass
            // schedules a fresh one.
            mDirtyFlags = 0;
        }
        // Binds the included bar immediately, as part of this pass.
        executeBindingsOn(viewCommFnb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
