/*
 * Stand-in for the AutoScrollViewPager library (cn.trinea.android.view.autoscrollviewpager, not served by the
 * registry): a ViewPager that moves to the next page every interval while auto scroll runs, and back to the
 * first page after the last one when it cycles. Only the members the gate page calls.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library, touch does not pause auto scroll here; the library stops it on touch by
 * default.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean isCycle = true;

    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (getCurrentItem() + 1 < count) {
                setCurrentItem(getCurrentItem() + 1, true);
            } else if (isCycle && count > 1) {
                // Wraps without animation; the library animates this border jump by default.
                setCurrentItem(0, false);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollNext);
        handler.postDelayed(scrollNext, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
