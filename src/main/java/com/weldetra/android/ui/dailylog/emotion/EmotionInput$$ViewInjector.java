/*
 * Binds the emotions entry TextView of an EmotionInput and routes its clicks through
 * EmotionInputEditEmotionsClickListener to openEmotionEditor. Reset clears only the field and
 * leaves the listener on the view.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class EmotionInput$$ViewInjector<T extends EmotionInput> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.edit_emotions_entry, "field 'emotionsEntry' and method 'onEmotionEntryClicked'");
        t.emotionsEntry = (TextView) view;
        view.setOnClickListener(new EmotionInputEditEmotionsClickListener(t));
    }

    @Override
    public void reset(T t) {
        t.emotionsEntry = null;
    }
}
