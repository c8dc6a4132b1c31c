/*
 * Shows and hides an undo bar at the bottom of a container, sliding it in while lifting a
 * smart-button row by the bar's height, and reversing both on hide. showUndoView reads the user's
 * undo settings, fills the bar with text, button label, delay and operation id, and starts a
 * countdown whose expiry hides the bar and notifies the callback. The arguments of the last show
 * that actually animated are kept so that showLastSavedState can repeat it, for example after
 * setNewContainer supplies recreated views. hideUndoView clears that saved state and reports
 * undoIsHidden when the slide-out animation ends.
 */
package com.norlatra;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norlatra.CustomViews.CustomUndoActionView;
import com.norlatra.ToolsAndConstants.UserAppSettings;
import com.norlatra.Wrappers.ContentProviderWrapper.M2WUserSettingsWrapper;

public class ShowUndoDelegate {

    private CustomUndoActionView mUndoView;

    /**
     * True only after a show in a measured container and until the next hide; a zero-height
     * container resets it.
     */
    private boolean mWasShownWhileScreenRotating;

    private FrameLayout mContainer;

    private LinearLayout mLinearLayoutSmartBtnContainer;

    private IUndoCallback mUndoCallback;


    /**
     * Set together with mInfo, mBtnName, mOperationId and mListener, and cleared in hideUndoView.
     */
    private boolean mHasSavedParams;

    private CharSequence mInfo;

    private CharSequence mBtnName;

    private long mOperationId;

    private View.OnClickListener mListener;


    public ShowUndoDelegate(CustomUndoActionView undoView,
                            FrameLayout container,
                            LinearLayout linearLayoutSmartBtnContainer,
                            IUndoCallback undoCallback) {

        mUndoView = undoView;
        mContainer = container;

        mLinearLayoutSmartBtnContainer = linearLayoutSmartBtnContainer;

        mUndoCallback = undoCallback;
    }

    /**
     * Replaces only the bar and container; the smart-button row and callback keep the
     * constructor's references. Call it before showLastSavedState so the replay uses the new
     * views.
     */
    public void setNewContainer(CustomUndoActionView undoView,
                                FrameLayout container){

        this.mUndoView = undoView;

        this.mContainer = container;
    }

    /**
     * Replays only when the last show animated and has not been hidden since; the replay rechecks
     * the user's undo setting.
     */
    public void showLastSavedState() {
        if (mHasSavedParams && mWasShownWhileScreenRotating) {
            showUndoView(mInfo, mBtnName, mOperationId, mListener);
        }
    }


    /**
     * A null button name makes the bar use the default undo string.
     */
    public void showUndoView(CharSequence info,
                             long operationId,
                             View.OnClickListener listener) {

        showUndoView(info, null, operationId, listener);
    }

