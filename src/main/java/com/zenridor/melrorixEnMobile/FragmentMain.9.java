package com.zenridor.melrorixEnMobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import app.common.WebUtil;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain extends BaseFragmentMain implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {

    /* *********************************************
     * ECWebViewGestureDetector
     * *********************************************
     */
    private class ECWebViewGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }

            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            } else {
                if (Math.abs(e1.getY() - e2.getY()) > 250) {
                    return false;
                }

                final int SWIPE_MIN_DISTANCE = 120;
                final int SWIPE_THRESHOLD_VELOCITY = 800;
                try {
                    // 오른쪽에서 왼쪽으로
                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
                            && getPrevWebView(FragmentMain.this).canGoForward()
                            && getMainWebView(FragmentMain.this).getWidth() - e1.getX() < 100) {
                        return false;
                    }
                    if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && e1.getX() < 100) {
                        DebugLog.d(WebUtil.decodeString(""));
                    } else {
                        // 아래에서 위로
                        if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY
                                && getScrollWebView(FragmentMain.this).getScrollY() >= getZoomWebView(FragmentMain.this).getScale() * (getContentWebView(FragmentMain.this).getContentHeight() - getBottomWebView(FragmentMain.this).getHeight())) {
                            return false;
                        }
                        // 위에서 아래로
                        if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(WebUtil.decodeString(""), e.getMessage());
                }
                return false;
            }
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {
            final String url = getCurrentUrl(FragmentMain.this);
            if (TextUtils.isEmpty(url) || e1 == null || e2 == null) {
                return false;
            }

            if (FragmentMain.isInputFocused(FragmentMain.this)) {
                // 입력창이 포커스 있는 경우 클리어 해주기
                getInputWebView(FragmentMain.this).clearFocus();

                InputMethodManager imm = (InputMethodManager) FragmentMain.this.getSystemService(WebUtil.decodeString(""));
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }

            if (url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || url.contains(WebUtil.decodeString(""))
                    || (e2.getY() - e1.getY() < 500)) {
                showTabBar(FragmentMain.this, false);
            } else {
                hideTabBar(FragmentMain.this, true);
                DebugLog.d(WebUtil.decodeString(""));
            }


            if (e2.getY() - e1.getY() > 250 && getTopWebView(FragmentMain.this).getScrollY() == 0 && !FragmentMain.isAnimating(FragmentMain.this) && getTopLayout(FragmentMain.this).getY() < 0 && !FragmentMain.isGnbAnimating(FragmentMain.this)) {
                getBottomNavLayout(FragmentMain.this).animate().translationY(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        FragmentMain.setGnbVisible(FragmentMain.this, true);
                        FragmentMain.setTabMoving(FragmentMain.this, false);
                        FragmentMain.setTabBottom(FragmentMain.this, false);

                        super.onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });

                // 높이를 시작 뷰 높이에서 하단 레이아웃 높이로 변경
                int startHeight = getStartView(FragmentMain.this).getMeasuredHeight();

                ValueAnimator va = ValueAnimator.ofInt(startHeight, getBottomLayout(FragmentMain.this).getMeasuredHeight());
                va.addUpdateListener(animation -> {
                    int height = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = getHeaderView(FragmentMain.this).getLayoutParams();
                    lp.height = height;
                    getContentView(FragmentMain.this).setLayoutParams(lp);
                });

                va.setDuration(200);
                va.start();
            }

            return false;
        }
    }

}
