/*
 * Tracks layout geometry for a two-sided gate screen and turns touches into left or right
 * selection events for an IGateScreenListener. setBackgroundView reads the screen width and
 * computes the 20% and 80% thresholds. It must run before touches arrive and before the
 * LEFT_CONTENT layout pass, because those read screenWidth and the thresholds. setLayoutView
 * records one measurement per view type after layout; once all six values are non-negative, it
 * calls onScreenFormatted. setSwipeView turns drags, releases and clicks from OnSwipeTouchListener
 * into listener calls that carry the SELECTION strings.
 */
package ixnodex.common.gate

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver

import com.melrorix.dfs.ec.common.util.DeviceUtil

class GateScreenManager(private val context: Context) {

    companion object {
        const val LEFT_CONTENT = "LEFT_CONTENT"
        const val LEFT_LABEL = "LEFT_LABEL"
        const val LEFT_INFO = "LEFT_INFO"
        const val RIGHT_LABEL = "RIGHT_LABEL"
        const val RIGHT_INFO = "RIGHT_INFO"

        /**
         * Example: with screenWidth 1000, paddingLeftPosition is 200 and paddingRightPosition is
         * 800.
         */
        const val PADDING_PERCENT = 20
        const val SELECTION_LEFT = "SELECTION_LEFT"
        const val SELECTION_RIGHT = "SELECTION_RIGHT"
        const val SELECTION_IDLE = "SELECTION_IDLE"
    }

    private var gateScreenListener: IGateScreenListener? = null

    var screenWidth: Int = 0

    private var paddingLeftPosition: Int = 0
    private var paddingRightPosition: Int = 0

    var leftInfoPosition: Float = 0f
    var leftLabelPosition: Float = 0f
    var leftCenterLimit: Float = 0f

    var rightInfoPosition: Float = 0f
    var rightLabelPosition: Float = 0f
    var rightCenterLimit: Float = 0f

    /**
     * -1 marks a value as not yet measured. isFinisLayout stays false until every one of the six
     * is at least 0.
     */
    init {
        // invalid position
        leftCenterLimit = -1f
        leftLabelPosition = -1f
        leftInfoPosition = -1f

        rightCenterLimit = -1f
        rightLabelPosition = -1f
        rightInfoPosition = -1f
    }

    fun setGateScreenListener(listener: IGateScreenListener?) {
        gateScreenListener = listener
    }

    //**************************************************************************************
    // update UI for Layout formatted complete
    //**************************************************************************************
    val halfWidth: Int
        get() = screenWidth / 2

    val isFinisLayout: Boolean
        get() = leftInfoPosition >= 0f &&
                leftLabelPosition >= 0f &&
                leftCenterLimit >= 0f &&
                rightInfoPosition >= 0f &&
                rightLabelPosition >= 0f &&
                rightCenterLimit >= 0f

    fun setBackgroundView(bgLeft: View, bgRight: View) {

        // retrieve screen size
        screenWidth = DeviceUtil.getScreenWidthInPXs(context)

        // Integer math: the product is taken before dividing, so a width of 1079 gives 215, not 0.
        paddingLeftPosition = screenWidth * PADDING_PERCENT / 100
        paddingRightPosition = screenWidth * (100 - PADDING_PERCENT) / 100

        // background config
        val leftParams = bgLeft.layoutParams
        leftParams.width = screenWidth
        bgLeft.layoutParams = leftParams
        bgLeft.requestLayout()
        val rightParams = bgRight.layoutParams
        rightParams.width = screenWidth
        bgRight.layoutParams = rightParams
        bgRight.requestLayout()
    }

    fun setLayoutView(type: String, view: View) {

        // get listener
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so each view reports once;
                // later relayouts are not recorded.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // record the laid out position of the view by its type
                when (type) {
                    LEFT_CONTENT -> {
                        leftCenterLimit = view.width.toFloat()
                        // Mirrors the left content width from the right edge. Example: content
                        // width 300 on a 1000 px screen gives 700.
                        rightCenterLimit = (screenWidth - view.width).toFloat()
                    }
                    LEFT_LABEL -> leftLabelPosition = view.x
                    LEFT_INFO -> leftInfoPosition = view.x
                    RIGHT_LABEL -> rightLabelPosition = view.x
                    RIGHT_INFO -> rightInfoPosition = view.x
                }

                // Checked after every measurement so that onScreenFormatted fires when the last
                // missing value arrives. If a type is measured again after all six are set, it
                // fires again.
                if (isFinisLayout) {
                    gateScreenListener?.onScreenFormatted()
                }
            }
        })
    }

    fun setSwipeView(view: View) {
        view.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onDrag(delta: Int) {
                gateScreenListener?.onScreenDrag(delta)
            }

            override fun onTouchUp(delta: Int) {
                // The release offset is added to the screen centre. Example with width 1000: delta
                // -350 gives 150, which is at most 200, so SELECTION_RIGHT; delta +350 gives 850,
                // which is at least 800, so SELECTION_LEFT; anything in between is SELECTION_IDLE.
                val position = halfWidth + delta

                val selection = when {
                    position <= paddingLeftPosition -> SELECTION_RIGHT
                    position >= paddingRightPosition -> SELECTION_LEFT
                    else -> SELECTION_IDLE
                }

                gateScreenListener?.onScreenTouchUp(selection, delta)
            }

            override fun onClick(position: Int) {
                val selection = when {
                    // The x of the press is compared with half the screen width; a press exactly
                    // at the centre counts as right.
                    position < halfWidth -> SELECTION_LEFT
                    else -> SELECTION_RIGHT
                }

                gateScreenListener?.onScreenClick(selection)
            }
        })
    }
}
