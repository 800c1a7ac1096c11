/*
 * Hides and shows the system UI around an anchor view by setting visibility flags. The constructor
 * builds the hide and show flag sets from the hider's flags. setup must run first to attach the
 * listener. After that, hide and show only request a change, and the system callback updates
 * visible and notifies the base listener.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(11)
public class FullScreenController extends BaseSystemUiHider {

    private boolean visible = true;
    private View.OnSystemUiVisibilityChangeListener visibilityListener = new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int vis) {
            // Any reported bit in flagMask counts as hidden. Before Jelly Bean, the action bar and
            // the window flag are also toggled by hand.
            if ((vis & flagMask) != 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    FullScreenController.super.activity.getActionBar().hide();
                    FullScreenController.super.activity.getWindow().setFlags(1024, 1024);
                }
                FullScreenController.super.onVisibilityChangeListener.onVisibilityChange(false);
                visible = false;
                return;
            }
            // With no mask bit set, showFlags are applied again before the state flips to visible.
            anchorView.setSystemUiVisibility(showFlags);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                FullScreenController.super.activity.getActionBar().show();
                FullScreenController.super.activity.getWindow().setFlags(0, 1024);
            }
            FullScreenController.super.onVisibilityChangeListener.onVisibilityChange(true);
            visible = true;
        }
    };
    private int hideFlags = 1;
    private int showFlags = 0;
    private int flagMask = 1;

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setup() {
        this.anchorView.setOnSystemUiVisibilityChangeListener(this.visibilityListener);
    }

    @Override
    public void hide() {
        this.anchorView.setSystemUiVisibility(this.hideFlags);
    }

    @Override
    public void show() {
        this.anchorView.setSystemUiVisibility(this.showFlags);
    }

    public FullScreenController(Activity activity, View view, int i) {
        super(activity, view, i);
        // Flags are read back from the superclass field. For flags 2, hideFlags becomes 1029 then
        // 1543, showFlags 1536 and flagMask 3, because 2 & 6 is also nonzero.
        i = ((SystemUiHider) this).flags;
        if ((i & 2) != 0) {
            this.hideFlags |= 1028;
            this.showFlags |= 1024;
        }
        if ((i & 6) != 0) {
            this.hideFlags |= 514;
            this.showFlags |= 512;
            this.flagMask |= 2;
        }
    }

}
