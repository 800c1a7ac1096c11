/*
 * FrameLayout that holds one inflated menu view and shows or hides it on toggle. The menu fills
 * the layout except for a margin on one side equal to the behind offset plus the shadow width, so
 * that part of the content below stays visible. While the menu is open, the layout's background
 * becomes the shadow drawable. Setters that change the margin recompute it at once, so they work
 * before or after setMenu.
 */
package com.melrorix.dfs.ec.common.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Menu that slides in over the screen from the left (mode 0) or the right, leaving the behind
 * offset of the screen uncovered behind a shadow; toggle opens and closes it.
 */
public class SlidingMenu extends FrameLayout {
	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private View menu;
	/**
	 * 0 puts the menu on the left; any other value puts it on the right.
	 */
	private int mode = 0;
	private int behindOffset = 0;
	private int shadowWidth = 0;
	private int shadowResId = 0;
	private int touchModeAbove;
	private float fadeDegree;
	private float behindScrollScale;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier menu; the new one starts hidden.
	 */
	public void setMenu(int layoutResId) {
		if (menu != null) {
			removeView(menu);
		}
		// Inflated with this as parent but not attached, so it gets FrameLayout layout params
		// before addView.
		menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		menu.setVisibility(View.GONE);
		addView(menu);
		applyMenuBounds();
	}

	public void setMode(int mode) {
		this.mode = mode;
		applyMenuBounds();
	}

	public void setShadowWidthRes(int resId) {
		// The dimension resource is converted to whole pixels.
		shadowWidth = getResources().getDimensionPixelSize(resId);
		applyMenuBounds();
	}

	public void setShadowDrawable(int resId) {
		// Applied only when toggle opens the menu.
		shadowResId = resId;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		applyMenuBounds();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setBehindScrollScale(float behindScrollScale) {
		this.behindScrollScale = behindScrollScale;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == View.VISIBLE;
	}

	public void toggle(boolean animate) {
		if (menu == null) {
			return;
		}
		// Flips the shown state; the call does nothing when there is no menu.
		boolean open = !isMenuShowing();
		menu.setVisibility(open ? View.VISIBLE : View.GONE);
		// Resource 0 removes the background when closing.
		setBackgroundResource(open ? shadowResId : 0);
		if (open && openedListener != null) {
			openedListener.onOpened();
		} else if (!open && closedListener != null) {
			closedListener.onClosed();
		}
	}

	/**
	 * For mode 0 with a 60 px offset and a 15 px shadow, rightMargin is 75, so the menu covers all
	 * but the rightmost 75 px; other modes set leftMargin instead. Fresh params are made each
	 * time, so only one margin is ever set.
	 */
	private void applyMenuBounds() {
		if (menu != null) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			if (mode == 0) {
				params.rightMargin = behindOffset + shadowWidth;
			} else {
				params.leftMargin = behindOffset + shadowWidth;
			}
			menu.setLayoutParams(params);
		}
	}
}
