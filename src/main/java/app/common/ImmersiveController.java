/*
 * Switches an activity window between fullscreen and normal display by the bits of the mode kept
 * by the base class, and remembers the last state requested. When bit value 1 is clear,
 * applyImmersiveFlags lets the layout extend past the screen limits. When bit value 2 is set, show
 * and hide toggle FLAG_FULLSCREEN, and both methods always report through mCallbacks.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ImmersiveController extends BaseScreenController {

    /**
     * Starts true and changes only in show and hide, after the callback has run.
     */
    private boolean visible = true;

    public ImmersiveController(Activity activity, View rootView, int mode) {
        super(activity, rootView, mode);
    }

    @Override
    public void applyImmersiveFlags() {
        // Mode 0 or 2 applies both layout flags; mode 1 or 3 leaves the window flags as they are.
        if ((mode & 1) == 0) {
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void show() {
        if ((mode & 2) != 0) {
            // Show the status bar.
            mActivity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The callback runs even when bit value 2 is clear, so listeners hear of every call even
        // when the window did not change.
        mCallbacks.onVisibilityChange(true);
        visible = true;
    }

    @Override
    public void hide() {
        if ((mode & 2) != 0) {
            // Hide the status bar.
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        mCallbacks.onVisibilityChange(false);
        visible = false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
}
