/*
 * Horizontal LinearLayout that builds one ImageView per page and marks one of them as selected.
 * createDotPanel adds the dots and selects the first. selectDot swaps the images and animates
 * their scale: the chosen dot grows to 1.5 times its size while the rest return to 1.
 */
package com.melrorix.dfs.ec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page; the dot of the page shown takes the "on" image and grows.
 */
public class CircleAnimIndicator extends LinearLayout {
    /**
     * Pixel margin on each side of a dot; only createDotPanel reads it, so set it first.
     */
    private int itemMargin = 10;
    /**
     * Milliseconds for the scale animation, read on every selectDot.
     */
    private int animDuration = 250;
    private int defaultCircle;
    private int selectCircle;
    private ImageView[] imageDot = new ImageView[0];

    public CircleAnimIndicator(Context context) {
        super(context);
    }

    public CircleAnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void createDotPanel(int count, int defaultCircle, int selectCircle) {
        this.defaultCircle = defaultCircle;
        this.selectCircle = selectCircle;
        // Dots are added after any children already present; imageDot tracks only the new ones.
        imageDot = new ImageView[count];
        for (int i = 0; i < count; i++) {
            imageDot[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
            params.gravity = Gravity.CENTER;
            imageDot[i].setImageResource(defaultCircle);
            addView(imageDot[i], params);
        }
        // With count 0 there are no dots and this does nothing.
        selectDot(0);
    }

    public void selectDot(int position) {
        // A position outside 0 to count-1 leaves every dot unselected.
        for (int i = 0; i < imageDot.length; i++) {
            float scale = i == position ? 1.5f : 1f;
            imageDot[i].setImageResource(i == position ? selectCircle : defaultCircle);
            imageDot[i].animate().scaleX(scale).scaleY(scale).setDuration(animDuration);
        }
    }
}
