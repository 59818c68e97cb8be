/*
 * Turns a tap on a tutorial page's next button into a new ClickNextButton event on the default
 * EventBus, so page fragments never need a reference to the activity.
 */
package com.weldetra.android.ui.bbt;

import android.view.View;

import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

import de.greenrobot.event.EventBus;

class BbtChartTutorialActivityPageFragmentNextClickListener extends OnSingleClickListener {
    public BbtChartTutorialActivityPageFragmentNextClickListener() {
    }

    @Override
    public final void onSingleClick(View view) {
        EventBus.getDefault().post(new BbtChartTutorialActivity.ClickNextButton());
    }
}
