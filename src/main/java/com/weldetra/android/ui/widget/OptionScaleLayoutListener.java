package com.weldetra.android.ui.widget;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class OptionScaleLayoutListener implements VotesView.LayoutListener {
    public final VotesView.OptionHolder holder;
    public final boolean animate;
    public final float fraction;

    public OptionScaleLayoutListener(VotesView.OptionHolder optionHolder, float f) {
        this.holder = optionHolder;
        // This constructor always enables animation.
        this.animate = true;
        this.fraction = f;
    }

    @Override
    public final void onLayoutReady() {
        VotesView.OptionHolder optionHolder = this.holder;
        boolean bl = this.animate;
        float f = this.fraction;
        Objects.requireNonNull(optionHolder);
        if (bl) {
            // The target width is fraction × barWidth. For example, 0.25 × 912px gives 228px. Each
            // bar grows from 0.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int)(f * (float)optionHolder.votesView.barWidth));
            // The duration in ms equals barWidth, so a 912px bar animates over 912ms.
            valueAnimator.setDuration(optionHolder.votesView.barWidth);
            valueAnimator.addUpdateListener(new VoteScaleAnimatorListener(optionHolder));
            valueAnimator.start();
        } else {
            optionHolder.voteScale.getLayoutParams().width = (int)(f * (float)optionHolder.votesView.barWidth);
            optionHolder.voteScale.requestLayout();
        }
    }
}
