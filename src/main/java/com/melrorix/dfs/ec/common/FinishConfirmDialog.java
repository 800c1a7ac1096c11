/*
 * Builds an exit-confirmation dialog in code as a vertical LinearLayout that holds an image, then
 * a confirm button, then a cancel button. Each of the three views routes its click through
 * sendResult. That method dismisses the dialog before it hands the listener one of the three
 * result codes, so the listener always receives a dialog that is already closed. The action URL is
 * only stored here, and the listener can read it back through getActionUrl when it gets the image
 * result.
 */
package com.melrorix.dfs.ec.common;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The exit dialog: a promotion image (a tap on it opens its action URL) and the confirm and cancel
 * buttons. The result (image, confirm or cancel) goes to the listener.
 */
public class FinishConfirmDialog extends Dialog {
    public static int dialog_result_image = 1;
    public static int dialog_result_confirm = 2;
    public static int dialog_result_cancel = 3;

    public interface OnResultListener {
        void onResult(Dialog dialog, int result);
    }

    private final String actionUrl;

    public FinishConfirmDialog(Activity activity, int imageRes, Uri imageUri, String actionUrl, int confirmRes, int cancelRes, OnResultListener listener) {
        super(activity);
        this.actionUrl = actionUrl;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        // A non-null imageUri takes priority, and imageRes is used only when no URI is given.
        if (imageUri != null) {
            image.setImageURI(imageUri);
        } else {
            image.setImageResource(imageRes);
        }
        image.setOnClickListener(v -> sendResult(listener, dialog_result_image));
        layout.addView(image);
        Button confirm = new Button(activity);
        confirm.setBackgroundResource(confirmRes);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> sendResult(listener, dialog_result_confirm));
        layout.addView(confirm);
        Button cancel = new Button(activity);
        cancel.setBackgroundResource(cancelRes);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> sendResult(listener, dialog_result_cancel));
        layout.addView(cancel);
        setContentView(layout);
    }

    /**
     * Dismisses first and notifies second, so a listener that opens another dialog or finishes the
     * activity does so after this dialog is gone. With a null listener the tap only closes the
     * dialog.
     */
    private void sendResult(OnResultListener listener, int result) {
        dismiss();
        if (listener != null) {
            listener.onResult(this, result);
        }
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
