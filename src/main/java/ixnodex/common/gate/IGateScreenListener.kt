/*
 * Callbacks from GateScreenManager: layout ready, drag offset, release with selection, and click
 * with selection.
 */
package ixnodex.common.gate

interface IGateScreenListener {
    fun onScreenFormatted()
    fun onScreenDrag(delta: Int)
    fun onScreenTouchUp(selection: String, delta: Int)
    fun onScreenClick(selection: String)
}
