/*
 * A home-feed card that shows a basal body temperature chart, the reading for one highlighted day
 * and its change from the previous logged reading. The constructor sizes the card, inflates its
 * layout and binds the child views through the generated injector. setChartData normalises a
 * day-indexed temperature series into bbtChart and fills the readout and trend texts. The nested
 * view holder's bind shows or hides the red dot and wires a click that opens BbtChartActivity. It
 * then hides the cycle chart and feeds a fixed 28-day sample series that is shown under the sample
 * mask.
 */
package com.weldetra.android.ui.home.cards.charts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.LruCache;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.chart.compose.ComposeLayoutHelper;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.swerve.util.PixelUtils;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import com.weldetra.android.ui.home.AnalysisTabViewModel;
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard;
import com.weldetra.android.utils.TemperatureUtil;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

public class CycleAndBBTChartView extends BaseHomeFeedCard {

  /**
   * Text size in sp for the readout when the highlighted day has a reading; notLoggedTextSize is
   * used for the placeholder text instead.
   */
  public int tmpValueTextSize = 17;
  public int notLoggedTextSize = 12;
  /**
   * The trend is computed only when the highlighted day's position in the series is above this,
   * that is when an earlier logged reading exists.
   */
  public static final int initialIndex = 0;
   /**
    * This field and the view fields below are assigned by the generated injector and stay null
    * until ButterKnife.inject runs in the constructor.
    */
   public TextView tmpValueText;

   public View bbtChartContainer ;

   public BBTChart bbtChart;

   public CycleChart cycleChart;

   public ImageView trendImage;

   public TextView trendValueText;

   public TextView chartDescText;

   public View sampleMask;

   public View redDot;

   /**
    * Hint text shown in the trend line, followed by tempUnit, whenever no trend can be computed.
    */
   public final String temperatureHint;
   /**
    * Set in the constructor, and set again by setChartData each time the highlighted day has a
    * reading. The not-logged branch reuses whatever value it last held.
    */
   public String tempUnit;
   public LocalUserPrefs userPrefs;


  public CycleAndBBTChartView(Context context) {
    super(context, null, 0);
    new LruCache<>(5);
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    // 10 dp converted to pixels, applied to the left, right and bottom margins with no top margin.
    int margin = (int) (PixelUtils.dpToPx(10, getResources()));
    params.setMargins(margin, 0, margin, margin);
    setLayoutParams(params);

    Train train = ((BaseApplication) context.getApplicationContext()).train;
    GlowApplication.inject(context, this);
    // The inflate must come before ButterKnife.inject, because the injector finds the children by
    // id inside this view; in the other order every required lookup fails.
    LayoutInflater.from(context).inflate(R.layout.view_bbt_chart, this, true);
    ButterKnife.inject(this, this);

    // View.setForeground is only available from API 23, so older devices get no ripple foreground.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_rectangle));
    }

