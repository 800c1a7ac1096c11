/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by the registry).
 * Only the members the project's generated binding classes call: it finds views by the ids and tags those
 * classes expect, binds included layouts, and runs pending bindings on the main looper.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private boolean mPendingRebind;
    private ViewDataBinding mContainingBinding;

    /**
     * The library keeps the binding component and registers listeners for each local field; this
     * stub ignores both arguments.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        // The library stores the binding as a tag on the view; this stub keeps it in a weak map
        // and leaves the view's tags unchanged.
        BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mPendingRebind) {
            return;
        }
        mPendingRebind = true;
        // The library schedules the rebind through Choreographer on current API levels; this stub
        // always posts to a main-looper Handler.
        MAIN.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        // The library forwards this call from an included binding to its containing binding; this
        // stub runs it on the binding itself.
        mPendingRebind = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(view, (DataBindingComponent) bindingComponent, layoutId);
    }

    /**
     * Fills one slot per bound view: slot 0 is the root, a view whose id is in viewsWithIds takes
     * that slot, a view tagged "binding_N" takes slot N, and the root of an included layout
     * (tagged "layout/name_0") is bound and takes the slot that includes gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(bindingComponent, root, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && ((String) tag).startsWith("layout/") && includes != null) {
                String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
                if (bindIncluded(component, child, name, bindings, includes)) {
                    continue;
                }
            }
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = child;
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                int slot = viewsWithIds.get(child.getId(), -1);
                if (slot > 0 && bindings[slot] == null) {
                    bindings[slot] = child;
                }
            }
            mapChildren(component, child, bindings, includes, viewsWithIds);
        }
    }

    private static boolean bindIncluded(DataBindingComponent component, View child, String name, Object[] bindings,
            IncludedLayouts includes) {
        for (int i = 0; i < includes.layouts.length; i++) {
            String[] layouts = includes.layouts[i];
            if (layouts == null) {
                continue;
            }
            for (int j = 0; j < layouts.length; j++) {
                if (name.equals(layouts[j]) && bindings[includes.indexes[i][j]] == null) {
                    bindings[includes.indexes[i][j]] = DataBindingUtil.bind(child, component, includes.layoutIds[i][j]);
                    return true;
                }
            }
        }
        return false;
    }

    /** The layouts included at each binding index, as the generated classes declare them. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
