/*
 * Gate screen activity that supplies the left and right link labels and titles from string
 * resources and leaves doOnCreateView empty. It routes a selected link through NavigationHelper
 * and reports Main.instance() as the main activity.
 */
package com.zenridor.melrorixEnMobile.gate

import androidx.fragment.app.FragmentActivity

import app.common.NavigationHelper

import com.melrorix.dfs.ec.common.util.Logger
import com.zenridor.melrorixEnMobile.Main
import com.zenridor.melrorixEnMobile.R

import ixnodex.osd.common.activity.BaseGateScreenActivity

/**
 * Implementation Gate Screen
 *
 */
class GateScreenActivity : BaseGateScreenActivity() {

	override fun getLeftLinkLabel(): String {
		return getString(R.string.gate_screen_left_label)
	}

	override fun getRightLinkLabel(): String {
		return getString(R.string.gate_screen_right_label)
	}

	override fun doOnCreateView() {
	}

	/**
	 * Logs the chosen link, then hands it to NavigationHelper with an empty second argument.
	 */
	override fun goLinkService(linkUrl: String) {
		Logger.i(logTag, "Gate Service Selected :: $linkUrl")
		NavigationHelper.handleServiceUrl(this@GateScreenActivity, "", linkUrl)
	}

	override fun getLeftLinkTitle(): String {
		return getString(R.string.gate_screen_left_title)
	}

	override fun getRightLinkTitle(): String {
		return getString(R.string.gate_screen_right_title)
	}

	/**
	 * Returns Main.instance() as is, and the nullable return type lets it be null.
	 */
	override fun getMainInstance(): FragmentActivity? {
		return Main.instance()
	}
}
