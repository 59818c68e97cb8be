/*
 * Sizes one poll option's vote bar once VotesView knows its barWidth. The target width is the
 * option's vote fraction times barWidth. It is reached either by a ValueAnimator that reports each
 * step to VoteScaleAnimatorListener, or by setting the layout width directly.
 */
package com.weldetra.android.ui.widget;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class OptionScaleLayoutListener implements VotesView.LayoutListener {
    public final VotesView.OptionHolder holder;
    public final boolean animate;
    public final float fraction;

    public OptionScaleLayoutListener(VotesView.OptionHolder optionHolder, float f) {
        this.holder = optionHolder;
        this.animate = true;
        this.fraction = f;
    }

    @Override
    public final void onLayoutReady() {
        Objects.requireNonNull(this.holder);
        if (this.animate) {
            // For example, fraction 0.25 and barWidth 400 animate the width from 0 to 100 pixels.
            // The duration is barWidth milliseconds, so a wider view animates longer.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int)(this.fraction * (float)this.holder.votesView.barWidth));
            valueAnimator.setDuration(this.holder.votesView.barWidth);
            valueAnimator.addUpdateListener(new VoteScaleAnimatorListener(this.holder));
            valueAnimator.start();
        } else {
            this.holder.voteScale.getLayoutParams().width = (int)(this.fraction * (float)this.holder.votesView.barWidth);
            this.holder.voteScale.requestLayout();
        }
    }
}
