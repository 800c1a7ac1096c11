/*
 * Callback contract for one item type T: opened, select, reload and closed events.
 */
package com.melrorix.dfs.ec.common.view.gnbservice

/**
 * Listener for GnbService
 */
interface IGnbServiceListener<T> {
	fun onOpened()
	fun onSelect(item: T)
	fun onReload(item: T)
	fun onClosed()
}
