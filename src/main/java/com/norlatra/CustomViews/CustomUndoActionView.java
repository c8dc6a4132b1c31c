package com.norlatra.CustomViews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The undo bar: an info text and a button text in one row. Its countdown runs an action once the
 * delayed time has passed, unless stopCountdown comes first. Clicks go to the listener set with
 * setOnClickListener.
 */
public class CustomUndoActionView extends LinearLayout {

    private final TextView mInfoView;
    private final TextView mBtnView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mDelayedTime;
    private long mOperationId;
    private boolean mIsShowing;
    private Runnable mCountdownAction;

    public CustomUndoActionView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mInfoView = new TextView(context);
        mBtnView = new TextView(context);
        addView(mInfoView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mBtnView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInfo(CharSequence info) {
        mInfoView.setText(info);
    }

    public void setBtnName(CharSequence btnName) {
        mBtnView.setText(btnName);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void setOperationId(long operationId) {
        mOperationId = operationId;
    }

    public void setIsShowing(boolean isShowing) {
        mIsShowing = isShowing;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * A new countdown replaces one still running.
     */
    public void startCountdown(Runnable action) {
        stopCountdown();
        mCountdownAction = action;
        mHandler.postDelayed(mCountdownAction, mDelayedTime);
    }

    public void stopCountdown() {
        if (mCountdownAction != null) {
            mHandler.removeCallbacks(mCountdownAction);
            mCountdownAction = null;
        }
    }
}
