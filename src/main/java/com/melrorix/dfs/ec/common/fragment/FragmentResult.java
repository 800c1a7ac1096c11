/*
 * Carries a result code and an optional Intent back to the fragment given at construction, along
 * with the request code it was started with.
 */
package com.melrorix.dfs.ec.common.fragment;

import android.content.Intent;

/**
 * The result a fragment started for a result hands back to the fragment that started it, once it
 * closes: doActionResult calls the caller's onFragmentResult.
 */
public class FragmentResult {
	private final SHBaseFragment fragment;
	private final int requestCode;
	/**
	 * The result stays canceled unless setResultCode is called before doActionResult.
	 */
	private int resultCode = SHBaseFragment.RESULT_CANCELED;
	private Intent intent;

	public FragmentResult(SHBaseFragment fragment, int requestCode) {
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void doActionResult() {
		// The result code is passed before the request code, and the intent is null if setIntent
		// was never called.
		fragment.onFragmentResult(resultCode, requestCode, intent);
	}
}
