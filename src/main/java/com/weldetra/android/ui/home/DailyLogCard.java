/*
 * Shows today's daily-log status on the home screen: a log/edit button, an overall health score
 * heart, a weekly logging ring, an insight count, the cycle day and a collapsible text summary.
 * Data enters through setDailyLog, which rebuilds the HealthIndicator and posts refreshViews;
 * attaching to a window refreshes too, and a null snapshot hides the card. Taps open detail
 * dialogs for the health and weekly indicators, tooltip screens, the insight dialog or other
 * activities. Premium state is set separately through setIsPremium, which only rewires the
 * goPremium link.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.db.Insight;
import com.weldetra.android.model.HealthIndicator;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.PremiumRewardsActivity;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.InsightDialogFragment;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.gg.GGHome;
import com.weldetra.android.ui.widget.CircularProgressBar;
import com.weldetra.android.ui.widget.HeartProgressContainer;
import com.weldetra.android.ui.widget.TooltipActivity;
import com.weldetra.android.utils.ArrayUtil;
import com.weldetra.log.Blaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyLogCard extends CardView {

  /**
   * Read for gender, conception and app-purpose flags when scoring and when building the summary.
   */
  UserPrefs userPrefs;

  View logButton;
  TextView logTextView;
  ImageView logIcon;
  HeartProgressContainer dailyIndicatorView;
  CircularProgressBar weeklyIndicatorView;

  TextView dailyLogSummaryTextView;
  View collapseButton;
  View expandButton;
  TextView insightCounts;
  TextView cycleDayTextView;
  View summaryCoverView;
  TextView goPremium;

  /**
   * clickLog forwards taps on the log button here; with no listener set, the tap does nothing.
   */
  public interface OnCreateDailyLogClickListener {
    public void onCreateLogClicked();
  }

  /**
   * Snapshot that drives every view on the card. loggedDays is indexed by position from the start
   * of the week, 0 to 6, so the weekly dialog needs at least seven entries. insights must be
   * non-null, and clickInsights casts it to ArrayList.
   */
  public static class DailyLogWithStatus {
    final DailyLog dailyLog;
    final boolean[] loggedDays;
    final List<Insight> insights;
    final boolean isPremium;
    final int cycleDay;

    public DailyLogWithStatus(DailyLog dailyLog, boolean[] loggedDays, List<Insight> insights,
        boolean isPremium, int cycleDay) {
      this.dailyLog = dailyLog;
      this.loggedDays = loggedDays;
      this.insights = insights;
      this.isPremium = isPremium;
      this.cycleDay = cycleDay;
    }
  }

  OnCreateDailyLogClickListener createLogClickListener;
  /**
   * Null means there is nothing to show; refreshViews then hides the card.
   */
  DailyLogWithStatus dailyLogWithStatus = null;
  HealthIndicator healthIndicator;
  /**
   * Time in milliseconds of the last accepted insight tap; it starts at 0, so the first tap always
   * passes the check.
   */
  long lastInsightClickTime;

  /**
   * The layout is inflated into the card itself before ButterKnife.inject, because the injector's
   * required lookups search this view.
   */
  public DailyLogCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.home_dailylog_card, this);
    ButterKnife.inject(this);
    userPrefs = UserPrefs.getInstance(context);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Covers a snapshot set before the card was attached.
    refreshViews();
  }

  public void setOnCreateDailyLogClickListener(
      OnCreateDailyLogClickListener listener) {
    createLogClickListener = listener;
  }

  public void setDailyLog(DailyLogWithStatus dailyLogWithStatus) {
    this.dailyLogWithStatus = dailyLogWithStatus;
    if (dailyLogWithStatus != null) {
      // The score is recomputed only when the snapshot changes, and refreshViews and the health
      // dialog both read the cached value.
      healthIndicator = new HealthIndicator(dailyLogWithStatus.dailyLog, null, userPrefs.isPrimaryFemale(),
          userPrefs.isMale());
    } else {
      healthIndicator = null;
    }
    // Posting runs the refresh on the view's message queue after the current pass instead of
    // inside this call.
    post(this::refreshViews);
  }

  public void clickLog() {
    if (createLogClickListener != null) {
      createLogClickListener.onCreateLogClicked();
    }
  }

  public void onHealthIndicatorClick() {
    final SimpleDate logDate = SimpleDate.parse(dailyLogWithStatus.dailyLog.getDate());
    // Without a parsable log date or a health indicator, no dialog is shown.
    if (logDate == null || healthIndicator == null) return;

    Blaster.logEvent("android button clicked - home health awareness", null);

    final View ciView = LayoutInflater.from(getContext())
        .inflate(R.layout.home_indicator_alert_cv, null);
    TextView timeTv = ButterKnife.findById(ciView, R.id.home_indicator_alert_time_tv);
    timeTv.setText(
        logDate.format("MMM d"));

    View pregnancyBc = ButterKnife.findById(ciView, R.id.home_pregnancy_breakdown_cl);
    // The pregnancy breakdown appears only when either of these two profile flags is set;
    // otherwise its container is removed from the layout.
    if (!userPrefs.isAppPurposeFour()
        && !userPrefs.isTryingToConceive()
        ) {
      pregnancyBc.setVisibility(GONE);
    }
    else {
      CircularProgressBar pregnancyCpb = ButterKnife.findById(ciView, R.id.home_indicator_alert_pregnancy_cpb);
      // Each ring scores a different field group of the same indicator, and the heart shows the
      // overall score; restartAnimation replays the fill from empty.
      pregnancyCpb.currentProgress = healthIndicator.scoreFields(HealthIndicator.trackableFields);
      pregnancyCpb.restartAnimation();
    }

    CircularProgressBar cba =
        ButterKnife.findById(ciView, R.id.home_indicator_alert_cp_bc_a);
    cba.currentProgress = healthIndicator.scoreFields(HealthIndicator.lifestyleFields);
    cba.restartAnimation();

    CircularProgressBar cpbB = ButterKnife.findById(ciView, R.id.home_indicator_cpb_b);
    cpbB.currentProgress = healthIndicator.scoreFields(HealthIndicator.moodFields);
    cpbB.restartAnimation();

    HeartProgressContainer hpcC = ButterKnife.findById(ciView, R.id.home_indicator_alert_hpc_bc_c);
    hpcC.currentProgress = healthIndicator.getOverallScore();
    hpcC.restartAnimation();

    // The dialog is created before the listeners are attached so that both lambdas can cancel it.
    final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
        .setView(ciView)
        .create();

    View close = ButterKnife.findById(ciView, R.id.home_indicator_alert_close_iv);
    // Closing the dialog also opens the matching tooltip screen.
    close.setOnClickListener(v -> {
      alertDialog.cancel();
      showHealthAwarenessTooltip();
    });

    TextView button = (TextView) ButterKnife.findById(ciView, R.id.home_indicator_alert_open_dialog_tv);
    // Opens the full daily log for the card's date, then dismisses the dialog.
    button.setOnClickListener(v -> {
      final String BClickName = "android button clicked - home increase my awareness";
      Blaster.logEvent(BClickName, null);

      getContext().startActivity(DailyLogActivity.createIntent(getContext(),
          SimpleDate.parse(dailyLogWithStatus.dailyLog.getDate())));
      alertDialog.cancel();
    });

    alertDialog.show();
  }

  /**
   * Builds a one-week grid for the week containing the log's date: seven day cells, seven labels
   * and a progress ring.
   */
  public void onWeeklyIndicatorClick() {
    if (dailyLogWithStatus == null) {
      return;
    }

    final String BClickName = "android button clicked - home log this week";
    Blaster.logEvent(BClickName, null);

    final View ciView = LayoutInflater.from(getContext())
        .inflate(R.layout.home_log_this_week_cv, null);
    final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
        .setView(ciView)
        .create();

    View close = ButterKnife.findById(ciView, R.id.home_indicator_alert_close_iv);
    close.setOnClickListener(v -> {
      alertDialog.cancel();
      showLogsThisWeekTooltip();
    });

    LinearLayout logWeekLl = ButterKnife.findById(ciView, R.id.home_log_this_week_ll_a);

    // Each inflate appends one child to the LinearLayout, so child i of both rows lines up with
    // loop index i below.
    for (int i = 0; i < 7; i++) {
      LayoutInflater.from(getContext()).inflate(R.layout.home_week_day_tb, logWeekLl);
    }

    LinearLayout logLetterLl = ButterKnife.findById(ciView, R.id.home_log_this_week_ll_b);

    for (int i = 0; i < 7; i++) {
      LayoutInflater.from(getContext()).inflate(R.layout.home_week_letter_tb, logLetterLl);
    }

    SimpleDate today = SimpleDate.today();
    // The date is parsed twice, so startDate is held apart from the cursor that the loop advances.
    SimpleDate startDate = SimpleDate.parse(dailyLogWithStatus.dailyLog.getDate()).getWeekStart();
    SimpleDate currenDate = SimpleDate.parse(dailyLogWithStatus.dailyLog.getDate()).getWeekStart();
    // The loop update stores each day here before stepping forward, so after seven passes it holds
    // day 6 and the range below covers the whole week.
    SimpleDate yesterday = null;

    // Days up to today open their log; later days are shown disabled.
    for (int i = 0; i < 7; i++, yesterday = currenDate, currenDate = currenDate.addDays(1)) {

      // Today gets the localized "today" label and a clickable cell; continue skips the weekday
      // labelling below.
      if (currenDate.equals(today)) {
        ((TextView) logLetterLl.getChildAt(i)).setText(getResources().getString(R.string.today));
        bindDayCell(logWeekLl.getChildAt(i).findViewById(R.id.home_log_this_week_tb), alertDialog,
            currenDate, i);
        continue;
      }

      // Past days are labelled with their weekday and can be tapped; later days only get
      // background level 2 and no click listener.
      if (currenDate.isBefore(today)) {
        ((TextView) logLetterLl.getChildAt(i)).setText(currenDate.format("E"));
        bindDayCell(logWeekLl.getChildAt(i).findViewById(R.id.home_log_this_week_tb), alertDialog,
            currenDate, i);
      } else {
        ((TextView) logLetterLl.getChildAt(i)).setText(currenDate.format("E"));
        logWeekLl.getChildAt(i)
            .findViewById(R.id.home_log_this_week_tb).getBackground().setLevel(2);
      }
    }

    TextView dateTv = (TextView) ButterKnife.findById(ciView, R.id.home_indicator_alert_time_tv);
    dateTv.setText(SimpleDate.formatRange(startDate, yesterday));

    CircularProgressBar weeklyCpb =
        ButterKnife.findById(ciView, R.id.home_log_weekly_indicator_view);
    // The same value feeds the card's own ring in refreshViews, so the dialog and the card agree.
    weeklyCpb.currentProgress = ArrayUtil.progressOf(dailyLogWithStatus.loggedDays);
    weeklyCpb.restartAnimation();

    alertDialog.show();
  }

  /**
   * Rebuilds every view from dailyLogWithStatus and healthIndicator, and it is also how
   * collapseLog restores the short summary. The two log-button branches differ only in text and
   * icon.
   */
  final void refreshViews() {
    if (dailyLogWithStatus == null) {
      setVisibility(GONE);
      return;
    }

    Resources res = getResources();
    Context context = getContext();
    setVisibility(VISIBLE);

    if (dailyLogWithStatus.dailyLog != null && dailyLogWithStatus.dailyLog.isLogged()) {
      logTextView.setText(R.string.edit_log_for_today);
      logIcon.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.ic_edit_white));
      logButton.setBackgroundResource(R.drawable.homecard_button_bg2);
      logTextView.setTextColor(ContextCompat.getColor(context, R.color.home_card_button2_text_color));
    } else {
      logTextView.setText(R.string.log_for_today);
      logIcon.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.ic_add_white));
      logButton.setBackgroundResource(R.drawable.homecard_button_bg2);
      logTextView.setTextColor(ContextCompat.getColor(context, R.color.home_card_button2_text_color));
    }

    if (healthIndicator != null) {
      dailyIndicatorView.currentProgress = healthIndicator.getOverallScore();
      // When the indicator is missing, the heart keeps its previous progress.
      dailyIndicatorView.invalidate();
    }

    weeklyIndicatorView.currentProgress = ArrayUtil.progressOf(dailyLogWithStatus.loggedDays);
    weeklyIndicatorView.invalidate();

    insightCounts.setText(String.valueOf(dailyLogWithStatus.insights.size()));
    // Zero insights dims the count to half opacity but still shows "0".
    insightCounts.setAlpha(dailyLogWithStatus.insights.size() > 0 ? 1.0f : 0.5f);

    // A cycle day of 0 or less hides the label.
    if (dailyLogWithStatus.cycleDay > 0) {
      cycleDayTextView.setText(Html.fromHtml(res.getString(R.string.NthDay, dailyLogWithStatus.cycleDay)));
      cycleDayTextView.setVisibility(VISIBLE);
    } else {
      cycleDayTextView.setVisibility(GONE);
    }

    // Collapse is hidden on every refresh, so a refresh always leaves the summary in its short
    // form.
    collapseButton.setVisibility(GONE);
    if (!dailyLogWithStatus.dailyLog.isLogged()) {
      dailyLogSummaryTextView.setVisibility(GONE);
      expandButton.setVisibility(GONE);
      summaryCoverView.setVisibility(GONE);
    } else {
      dailyLogSummaryTextView.setVisibility(VISIBLE);
      // A gender code of "F" is passed as the female flag.
      DailyLogSummary dailyLogSummary = new DailyLogSummary(getContext(), dailyLogWithStatus.dailyLog,
          "F".equals(userPrefs.getGenderCode()),
          dailyLogWithStatus.isPremium);
      Spannable summary = dailyLogSummary.buildSummary(false);
      dailyLogSummaryTextView.setText(summary);
      dailyLogSummaryTextView.setMaxLines(7);

      // An empty short summary hides the whole summary block, and the method returns before the
      // full summary is built.
      if (summary.length() == 0) {
        expandButton.setVisibility(GONE);
        summaryCoverView.setVisibility(GONE);
        dailyLogSummaryTextView.setVisibility(GONE);
        return;
      }

      Spannable fullSummary = dailyLogSummary.buildSummary(true);

      dailyLogSummaryTextView.setVisibility(VISIBLE);
      // Expand is offered when the full summary is longer than the short one or when the short one
      // runs past seven lines. For example, equal lengths with nine lines still show it.
      if (summary.length() != fullSummary.length()
          || dailyLogSummaryTextView.getLineCount() > 7) {
        expandButton.setVisibility(VISIBLE);
        summaryCoverView.setVisibility(VISIBLE);
      } else {
        expandButton.setVisibility(GONE);
        summaryCoverView.setVisibility(GONE);
      }
    }
  }

  /**
   * Collapsing is just a full refresh, which resets text, line limit and buttons.
   */
  public void collapseLog() {
    refreshViews();
  }

  /**
   * Shows the full summary, raises the line limit to 1000 and removes the cover overlay;
   * collapseLog undoes all three.
   */
  public void expendLog() {
    expandButton.setVisibility(GONE);
    collapseButton.setVisibility(VISIBLE);

    DailyLogSummary dailyLogSummary = new DailyLogSummary(getContext(), dailyLogWithStatus.dailyLog,
        "F".equals(userPrefs.getGenderCode()),
        dailyLogWithStatus.isPremium);
    Spannable summary = dailyLogSummary.buildSummary(true /* isFull */);

    dailyLogSummaryTextView.setText(summary);
    dailyLogSummaryTextView.setMaxLines(1000);
    summaryCoverView.setVisibility(GONE);
  }

  public void showHealthIndicatorGlossary() {
    showHealthAwarenessTooltip();
  }

  public void showWeeklyGlossary() {
    showLogsThisWeekTooltip();
  }

  public void showInsightGlossary() {
    showTodayInsightsTooltip();
  }

  /**
   * Example: an accepted tap at 10,000 ms ignores a tap at 10,150 (10,000 < 9,950 is false) but
   * accepts one at 10,250. With no insights, the tooltip opens instead, and the dialog opens only
   * when the context is a FragmentActivity.
   */
  void clickInsights() {
    // Ignore repeated taps within 200 ms.
    if (lastInsightClickTime < System.currentTimeMillis() - 200) {
      lastInsightClickTime = System.currentTimeMillis();

      if (dailyLogWithStatus == null || dailyLogWithStatus.insights.size() == 0) {
        showTodayInsightsTooltip();
      } else {
        Map<String, String> map = new HashMap<>();
        map.put("num_insights", String.valueOf(dailyLogWithStatus.insights.size()));
        Blaster.logEvent("android button clicked - home today insights", map);
        if (getContext() != null && getContext() instanceof FragmentActivity) {
          InsightDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
              (ArrayList<Insight>) dailyLogWithStatus.insights);
        }
      }
    }
  }

  void onClickGenius() {
    getContext().startActivity(GGHome.createIntent(getContext()));
  }

  /**
   * Tooltip link
   */
  void showTodayInsightsTooltip() {
    Context context = getContext();
    context.startActivity(TooltipActivity.createIntent(context, "Today's insights"));
  }

  void showHealthAwarenessTooltip() {
    Context context = getContext();
    context.startActivity(TooltipActivity.createIntent(context, "Today's health awareness"));
  }

  void showLogsThisWeekTooltip() {
    Context context = getContext();
    context.startActivity(TooltipActivity.createIntent(context, "Logs this week"));
  }

  /**
   * Both branches keep the link clickable and log the same event. Only the is_premium value, the
   * text and the target screen differ. Both cast the context to Activity, so the card must live in
   * an Activity.
   */
  public void setIsPremium(boolean isPremium) {
    if (!isPremium) {
      goPremium.setText(R.string.go_premium_button);
      goPremium.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View v) {
          String clickTag = "button_click_home_log_card_premium";
          HashMap<String, String> value = new HashMap<>();
          value.put("is_premium", "0");
          Blaster.logEvent(clickTag, value);

          Activity activity = (Activity) getContext();
          activity.startActivity(Swerve.createIntent(activity, Constants.FeatureTag.GENERAL,
              "home log card premium"));
        }
      });
    } else {
      goPremium.setText("");
      goPremium.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View v) {
          String clickTag = "button_click_home_log_card_premium";
          HashMap<String, String> value = new HashMap<>();
          value.put("is_premium", "1");
          Blaster.logEvent(clickTag, value);

          Activity activity = (Activity) getContext();
          activity.startActivity(PremiumRewardsActivity.createIntentWithSource(activity, "home diamond"));
        }
      });
    }
  }

  /**
   * Background level 1 marks a logged day and 0 an unlogged one; level 2 for future days is set by
   * the caller. index reads loggedDays, so it must be within that array.
   */
  final void bindDayCell(View errorLlC, final AlertDialog alertDialog, final SimpleDate date, final int index) {
    errorLlC.getBackground()
        .setLevel(dailyLogWithStatus.loggedDays[index] ? 1 : 0);
    errorLlC.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getContext().startActivity(DailyLogActivity.createIntent(getContext(), date));
        alertDialog.cancel();
      }
    });
  }
}
