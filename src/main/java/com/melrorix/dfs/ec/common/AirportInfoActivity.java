package com.melrorix.dfs.ec.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Airport information screen opened from the GNB menu: it answers 9103 to open the shop's page or
 * 9203 to open the community, which the main screen handles in onActivityResult.
 */
public class AirportInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(makeButton(R.string.airport_info_shop, 9103));
		layout.addView(makeButton(R.string.airport_info_community, 9203));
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
