/*
 * Keeps the welcome pager's dots, logging and page animations in step with swiping. onPageSelected
 * moves the selected dot and logs the step. onPageScrolled resets an intro page's animation when
 * that page is nearly fully on or off screen. onPageScrollStateChanged replays the page's
 * animation once the pager settles on it. Pages are found by the tags set in the pager adapter.
 */
package com.weldetra.android.ui.welcome;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.View;


class WelcomeActivityBPageChangeListener implements OnPageChangeListener {
    final WelcomeActivityB activity;


    WelcomeActivityBPageChangeListener(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so an offset under 0.1 means page 1 almost fills
        // the screen and an offset over 0.9 means it has almost left; swiping from page 1 to 2 at
        // 0.95 resets it.
        if(position == 1 && ((positionOffset < 0.1 || positionOffset > 0.9))) {
            PredictionIntroLayout layout = (PredictionIntroLayout) this.activity.viewPager
                .findViewWithTag("PredictionIntroLayout");
            // The pager may have destroyed that page, leaving no view with the tag.
            if (layout != null) {
                layout.resetAnimation();
            }
        } else if (position == 2 && ((positionOffset < 0.1 || positionOffset > 0.9))) {
            HealthIntroLayout layout = (HealthIntroLayout) this.activity.viewPager
                .findViewWithTag("HealthIntroLayout");
            if (layout != null) {
                // Cancels the step animations, hides the steps and empties the heart.
                layout.resetAnimation();
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        for(int i = 0; i < 4; ++i) {
            this.activity.dots.getChildAt(i).setSelected(false);
        }

        // position indexes dots directly, so page n selects child n.
        this.activity.dots.getChildAt(position).setSelected(true);
        WelcomeActivityB.logWalkThroughStep(this.activity, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The animation for the settled page is restarted once the pager is idle.
        if(state == ViewPager.SCROLL_STATE_IDLE && this.activity.viewPager.getCurrentItem() == 1) {
            PredictionIntroLayout layout = (PredictionIntroLayout) this.activity.viewPager
                                                                               .findViewWithTag(
                                                                                       "PredictionIntroLayout");
            layout.playAnimation();
        } else if(state == ViewPager.SCROLL_STATE_IDLE && this.activity.viewPager.getCurrentItem() == 2) {
            HealthIntroLayout layout = (HealthIntroLayout) this.activity.viewPager
                                                                         .findViewWithTag(
                                                                                 "HealthIntroLayout");
            // Plays from a hidden first step and an empty heart.
            layout.playAnimation();
        }
    }
}