    public void showUndoView(CharSequence info,
                             CharSequence buttonName,
                             long operationId,
                             View.OnClickListener listener) {

        boolean isAllowUndoActions = M2WUserSettingsWrapper.getIsAllowUndoActions(Mail2WorldApplication.getAppContext());

        // With undo disabled, nothing is shown and the saved state is left as it was.
        if (!isAllowUndoActions) {
            return;
        }

        UserAppSettings.UndoTimer undoTimer =
                M2WUserSettingsWrapper.getUndoTimer(Mail2WorldApplication.getAppContext());


        // 5000 ms is also used for any timer value other than the three checked, for example a
        // null setting.
        int millis = 5_000;
        if (undoTimer == UserAppSettings.UndoTimer.SECONDS_3) {
            millis = 3_000;
        } else if (undoTimer == UserAppSettings.UndoTimer.SECONDS_5) {
            millis = 5_000;
        } else if (undoTimer == UserAppSettings.UndoTimer.SECONDS_10) {
            millis = 10_000;
        }

        mUndoView.setInfo(info);
        if (buttonName != null) {
            mUndoView.setBtnName(buttonName);
        } else {
            mUndoView.setBtnName(Mail2WorldApplication.getAppContext().getResources().getString(R.string.undo));
        }
        // The bar gets 750 ms more than the chosen time, so SECONDS_3 gives 3750.
        mUndoView.setDelayedTime(millis + 750);
        mUndoView.setOperationId(operationId);

        mUndoView.setOnClickListener(listener);
        mUndoView.setIsShowing(true);

        mWasShownWhileScreenRotating = true;

        // A zero measured height, such as before layout, leaves the bar marked as not showing and
        // saves nothing, so showLastSavedState will not replay this call.
        if (mContainer.getMeasuredHeight() == 0) {
            mUndoView.setIsShowing(false);
            mWasShownWhileScreenRotating = false;
        } else {
            // On expiry the bar is hidden first, then startHiddeAutomaticvaly is called.
            mUndoView.startCountdown(() -> {
                hideUndoView();

                mUndoCallback.startHiddeAutomaticvaly();
            });

            // Moves the bar's top from one bar height below the container bottom to one bar height
            // above it plus 1: with container 1000 and bar 100, Y goes from 1100 to 901.
            ObjectAnimator objectAnimatorUndoView = ObjectAnimator
                    .ofFloat(
                            mUndoView,
                            "Y",
                            mContainer.getMeasuredHeight() + mUndoView.getMeasuredHeight(),
                            mContainer.getMeasuredHeight() - mUndoView.getMeasuredHeight() + 1
                    );
            objectAnimatorUndoView.setDuration(300);


            // Lifts the row by the bar's height: with a 50-high row in the same example, Y goes
            // from 950 to 851.
            ObjectAnimator objectAnimatorReplyView = ObjectAnimator
                    .ofFloat(
                            mLinearLayoutSmartBtnContainer,
                            "Y",
                            mContainer.getMeasuredHeight() - mLinearLayoutSmartBtnContainer.getMeasuredHeight(),
                            mContainer.getMeasuredHeight() - mLinearLayoutSmartBtnContainer.getMeasuredHeight() - mUndoView.getMeasuredHeight() + 1
                    );

            objectAnimatorReplyView.setDuration(300);


            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorReplyView, objectAnimatorUndoView);

            animatorSet.start();
        }

        if (mWasShownWhileScreenRotating) {
            saveLastCallingParams(info, buttonName, operationId, listener);
        }
    }

    private void saveLastCallingParams(CharSequence info,
                                       CharSequence buttonName,
                                       long operationId,
                                       View.OnClickListener listener) {

        mHasSavedParams = true;

        mInfo = info;
        mBtnName = buttonName;
        mOperationId = operationId;
        mListener = listener;
    }


    /**
     * Does nothing unless the bar is showing, so a second call does not repeat the animation or
     * the callback. The listener is removed and the operation id reset to -1 before animating.
     */
    public void hideUndoView() {
        if (mUndoView.isShowing()) {

            mUndoView.setOnClickListener(null);

            mUndoView.setIsShowing(false);

            mUndoView.stopCountdown();

            mUndoView.setOperationId(-1L);

            mWasShownWhileScreenRotating = false;

            // Slides from the shown position to the container bottom: 901 to 1000 in the example.
            ObjectAnimator objectAnimatorUndoView = ObjectAnimator
                    .ofFloat(
                            mUndoView,
                            "Y",
                            mContainer.getMeasuredHeight() - mUndoView.getMeasuredHeight() + 1,
                            mContainer.getMeasuredHeight());

            objectAnimatorUndoView.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Runs after the slide-out finishes, by which time mHasSavedParams is already
                    // false.
                    mUndoCallback.undoIsHidden();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            objectAnimatorUndoView.setDuration(300);

            // Returns the row to rest on the container bottom: 850 to 950 with a 50-high row and
            // 100-high bar.
            ObjectAnimator objectAnimatorReplyView = ObjectAnimator
                    .ofFloat(
                            mLinearLayoutSmartBtnContainer,
                            "Y",
                            mContainer.getMeasuredHeight() - mUndoView.getMeasuredHeight() - mLinearLayoutSmartBtnContainer.getMeasuredHeight(),
                            mContainer.getMeasuredHeight() - mLinearLayoutSmartBtnContainer.getMeasuredHeight());

            objectAnimatorReplyView.setDuration(300);


            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorReplyView, objectAnimatorUndoView);

            animatorSet.start();


            mHasSavedParams = false;
        }
    }



    /**
     * undoIsHidden follows each hide animation, while startHiddeAutomaticvaly is called only when
     * the countdown expires.
     */
    public interface IUndoCallback {

        void undoIsHidden();


        void startHiddeAutomaticvaly();
    }
}
