/*
 * ThreadEnforcer.ANY lets events be posted and handlers registered from any thread; the private
 * constructor leaves getInstance as the only access.
 */
package com.melrorix.dfs.ec.common;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/** The one Otto event bus of the app (login state, scan results and other events between screens). */
public final class BusProvider {
	private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

	public static Bus getInstance() {
		return BUS;
	}

	private BusProvider() {
	}
}
