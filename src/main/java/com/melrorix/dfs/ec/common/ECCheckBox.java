/*
 * A button that acts as a two-state toggle: each touch down flips a boolean and repaints the text,
 * text color and a square left icon into either the positive or the negative look. init starts the
 * state at true with the on icon but sets no text. setCheck sets the state directly and repaints,
 * and isChecked reads it. setPosiNegaText only stores the two labels; both fields start null, so
 * call it before the first toggle or setCheck.
 */
package com.melrorix.dfs.ec.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class ECCheckBox extends AppCompatButton implements View.OnTouchListener {

    private String positiveText;
    private String negativeText;
    /**
     * True means the positive look; init sets it true, each touch down inverts it, and setCheck
     * overwrites it.
     */
    private boolean checkState;

    public ECCheckBox(Context context) {
        super(context);
        init();
    }

    public ECCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ECCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inverts the state, then paints the look for the new value: true becomes false and shows the
     * negative look; false becomes true and shows the positive one.
     */
    private void onClickEventCheckBoxChangeUi() {
        if (checkState) {
            checkState = !checkState;

            setNegative();
        } else {
            checkState = !checkState;

            setPositive();
        }
    }

    private void setNegative() {
        setText(negativeText);
        setTextColor(getResources().getColor(R.color.mono_8));
        Drawable left = getResources().getDrawable(R.drawable.gate_location_btn_off);

        // When ECUtil.checkKo returns true, the alternate off icon replaces the default one.
        if(ECUtil.checkKo(getContext())){
        left = getResources().getDrawable(R.drawable.new_gate_location_btn_off);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so the square bounds must be
        // set first or the icon gets no size.
        left.setBounds(0,0, ECUtil.convertPixelToDp(30,getContext()),ECUtil.convertPixelToDp(30,getContext()));
        setCompoundDrawables(left ,null, null,null);
    }

    private void setPositive() {
        setText(positiveText);
        setTextColor(getResources().getColor(R.color.mono_3));
        Drawable right = getResources().getDrawable(R.drawable.gate_location_btn_on);
        // The on icon follows the same checkKo choice as setNegative does for the off icon.
        if(ECUtil.checkKo(getContext())){
        right = getResources().getDrawable(R.drawable.new_gate_location_btn_on);
        }
        right.setBounds(0,0,ECUtil.convertPixelToDp(30,getContext()),ECUtil.convertPixelToDp(30,getContext()));
        setCompoundDrawables(right ,null, null,null);
    }

    public void init() {
        checkState = true;
        setPadding(0, 0, 0, 0);
        setBackgroundColor(getResources().getColor(R.color.transparency));
        // This icon skips the checkKo branch, and no text is set here, so no label shows until
        // setCheck or a toggle runs.
        Drawable left = getResources().getDrawable(R.drawable.gate_location_btn_on);
        left.setBounds(0,0,ECUtil.convertPixelToDp(30,getContext()),ECUtil.convertPixelToDp(30,getContext()));
        setCompoundDrawables(left ,null,null,null);

        setTextColor(getResources().getColor(R.color.mono_3));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 24 dp; the appearance applied next may
        // replace the size or color if its style sets them.
        setTextSize(1, 24);
        setTextAppearance(getContext(), R.style.SansSerifBold);

        setOnTouchListener(this);
    }

    public boolean isChecked() {
        return checkState;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles, so one tap flips the state once, not again on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onClickEventCheckBoxChangeUi();
                break;
        }
        // Returning true consumes every touch event, so the button's own touch handling, click
        // listeners included, does not run.
        return true;
    }

    /**
     * Repaints even when the value is unchanged, which also shows the stored text the first time.
     */
    public void setCheck(boolean b) {
        checkState = b;
        if (checkState) {
            setPositive();
        }else {
            setNegative();
        }
    }

    /**
     * Only stores the labels; nothing repaints, so the shown text changes at the next toggle or
     * setCheck.
     */
    public void setPosiNegaText(String positive, String negative) {
        positiveText = positive;
        negativeText = negative;
    }
}
