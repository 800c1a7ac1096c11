/*
 * Holds a two-state open flag for a clickable FrameLayout. Each tap calls toggle, which flips the
 * flag and reports the new state to the registered listener.
 */
package com.melrorix.dfs.ec.common.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A floating action button that opens and closes like a menu: a tap toggles it, and the listener
 * hears each change of state.
 */
public class FloatingActionMenu extends FrameLayout {

    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    private boolean opened;
    private boolean iconAnimated = true;
    private OnMenuToggleListener toggleListener;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The tap passes the current iconAnimated value, so setIconAnimated affects later taps.
        setOnClickListener(v -> toggle(iconAnimated));
    }

    public void setIconAnimated(boolean animated) {
        iconAnimated = animated;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        toggleListener = listener;
    }

    /** Opens a closed menu and closes an open one; the animate flag is kept for the icon only. */
    public void toggle(boolean animate) {
        // The menu starts closed because opened defaults to false, so the first toggle reports
        // true.
        opened = !opened;
        // With no listener set, the state still flips but no one is told.
        if (toggleListener != null) {
            toggleListener.onMenuToggle(opened);
        }
    }
}
