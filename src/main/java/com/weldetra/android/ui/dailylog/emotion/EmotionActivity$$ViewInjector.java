package com.weldetra.android.ui.dailylog.emotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Field and click wiring for the activity layout; the save button calls EmotionActivitySaveClickListener,
 * which contains the save logic.
 */
public class EmotionActivity$$ViewInjector<T extends EmotionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        t.emotionList = (RecyclerView) finder.findRequiredView(obj, R.id.emotion_list, "field 'emotionList'");
        ((View) finder.findRequiredView(obj, R.id.save_emotions, "method 'onSaveClicked'")).setOnClickListener(new EmotionActivitySaveClickListener(t));
    }

    @Override
    public void reset(T t) {
        // Only the field is cleared; the click listener stays on the view.
        t.emotionList = null;
    }
}
