/*
 * A button that disables itself and counts down once per second, then restores its label and
 * enables itself again. startCountDown saves the label and drives the mTick runnable, which
 * reposts itself through the view's handler until the count runs out.
 */
package com.evdatia.module_base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 发送验证码按钮: 倒计时 60s, 期间不可点击
 */
public class CountDownButton extends AppCompatButton {

    private static final int SECONDS = 60;

    private int mLeft;
    private CharSequence mText;
    private OnFinishListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Example: starting at 60 shows 60s right away, then 59s a second later, down to 1s;
            // one second after that the label is restored, about 60 seconds in all.
            if (mLeft > 0) {
                setText(mLeft + "s");
                mLeft--;
                postDelayed(this, 1000);
            } else {
                setText(mText);
                mText = null;
                setEnabled(true);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        removeCallbacks(mTick);
        if (mText == null) {
            mText = getText();
        }
        setEnabled(false);
        mLeft = SECONDS;
        mTick.run();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
