/*
 * Dialog of the given theme whose only content is a ProgressBar; back presses and outside taps do
 * not close it, so code must dismiss it.
 */
package com.zenridor.melrorixEnMobile;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Loading indicator shown while a web page of the main screen loads. */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		setContentView(new ProgressBar(context));
		setCancelable(false);
	}
}
