/*
 * A process-wide singleton that holds at most one ProgressDialog. showNoCancel replaces any dialog
 * that is showing, and dismiss closes it and drops the reference. The same dialog, and the Context
 * it was built with, stay referenced until dismiss is called.
 */
package ixnodex.osd.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class OProgressDialogManager {
    private static final OProgressDialogManager INSTANCE = new OProgressDialogManager();

    private ProgressDialog dialog;

    public static OProgressDialogManager getInstance() {
        return INSTANCE;
    }

    /** Shows the progress dialog; back and outside touches do not close it. */
    public void showNoCancel(Context context) {
        // Closing the old dialog first keeps two calls in a row from stacking dialogs and losing
        // the handle to the first one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Closes the progress dialog once its request has answered. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a second dismiss does
        // nothing.
        dialog = null;
    }
}
