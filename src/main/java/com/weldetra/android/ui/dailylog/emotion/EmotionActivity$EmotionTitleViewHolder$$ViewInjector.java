/*
 * Binds the section title TextView of an EmotionTitleViewHolder from its row layout and clears it
 * on reset; inject and reset must name the same field.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class EmotionActivity$EmotionTitleViewHolder$$ViewInjector<T extends EmotionActivity.EmotionTitleViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        t.titleText = (TextView) finder.findRequiredView(obj, R.id.title, "field 'titleText'");
    }

    @Override
    public void reset(T t) {
        t.titleText = null;
    }
}
