/*
 * Touch listener that passes every event to a GestureDetector and, on ACTION_UP, classifies the
 * gesture from state kept by the inner GestureListener. onDown stores the press x and clears the
 * offset. onScroll updates the horizontal offset and reports each drag. On release, a small offset
 * counts as a click at the press x, and anything larger is reported as a swipe release. The state
 * is reset after each release and after a long press.
 */
package ixnodex.common.gate

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureListener = GestureListener()
    private val gestureDetector = GestureDetector(context, gestureListener)

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                val delta = gestureListener.getDelta()
                // ACTION_UP is handled before the detector sees this event, so the values read
                // here come from the down and scroll events before it.
                val position = gestureListener.getPosition()

                // small movement is a click, otherwise a swipe release
                if (!(delta == 0 && position == 0)) {
                    when {
                        // Example: delta 6 or -9 calls onClick at the press x, while delta -12
                        // calls onTouchUp(-12).
                        abs(delta) < 10 -> onClick(position)
                        else -> onTouchUp(delta)
                    }
                }

                gestureListener.initVariable()
            }
        }

        // The detector's result becomes this listener's result, which decides whether the view
        // keeps receiving the gesture's later events.
        return gestureDetector.onTouchEvent(event)
    }

    abstract fun onDrag(delta: Int)
    abstract fun onTouchUp(delta: Int)
    abstract fun onClick(position: Int)

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        private var delta = 0
        private var position = 0

        fun getDelta(): Int {
            return delta
        }

        fun getPosition(): Int {
            return position
        }

        fun initVariable(){
            delta = 0
            position = 0
        }

        // 항상 리턴 true 처리 (중요)
        override fun onDown(e: MotionEvent): Boolean {
            delta = 0
            position = e.x.toInt()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // A long press is reported as a click right away. The state is then cleared so the
            // ACTION_UP that follows is not reported again.
            onClick(e.x.toInt())
            initVariable()
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The offset is measured from the down event to the current event, not summed from
            // distanceX, so each drag call carries the full offset so far.
            delta = (e2.x - e1.x).toInt()

            onDrag(delta)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
