/*
 * Resizes the activity's root content child to follow the on-screen keyboard. It picks a child of
 * the content frame and listens for every draw pass of that child. On each pass it reads the
 * display height and the visible window frame. When the visible bottom has changed, it sets a new
 * FrameLayout height and requests layout. The last handled bottom and the largest display height
 * seen are kept between draws.
 */
package com.melrorix.dfs.ec.common.keyboardutil

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

class RKeyboardHeightProvider constructor(private val act: Activity) {
    private var usableHeightPrevious = 0
    private var maxScreenSize = 0
    var mIsWebview = false
    private var maxRectBottomSize = 0
    private var remainRectBottomSize = 0

    private val parentView: View = act.findViewById(android.R.id.content)
    private var childIndex = 0
    private var mChildOfContent  : View
    private var frameLayoutParams : FrameLayout.LayoutParams

    init{

        // With exactly two children the second one is resized, otherwise the first. The cast
        // throws if the content view is not a FrameLayout.
        childIndex = if((parentView as FrameLayout).childCount == 2){
            1
        }else{
            0
        }

        mChildOfContent = parentView.getChildAt(childIndex)

        frameLayoutParams  = mChildOfContent.layoutParams as FrameLayout.LayoutParams

        mChildOfContent.viewTreeObserver.addOnDrawListener { possiblyResizeChildOfContent() }

        mIsWebview = true
    }


    private fun possiblyResizeChildOfContent() {
        val point = android.graphics.Point()
        act.windowManager.defaultDisplay.getSize(point)

        val statusRect = Rect()
        mChildOfContent.run {
            getWindowVisibleDisplayFrame(statusRect)

        }

        // Our own requestLayout causes more draws, so an unchanged bottom returns early instead of
        // resizing again.
        if (usableHeightPrevious == statusRect.bottom) return

        var heightDifference: Int
        val rectBottom = statusRect.bottom
        val realScreenHeight = point.y
        if (realScreenHeight > maxScreenSize) {
            maxScreenSize = realScreenHeight
            maxRectBottomSize = rectBottom
        }
        if (rectBottom > realScreenHeight) {
            // Once the visible bottom has gone past the display height, the excess is kept and
            // added to every later difference.
            remainRectBottomSize = rectBottom - realScreenHeight
        }

        // Example: display 2000, visible bottom 1200, no excess gives 800, so the webview branch
        // sets height 2000 - 800 = 1200.
        heightDifference = realScreenHeight - rectBottom + remainRectBottomSize

        val rectTop = if (maxScreenSize == maxRectBottomSize) statusRect.top else 0

        frameLayoutParams.height = if (mIsWebview) {
            // adjust the root Webview's height upon keyboard visibility
            (maxScreenSize - heightDifference)
        } else {
            // adjust the root view's height upon keyboard visibility
            maxScreenSize - rectTop
        }
        // adjust the root view's height upon keyboard visibility
        mChildOfContent.requestLayout()

        usableHeightPrevious = statusRect.bottom
    }

}
