/*
 * Builds its layout in code: a vertical LinearLayout holding two buttons made by makeButton. A tap
 * sets the activity result to that button's code and finishes, so the caller reads which choice
 * was made. Leaving with the back key returns RESULT_CANCELED instead.
 */
package com.melrorix.dfs.ec.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Airport information screen opened from the GNB menu: it answers RESULT_AIRPORT_3HOUR_SHOP to open
 * the shop's page or RESULT_AIRPORT_EVENT to open the community, which the main screen handles in
 * onActivityResult.
 */
public class AirportInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(makeButton(R.string.airport_info_shop, Constants.RESULT_AIRPORT_3HOUR_SHOP));
		layout.addView(makeButton(R.string.airport_info_community, Constants.RESULT_AIRPORT_EVENT));
		setContentView(layout);
	}

	private Button makeButton(int labelResId, int resultCode) {
		Button button = new Button(this);
		button.setText(labelResId);
		button.setOnClickListener(v -> {
			setResult(resultCode);
			finish();
		});
		return button;
	}
}