    userPrefs = new LocalUserPrefs(context);
    UserPrefs.getInstance(context);
    boolean isImperial = userPrefs.isImperialUnit();
    if(isImperial){
      tempUnit = getResources().getString(R.string.celsius_value);
    } else{
      tempUnit = getResources().getString(R.string.fahrenheit_value);
    }
    temperatureHint = getResources().getString(R.string.temperature_hint);
  }

  /**
   * temperatures  对应的 温度数据 , key 是 天数索引(InDays), value 是 温度
   * dayCount,总共需要展示几天的数据, cd , current day, 当前展示的圈圈数据的 天数
   */
  public final void setChartData(final SparseArray<Float> temperatures, int dayCount, final int cd) {

        // setup bbtChart
        BBTChart bbtChart = this.bbtChart;
        // Throws NullPointerException if injection did not assign bbtChart.
        Preconditions.checkNotNull(bbtChart);
        // An empty series hides the chart but still reaches the readout code below, where get(cd)
        // returns null and the not-logged state is shown.
        if (temperatures.size() == 0) {
          bbtChart.setVisibility(GONE);
        } else {
          bbtChart.setVisibility(VISIBLE);
          // SparseArray keeps keys sorted ascending, so keyAt(size - 1) is the largest key and the
          // check covers every key. Example: 28 readings, dayCount 28, cd 14, last key 27 passes;
          // cd 28 or a key of 28 throws IllegalArgumentException with these values in the message.
          Preconditions.checkArgument(
              temperatures.size() <= dayCount && cd < dayCount && cd >= 0
                  && temperatures.keyAt(temperatures.size() - 1) < dayCount,
              "invalid data: temperatures.size: " + temperatures.size() + ", cd: " + cd
                  + ", cl: "
                  + dayCount + ", lastItemIndex: " + temperatures.keyAt(temperatures.size() - 1));
          bbtChart.dayCount = dayCount;
          bbtChart.highlightDay = cd;

          // 找到最大差值
          float minValue;
          // Both bounds start at the first value, so the else-if cannot miss a new minimum.
          // Example: 36.5, 36.8, 36.3 gives max 36.8 and min 36.3.
          float maxValue = minValue = temperatures.valueAt(0);
          for (int i = 1; i < temperatures.size(); i++) {
            float val = temperatures.valueAt(i);

            if (val > maxValue) {
              maxValue = val;
            } else if (val < minValue) {
              minValue = val;
            }
          }
          // bbtChart.maxValue receives the spread of the series, not its largest reading: 0.5 for
          // the example above.
          bbtChart.maxValue = maxValue - minValue;

          // Clearing first drops keys left over from an earlier call that are not in the new
          // series.
          bbtChart.temperatures.clear();
          for (int i = 0; i < temperatures.size(); i++) {
            int j = temperatures.keyAt(i);
            // Each stored value is max minus the reading, so the series is inverted within its
            // spread. With 36.8 and 36.3, 36.8 is stored as 0 and 36.3 as 0.5; an all-equal series
            // stores 0 for every day.
            float temp = bbtChart.maxValue + minValue - temperatures.valueAt(i);

            bbtChart.temperatures.put(j, temp);
          }

          // The new dayCount and values change both size and drawing, so a layout pass and a
          // redraw are both requested.
          bbtChart.requestLayout();
          bbtChart.invalidate();
        }

        // get returns null when no reading is logged for the highlighted day.
        if (temperatures.get(cd) != null) {
          Context context = getContext();
          // The unit preference is read again on every call instead of relying on the value read
          // in the constructor.
          boolean isImperial = new LocalUserPrefs(context).isImperialUnit();
          float currentData = temperatures.get(cd);
          if(isImperial){
            tempUnit = getResources().getString(R.string.celsius_value);
          } else {
            currentData = TemperatureUtil.celsiusToFahrenheit(currentData);
            tempUnit = getResources().getString(R.string.fahrenheit_value);
          }
          //current temperature
          tmpValueText.setTextColor(0xFF333333);
          tmpValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, tmpValueTextSize);
          // Two decimals with the unit text appended, for example 36.55 shows as "36.55" followed
          // by the unit. String.format uses the default locale, so the decimal separator follows
          // the device.
          tmpValueText.setText(String.format("%.2f" + tempUnit, currentData));

          // trend
          int index = temperatures.indexOfKey(cd);
          if (index > initialIndex) {
            float previousData = temperatures.valueAt(index-1);
            if(!isImperial){
              previousData = TemperatureUtil.celsiusToFahrenheit(previousData);
            }
            // The change is rounded to two decimals. Example: 36.72 after 36.55 gives 17.0 after
            // scaling, so 0.17; a change under 0.005 rounds to 0 and takes the grey branch.
            float trendChange = (float) Math.round((currentData - previousData) * 100) / 100;
            if (trendChange < 0) {
              trendImage.setImageResource(R.drawable.ic_decrease);
              // The sign is written into the format and the absolute value is passed, so the text
              // shows a single sign.
              trendValueText.setText(String.format("-%.2f" + tempUnit, Math.abs(trendChange)));
              trendValueText.setTextColor(0xFFFF0000);
            } else if (trendChange > 0) {
              trendImage.setImageResource(R.drawable.ic_increase);
              trendValueText.setText(String.format("+%.2f" + tempUnit, Math.abs(trendChange)));
              trendValueText.setTextColor(0xFF1EC493);
            } else {
              trendImage.setImageResource(R.drawable.ic_grey_arrow);
              trendValueText.setText(String.format("%.2f" + tempUnit, Math.abs(trendChange)));
              trendValueText.setTextColor(0xFFE0E0E0);
            }
          } else {
            // The highlighted day is the first logged reading, so there is nothing to compare
            // against and the hint is shown.
            trendImage.setImageResource(R.drawable.ic_grey_arrow);
            trendValueText.setText(String.format("%s%s",temperatureHint, tempUnit));
            trendValueText.setTextColor(0xFFE0E0E0);
          }

        } else {
          //current temperature
          trendImage.setImageResource(R.drawable.ic_grey_arrow);
          // No reading for the highlighted day: the readout switches to the smaller grey
          // placeholder text.
          tmpValueText.setTextColor(0xFFE0E0E0);
          tmpValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, notLoggedTextSize);
          tmpValueText.setText(R.string.temperature_not_logged);

          //trend
          trendValueText.setText(String.format("%s%s",temperatureHint, tempUnit));
          trendValueText.setTextColor(0xFFE0E0E0);
        }
      }

  /**
   * Each card is its own view holder; the holder keeps a typed reference to this view.
   */
  @Override public final BaseHomeFeedViewHolder createViewHolder() {
    return new CycleChartViewHolder(this);
  }

  /**
   * Holder that binds a CardItem onto its CycleAndBBTChartView.
   */
  public static class CycleChartViewHolder extends BaseHomeFeedViewHolder {
    public CycleAndBBTChartView chartView;

    /**
     * The cast assumes the view passed in is a CycleAndBBTChartView, as createViewHolder supplies.
     */
    public CycleChartViewHolder(View view) {
      super(view);
      chartView = (CycleAndBBTChartView) view;
    }

    /**
     * Does nothing unless the item carries BBTChartData, so other data leaves the card as it was.
     */
    @Override public final void bind(final CardItem cardItem, Context context) {
      if (cardItem.data instanceof AnalysisTabViewModel.BBTChartData) {
        CycleAndBBTChartView chartView = this.chartView;
        final SimpleDate date = cardItem.date;

        final AnalysisTabViewModel.BBTChartData data = (AnalysisTabViewModel.BBTChartData) cardItem.data;

        if (data.getShowRedDot()) {
          chartView.redDot.setVisibility(View.VISIBLE);
        } else {
          chartView.redDot.setVisibility(View.GONE);
        }

        if (date != null) {
          // The listener is only set when the item has a date; with a null date, any listener set
          // by an earlier bind is left in place.
          chartView.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
              Context context = chartView.getContext();
              if (context != null) {
                // The dot is hidden on click, and the red-dot event is posted only when the bound
                // data had the dot showing.
                chartView.redDot.setVisibility(View.GONE);
                if (data.getShowRedDot()) {
                  ComposeLayoutHelper.postChartRedDotEvent(3, false, Train.getInstance());
                }

                Blaster.logEvent("button_click_home_analysis_shortcut_cycle_chart", null);

                // The chart activity is opened for the item's date, converted to days since the
                // reference date, with "home_menu" as the source.
                Intent startIntent =
                    BbtChartActivity.launcher.createIntent(chartView.getContext(), 0, date.daysSinceReference(),
                        "home_menu");
                chartView.getContext().startActivity(startIntent);
              }
            }
          });
        }

        // sample data shown under the sample mask
        chartView.cycleChart.setVisibility(View.GONE);

        // A fixed 28-day sample series, keys 0 to 27. With dayCount 28 and cd 14 it passes
        // setChartData's checks. The readout shows day 14 and the trend compares it with day 13
        // (36.92 against 36.72 before any unit conversion), which takes the increase branch.
        SparseArray<Float> sparseArray = new SparseArray<>();
        sparseArray.put(0, 36.46f);
        sparseArray.put(1, 36.50f);
        sparseArray.put(2, 36.54f);
        sparseArray.put(3, 36.55f);
        sparseArray.put(4, 36.57f);
        sparseArray.put(5, 37.06f);
        sparseArray.put(6, 36.61f);
        sparseArray.put(7, 36.65f);
        sparseArray.put(8, 36.69f);
        sparseArray.put(9, 36.72f);
        sparseArray.put(10, 36.74f);
        sparseArray.put(11, 36.30f);
        sparseArray.put(12, 36.51f);
        sparseArray.put(13, 36.72f);
        sparseArray.put(14, 36.92f);
        sparseArray.put(15, 36.71f);
        sparseArray.put(16, 36.91f);
        sparseArray.put(17, 36.73f);
        sparseArray.put(18, 36.84f);
        sparseArray.put(19, 36.95f);
        sparseArray.put(20, 37.05f);
        sparseArray.put(21, 36.91f);
        sparseArray.put(22, 36.97f);
        sparseArray.put(23, 37.02f);
        sparseArray.put(24, 37.08f);
        sparseArray.put(25, 37.70f);
        sparseArray.put(26, 37.60f);
        sparseArray.put(27, 37.79f);
        chartView.setChartData(sparseArray,sparseArray.size(), sparseArray.size()/2);


        // The mask is shown over the sample chart and the container is forced visible regardless
        // of the series.
        chartView.sampleMask.setVisibility(View.VISIBLE);
        chartView.bbtChartContainer.setVisibility(View.VISIBLE);
      }
    }
  }
}
