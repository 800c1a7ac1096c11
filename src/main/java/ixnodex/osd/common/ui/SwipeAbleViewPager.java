/*
 * A ViewPager with a swipeAble flag. While the flag is false, both touch hooks return false before
 * ViewPager sees the event, so no drag can start. setCurrentItem and adapter changes still work.
 */
package ixnodex.osd.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so that its pages change only through
 * setCurrentItem.
 */
public class SwipeAbleViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until setSwipeAble(false) is called.
     */
    private boolean swipeAble = true;

    public SwipeAbleViewPager(Context context) {
        super(context);
    }

    public SwipeAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the flag off, the short-circuit skips super. The pager never intercepts, and child
        // views keep getting their touches.
        return swipeAble && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here consumes nothing. The touch goes back up to the parent.
        return swipeAble && super.onTouchEvent(event);
    }
}
