/*
 * A home card that lists daily tasks. setTasks rebuilds one row per task inside taskList, or hides
 * the whole card when there are no tasks. The constructor binds the views with ButterKnife, and
 * outside the editor preview it has GlowApplication supply dbModel. Rows later read readMoreButton
 * and dbModel back from this card. The static setLikesAndComments formats each row's count line.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DailyTask;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.utils.HomeCardsUtil;

import java.util.List;

public class DailyTaskCard extends CardViewWithTitle {
  public static int homeCardType = HomeCardsUtil.CARD_DAILY_TASK;

  /** This card's bit in the home cards hide mask. */
  public static final int HIDE_MASK = 1 << HomeCardsUtil.CARD_DAILY_TASK;
  LinearLayout taskList;
  View readMoreButton;
  DbModel dbModel;

  public DailyTaskCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    // getLayoutRes can be overridden and is called from this constructor, so a subclass override
    // runs before that subclass's own fields are set and must not read them.
    setContentLayout(getLayoutRes());
    ButterKnife.inject(this);
    if (!isInEditMode()) {
      GlowApplication.inject(context, this);
    }
  }

  /** The card's content layout; subclasses give their own. */
  protected int getLayoutRes() {
    return R.layout.card_daily_task;
  }

  /** Whether this card lists the day's important tasks. */
  protected boolean isImportant() {
    return true;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setTasks(List<DailyTask> tasks) {
    if (tasks != null && !tasks.isEmpty()) {
      setVisibility(View.VISIBLE);
      int length = tasks.size();
      // Read-more shows only when there is a single task. It must be set before rows are built,
      // because each row's bindView reads it to choose its count color.
      readMoreButton.setVisibility(length > 1 ? GONE : VISIBLE);
      // Clearing first keeps repeated calls from stacking rows on top of earlier ones.
      taskList.removeAllViews();
      for (DailyTask task : tasks) {
        DailyTaskCard$DailyTaskItem itemView = new DailyTaskCard$DailyTaskItem(this, getContext(), task);
        taskList.addView(itemView);
      }

      // the last item needs no bottom spacing
      DailyTaskCard$DailyTaskItem childItem = (DailyTaskCard$DailyTaskItem) taskList.getChildAt(length - 1);
      View bottomSpaceView = childItem.findViewById(R.id.bottom_space);
      bottomSpaceView.setVisibility(GONE);
    } else {
      setVisibility(GONE);
    }
  }

  public static void setLikesAndComments(Context context,
                                         TextView countView,
                                         int likes,
                                         int comments) {
    SpannableStringBuilder countBuilder = new SpannableStringBuilder();
    Resources resources = context.getResources();

    String likesCount = resources.getQuantityString(R.plurals.daily_task_items_likes_count, likes, likes);
    countBuilder.append(likesCount);

    // Skips the separator if the likes string comes out empty. For likes 3 and comments 1, the
    // text is the likes plural string, then a spaced middle dot, then the comments plural string,
    // and each count is also passed in as the format argument.
    if (countBuilder.length() > 0) {
      countBuilder.append(" \u00B7 ");
    }

    String commentsCount = resources.getQuantityString(R.plurals.daily_task_items_comments_count, comments, comments);
    countBuilder.append(commentsCount);

    countView.setText(countBuilder);
  }
}
