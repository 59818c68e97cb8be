/*
 * Applies each integer value from a ValueAnimator as the pixel width of an option's vote bar, so
 * the bar grows frame by frame.
 */
package com.weldetra.android.ui.widget;

import android.animation.ValueAnimator;

public final class VoteScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final VotesView.OptionHolder holder;

    public VoteScaleAnimatorListener(VotesView.OptionHolder optionHolder) {
        this.holder = optionHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer)valueAnimator.getAnimatedValue();
        this.holder.voteScale.getLayoutParams().width = value;
        // Changing the layout params alone does not remeasure the view, so layout must be
        // requested after each change.
        this.holder.voteScale.requestLayout();
    }
}
