/*
 * TimePickerDialog subclass that passes its arguments straight to the base and adds no behaviour
 * of its own.
 */
package com.melrorix.dfs.ec.common.util;

import android.app.TimePickerDialog;
import android.content.Context;

/** Time picker dialog of the do-not-disturb settings. */
public class TimePickerDialogFixedNougatSpinner extends TimePickerDialog {
	public TimePickerDialogFixedNougatSpinner(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
		super(context, listener, hourOfDay, minute, is24HourView);
	}
}
