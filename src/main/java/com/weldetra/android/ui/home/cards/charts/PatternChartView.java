/*
 * Home feed card that inflates the pattern layout into itself and binds its views. On bind it
 * shows or hides a red dot and sets a tap action that opens PatternActivity. The nested holder
 * passes card data to setData only when it is PatternChartData. Each setData call ends by filling
 * the chart with fixed sample counts and showing the sample mask.
 */
package com.weldetra.android.ui.home.cards.charts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.swerve.util.PixelUtils;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.home.AnalysisTabViewModel;
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard;
import com.weldetra.android.ui.pattern.PatternActivity;
import com.weldetra.log.Blaster;

import app.chart.compose.ComposeLayoutHelper;

public class PatternChartView extends BaseHomeFeedCard {

  public PatternChart patternChart;
  public View sampleMask;
  public View redDot;
  public Train train;
  public PatternChartView(Context context) {
    super(context, null, 0);
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    // The application context must be a BaseApplication. Its train goes along with the red-dot
    // event on click.
    train = ((BaseApplication) context.getApplicationContext()).train;
    GlowApplication.inject(context, this);
    LayoutInflater.from(context).inflate(R.layout.view_pattern_detection, this, true);
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int spacing = (int) PixelUtils.dpToPx(10, getResources());
    layoutParams.setMargins(spacing, 0, spacing, spacing);
    setLayoutParams(layoutParams);
    // Runs after inflate, because the bound views exist only once the layout is inflated into this
    // view.
    ButterKnife.inject(this, this);

    // View.setForeground is available only from API 23, so older devices get no ripple.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_rectangle));
    }
  }

  private void setData(final AnalysisTabViewModel.PatternChartData data) {
    if (data.getShowRedDot()) {
      redDot.setVisibility(View.VISIBLE);
    } else {
      redDot.setVisibility(View.GONE);
    }

    // Each bind replaces the listener with a new one that closes over this data. The red-dot event
    // is therefore posted only if the most recently bound data asked for the dot.
    setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        Context context = getContext();
        if (context != null) {
          redDot.setVisibility(View.GONE);
          if (data.getShowRedDot()) {
            ComposeLayoutHelper
                .postChartRedDotEvent(6, false, train);
          }
          Blaster.logEvent("button_click_home_analysis_shortcut_pattern_chart", null);
          Intent intent = PatternActivity.createIntent(getContext(), "home page");
          getContext().startActivity(intent);
        }
      }
    });

    loadSampleData();
  }

  /**
   * The sample counts are 9 and 3, so the emotion bar is a third of the symptom bar. requestLayout
   * and invalidate make the chart redraw with these values.
   */
  public final void loadSampleData() {
    patternChart.symptomCount = new Pair<>(Symptom.CRAMPS, 9);
    patternChart.emotionCount = new Pair<>(Emotion.TIRED, 3);
    patternChart.showHighlight = true;
    patternChart.requestLayout();
    patternChart.invalidate();
    sampleMask.setVisibility(View.VISIBLE);
  }

  public static class PatternChartViewHolder extends BaseHomeFeedViewHolder {
    public PatternChartView chartView;

    public PatternChartViewHolder(View itemView) {
      super(itemView);
      chartView = (PatternChartView) itemView;
    }

    @Override
    public void bind(CardItem card, Context context) {
      Object data = card.data;
      if (data instanceof AnalysisTabViewModel.PatternChartData) {
        chartView.setData((AnalysisTabViewModel.PatternChartData) data);
      }
    }
  }

  public final BaseHomeFeedViewHolder createViewHolder() {
    return new PatternChartViewHolder(this);
  }
}
