/*
 * Lets the user pick the widget background transparency with a seek bar from 0 to 100 and shows a
 * live preview on the mBackground layout. The saved value is loaded in onCreate. The progress
 * field holds the bar's value after each drag ends and is written to shared preferences on
 * confirm. Confirm then broadcasts an intent with a decoded action and every
 * WidgetProviderExtension widget id. Both buttons finish with a result carrying the widget id this
 * screen was opened with.
 */
package com.zenridor.melrorixEnMobile.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.R;

import app.common.DeviceUtil2;
import app.common.ResponseData;

public class ActivityConfigWidget extends Activity implements View.OnClickListener {

	private RelativeLayout background;
	private SeekBar seekBar;
	private int appWidgetId;
	private Context context;
	/**
	 * This is the value saved on confirm. It is updated when a drag ends and when the saved value
	 * loads, not on every step of a drag.
	 */
	private int progress = 0;

	// Configuration screen for the widget's background transparency
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_extension_config);
		context = this;
		
		background = (RelativeLayout)findViewById(R.id.mBackground);
		seekBar = (SeekBar)findViewById(R.id.mSeekBar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
				progress = seekBar.getProgress();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				// Alpha is (100 - progress) / 100, so 0 is fully opaque and 100 fully transparent.
				// For example, progress 30 gives 70 / 100 = 0.7.
				if (progress == 0) {
					background.setAlpha(1);
				}else if (progress == 100) {
					background.setAlpha(0);
				}else{
					float tempf = 100-progress;
					float alpha = tempf/100;
					background.setAlpha(alpha);
				}
			}
		});
		
		int savedValue = SPUtil.getIntSharedPreference(context, DeviceUtil2.decodeXorString(""), 0);
		seekBar.setMax(100);
		// The listener is already attached, so this call also applies the saved alpha to the
		// preview. Setting progress here lets a confirm without touching the bar save the same
		// value.
		seekBar.setProgress(savedValue);
		progress = savedValue;
		
		Intent in = getIntent();
		Bundle data = in.getExtras();
		// Without extras, appWidgetId keeps its field default of 0 rather than
		// INVALID_APPWIDGET_ID.
		if(data != null)
			appWidgetId = data.getInt(ResponseData.xorDecode(""), AppWidgetManager.INVALID_APPWIDGET_ID);
		
		overridePendingTransition(R.anim.fade_in_short,R.anim.fade_out_short);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.mCancel:
			Intent reIntent = new Intent();
			// Returns the id this screen was started with.
			reIntent.putExtra(DeviceUtil2.decodeXorString(""), appWidgetId);
			setResult(Activity.RESULT_OK, reIntent);
			finish();
			break;
		case R.id.mConfirm:
			SPUtil.setSharedPreference(context, ResponseData.xorDecode(""), progress);
						
			Intent intent = new Intent(this, WidgetProviderExtension.class);
			intent.setAction(DeviceUtil2.decodeXorString(""));
			
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
			// Collects the ids of all placed WidgetProviderExtension widgets, so the broadcast
			// targets every one of them and not only appWidgetId.
			int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderExtension.class));
			
			intent.putExtra(ResponseData.xorDecode(""), widgetIds);
			
			sendBroadcast(intent);			
						
			Intent reIntent2 = new Intent();
			reIntent2.putExtra(DeviceUtil2.decodeXorString(""), appWidgetId);
			setResult(Activity.RESULT_OK, reIntent2);
			finish();
			break;
		default:
			break;
		}
	}
}
