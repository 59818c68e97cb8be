/*
 * Binds the five views of one emotion row onto an EmotionItemViewHolder: the icon, the logged
 * marker, the label, and the yes and no selectors. ButterKnife's findRequiredView fails on a
 * missing id and names the field in its message, so the row layout must contain every id used
 * here.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class EmotionActivity$EmotionItemViewHolder$$ViewInjector<T extends EmotionActivity.EmotionItemViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T t, Object obj) {
        t.emotionImageView = (ImageView) finder.findRequiredView(obj, R.id.emotionPic, "field 'emotionImageView'");
        t.loggedIcon = (ImageView) finder.findRequiredView(obj, R.id.emotion_logged_icon, "field 'loggedIcon'");
        t.emotionTextView = (TextView) finder.findRequiredView(obj, R.id.emotion, "field 'emotionTextView'");
        t.yesSelector = (View) finder.findRequiredView(obj, R.id.yes_selector, "field 'yesSelector'");
        t.noSelector = (View) finder.findRequiredView(obj, R.id.no_selector, "field 'noSelector'");
    }

    @Override
    public void reset(T t) {
        // Reset clears exactly the fields that inject sets, so the two lists must be changed
        // together.
        t.emotionImageView = null;
        t.loggedIcon = null;
        t.emotionTextView = null;
        t.yesSelector = null;
        t.noSelector = null;
    }
}
