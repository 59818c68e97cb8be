/*
 * One row of the daily task card: it inflates its layout, shows a task's title and like and
 * comment counts, and draws its checked state. The row injector's listeners either flip checked
 * and call bindView again, or call openTopicDetail. The row keeps its parent card so it can read
 * the card's read-more visibility, and so the save worker can reach the card's dbModel.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.db.DailyTask;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.log.Blaster;

import java.util.HashMap;

class DailyTaskCard$DailyTaskItem extends RelativeLayout
{

    final DailyTaskCard card;

    private final View checkView;

    private final TextView countView;

    final DailyTask task;

    private final TextView titleView;
    /**
     * Starts from the task's stored value. The check listener flips it in place before the
     * background write finishes.
     */
    boolean checked = false;

    DailyTaskCard$DailyTaskItem(DailyTaskCard card, Context context, DailyTask task)
    {
        super(context, null, 0);
        this.card = card;
        View.inflate(context, 0x7f04015c, this);
        ButterKnife.inject(this);
        this.task = task;
        titleView = (TextView)findViewById(0x7f110144);
        checkView = findViewById(0x7f110496);
        countView = (TextView)findViewById(0x7f110497);
        countView.setVisibility(View.VISIBLE);
        checked = task.getChecked();
        bindView();
    }

    final void openTopicDetail()
    {
        Context context = getContext();
        long id = task.getTodoId();
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("task_id", String.valueOf(id));
        Blaster.logEvent("android button clicked - home task readmore", hashmap);
        context.startActivity(TopicDetailActivity.createIntent(context, task.getTopicId()));
    }

    final void bindView()
    {
        titleView.setText(task.getTitle());

        DailyTaskCard.setLikesAndComments(getContext(), countView, task.getLikes(), task.getComments());
        // The card hides its read-more button when it lists more than one task, so the count color
        // follows the task count. setTasks sets that visibility before it creates any rows.
        if(card.readMoreButton.getVisibility() == View.GONE)
            countView.setTextColor(getResources().getColor(0x7f0e00e5));
        else
            countView.setTextColor(getResources().getColor(0x7f0e00e4));
        if(checked)
        {
            titleView.setAlpha(0.5F);
            // ORs in the 16 bit and keeps the other paint flags. -17 is ~16, so the unchecked
            // branch clears only that bit.
            titleView.setPaintFlags(16 | titleView.getPaintFlags());
            checkView.setSelected(true);
        } else
        {
            titleView.setAlpha(1.0F);
            titleView.setPaintFlags(-17 & titleView.getPaintFlags());
            checkView.setSelected(false);
        }
    }

}
