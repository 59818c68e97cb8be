/*
 * Handles taps on an emotion row's yes and no selectors, treating them as a toggle pair where
 * picking one clears the other. A kind of 0 drives the yes selector and any other kind drives the
 * no selector. Each tap updates the selectors and the logged icon, writes the answer into the
 * activity's shared emotion tracker, and then records a mood log event. Tapping a button that is
 * already selected clears it back to Intensity.NONE.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.content.Context;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.dailylog.Intensity;

public final class EmotionItemClickListener implements View.OnClickListener
{
    /**
     * Only 0 takes the yes branch; every other value, not just 1, goes to the no branch.
     */
    public final int kind;
    public final EmotionActivity.EmotionItemViewHolder holder;
    public final Emotion emotion;
    public final Context context;

    @Override
    public final void onClick(View view)
    {
        Intensity i = Intensity.NONE;
        switch (kind) {
            case 0: {
                // A second tap on a selected yes undoes it. Only yes needs clearing, because the
                // no branch deselects yes whenever it selects no.
                if (holder.yesSelector.isSelected()) {
                    holder.yesSelector.setSelected(false);
                    holder.activity.emotionTracker.setIntensity(emotion, i);
                    holder.loggedIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.yesSelector.setSelected(true);
                    holder.noSelector.setSelected(false);
                    holder.loggedIcon.setVisibility(View.VISIBLE);
                    holder.loggedIcon.setImageDrawable(holder.activity.getDrawable(R.drawable.ic_yes_marked));
                    // A yes is stored as MODERATE, so getIntensity later reads it back as MODERATE
                    // rather than as a separate yes value.
                    holder.activity.emotionTracker.setIntensity(emotion, Intensity.MODERATE);
                }

                // The event is logged on both select and deselect. The last argument is the
                // emotion's bit offset value, not the new intensity.
                LogConstants.logEvent(EmotionActivity.getButtonSource(holder.activity), LogConstants.Log.MOOD.getLogType(), emotion.getString(context), String.valueOf(emotion.getValue()));
                break;
            }
            default: {
                if (holder.noSelector.isSelected()) {
                    holder.noSelector.setSelected(false);
                    holder.activity.emotionTracker.setIntensity(emotion, i);
                    holder.loggedIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.yesSelector.setSelected(false);
                    holder.noSelector.setSelected(true);
                    holder.loggedIcon.setVisibility(View.VISIBLE);
                    holder.loggedIcon.setImageDrawable(holder.activity.getDrawable(R.drawable.ic_no_marked));
                    // NO is kept in the tracker's separate flag nibble rather than in the
                    // intensity nibble.
                    holder.activity.emotionTracker.setIntensity(emotion, Intensity.NO);
                }

                LogConstants.logEvent(EmotionActivity.getButtonSource(holder.activity), LogConstants.Log.MOOD.getLogType(), emotion.getString(context), String.valueOf(emotion.getValue()));
                break;
            }
        }
    }

    public EmotionItemClickListener(EmotionActivity.EmotionItemViewHolder holder, Emotion emotion, Context context, int kind)
    {
        this.kind = kind;
        this.holder = holder;
        this.emotion = emotion;
        this.context = context;
    }
}
