/*
 * Debounced click hook for the emotions entry that calls EmotionInput.openEmotionEditor, which
 * does nothing until the row has data.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmotionInputEditEmotionsClickListener extends DebouncingOnClickListener {
    public final EmotionInput target;

    public EmotionInputEditEmotionsClickListener(EmotionInput emotionInput) {
        this.target = emotionInput;
    }

    @Override
    public final void doClick(View view) {
        this.target.openEmotionEditor();
    }
}
