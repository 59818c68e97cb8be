/*
 * Renders a custom View with two stacked panels that share one horizontal day axis. The upper
 * panel plots daily temperature points between 35 and 40 degrees over period, fertile-day and
 * coverline overlays. The lower panel is a grid of daily-log rows drawn as icons and short labels.
 * Both panels map data through normalized viewports in [-1, 1] (temperatureViewport and
 * logViewport) onto the pixel rectangles temperatureBounds and logBounds; every pan, fling or
 * pinch edits a viewport and posts a redraw, and horizontal edits are copied to the other panel.
 * Callers set the cycle brief first, then the data lists and flags; onDraw reads them all,
 * rebuilds yLabels on each frame and ends with selection shading and popups, while drawChart
 * renders the same content at a fixed rowHeight per day for a screenshot. Taps go through
 * onSingleTapConfirmed, which picks a day column or a log row, fills a popup text or selection
 * index, and reports the choice through OnChartListener.
 */
package com.weldetra.android.ui.bbt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.data.DailyLogParser.CMAmount;
import com.weldetra.android.data.DailyLogParser.CMTexture;
import com.weldetra.android.data.DailyLogParser.CPFirmness;
import com.weldetra.android.data.DailyLogParser.CPHeight;
import com.weldetra.android.data.DailyLogParser.CPOpenness;
import com.weldetra.android.data.DailyLogParser.TestsOvulation;
import com.weldetra.android.data.DailyLogParser.TestsPregnancy;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.OvulationInput;
import com.weldetra.android.ui.dailylog.PregnancyTestInput;
import com.weldetra.android.ui.dailylog.SexInput;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import app.bbt.ChartPopupDismissListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Locale;

import timber.log.Timber;

/**
 * Nearly all state is kept in public fields that onDraw, drawChart, the setters and the two
 * gesture listeners all read and write. Several shared paints and drawables have their alpha,
 * level or color changed just before each use, so every draw site sets the value it needs before
 * drawing instead of relying on what the previous item left behind.
 */
public class ChartView extends View {
  /**
   * These four sizes are static, so every instance shares them and each new ChartView constructor
   * overwrites them with its own dp conversions.
   */
  public static int minLogHeightPortrait;
  public static int minLogHeightLandscape;
  /**
   * Holds the minimum for the current orientation (portrait or landscape); onScroll refuses to
   * grow the log area once the remaining chart height would fall below this value.
   */
  public static int currentMinLogHeight;
  public static int fullLogHeight;
  /**
   * Must be set through setCurrentCycleBrief before the first onDraw with logs, because the
   * period, fertile and label code dereferences it without a null check.
   */
  public CycleBrief cycle;
  /**
   * While this is null, onDraw only recomputes compactLabels and returns without drawing anything.
   */
  public List<DailyLog> dailyLogs;
  public List<TemperatureChartData> temperatureData;
  public List<EmotionChartData> emotionData;
  public List<SymptomChartData> symptomData;
  public List<MedicineChartData> medicineData;
  /**
   * Indexed from cycle.fertileStartDay, so entry 0 is the first fertile day; days beyond the end
   * of the list are drawn with fertility 0.
   */
  public List<Float> fertileData;
  public List<FakeData> fakeDataList;
  /**
   * Corner month label; setCurrentCycleBrief sets it to the start month and onDraw replaces it
   * with the month of the last column scrolled off the left edge.
   */
  public String monthLabel;
  /**
   * These five values are copied back into the zoom step and the temperature viewport by
   * restoreViewport.
   */
  public float savedTemperatureStep;
  public int savedTemperatureUnit;
  public float savedYStepScale;
  public float savedViewportTop;
  public float savedViewportBottom;
  /**
   * Smallest day width in pixels, set to yLabelHalfWidth in onSizeChanged and
   * setCurrentCycleBrief; pinch zoom never takes dayWidth below it.
   */
  public int minDayWidth;
  /**
   * Pixel width of one day column in the interactive view; onScale keeps it between minDayWidth
   * and maxDayWidth.
   */
  public int dayWidth;
  public OnChartListener chartListener;
  /**
   * Pixel height of one temperature step, computed as yStepScale / viewport height * bounds
   * height; for example 0.08 / 2 * 800 gives 32.
   */
  public int gridStepPx;
  public Paint calloutPaint;

  /**
   * Number of day columns; stays 30 until setCurrentCycleBrief copies the cycle length.
   */
  public int dayCount = 30;
  /**
   * Number of horizontal temperature steps across the full range; xStops.count truncates it, so
   * 22.5 yields 22 grid lines.
   */
  public float yStepCount = 25.0f;
  /**
   * Label increment per grid line is step * gridStepCount, so with the defaults 0.025 * 8 gives
   * 0.2 per Celsius line and 0.05 * 8 gives 0.4 per Fahrenheit line.
   */
  public float celsiusStep = 0.025f;
  public float fahrenheitStep = 0.05f;
  public int gridStepCount = 8;
  /**
   * Value 2 selects the Celsius branch everywhere (labels, popup text, zoom steps); any other
   * value selects Fahrenheit.
   */
  public int temperatureUnit = 2;
  /**
   * Set while a drag is resizing the log area, so onLogScrollStarted fires once per gesture;
   * onTouchEvent clears it on ACTION_UP.
   */
  public boolean logScrolling = false;

  /**
   * A flag indicates whether loading temperature chart data for the first time.
   */
  public boolean temperatureFirstLoad = true;

  /**
   * Temperature viewport
   */
  public RectF temperatureViewport = new RectF(-1f, -1f, 1f, 1f);
  /**
   * Pixel rectangle of the temperature plot, to the right of the y-label column and above the log
   * area.
   */
  public Rect temperatureBounds = new Rect();

  /**
   * Log viewport
   */
  public RectF logViewport = new RectF(-1f, -1f, 1f, 1f);
  /**
   * Pixel rectangle of the log grid; its top edge always equals the bottom edge of
   * temperatureBounds after a layout pass.
   */
  public Rect logBounds = new Rect();

  /**
   * Normalized height of one temperature step, 2 / yStepCount; it is also the spacing of xStops.
   */
  public float yStepScale = 1.0f;
  /**
   * Normalized width of one day, 2 / dayCount; onScale uses it to turn a viewport width into a
   * pixel day width.
   */
  public float xStepScale = 1.0f;
  /**
   * Snapshot of the viewport taken on each touch-down and at the start of a fling.
   */
  public RectF flingViewport = new RectF();
  /**
   * Pixel size that the full [-1, 1] range would have at the current zoom; filled by
   * computeViewportSize for scroller math.
   */
  public Point viewportSize = new Point();
  /**
   * True when days are narrower than 90% of maxDayWidth; odd-numbered day labels are then skipped.
   */
  public boolean compactLabels = true;
  /**
   * Screen x of each day column's left edge in the interactive view, refilled on every onDraw; tap
   * handling reads it.
   */
  public float[] columnX = new float[0];
  /**
   * Screen y of each temperature grid line, refilled on every draw.
   */
  public float[] rowY = new float[0];
  /**
   * Flat buffers for Canvas.drawLines, holding four floats (x0, y0, x1, y1) per line; they only
   * grow, never shrink.
   */
  public float[] gridVertLines = new float[0];
  public float[] gridHorizLines = new float[0];
  public float[] lineBuffer = new float[(dayCount + 1) * 4];
  /**
   * True while a day column is selected by tap; updatePopups then shades the other columns and
   * shows the temperature popup.
   */
  public boolean selectionActive = false;
  public boolean popupVisible = false;
  /**
   * Zero-based index of the selected day column, or -1 when none is selected.
   */
  public int selectedIndex = -1;
  /**
   * One-based log row that owns the open log popup, or -1 when no log cell is selected.
   */
  public int selectedTitle = -1;
  public boolean premium = false;
  public boolean showFertileWindow = true;
  public boolean male = false;
  public boolean confirmedPeriod = true;
  public boolean avoidPregnancy = false;
  /**
   * Number of symptom rows; emotion rows start this many rows after the symptom rows.
   */
  public int symptomOffset = 0;
  /**
   * Number of emotion rows; medicine rows start this many rows after the emotion rows.
   */
  public int emotionOffset = 0;
  /**
   * Current log-row labels, top to bottom; onDraw clears and rebuilds it on every frame before the
   * log grid is drawn.
   */
  public ArrayList<String> yLabels = new ArrayList<>();
  public boolean showTutorial = false;
  /**
   * yStops holds one normalized left edge per day column and xStops one normalized y per
   * temperature step; both arrays only grow.
   */
  public final AxisStops yStops = new AxisStops();
  public final AxisStops xStops = new AxisStops();
  /**
   * Set by onFling from the fling's starting y, so computeScroll knows which viewport the scroller
   * moves.
   */
  public boolean inLogArea = false;

  public int actionBarHeight;
  public int labelColor;
  public float labelTextSize;
  public int yLabelWidth;
  public float gridLineWidth;
  public int gridColor;
  public float gridStrokeWidth;
  public int axisColor;
  public float lineStrokeWidth;
  public int lineColor;
  public int smallPadding;
  public int iconWidth;
  public int iconHeight;
  public int rowHeight;
  public int tallRowHeight;
  public int logHeight;
  public int labelPadding;
  public String celsiusLabel;
  public String fahrenheitLabel;
  public String ovulationLabel;
  public String dpoLabel;
  public String cdLabel;
  public String coverlineLabel;
  public String todayLabel;
  public String[] shortMonths;
  public String[] birthControlLabels;
  public String[] sexPositionLabels;
  public String[] titleLabels;
  public String[] fixedLabels;
  public ArrayList<String> extraLabels;
  public Path hatchPath;
  public TextPaint labelTextPaint;
  public Paint whitePaint;
  public Paint labelPaint;
  public int labelAscent;
  public Paint backgroundPaint;
  public Paint selectionShadePaint;
  public Paint accentFillPaint;
  public Paint logBackgroundPaint;
  public Paint fertilePaint;
  public Paint fertileLabelPaint;
  public Paint gridPaint;
  public Paint axisPaint;
  public Paint logSelectionPaint;
  public Paint temperatureStrokePaint;
  public Paint temperatureDotPaint;
  public int periodColorLight;
  public int periodColor;
  public int periodColorDark;
  public Paint periodPaint;
  public Paint fertilePaintLight;
  public Paint fertileBandPaint;
  public Paint fertileDayPaint;
  public Drawable shadowUpDrawable;
  public Drawable shadowDownDrawable;
  public Drawable predictedDrawable;
  public Drawable temperatureLabelBg;
  public Drawable logLabelBg;
  public LevelListDrawable cmCreamyDrawable;
  public LevelListDrawable cmDryDrawable;
  public LevelListDrawable cmEggwhiteDrawable;
  public LevelListDrawable cmStickyDrawable;
  public LevelListDrawable cmWateryDrawable;
  public Drawable sexDrawable;
  public Drawable noDrawable;
  public Drawable yesDrawable;
  public LevelListDrawable negativeTestDrawable;
  public LevelListDrawable positiveTestDrawable;
  public Drawable pregnantNegDrawable;
  public Drawable pregnantPosDrawable;
  public Drawable roundRectBlueDrawable;
  public Drawable roundRectOrangeDrawable;
  public Drawable cervicalDrawable;
  public Drawable spottingDrawable;
  public Drawable orgasmDrawable;
  public Drawable[] birthControlDrawables;
  public Drawable[] sexPositionDrawables;
  public PopupWindow temperaturePopup;
  public TextView temperaturePopupText;
  public PopupWindow logPopup;
  public TextView logPopupText;
  public float zeroLabelWidth;
  public int maxDayWidth;
  public float aaaLabelWidth;
  public int yLabelHalfWidth;
  public float textBaseline;
  public DashPathEffect solidDashEffect;
  public DashPathEffect fertileDashEffect;
  public OverScroller scroller;
  public ScaleGestureDetector scaleDetector;
  public GestureDetectorCompat gestureDetector;

  public ChartView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // cache the action bar height
    TypedValue value = new TypedValue();
    // Resolves the theme's action bar size so popup positions can be offset by it; this assumes
    // the attribute resolves to a dimension resource.
    context.getTheme()
        .resolveAttribute(android.R.attr.actionBarSize, value, true);
    actionBarHeight = getResources().getDimensionPixelSize(value.resourceId);

    Resources resources = getResources();

    labelColor = ContextCompat.getColor(context, R.color.bbt_chart_label);
    labelTextSize = resources.getDimensionPixelSize(R.dimen.bbt_chart_label_text_size);
    yLabelWidth = resources.getDimensionPixelSize(R.dimen.bbt_chart_x_axis_label_width);
    gridLineWidth = resources.getDimensionPixelSize(R.dimen.bbt_chart_grid_line);
    gridColor = ContextCompat.getColor(context, R.color.bbt_chart_grid_line);
    gridStrokeWidth = gridLineWidth;
    axisColor = gridColor;
    lineStrokeWidth = gridStrokeWidth;
    lineColor = ContextCompat.getColor(context, R.color.bbt_chart_line);

    // dpToPx truncates, so on a 2.75x screen 2dp becomes 5px and 20dp becomes 55px.
    smallPadding = dpToPx(2);
    iconWidth = dpToPx(8);
    iconHeight = dpToPx(6);
    rowHeight = dpToPx(20);
    tallRowHeight = dpToPx(35);

    // Portrait keeps the full log height and landscape keeps only one row, leaving room for the
    // temperature plot.
    minLogHeightPortrait = dpToPx(56);
    minLogHeightLandscape = dpToPx(32);
    fullLogHeight = dpToPx(195);
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      logHeight = rowHeight;
      currentMinLogHeight = minLogHeightLandscape;
    } else {
      logHeight = fullLogHeight;
      currentMinLogHeight = minLogHeightPortrait;
    }

    labelPadding = dpToPx(8);

    Resources res = getResources();
    celsiusLabel = res.getString(R.string.celsius_value);
    fahrenheitLabel = res.getString(R.string.fahrenheit_value);
    ovulationLabel = res.getString(R.string.cycle_chart_label_o);
    dpoLabel = res.getString(R.string.cycle_chart_label_dpo);
    cdLabel = res.getString(R.string.cycle_chart_label_cd);
    coverlineLabel = res.getString(R.string.cycle_chart_coverline);
    todayLabel = res.getString(R.string.cycle_chart_label_today_t);
    // Month abbreviations come from the default locale and are indexed by SimpleDate.monthIndex.
    shortMonths = new DateFormatSymbols().getShortMonths();
    // Index order must match birthControlDrawables and the index returned by
    // SexInput.birthControlIndexOf, because all three share one index.
    birthControlLabels = new String[] {
        res.getString(R.string.daily_log_birth_control_none),
        res.getString(R.string.daily_log_birth_control_condom),
        res.getString(R.string.daily_log_birth_control_withdrawal),
        res.getString(R.string.daily_log_birth_control_morning_after_pill),
        res.getString(R.string.daily_log_birth_control_other)
    };
    // Index order must match sexPositionDrawables and SexInput.positionIndexOf.
    sexPositionLabels = new String[] {
        res.getString(R.string.daily_log_position_on_bottom),
        res.getString(R.string.daily_log_position_in_front),
        res.getString(R.string.daily_log_position_on_top),
        res.getString(R.string.daily_log_position_other)
    };

    // avoidPregnancy is still false while the constructor runs, so this always picks the nine
    // titles without birth control; setAvoidPrenancy rebuilds titleLabels later.
    Title[] titles = avoidPregnancy
        ? Title.titlesWithBirthControl() : Title.titlesWithoutBirthControl();
    // The first four rows are the same in both title lists; non-premium mode shows only these rows
    // plus preview rows.
    Title[] fixed = {Title.SEX, Title.CM, Title.TESTS, Title.CP};

    titleLabels = new String[titles.length];
    fixedLabels = new String[4];
    for (int i = 0; i < titles.length; i++) {
      titleLabels[i] = res.getString(titles[i].labelRes);
    }
    for (int i = 0; i < 4; i++) {
      fixedLabels[i] = res.getString(fixed[i].labelRes);
    }
    extraLabels = new ArrayList<>();
    // Seeds yLabels so getLogMaxHeight has rows before the first onDraw rebuilds the list.
    Collections.addAll(yLabels, titleLabels);
    hatchPath = new Path();

    labelTextPaint = new TextPaint();
    labelTextPaint.setAntiAlias(true);
    labelTextPaint.setTextSize(labelTextSize);
    labelTextPaint.setColor(labelColor);

    whitePaint = new Paint();
    whitePaint.setColor(Color.WHITE);
    whitePaint.setStyle(Paint.Style.FILL);

    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setTextSize(labelTextSize);
    labelPaint.setColor(labelColor);
    // Height of one x-label row, so the header is two or three label heights tall depending on
    // showFertileWindow.
    labelAscent = (int) Math.abs(labelPaint.getFontMetrics().top);

    backgroundPaint = new Paint();
    backgroundPaint.setColor(Color.WHITE);
    backgroundPaint.setStyle(Paint.Style.FILL);

    selectionShadePaint = new Paint();
    selectionShadePaint.setColor(0x24000000);
    selectionShadePaint.setStyle(Paint.Style.FILL);

    accentFillPaint = new Paint();
    accentFillPaint.setAntiAlias(true);
    accentFillPaint.setColor(0xFF5B62D2);
    accentFillPaint.setStyle(Paint.Style.FILL);

    logBackgroundPaint = new Paint();
    logBackgroundPaint.setColor(0xFFFAFAFA);
    logBackgroundPaint.setStyle(Paint.Style.FILL);

    // Size in sp; multiplying by scaledDensity follows the user's font-size setting.
    int unifiedTextSize = 10;
    fertilePaint = new Paint();
    fertilePaint.setColor(0xFF5B62D2);
    fertilePaint.setStyle(Paint.Style.STROKE);
    fertilePaint.setAntiAlias(true);
    fertilePaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * unifiedTextSize);

    fertileLabelPaint = new Paint();
    fertileLabelPaint.setColor(0xFF5B62D2);
    fertileLabelPaint.setStyle(Paint.Style.STROKE);
    fertileLabelPaint.setAntiAlias(true);
    fertileLabelPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * unifiedTextSize);

    gridPaint = new Paint();
    gridPaint.setStrokeWidth(gridLineWidth);
    gridPaint.setColor(gridColor);
    gridPaint.setStyle(Paint.Style.STROKE);

    axisPaint = new Paint();
    axisPaint.setStrokeWidth(gridStrokeWidth);
    axisPaint.setColor(axisColor);
    axisPaint.setStyle(Paint.Style.STROKE);

    logSelectionPaint = new Paint();
    logSelectionPaint.setStrokeWidth(lineStrokeWidth * 2);
    logSelectionPaint.setColor(0x805B62D2);
    logSelectionPaint.setStyle(Paint.Style.STROKE);
    logSelectionPaint.setAntiAlias(true);

    temperatureStrokePaint = new Paint();
    temperatureStrokePaint.setStrokeWidth(lineStrokeWidth);
    temperatureStrokePaint.setColor(lineColor);
    temperatureStrokePaint.setStyle(Paint.Style.STROKE);
    temperatureStrokePaint.setAntiAlias(true);

    temperatureDotPaint = new Paint();
    temperatureDotPaint.setColor(lineColor);
    temperatureDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    temperatureDotPaint.setAntiAlias(true);

    periodColorLight = 0x30EA4C89;
    periodColor = 0x55EA4C89;
    periodColorDark = 0x80EA4C89;

    periodPaint = new Paint();
    periodPaint.setStrokeWidth(lineStrokeWidth);
    periodPaint.setColor(periodColor);
    periodPaint.setStyle(Paint.Style.FILL);
    periodPaint.setAntiAlias(true);

    fertilePaintLight = new Paint();
    fertilePaintLight.setStrokeWidth(lineStrokeWidth);
    fertilePaintLight.setColor(0x306CBA2D);
    fertilePaintLight.setStyle(Paint.Style.FILL);
    fertilePaintLight.setAntiAlias(true);

    fertileBandPaint = new Paint();
    fertileBandPaint.setStrokeWidth(lineStrokeWidth);
    fertileBandPaint.setColor(0x556CBA2D);
    fertileBandPaint.setStyle(Paint.Style.FILL);
    fertileBandPaint.setAntiAlias(true);

    fertileDayPaint = new Paint();
    fertileDayPaint.setStrokeWidth(lineStrokeWidth);
    fertileDayPaint.setColor(0xFF6CBA2D);
    fertileDayPaint.setStyle(Paint.Style.FILL);
    fertileDayPaint.setAntiAlias(true);

    shadowUpDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_cycle_chart_shadow_up);
    shadowDownDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_cycle_chart_shadow_down);

    predictedDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_chart_predicted_unconfirmed);

    temperatureLabelBg = ContextCompat.getDrawable(context, R.drawable.chart_temperature_label_bg);
    logLabelBg = ContextCompat.getDrawable(context, R.drawable.chart_log_label_bg);

    // Each icon gets three alpha steps selected by level, so setLevel(128), setLevel(191) or
    // setLevel(255) picks the faint, medium or full copy.
    cmCreamyDrawable = createLevelDrawable(R.drawable.ic_chart_cm_creamy);
    cmDryDrawable = createLevelDrawable(R.drawable.ic_chart_cm_dry);
    cmEggwhiteDrawable = createLevelDrawable(R.drawable.ic_chart_cm_eggwhite);
    cmStickyDrawable = createLevelDrawable(R.drawable.ic_chart_cm_sticky);
    cmWateryDrawable = createLevelDrawable(R.drawable.ic_chart_cm_watery);
    sexDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_sex);
    noDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_no);
    yesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_yes);
    negativeTestDrawable = createLevelDrawable(R.drawable.ic_chart_tests_negative);
    positiveTestDrawable = createLevelDrawable(R.drawable.ic_chart_tests_positive);
    pregnantNegDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_pregnant_neg);
    pregnantPosDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_pregnant_pos);
    roundRectBlueDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_round_rect_blue);
    roundRectOrangeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_round_rect_orange);
    cervicalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_round_rect_cp);
    spottingDrawable = ContextCompat.getDrawable(context, R.drawable.bg_chart_spotting);
    orgasmDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_sex_orgasm);
    birthControlDrawables = new Drawable[] {
        ContextCompat.getDrawable(context, R.drawable.ic_chart_bc_none),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_bc_condom),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_bc_withdrawl),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_bc_pill),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_bc_other)
    };
    sexPositionDrawables = new Drawable[] {
        ContextCompat.getDrawable(context, R.drawable.ic_chart_sex_position_bottom),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_sex_position_front),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_sex_position_top),
        ContextCompat.getDrawable(context, R.drawable.ic_chart_bc_other)
    };
    // Initialize temperature popup
    float mDensity = getResources().getDisplayMetrics().density;
    // Popups are sized in dp from display density: 72 by 42 for temperature, wrap-content by 42
    // for log cells.
    View view = inflate(getContext(), R.layout.popup_chart_temperature, null);
    int popupHeight = (int) (mDensity * 42);
    // The final true makes the popup focusable; together with outside-touchable it can be
    // dismissed by touching outside it.
    temperaturePopup = new PopupWindow(view, (int) (72 * mDensity), popupHeight, true);
    temperaturePopupText = (TextView) view.findViewById(R.id.temperatureTextView);
    temperaturePopup.setBackgroundDrawable(new BitmapDrawable());
    temperaturePopup.setOutsideTouchable(true);
    temperaturePopup.setTouchable(true);
    temperaturePopup.setOnDismissListener(new ChartPopupDismissListener(this, 0));

    View logPopUpView = inflate(getContext(), R.layout.popup_chart_log, null);
    logPopup = new PopupWindow(logPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT, popupHeight,
        true);
    logPopupText = (TextView) logPopUpView.findViewById(R.id.textView);
    logPopup.setBackgroundDrawable(new BitmapDrawable());
    logPopup.setOutsideTouchable(true);
    logPopup.setTouchable(true);
    logPopup.setOnDismissListener(new ChartPopupDismissListener(this, 1));

    zeroLabelWidth = labelPaint.measureText("00");
    // Width of a three-digit label rounded to the nearest pixel; pinch zoom caps dayWidth at this
    // value.
    maxDayWidth = (int) (labelPaint.measureText("000") + .5f);
    aaaLabelWidth = labelPaint.measureText("AAA");
    // Minimum day width is three quarters of the "00" width: (width / 2) * 1.5.
    yLabelHalfWidth = (int) ((zeroLabelWidth / 2) * 1.5);
    yStepScale = 2.0f / yStepCount;
    xStepScale = 2.0f / dayCount;

    Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
    // Added to a row's center y to center text vertically; with top -30 and bottom 8 it is (38 /
    // 2) - 8 = 11.
    textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    // Dashes and gaps are each smallPadding pixels long, with phase 1.
    solidDashEffect = new DashPathEffect(new float[] {
        smallPadding, smallPadding
    }, 1);
    fertileDashEffect = new DashPathEffect(new float[] {
        smallPadding, smallPadding
    }, 1);

    // The scroller drives flings through computeScroll; both detectors receive every event from
    // onTouchEvent.
    scroller = new OverScroller(context);
    scaleDetector = new ScaleGestureDetector(context, scaleListener);
    gestureDetector = new GestureDetectorCompat(context, gestureListener);
  }

  /**
   * The height of the log view is the total height of all rows.
   */
  private int getLogMaxHeight() {
    // Below three labels every row has rowHeight; otherwise one row is tallRowHeight, so 10 labels
    // with rows of 55 and a tall row of 96 give 9 * 55 + 96 = 591.
    return yLabels.size() + 1 < 4 ? yLabels.size() * rowHeight
        : (yLabels.size() - 1) * rowHeight + tallRowHeight;
  }

  private int getXLabelHeight() {
    // Header rows are month/day, cycle day and, with the fertile window, the days-past-ovulation
    // row.
    return showFertileWindow ? 3 * labelAscent : 2 * labelAscent;
  }

  /**
   * Moves the divider between the panels and rescales the log viewport so that visible pixels per
   * row stay constant.
   */
  private void setLogHeight(int logHeight) {
    this.logHeight = logHeight;

    // The temperature plot ends where the log area starts, so both rectangles are recomputed from
    // the new height together.
    temperatureBounds.set(getPaddingLeft() + yLabelWidth, getXLabelHeight(),
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom() - logHeight);

    logBounds.set(getPaddingLeft() + yLabelWidth,
        getHeight() - getPaddingBottom() - logHeight,
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom());

    float logMaxHeight = getLogMaxHeight();
    // Visible share of all rows, in normalized units; a height of 300 with a maximum of 600 gives
    // 1.0.
    float yStep = (this.logHeight / logMaxHeight) * 2;
    // When the view is not scrolled to the first row, the top edge stays fixed and the bottom
    // grows (capped at 1); at the first row the bottom stays at 1 and the top moves.
    if (logViewport.bottom < 1.0f) {
      logViewport.bottom = Math.min(1.0f, logViewport.top + yStep);
    } else {
      logViewport.top = logViewport.bottom - yStep;
    }
    // Recomputed because the temperature bounds changed height.
    gridStepPx = (int) (yStepScale / temperatureViewport.height() * temperatureBounds.height());
    // Listener callbacks throw unless overridden, so a set listener must implement
    // onLogHeightChanged.
    if (chartListener != null) {
      chartListener.onLogHeightChanged(logHeight);
    }
    ViewCompat.postInvalidateOnAnimation(this);
  }

  /**
   * Move the log viewport area to a new position.
   *
   * @param logViewportLeft new left position.
   */
  private void setLogViewportLeft(float logViewportLeft) {
    // Used for non-premium log drags: only the horizontal position changes, the vertical log
    // position stays where it was.
    float viewportWidth = temperatureViewport.width();

    // Clamps so the window stays inside [-1, 1]; with width 1.2 a requested left of 0.5 becomes
    // -0.2.
    float left = Math.max(-1f, Math.min(logViewportLeft, 1f - viewportWidth));
    float top = logViewport.top;
    float right = viewportWidth + left;

    logViewport.set(left, top, right, logViewport.bottom);

    // Sync horizontally
    temperatureViewport.left = left;
    // The temperature panel gets the same horizontal window so columns line up across the two
    // panels.
    temperatureViewport.right = right;
    ViewCompat.postInvalidateOnAnimation(this);
  }

  /**
   * Convert log row to pixel coordinate
   *
   * @param row row number
   * @return pixel coordinate
   */
  public final float logRowTop(int row) {
    // Rows are 1-based and row 4 is the tall row, so rows after it add one tallRowHeight in place
    // of a rowHeight; row 5 starts 3 * rowHeight + tallRowHeight below the temperature bottom.
    float ypx = 0;
    float extra = 0;
    if (row > 4) {
      ypx = (row - 2) * rowHeight + 0.0f;
      extra = tallRowHeight;
    } else {
      // Row 1 therefore starts exactly at temperatureBounds.bottom.
      ypx = (row - 1) * rowHeight;
    }
    return temperatureBounds.bottom + (ypx + extra);
  }

  /**
   * Convert log row to the normalized log viewport value.
   */
  public final float logRowNormY(int row) {
    // Converts the row's pixel offset from the first row into a normalized distance below 1 (the
    // log content top); logRowCenterY then maps it to screen with toLogScreenY.
    float ratio = (row > 4 ? (float) ((row - 2) * rowHeight) + tallRowHeight
        : (row - 1) * rowHeight) / logBounds.height();
    // Multiplying by viewport height over logBounds height turns pixels into normalized units at
    // the current log zoom.
    return 1 - logViewport.height() * ratio;
  }

  /**
   * Picks the step density from the viewport height: [1, 2] gives 25 or 22.5 steps with grid 8;
   * [0.5, 1) gives 50 or 45 with grid 4; [0.25, 0.5) gives 100 or 90 with grid 2; other heights
   * keep the current values.
   */
  public final void updateZoomStep() {
    // Compute temperature range step count
    if (temperatureViewport.height() <= 2 && temperatureViewport.height() >= 1) {
      gridStepCount = 8;
      if (temperatureUnit == 2) {
        yStepCount = 25;
      } else {
        yStepCount = 22.5f;
      }

      yStepScale = 2.0f / yStepCount;
    } else if (temperatureViewport.height() >= 0.5f && temperatureViewport.height() < 1) {
      if (temperatureUnit == 2) {
        yStepCount = 50;
      } else {
        yStepCount = 45;
      }

      yStepScale = 2.0f / yStepCount;
      gridStepCount = 4;
    } else if (temperatureViewport.height() < 0.5f && temperatureViewport.height() >= 0.25f) {
      if (temperatureUnit == 2) {
        yStepCount = 100;
      } else {
        yStepCount = 90;
      }

      yStepScale = 2.0f / yStepCount;
      gridStepCount = 2;
    }
  }

  /**
   * Copies the saved zoom state back, then restacks the bounds; the temperature bounds use the old
   * logHeight before logHeight is reread from logBounds.
   */
  public final void restoreViewport() {
    yStepCount = savedTemperatureStep;
    // gridStepCount is restored from savedTemperatureUnit.
    gridStepCount = savedTemperatureUnit;
    yStepScale = savedYStepScale;
    temperatureViewport.top = savedViewportTop;
    temperatureViewport.bottom = savedViewportBottom;
    temperatureBounds.set(getPaddingLeft() + yLabelWidth, getXLabelHeight(),
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom() - logHeight);
    logHeight = logBounds.height();

    // The log rectangle keeps its height but moves to start at the new temperature bottom.
    logBounds.top = temperatureBounds.bottom;
    logBounds.bottom = logBounds.top + logHeight;
  }

  /**
   * Sets the current log viewport. The coordinate values represent the position of the viewport
   * in the range of [-1, 1] both in horizontal and vertical direction.
   *
   * @param viewportLeft viewport left position.
   * @param viewportTop viewport top position.
   */
  public final void setLogViewport(float viewportLeft, float viewportTop) {
    // viewportTop is the upper normalized edge (stored in RectF.bottom); the log height is kept
    // and only the position moves.
    float viewportWidth = temperatureViewport.width();
    float viewportHeight = logViewport.height();

    float left = Math.max(-1f, Math.min(viewportLeft, 1f - viewportWidth));
    // After clamping, top stays within [-1, 1] whenever the log viewport is no taller than 2, so
    // the else branch runs only when it is taller.
    float top = Math.max(-1f + viewportHeight, Math.min(viewportTop, 1f));

    if (top <= 1 && top >= -1) {
      logViewport.set(left, top - viewportHeight, left + viewportWidth, top);
    } else {
      // simply move view horizontally without changing other dimensions.
      logViewport.set(left, logViewport.top, left + viewportWidth, logViewport.bottom);
    }

    // Sync horizontally
    temperatureViewport.left = left;
    temperatureViewport.right = left + viewportWidth;
    ViewCompat.postInvalidateOnAnimation(this);
  }

  /**
   * top here is the upper normalized edge, so it becomes RectF.bottom and the lower edge is top -
   * height; both edges are clamped into [-1, 1].
   */
  public final void setTemperatureViewport(float left, float top) {
    float viewportWidth = temperatureViewport.width();
    float viewportHeight = temperatureViewport.height();

    // Crop left and top edges to -1
    left = Math.max(-1f, Math.min(left, 1f - viewportWidth));
    // Example: height 0.5 and a requested top of 1.3 clamp to 1, so the viewport spans 0.5 to 1.
    top = Math.max(-1f + viewportHeight, Math.min(top, 1f));

    float right = viewportWidth + left;
    temperatureViewport.set(left, top - viewportHeight, right, top);

    // Sync horizontally
    logViewport.left = left;
    logViewport.right = right;
    ViewCompat.postInvalidateOnAnimation(this);
  }

  @Override
  public final void computeScroll() {
    super.computeScroll();

    boolean needsInvalidate = false;
    if (scroller.computeScrollOffset()) {
      computeViewportSize(viewportSize);

      int x = scroller.getCurrX();
      int y = scroller.getCurrY();

      // Overscroll is tested only on an axis that is not showing the whole range.
      boolean canScrollX = temperatureViewport.left > -1f || temperatureViewport.right < 1f;
      boolean canScrollY = temperatureViewport.top > -1f || temperatureViewport.bottom < 1f;
      if (canScrollX && x < 0 || canScrollX && x > viewportSize.x - temperatureBounds.width() ||
          canScrollY && y < 0 || canScrollY && y > viewportSize.y - temperatureBounds.height()) {
        // The set*Viewport calls below already post a redraw; this extra one covers the case where
        // the scroller is beyond the content edge.
        needsInvalidate = true;
      }

      // set current viewport
      float viewportLeft = (x * 2f) / viewportSize.x + -1f;
      // Scroller y grows downward from the upper edge, so it is subtracted from 1 to get the upper
      // normalized edge.
      float viewportTop = 1f - (y * 2f) / viewportSize.y;
      if (inLogArea) {
        setLogViewport(viewportLeft, viewportTop);
      } else {
        setTemperatureViewport(viewportLeft, viewportTop);
      }
    }

    if (needsInvalidate) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  /**
   * Each level range gets its own drawable loaded from the resource, with alpha equal to the
   * range's upper level.
   */
  public final void addLevelDrawable(LevelListDrawable levels, int drawableId, int levelMin,
      int levelMax) {
    Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
    drawable.setAlpha(levelMax);
    levels.addLevel(levelMin, levelMax, drawable);
  }

  /**
   * Compute the size of the current viewport in pixels, the viewport width/height being
   * normalized in the range of [-1, 1].
   *
   * @param viewportSize receives the new viewport size
   */
  public final void computeViewportSize(Point viewportSize) {
    // Uses the panel the last fling started in; with bounds 600 wide and viewport width 1, the
    // full range is 1200 pixels.
    Rect bounds = inLogArea ? logBounds : temperatureBounds;
    RectF viewport = inLogArea ? logViewport : temperatureViewport;

    viewportSize.set(
        (int) (bounds.width() * 2f / viewport.width()),
        (int) (bounds.height() * 2f / viewport.height()));
  }

  /**
   * Ranges 0–128, 129–191 and 192–255 map to alphas 128, 191 and 255, matching the three levels
   * the drawing code sets.
   */
  public final LevelListDrawable createLevelDrawable(int drawableId) {
    LevelListDrawable drawable = new LevelListDrawable();
    addLevelDrawable(drawable, drawableId, 0, 128);
    addLevelDrawable(drawable, drawableId, 129, 191);
    addLevelDrawable(drawable, drawableId, 192, 255);
    return drawable;
  }

  /**
   * Height of chart screenshot
   */
  public int getScreenshotHeight() {
    // Premium screenshots include every log row; others stop after the four fixed rows (three
    // normal rows and the tall one).
    return premium
        ? logBounds.top + (yLabels.size() - 1) * rowHeight + tallRowHeight
        : logBounds.top + 3 * rowHeight + tallRowHeight;
  }

  /**
   * Fills the preview rows that non-premium users see in place of real premium data; premium users
   * and an empty list skip it.
   */
  public final void drawFakeData(Canvas canvas) {
    if (premium || fakeDataList == null || fakeDataList.isEmpty()) {
      return;
    }
    // One list entry per row; the loop is also capped at dayCount entries.
    for (int i = 0; i < dayCount && i < fakeDataList.size(); i++) {
      FakeData fakeData = fakeDataList.get(i);

      for (FakeData.Data data : fakeData.data) {
        // Birth-control entries are skipped unless avoidPregnancy is set, matching yLabels, which
        // leaves that label out in the same case.
        if (!avoidPregnancy && Objects.equal(fakeData.label, FakeData.LABEL_BIRTH_CONTROL)) {
          continue;
        }
        int date = data.date;
        // Rows follow the four fixed rows; with avoidPregnancy set, every preview row shifts down
        // one to leave row 5 for birth control.
        int typeIndex = avoidPregnancy ? i + 1 : i;

        int row = fixedLabels.length + typeIndex;
        if (Objects.equal(fakeData.type, FakeData.TYPE_TEXT)) {
          String text = data.text;
          if (Objects.equal(fakeData.label, FakeData.LABEL_SLEEP)) {
            // Sleep text is parsed as hours and shown truncated when compact, for example "7.5"
            // becomes "7", otherwise with one decimal.
            float sleep = Float.parseFloat(data.text);
            text = compactLabels ? "" + ((int) sleep) : String.format(Locale.US, "%.1f", sleep);
          }
          drawLabel(canvas, text, date, row);
        } else if (Objects.equal(fakeData.label, FakeData.LABEL_BIRTH_CONTROL)) {
          int value = data.value;
          if (value >= 0 && value < birthControlDrawables.length) {
            drawIcon(canvas, birthControlDrawables[value], date, 5);
          }
        } else if (Objects.equal(fakeData.label, FakeData.LABEL_SEX_POSITION)) {
          int value = data.value;
          if (value >= 0 && value < sexPositionDrawables.length) {
            drawIcon(canvas, sexPositionDrawables[value], date, row);
          }
        } else if (Objects.equal(fakeData.label, FakeData.LABEL_ORGASM)) {
          if (data.value == 1) {
            drawIcon(canvas, orgasmDrawable, date, row);
          }
        } else if (Objects.equal(fakeData.type, FakeData.TYPE_DEGREE)) {
          int value = data.value;
          if (value > 0) {
            roundRectBlueDrawable.setAlpha(FakeData.getAlpha(value));
            drawIcon(canvas, roundRectBlueDrawable, date, row);
          }
        } else if (Objects.equal(fakeData.type, FakeData.TYPE_STATUS)) {
          if (data.value == FakeData.STATUS_YES) {
            drawIcon(canvas, yesDrawable, date, row);
          }
        }
      }
    }
  }

  /**
   * Draws the real log icons for the interactive view; the four fixed rows are drawn for everyone,
   * the premium rows and the symptom, emotion and medicine rows only when premium.
   */
  public final void drawDailyLogs(Canvas canvas) {
    // Normalized top of row 4, the tall row used for the cervical-position bar.
    float cervicalTop = logRowNormY(4);
    boolean isCompact = compactLabels;
    for (DailyLog log : dailyLogs) {
      // The day index within the cycle, counted from its first day.
      int date = log.getDate().daysSince(SimpleDate.referenceDate.plusDays(cycle.startDay));
      // An index equal to dayCount is still drawn, one column past the last day.
      if (date < 0 || date > dayCount) {
        continue;
      }
      iconWidth = iconHeight = Math.min(dayWidth, rowHeight);
      // Becomes 1-based because dayToNormX expects day numbers starting at 1.
      date++;
      float x = toLogScreenX(dayToNormX(date));
      float left = x - iconWidth / 2.0f;
      float right = iconWidth + left;
      // Intercourse codes 0 and 1 are treated as no entry; any other code draws the row-1 icon.
      if (log.getIntercourse() != 0 && log.getIntercourse() != 1) {
        drawIcon(canvas, sexDrawable, date, 1);
      }

      // Amount sits above bit 8 and texture in the low byte: (50 << 8) + 80 = 12880 gives amount
      // 50 and texture 80, so cmEggwhiteDrawable is drawn at level 191.
      if (log.getCervicalMucus() > 1 && !male) {
        int cm = log.getCervicalMucus();
        int amount = cm >> 8;
        int texture = cm - (amount << 8);
        Drawable cmDrawable;
        switch (texture) {
          case 10: cmDrawable = cmDryDrawable; break;
          case 50: cmDrawable = cmStickyDrawable; break;
          case 65: cmDrawable = cmWateryDrawable; break;
          case 80: cmDrawable = cmEggwhiteDrawable; break;
          case 90: cmDrawable = cmCreamyDrawable; break;
          // An unknown texture falls back to roundRectOrangeDrawable, which is not a level list,
          // so setLevel has no visible effect on it.
          default: cmDrawable = roundRectOrangeDrawable;
        }
        if (amount == 10) {
          cmDrawable.setLevel(128);
        } else if (amount == 50) {
          cmDrawable.setLevel(191);
        } else {
          cmDrawable.setLevel(255);
        }
        drawIcon(canvas, cmDrawable, date, 2);
      }

      // A pregnancy test takes precedence over an ovulation test in row 3; for male users only the
      // ovulation branch can run.
      if (log.getPregnancyTest() > 0 && !male) {
        Drawable pregDrawable = pregnantNegDrawable;
        // Only the last decimal digit is used: 1 is positive, 2 or any other non-zero digit draws
        // the negative icon.
        int value = log.getPregnancyTest() % 10;
        if (value == 1) {
          pregDrawable = pregnantPosDrawable;
        } else if (value == 2) {
          pregDrawable = pregnantNegDrawable;
        }
        if (value > 0) {
          drawIcon(canvas, pregDrawable, date, 3);
        }
      } else if (log.getOvulationTest() > 0) {
        Drawable testDrawable = negativeTestDrawable;
        int value = log.getOvulationTest() % 10;
        // Digit 3 draws the positive icon at level 128 (alpha 128) and 1 draws it at full alpha;
        // both share positiveTestDrawable, so the level is set each time.
        if (value == 3) {
          testDrawable = positiveTestDrawable;
          testDrawable.setLevel(128);
        } else if (value == 1) {
          testDrawable = positiveTestDrawable;
          testDrawable.setLevel(255);
        } else if (value == 2) {
          testDrawable = negativeTestDrawable;
        }
        if (value > 0) {
          drawIcon(canvas, testDrawable, date, 3);
        }
      }

      if (log.getCervical() > 0 && !male) {
        // Height, openness and firmness are 4-bit fields at bits 4, 8 and 12; 0x1120 gives height
        // 2, openness 1, firmness 1.
        int cp = log.getCervical();
        int height = (cp >> 4) & 0xF;
        int openness = (cp >> 8) & 0xF;
        int firmness = (cp >> 12) & 0xF;

        // The bar height is a ninth of the tall row, tripled for openness 1 and doubled for
        // openness 2; with a tall row of 90 and openness 1 that is 30.
        float ratio = tallRowHeight / 9.0f;
        if (openness == 1) {
          ratio *= 3;
        } else if (openness == 2) {
          ratio *= 2;
        }
        // Firmness 1 and 2 fade the bar to 128 and 191; anything else is opaque.
        int cpAlpha = firmness == 1 ? 128 : firmness == 2 ? 191 : 255;

        int top = (int) toLogScreenY(cervicalTop);
        // Height 2 centers the bar in the row ((90 - 30) / 2 = 30 down), height 3 puts it at the
        // bottom, any other value at the top.
        if (height == 2) {
          top += (int) ((tallRowHeight - ratio) / 2);
        } else if (height == 3) {
          top = (int) (top + tallRowHeight - ratio);
        }
        int bottom = (int) (top + ratio);
        cervicalDrawable.setAlpha(cpAlpha);
        cervicalDrawable.setBounds((int) left, top, (int) right, bottom);
        cervicalDrawable.draw(canvas);
      }

      // The remaining rows are premium-only; non-premium users see preview rows from drawFakeData.
      if (!premium) {
        continue;
      }

      if (log.getIntercourse() != 0 && log.getIntercourse() != 1) {
        int intercourse = log.getIntercourse();
        // Row numbers match Title.indexFor: without birth control every later row moves up by one.
        if (avoidPregnancy) {
          int bc = SexInput.birthControlIndexOf(intercourse);
          if (bc >= 0 && bc < birthControlDrawables.length) {
            drawIcon(canvas, birthControlDrawables[bc], date, 5);
          }
        }
        int position = SexInput.positionIndexOf(intercourse);
        if (position >= 0 && position < sexPositionDrawables.length) {
          drawIcon(canvas, sexPositionDrawables[position], date, avoidPregnancy ? 6 : 5);
        }

        SexInput.Orgasm orgasm = SexInput.Orgasm.YES;
        // Bit 0x10 of the intercourse code marks the orgasm row.
        if ((intercourse & 0x10) > 0) {
          drawIcon(canvas, orgasmDrawable, date, avoidPregnancy ? 7 : 6);
        }
      }

      if (log.getSleep() > 0) {
        // Sleep is stored in seconds; 27000 becomes 7.5 hours, shown as "7" when compact.
        float fv = log.getSleep() / 3600.0f;
        String slp = isCompact ? "" + (int) fv : String.format(Locale.US, "%.1f", fv);
        drawLabel(canvas, slp, date, avoidPregnancy ? 8 : 7);
      }

      if (log.getAlcohol() > 1) {
        // Stored alcohol counts are offset by 2, so 3 is displayed as 1.
        String alh = "" + (log.getAlcohol() - 2);
        drawLabel(canvas, alh, date, avoidPregnancy ? 9 : 8);
      }

      if (log.getStress() > 1) {
        int stress = log.getStress();
        // Stress below 36 is faint (128), below 69 medium (191), and otherwise opaque.
        if (stress < 36) {
          roundRectBlueDrawable.setAlpha(128);
        } else if (stress < 69) {
          roundRectBlueDrawable.setAlpha(191);
        } else {
          roundRectBlueDrawable.setAlpha(255);
        }
        drawIcon(canvas, roundRectBlueDrawable, date, avoidPregnancy ? 10 : 9);
      }
    }

    if (!premium) {
      return;
    }

    // Extra rows start after the title rows; a point of type 1 lands in row t + 1 because its type
    // is 1-based.
    int t = titleLabels.length;
    for (SymptomChartData data : symptomData) {
      if (data.intensity == Intensity.MILD) {
        roundRectBlueDrawable.setAlpha(128);
      } else if (data.intensity == Intensity.MODERATE) {
        roundRectBlueDrawable.setAlpha(191);
      } else if (data.intensity == Intensity.SEVERE) {
        roundRectBlueDrawable.setAlpha(255);
      }
      // data.date is passed straight to dayToNormX here, so it is a 1-based day.
      drawIcon(canvas, roundRectBlueDrawable, data.date, data.type + t);
    }

    for (EmotionChartData data : emotionData) {
      // Emotion rows follow all symptom rows, so symptomOffset must equal the number of symptom
      // labels in extraLabels.
      drawIcon(canvas, yesDrawable, data.date, data.type + t + symptomOffset);
    }

    for (MedicineChartData data : medicineData) {
      // Medicine cells show a yes or no icon from the boolean value.
      drawIcon(canvas, data.value ? yesDrawable : noDrawable, data.date,
          data.type + t + symptomOffset + emotionOffset);
    }
  }

  /**
   * The icon is a square min(dayWidth, rowHeight) wide, centered on the day's column center and on
   * the row's vertical middle.
   */
  public final void drawIcon(Canvas canvas, Drawable icon, int column, int row) {
    iconWidth = iconHeight = Math.min(dayWidth, rowHeight);
    // column is a 1-based day number.
    int left = (int) (toLogScreenX(dayToNormX(column)) - iconWidth / 2);
    int top = (int) toLogScreenY(logRowNormY(row));
    top += rowHeight / 2;
    int iconTop = top - iconHeight / 2;
    icon.setBounds(left, iconTop, iconWidth + left, iconHeight + iconTop);
    icon.draw(canvas);
  }

  /**
   * Paints the left label strip over the log grid, so it has to run after the icons to cover any
   * that scrolled under it.
   */
  public final void drawLogLabels(Canvas canvas) {
    logLabelBg.setBounds(0, logBounds.top, yLabelWidth, logBounds.bottom);
    logLabelBg.draw(canvas);

    Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
    float textOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

    // Row tops are accumulated from the scrolled content top, not from logBounds.top.
    float top = toLogScreenY(1);
    float bottom = rowHeight + top;

    int symptomsOffset = titleLabels.length;
    int emotionsOffset = symptomOffset + symptomsOffset;
    int medicineOffset = emotionOffset + emotionsOffset;
    labelPaint.setTextAlign(Paint.Align.LEFT);

    int p = dpToPx(1);

    for (int i = 0; i < yLabels.size(); i++) {
      // top adds the tall height when moving past index 3 while bottom adds it at index 3, so the
      // tall row (index 3) gets tallRowHeight.
      if (i == 4) {
        top += tallRowHeight;
      } else if (i != 0) {
        top += rowHeight;
      }
      if (i == 3) {
        bottom += tallRowHeight;
      } else if (i != 0) {
        bottom += rowHeight;
      }
      // Symptom and emotion labels (indices from titleLabels.length up to medicineOffset) are
      // accent-colored and get a chevron; medicine labels and title rows keep labelColor.
      if ((i >= symptomsOffset && i < emotionsOffset) ||
          (i >= emotionsOffset && i < medicineOffset)) {
        labelPaint.setColor(0xFF5B62D2);
      } else {
        labelPaint.setUnderlineText(false);
        labelPaint.setColor(labelColor);
      }
      // Truncate yLabels
      String yLabel =
          TextUtils.ellipsize(yLabels.get(i), labelTextPaint, yLabelWidth - smallPadding * 4,
              TextUtils.TruncateAt.END).toString();

      canvas.drawText(yLabel, smallPadding, (top + bottom) / 2 + textOffset, labelPaint);
      if ((i >= symptomsOffset && i < emotionsOffset) ||
          (i >= emotionsOffset && i < medicineOffset)) {
        // The chevron sits four dp right of the text, running from (x, y) to (x + 2s, y + 2s) and
        // back to (x, y + 4s), where s is smallPadding.
        float calloutX = labelPaint.measureText(yLabel) + p * 4;
        float calloutY = fontMetrics.top + top + rowHeight + p;
        if (calloutPaint == null) {
          calloutPaint = new Paint();
          calloutPaint.setColor(0xFF5B62D2);
          calloutPaint.setStyle(Paint.Style.STROKE);
          calloutPaint.setStrokeWidth(3);
          calloutPaint.setAntiAlias(true);
        }

        Path path = new Path();
        path.moveTo(calloutX, calloutY);
        path.lineTo(calloutX + 2 * smallPadding, calloutY + 2 * smallPadding);
        path.lineTo(calloutX, calloutY + 4 * smallPadding);
        canvas.drawPath(path, calloutPaint);
      }
    }
    // Restores the color, because the last label may have left the accent color on the shared
    // paint.
    labelPaint.setColor(labelColor);
  }

  /**
   * column is a 1-based day; horizontal placement follows labelPaint's current alignment, which
   * onDraw has set to CENTER before drawDailyLogs runs.
   */
  public final void drawLabel(Canvas canvas, String text, int column, int row) {
    float left = toLogScreenX(dayToNormX(column));
    float top = toLogScreenY(logRowNormY(row));
    canvas.drawText(text, left, rowHeight / 2.0f + top + textBaseline, labelPaint);
  }

  /**
   * Runs last in onDraw so its shading covers both panels; without a selection it only closes the
   * temperature popup.
   */
  public final void updatePopups(Canvas canvas) {
    if (!selectionActive) {
      temperaturePopup.dismiss();
      return;
    }
    if (selectedIndex >= 0) {
      // Everything left of the selected column and right of its right edge is darkened, leaving
      // only that column clear.
      canvas.drawRect(0, 0, columnX[selectedIndex], getHeight(), selectionShadePaint);
    }
    if (selectedIndex < dayCount - 1 && selectedIndex >= 0) {
      canvas.drawRect(columnX[selectedIndex + 1], 0, getWidth(), getHeight(), selectionShadePaint);
    }
    DailyLog selectedLog = null;
    // Matches the log whose 0-based day index equals selectedIndex; the first match wins.
    for (DailyLog log : dailyLogs) {
      SimpleDate date = log.getDate();
      SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycle.startDay);
      if (date != null && date.daysSince(startDate) == selectedIndex) {
        selectedLog = log;
        break;
      }
    }
    if (selectedLog == null) {
      return;
    }
    Float temperature = selectedLog.getTemperature();
    // Temperatures outside 35 to 40 show no popup; the same range bounds the chart's normalized y
    // axis.
    if (temperature != null && temperature >= 35 && temperature <= 40) {
      // The popup is centered on the point's screen y, shifted down by actionBarHeight.
      int popupY = (int) toScreenY(tempToNormY(temperature)) + actionBarHeight
          - temperaturePopup.getHeight() / 2;
      if (temperatureUnit == 2) {
        String text = String.format(Locale.US, "%.2f" + celsiusLabel, temperature);
        temperaturePopupText.setText(text);
      } else {
        // Stored values are Celsius; 36.5 becomes 36.5 * 1.8 + 32 = 97.7 for the Fahrenheit label.
        String text = String.format(Locale.US, "%.2f" + fahrenheitLabel,
            temperature * 1.8f + 32);
        temperaturePopupText.setText(text);
      }

      int popupX;
      // The last column has no next edge in columnX, so its center is taken as left edge +
      // dayWidth / 2.
      if ((selectedIndex + 1) == dayCount) {
        popupX = (int) (columnX[selectedIndex] + dayWidth / 2) - temperaturePopup.getWidth() / 2;
      } else {
        popupX = (int) ((columnX[selectedIndex] + columnX[selectedIndex + 1]) / 2)
            - temperaturePopup.getWidth() / 2;
      }
      temperaturePopup.showAtLocation(this, 0, popupX, popupY);
    }
  }

  /**
   * Draws the whole chart with full-width days, used for the screenshot.
   */
  public final void drawChart(Canvas canvas) {
    // Horizontal positions here come from dayColumnLeft, rowHeight pixels per day, ignoring zoom
    // and scroll; vertical positions still go through toScreenY and the current temperature
    // viewport.
    int checkpoint = canvas.save();
    canvas.clipRect(0, temperatureBounds.top, rowHeight * dayCount + yLabelWidth * 2,
        temperatureBounds.bottom);

    canvas.drawRect(0, 0, rowHeight * dayCount + yLabelWidth, temperatureBounds.bottom,
        backgroundPaint);

    // Fills the same stop arrays as onDraw; the two paths must stay in step because tap handling
    // reads columnX after whichever ran last.
    yStops.count = dayCount;
    float dayStep = 2.0f / dayCount;
    if (yStops.stops.length < dayCount) {
      yStops.stops = new float[dayCount];
    }
    float stop = -1.0f;
    // Left edges of the columns in normalized x: with 30 days they are -1, -0.933, ... in steps of
    // 2 / 30.
    for (int i = 0; i < yStops.count; i++) {
      yStops.stops[i] = stop;
      stop += dayStep;
    }
    xStops.count = (int) yStepCount;
    if (xStops.stops.length < xStops.count) {
      xStops.stops = new float[xStops.count];
    }
    stop = -1.0f;
    // Temperature grid lines go up from -1 in steps of yStepScale.
    for (int i = 0; i < xStops.count; i++) {
      xStops.stops[i] = stop;
      stop += yStepScale;
    }

    if (columnX.length < yStops.count) {
      columnX = new float[yStops.count];
    }
    if (rowY.length < xStops.count) {
      rowY = new float[xStops.count];
    }
    if (gridVertLines.length < yStops.count * 4) {
      gridVertLines = new float[yStops.count * 4];
    }
    if (gridHorizLines.length < xStops.count * 4) {
      gridHorizLines = new float[xStops.count * 4];
    }

    // draw grid
    for (int i = 0; i < yStops.count; i++) {
      columnX[i] = toScreenX(yStops.stops[i]);
    }
    for (int i = 0; i < xStops.count; i++) {
      rowY[i] = toScreenY(xStops.stops[i]);
    }

    for (int i = 0; i < yStops.count; i++) {
      gridVertLines[i * 4] = dayColumnLeft(i);
      gridVertLines[i * 4 + 1] = temperatureBounds.top;
      gridVertLines[i * 4 + 2] = dayColumnLeft(i);
      gridVertLines[i * 4 + 3] = temperatureBounds.bottom;
    }
    canvas.drawLines(gridVertLines, 0, yStops.count * 4, gridPaint);

    for (int i = 0; i < xStops.count; i++) {
      gridHorizLines[i * 4] = 0;
      gridHorizLines[i * 4 + 1] = (float) Math.floor(rowY[i]);
      gridHorizLines[i * 4 + 2] = rowHeight * dayCount + yLabelWidth;
      gridHorizLines[i * 4 + 3] = (float) Math.floor(rowY[i]);
    }
    canvas.drawLines(gridHorizLines, 0, xStops.count * 4, gridPaint);

    // Draw period days or hatched sectors
    if (confirmedPeriod) {
      // The loop is inclusive, so periodLength + 1 columns are filled (indices 0 through
      // periodLength).
      for (int day = cycle.startDay; day <= cycle.periodLength + cycle.startDay; day++) {
        int i = day - cycle.startDay;

        // Search for a daily log for this day.
        DailyLog dailyLog = null;
        for (DailyLog log : dailyLogs) {
          SimpleDate date = log.getDate();
          SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycle.startDay);
          if (date != null && date.daysSince(startDate) == i) {
            dailyLog = log;
            break;
          }
        }

        int left = (int) dayColumnLeft(i);
        int right = (int) dayColumnLeft(i + 1);
        // Flow codes are stored offset by 2: after subtracting, 8 draws a hatch over the lower
        // half of the column, and premium users get a lighter fill for 16 and a darker one for
        // 128.
        if (dailyLog != null && dailyLog.getPeriodFlow() > 2) {
          int flow = dailyLog.getPeriodFlow() - 2;
          if (flow == 8) {
            // spotting
            drawHatch(canvas, dayColumnLeft(i),
                (temperatureBounds.top + temperatureBounds.bottom) / 2, dayColumnLeft(i + 1),
                temperatureBounds.bottom);
          } else {
            int color = periodColor;
            if (premium) {
              if (flow == 16) {
                color = periodColorLight;
              } else if (flow == 128) {
                color = periodColorDark;
              }
            }
            periodPaint.setColor(color);
            canvas.drawRect(left, temperatureBounds.top, right, temperatureBounds.bottom,
                periodPaint);
          }
        } else {
          periodPaint.setColor(periodColor);
          canvas.drawRect(left, temperatureBounds.top, right, temperatureBounds.bottom,
              periodPaint);
        }
      }
    } else {
      // Draw hatched cycle days
      for (int day = cycle.startDay; day <= cycle.periodLength + cycle.startDay; day++) {
        int i = day - cycle.startDay;
        // Tiles are square, dayWidth on a side, stacked enough times to cover the plot height,
        // with one extra for the remainder.
        int amount = temperatureBounds.height() / dayWidth + 1;

        int left = (int) dayColumnLeft(i);
        int right = (int) dayColumnLeft(i + 1);
        for (int j = 0; j < amount; j++) {
          predictedDrawable.setBounds(left, temperatureBounds.top + j * dayWidth, right,
              temperatureBounds.top + (j + 1) * dayWidth);
          predictedDrawable.draw(canvas);
        }
      }
    }

    // Hatch logged period days outside the cycle's period.
    for (DailyLog dailyLog : dailyLogs) {
      SimpleDate dailyLogDate = dailyLog.getDate();
      SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycle.startDay);
      if (dailyLogDate == null) {
        continue;
      }
      int i = dailyLogDate.daysSince(startDate);
      int k = dailyLogDate.daysSince(SimpleDate.referenceDate);
      // The comparison uses absolute days since referenceDate, so any day already drawn by the
      // period loop is skipped.
      if (k >= cycle.startDay && k <= cycle.startDay + cycle.periodLength) {
        continue;
      }
      int flow = dailyLog.getPeriodFlow() - 2;
      // Only flow codes 8, 16, 64 and 128 (after the offset) count as a logged period outside the
      // cycle's period.
      if (flow != 8 && flow != 16 && flow != 64 && flow != 128) {
        continue;
      }
      drawHatch(canvas, dayColumnLeft(i), (temperatureBounds.top + temperatureBounds.bottom) / 2,
          dayColumnLeft(i + 1), temperatureBounds.bottom);
    }

    // Draw fertile days.
    if (showFertileWindow) {
      for (int day = cycle.fertileStartDay; day <= cycle.fertileEndDay; day++) {
        int i = day - cycle.startDay;
        int index = day - cycle.fertileStartDay;
        // fertileData is indexed from the first fertile day; missing values count as 0.
        float fertility = index < fertileData.size() ? fertileData.get(index) : 0;
        Paint paint = fertileDayPaint;
        if (premium) {
          // Opacity is fertility * 2 percent, clamped to [0.1, 1]: 30 gives 0.6 and alpha 153, 0
          // gives alpha 25, and 50 or more is opaque.
          paint.setAlpha((int) (Math.min(1, Math.max(0.1f, fertility * 2 / 100)) * 255));
        } else {
          // Non-premium users get one uniform band color, not the graded alpha.
          paint = fertileBandPaint;
        }
        canvas.drawRect(dayColumnLeft(i), temperatureBounds.top, dayColumnLeft(i + 1),
            temperatureBounds.bottom, paint);
      }
    }

    int lineBufferSize = (dayCount + 1) * 4;
    if (lineBuffer.length < lineBufferSize) {
      lineBuffer = new float[lineBufferSize];
    }

    int lineListSize = temperatureData.size();
    int[] days = new int[lineListSize];
    float[] temps = new float[lineListSize];
    for (int i = 0; i < temperatureData.size(); i++) {
      TemperatureChartData chartData = temperatureData.get(i);
      days[i] = chartData.day;
      temps[i] = chartData.temperature;
    }

    for (int i = 0; i < lineListSize; i++) {
      // Each point is centered in its column: dayColumnLeft of the 1-based day gives the right
      // edge, then half a column is subtracted.
      canvas.drawCircle(dayColumnLeft(days[i]) - rowHeight / 2.0f,
          toScreenY(tempToNormY(temps[i])), smallPadding * 2, temperatureDotPaint);
    }

    // Each run of consecutive days is one solid path and each gap gets a dashed segment; for days
    // 1, 2, 3, 5 the path is 1–2–3 solid, 3 to 5 dashed, then a one-point path starting at 5.
    for (int i = 0; i < lineListSize; i++) {
      Path path = new Path();
      for (int j = i; j < lineListSize; j++) {
        float x = dayColumnLeft(days[j]) - rowHeight / 2.0f;
        float y = toScreenY(tempToNormY(temps[j]));
        if (j == i) {
          path.moveTo(x, y);
        } else {
          path.lineTo(x, y);
        }
        if (j != lineListSize - 1 && days[j] + 1 == days[j + 1]) {
          continue;
        }
        temperatureStrokePaint.setPathEffect(null);
        canvas.drawPath(path, temperatureStrokePaint);
        if (j != lineListSize - 1) {
          temperatureStrokePaint.setPathEffect(new DashPathEffect(new float[] {2, 4}, 1));
          Path missedPath = new Path();
          missedPath.moveTo(x, y);
          missedPath.lineTo(dayColumnLeft(days[j + 1]) - rowHeight / 2.0f,
              toScreenY(tempToNormY(temps[j + 1])));
          canvas.drawPath(missedPath, temperatureStrokePaint);
        }
        // Restarts the outer loop after the run just drawn, since i++ then moves to the next run's
        // first point.
        i = j;
        break;
      }
    }

    // Draw fertility window line.
    if (showFertileWindow) {
      float confirmedLine = cycle.coverline;
      float coverLine = cycle.predictedCoverline;
      float lineY;
      boolean showLine;
      float chartRight = rowHeight * dayCount + yLabelWidth;
      // A confirmed coverline inside 35 to 40 is drawn solid and wins over the predicted one; a
      // predicted one inside the range is drawn dashed; otherwise no line or label is drawn.
      if (confirmedLine >= 35 && confirmedLine <= 40) {
        lineY = toScreenY(tempToNormY(confirmedLine));
        fertilePaint.setPathEffect(null);
        canvas.drawLine(0, lineY, chartRight, lineY, fertilePaint);
        showLine = true;
      } else if (!(coverLine >= 35) || !(coverLine <= 40)) {
        showLine = false;
        lineY = 0;
      } else {
        lineY = toScreenY(tempToNormY(coverLine));
        fertilePaint.setPathEffect(fertileDashEffect);
        Path coverLinePath = new Path();
        coverLinePath.moveTo(0, lineY);
        coverLinePath.lineTo(chartRight, lineY);
        canvas.drawPath(coverLinePath, fertilePaint);
        showLine = true;
      }
      if (showLine) {
        // Same vertical-centering offset as textBaseline, but for the smaller fertile label paint.
        float fontVerticalOffset =
            (fertileLabelPaint.getFontMetrics().bottom - fertileLabelPaint.getFontMetrics().top) / 2
                - fertileLabelPaint.getFontMetrics().bottom;
        float finalLabelWidth = fertileLabelPaint.measureText(coverlineLabel);
        fertileLabelPaint.setTextAlign(Paint.Align.LEFT);
        float labelLeft = chartRight - finalLabelWidth;
        float labelBottom = lineY + fontVerticalOffset;
        // A white box behind the label hides the line under the text at the right end.
        canvas.drawRect(labelLeft, lineY - fontVerticalOffset, chartRight, labelBottom,
            backgroundPaint);
        canvas.drawText(coverlineLabel, labelLeft, labelBottom, fertileLabelPaint);
      }
    }

    // After the clip is removed, the left and right label strips are painted white so the y-labels
    // drawn next sit on a clean background.
    canvas.restoreToCount(checkpoint);
    canvas.drawRect(0, 0, yLabelWidth, logBounds.top, backgroundPaint);
    canvas.drawRect(rowHeight * dayCount + yLabelWidth, 0,
        yLabelWidth * 2 + rowHeight * dayCount, logBounds.top, backgroundPaint);

    Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
    float textOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

    // Draw y-labels on both sides
    checkpoint = canvas.save();
    canvas.clipRect(0, temperatureBounds.top, rowHeight * dayCount + yLabelWidth * 2,
        temperatureBounds.bottom);
    labelPaint.setTextAlign(Paint.Align.LEFT);
    for (int i = 1; i < xStops.count; i++) {
      float label = temperatureUnit == 2 ? celsiusStep * gridStepCount * i + 35.0f
          : fahrenheitStep * gridStepCount * i + 95.0f;
      String dayLabel = formatAxisValue(label);
      // Each temperature label is drawn twice, right-aligned against the left strip and
      // left-aligned in the right strip.
      canvas.drawText(dayLabel, yLabelWidth - labelPaint.measureText(dayLabel) - smallPadding,
          rowY[i] + textOffset, labelPaint);
      canvas.drawText(dayLabel, rowHeight * dayCount + yLabelWidth + smallPadding,
          rowY[i] + textOffset, labelPaint);
    }
    canvas.restoreToCount(checkpoint);

    canvas.drawRect(0, 0, rowHeight * dayCount + yLabelWidth * 2, getXLabelHeight(),
        backgroundPaint);

    // Draw x-labels
    labelPaint.setTextAlign(Paint.Align.CENTER);
    // Header rows are labelAscent apart: day of month or month name, then cycle day, then days
    // since ovulation.
    float monthLabelY = textOffset + (labelAscent / 2.0f + getPaddingTop());
    float dayLabelY = monthLabelY + labelAscent;
    float predictiLabelY = dayLabelY + labelAscent;

    int startDays = cycle != null ? cycle.startDay : 0;
    for (int i = 0; i < dayCount; i++) {
      float labelX = rowHeight / 2.0f + dayColumnLeft(i);
      SimpleDate date = SimpleDate.referenceDate.plusDays(i + startDays);
      int dayOfWeek = date.dayOfWeek();
      String monthLabel = shortMonths[date.monthIndex()];
      if (columnX[i] < 0) {
        this.monthLabel = monthLabel;
      }
      // The first of each month shows the month name in place of the day number; dayOfWeek values
      // 6 and 7 are drawn red.
      if (date.dayOfMonth() == 1) {
        canvas.drawText(monthLabel, labelX, monthLabelY, labelPaint);
      } else {
        if (dayOfWeek == 6 || dayOfWeek == 7) {
          labelPaint.setColor(Color.RED);
        }
        canvas.drawText(String.format(Locale.US, "%d", date.dayOfMonth()), labelX, monthLabelY,
            labelPaint);
        labelPaint.setColor(labelColor);
      }
    }

    // Draw x-labels (CDs)
    for (int i = 0; i < yStops.count; i++) {
      canvas.drawText("" + (i + 1), rowHeight / 2.0f + dayColumnLeft(i), dayLabelY, labelPaint);
    }

    // Draw x-labels (Fertility window).
    if (showFertileWindow) {
      // Column index of the ovulation day; it gets the ovulation label and later columns count up
      // from 1.
      int startDay = cycle != null ? cycle.ovulationDay - cycle.startDay : 0;
      canvas.drawRect(dayColumnLeft(startDay), labelAscent * 2 + getPaddingTop(),
          rowHeight * dayCount + yLabelWidth, getXLabelHeight(), fertilePaintLight);
      for (int i = startDay; i < yStops.count; i++) {
        if (i == startDay) {
          canvas.drawText(ovulationLabel, rowHeight / 2.0f + dayColumnLeft(i), predictiLabelY,
              labelPaint);
        } else {
          canvas.drawText("" + (i - startDay), rowHeight / 2.0f + dayColumnLeft(i),
              predictiLabelY, labelPaint);
        }
      }
    }

    // clean content on left corner
    canvas.drawRect(0, 0, aaaLabelWidth, getXLabelHeight(), backgroundPaint);
    labelPaint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(monthLabel, yLabelWidth - labelPaint.measureText(monthLabel), monthLabelY,
        labelPaint);
    canvas.drawText(cdLabel, yLabelWidth - labelPaint.measureText(cdLabel), dayLabelY,
        labelPaint);
    if (showFertileWindow) {
      canvas.drawText(dpoLabel, yLabelWidth - labelPaint.measureText(dpoLabel), predictiLabelY,
          labelPaint);
    }

    // Draw log area
    int logBottom = (yLabels.size() + 1) * rowHeight + logBounds.top;
    canvas.drawRect(0, logBounds.top, dayCount * rowHeight + yLabelWidth, logBottom,
        logBackgroundPaint);
    float top = logBounds.top;
    // Non-premium screenshots stop the row lines after index 3; index 4 adds the tall row's
    // height.
    for (int i = 1; i < yLabels.size() && (premium || i <= 3); i++) {
      top += (i == 4 ? tallRowHeight : rowHeight);
      canvas.drawLine(0, top, rowHeight * dayCount + yLabelWidth, top, gridPaint);
    }

    for (int i = 0; i < yStops.count; i++) {
      gridVertLines[i * 4] = dayColumnLeft(i);
      gridVertLines[i * 4 + 1] = logBounds.top;
      gridVertLines[i * 4 + 2] = dayColumnLeft(i);
      gridVertLines[i * 4 + 3] = (yLabels.size() + 1) * rowHeight + logBounds.top;
    }
    canvas.drawLines(gridVertLines, 0, yStops.count * 4, gridPaint);

    // Icons are drawn before the side strips are repainted, so icons spilling past the grid are
    // covered.
    drawScreenshotDailyLogs(canvas);

    canvas.drawRect(0, logBounds.top, yLabelWidth,
        (yLabels.size() + 1) * rowHeight + logBounds.top, backgroundPaint);
    canvas.drawRect(dayCount * rowHeight + yLabelWidth, logBounds.top,
        yLabelWidth * 2 + dayCount * rowHeight,
        (yLabels.size() + 1) * rowHeight + logBounds.top, backgroundPaint);

    Paint.FontMetrics logFontMetrics = labelPaint.getFontMetrics();
    float logTextOffset = (logFontMetrics.bottom - logFontMetrics.top) / 2 - logFontMetrics.bottom;
    float rowTop = logBounds.top;
    labelPaint.setTextAlign(Paint.Align.LEFT);
    for (int i = 0; i < yLabels.size() && (premium || i <= 3); i++) {
      if (i == 4) {
        rowTop += tallRowHeight;
      } else if (i != 0) {
        rowTop += rowHeight;
      }
      String yLabel = TextUtils.ellipsize(yLabels.get(i), labelTextPaint,
          yLabelWidth - smallPadding, TextUtils.TruncateAt.END).toString();
      float labelWidth = labelPaint.measureText(yLabel);
      // Index 3 is the tall row, so its label is centered in tallRowHeight.
      int height = i == 3 ? tallRowHeight : rowHeight;
      float labelY = height / 2.0f + rowTop + logTextOffset;
      canvas.drawText(yLabel, logBounds.left - labelWidth - smallPadding, labelY, labelPaint);
      canvas.drawText(yLabel, rowHeight * dayCount + yLabelWidth + smallPadding, labelY,
          labelPaint);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    int logH;
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      logH = rowHeight;
      setLogHeight(logH);
      currentMinLogHeight = minLogHeightLandscape;
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      logH = fullLogHeight;
      setLogHeight(logH);
      currentMinLogHeight = minLogHeightPortrait;
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Labels are thinned out when days get narrower than 90% of the widest day label.
    float compactWidth = maxDayWidth * 9.0f / 10.0f;
    // Example: with maxDayWidth 40 the threshold is 36, so days 30 wide switch to compact labels.
    compactLabels = dayWidth < compactWidth;
    if (dailyLogs == null) {
      return;
    }

    canvas.drawRect(0f, 0f, getWidth(), getHeight(), backgroundPaint);

    int checkpoint = canvas.save();
    // Chart ranges (temperature plot, left y-labels, top x-labels)
    canvas.clipRect(0, temperatureBounds.top, getWidth(), temperatureBounds.bottom);

    // Step 1 - fill graph view
    canvas.drawRect(0, 0, dayWidth * dayCount + yLabelWidth, temperatureBounds.bottom,
        backgroundPaint);
    yStops.count = dayCount;
    float dayStep = 2.0f / dayCount;
    if (yStops.stops.length < dayCount) {
      yStops.stops = new float[dayCount];
    }
    float stop = -1.0f;
    for (int i = 0; i < yStops.count; i++) {
      yStops.stops[i] = stop;
      stop += dayStep;
    }
    xStops.count = (int) yStepCount;
    if (xStops.stops.length < xStops.count) {
      xStops.stops = new float[xStops.count];
    }
    stop = -1.0f;
    for (int i = 0; i < xStops.count; i++) {
      xStops.stops[i] = stop;
      stop += yStepScale;
    }
    if (columnX.length < yStops.count) {
      columnX = new float[yStops.count];
    }
    if (rowY.length < xStops.count) {
      rowY = new float[xStops.count];
    }
    if (gridVertLines.length < yStops.count * 4) {
      gridVertLines = new float[yStops.count * 4];
    }
    if (gridHorizLines.length < xStops.count * 4) {
      gridHorizLines = new float[xStops.count * 4];
    }

    // draw grid
    for (int i = 0; i < yStops.count; i++) {
      columnX[i] = toScreenX(yStops.stops[i]);
    }
    for (int i = 0; i < xStops.count; i++) {
      rowY[i] = toScreenY(xStops.stops[i]);
    }

    for (int i = 0; i < yStops.count; i++) {
      // Flooring keeps the one-pixel grid lines on whole pixels so they do not blur across two
      // pixels.
      gridVertLines[i * 4] = (float) Math.floor(columnX[i]);
      gridVertLines[i * 4 + 1] = temperatureBounds.top;
      gridVertLines[i * 4 + 2] = (float) Math.floor(columnX[i]);
      gridVertLines[i * 4 + 3] = temperatureBounds.bottom;
    }
    canvas.drawLines(gridVertLines, 0, yStops.count * 4, gridPaint);

    for (int i = 0; i < xStops.count; i++) {
      gridHorizLines[i * 4] = 0;
      gridHorizLines[i * 4 + 1] = (float) Math.floor(rowY[i]);
      gridHorizLines[i * 4 + 2] = temperatureBounds.right;
      gridHorizLines[i * 4 + 3] = (float) Math.floor(rowY[i]);
    }
    canvas.drawLines(gridHorizLines, 0, xStops.count * 4, gridPaint);

    // Draw period days or hatched sectors
    if (confirmedPeriod) {
      for (int day = cycle.startDay; day <= cycle.periodLength + cycle.startDay; day++) {
        int i = day - cycle.startDay;

        // Search for a daily log for this day.
        DailyLog dailyLog = null;
        for (DailyLog log : dailyLogs) {
          if (log.getDate().daysSince(SimpleDate.referenceDate.plusDays(cycle.startDay)) == i) {
            dailyLog = log;
            break;
          }
        }
        if (dailyLog != null && dailyLog.getPeriodFlow() > 2) {
          int flow = dailyLog.getPeriodFlow() - 2;
          if (flow == 8) {
            // spotting
            float left = columnX[i];
            // The last column has no next left edge, so its right edge is its left edge plus
            // dayWidth.
            float right = i + 1 < dayCount ? columnX[i + 1] : dayWidth + left;
            drawHatch(canvas, left, (temperatureBounds.top + temperatureBounds.bottom) / 2, right,
                temperatureBounds.bottom);
          } else {
            int color = periodColor;
            if (premium) {
              if (flow == 16) {
                color = periodColorLight;
              } else if (flow == 128) {
                color = periodColorDark;
              }
            }
            periodPaint.setColor(color);
            float right = i + 1 < dayCount ? columnX[i + 1] : columnX[i] + dayWidth;
            canvas.drawRect(columnX[i], temperatureBounds.top, right, temperatureBounds.bottom,
                periodPaint);
          }
        } else {
          periodPaint.setColor(periodColor);
          float right = i + 1 < dayCount ? columnX[i + 1] : columnX[i] + dayWidth;
          canvas.drawRect(columnX[i], temperatureBounds.top, right, temperatureBounds.bottom,
              periodPaint);
        }
      }
    } else {
      // Draw hatched cycle days
      for (int day = cycle.startDay; day <= cycle.periodLength + cycle.startDay; day++) {
        int i = day - cycle.startDay;
        int step = dayWidth;
        int amount = temperatureBounds.height() / step + 1;

        int left = (int) columnX[i];
        int right = i + 1 < dayCount ? (int) columnX[i + 1] : left + step;
        for (int j = 0; j < amount; j++) {
          predictedDrawable.setBounds(left, temperatureBounds.top + j * dayWidth, right,
              temperatureBounds.top + (j + 1) * dayWidth);
          predictedDrawable.draw(canvas);
        }
      }
    }

    // Hatch logged period days outside the cycle's period.
    for (DailyLog dailyLog : dailyLogs) {
      SimpleDate dailyLogDate = dailyLog.getDate();
      SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycle.startDay);
      if (dailyLogDate == null) {
        continue;
      }
      int date = dailyLogDate.daysSince(startDate);
      int k = dailyLogDate.daysSince(SimpleDate.referenceDate);
      if (k >= cycle.startDay && k <= cycle.startDay + cycle.periodLength) {
        continue;
      }
      int flow = dailyLog.getPeriodFlow() - 2;
      if (flow != 8 && flow != 16 && flow != 64 && flow != 128) {
        continue;
      }
      // Logs outside the cycle range have no column to hatch.
      if (date < 0 || date >= dayCount) {
        continue;
      }
      float left = columnX[date];
      float right = date + 1 < dayCount ? columnX[date + 1] : dayWidth + left;
      drawHatch(canvas, left, (temperatureBounds.top + temperatureBounds.bottom) / 2, right,
          temperatureBounds.bottom);
    }

    // Draw fertile days.
    if (showFertileWindow) {
      for (int day = cycle.fertileStartDay; day <= cycle.fertileEndDay; day++) {
        int i = day - cycle.startDay;
        int index = day - cycle.fertileStartDay;
        float fertility = index < fertileData.size() ? fertileData.get(index) : 0;
        Paint paint = fertileDayPaint;
        if (premium) {
          paint.setAlpha((int) (Math.min(1, Math.max(0.1f, fertility * 2 / 100)) * 255));
        } else {
          paint = fertileBandPaint;
        }
        float right = i + 1 < dayCount ? columnX[i + 1] : columnX[i] + dayWidth;
        canvas.drawRect(columnX[i], temperatureBounds.top, right, temperatureBounds.bottom, paint);
      }
    }

    int lineBufferSize = (dayCount + 1) * 4;
    if (lineBuffer.length < lineBufferSize) {
      lineBuffer = new float[lineBufferSize];
    }

    for (TemperatureChartData chartData : temperatureData) {
      canvas.drawCircle(
          toScreenX(dayToNormX(chartData.day)),
          toScreenY(tempToNormY(chartData.temperature)),
          smallPadding * 2,
          temperatureDotPaint);
    }

    int lineListSize = temperatureData.size();
    for (int i = 0; i < lineListSize; i++) {
      Path path = new Path();
      for (int j = i; j < lineListSize; j++) {
        TemperatureChartData chartData = temperatureData.get(j);
        TemperatureChartData nextData = j < lineListSize - 1 ? temperatureData.get(j + 1) : null;
        float x = toScreenX(dayToNormX(chartData.day));
        float y = toScreenY(tempToNormY(chartData.temperature));
        if (j == i) {
          path.moveTo(x, y);
        } else {
          path.lineTo(x, y);
        }
        // Unlike drawChart, this version reads the next point as a list item and uses the shared
        // solidDashEffect for gap segments.
        if (j != lineListSize - 1 && (nextData == null || chartData.day + 1 == nextData.day)) {
          continue;
        }
        temperatureStrokePaint.setPathEffect(null);
        canvas.drawPath(path, temperatureStrokePaint);
        if (nextData != null) {
          temperatureStrokePaint.setPathEffect(solidDashEffect);
          Path missedPath = new Path();
          missedPath.moveTo(x, y);
          missedPath.lineTo(toScreenX(dayToNormX(nextData.day)),
              toScreenY(tempToNormY(nextData.temperature)));
          canvas.drawPath(missedPath, temperatureStrokePaint);
        }
        i = j;
        break;
      }
    }

    // Draw fertility window line.
    if (showFertileWindow) {
      // Integer division: smallPadding 5 gives a stroke width of 2.
      fertilePaint.setStrokeWidth(smallPadding / 2);
      float confirmedLine = cycle.coverline;
      float coverLine = cycle.predictedCoverline;
      // Center of the last day column; adding half a day and subtracting smallPadding ends the
      // line just inside the right edge of that column.
      int lastDayX = (int) toScreenX(dayToNormX(dayCount));
      int rightX = dayWidth / 2 + lastDayX - smallPadding;
      float lineY;
      boolean showLine;
      if (confirmedLine >= 35 && confirmedLine <= 40) {
        lineY = toScreenY(tempToNormY(confirmedLine));
        fertilePaint.setPathEffect(null);
        canvas.drawLine(0, lineY, rightX, lineY, fertilePaint);
        showLine = true;
      } else if (!(coverLine >= 35) || !(coverLine <= 40)) {
        showLine = false;
        lineY = 0;
      } else {
        lineY = toScreenY(tempToNormY(coverLine));
        fertilePaint.setPathEffect(fertileDashEffect);
        hatchPath = new Path();
        hatchPath.moveTo(0, lineY);
        hatchPath.lineTo(rightX, lineY);
        canvas.drawPath(hatchPath, fertilePaint);
        showLine = true;
      }
      fertileLabelPaint.setTextAlign(Paint.Align.CENTER);
      if (showLine) {
        float fontVerticalOffset =
            (fertilePaint.getFontMetrics().bottom - fertilePaint.getFontMetrics().top) / 2 -
                fertilePaint.getFontMetrics().bottom;
        float finalLabelWidth = fertilePaint.measureText(coverlineLabel);
        float x = rightX;
        float labelBottom = lineY + fontVerticalOffset;
        canvas.drawRect(x - finalLabelWidth, lineY - fontVerticalOffset, x, labelBottom,
            backgroundPaint);
        canvas.drawText(coverlineLabel, x - finalLabelWidth / 2, labelBottom, fertileLabelPaint);
      }
    }

    // Tutorial callouts need at least 25 temperature points, because they anchor to fixed list
    // entries 13, 23 and 24 and to fixed day columns.
    if (showTutorial && temperatureData != null && temperatureData.size() >= 25) {
      int periodDayColor = ContextCompat.getColor(getContext(), R.color.period_day);
      int fertileColor = ContextCompat.getColor(getContext(), R.color.fertile_day);

      Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setTextSize(getResources().getDimensionPixelSize(
          R.dimen.bbt_chart_tutorial_label_font_size));
      textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

      Paint strokePaint = new Paint();
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setAntiAlias(true);
      strokePaint.setStrokeWidth(3);
      strokePaint.setPathEffect(new DashPathEffect(new float[] {10, 10}, 0));

      Paint fillPaint = new Paint();
      fillPaint.setColor(Color.WHITE);
      fillPaint.setStyle(Paint.Style.FILL);
      fillPaint.setAntiAlias(true);

      int paddingInDp = getResources().getDimensionPixelSize(
          R.dimen.bbt_chart_tutorial_label_font_padding);
      float tutorialPeriodY = toScreenY(tempToNormY(temperatureData.get(24).temperature));
      float endSpottingY = toScreenY(tempToNormY(temperatureData.get(23).temperature));
      float startDay4X = toScreenX(dayToNormX(3));
      float labelX = (toScreenX(dayToNormX(4)) + startDay4X) / 2;
      textPaint.setColor(periodDayColor);
      strokePaint.setColor(periodDayColor);
      // The period callout sits a third of the way from the y of entry 23 toward the y of entry
      // 24, between columns 3 and 4.
      float labelY = (tutorialPeriodY - endSpottingY) / 3 + endSpottingY;
      drawCallout(canvas, textPaint, strokePaint, fillPaint, paddingInDp,
          R.string.cycle_chart_tutorial_label_period, labelX, labelY, true, false, false);

      float startDay23X = toScreenX(dayToNormX(23));
      // Two thirds of the way from day 23 to day 24 horizontally; the callout box is placed to the
      // left of that point.
      labelX = (toScreenX(dayToNormX(24)) * 2 + startDay23X) / 3;
      textPaint.setColor(lineColor);
      strokePaint.setColor(lineColor);
      drawCallout(canvas, textPaint, strokePaint, fillPaint, paddingInDp,
          R.string.cycle_chart_tutorial_label_bbt, labelX, labelY, false, false, true);

      // The ovulation callout starts two paddings right of day 14, at entry 13's temperature, with
      // its box to the right of the point.
      labelX = toScreenX(dayToNormX(14)) + paddingInDp * 2;
      float tutorialOvulationY = toScreenY(tempToNormY(temperatureData.get(13).temperature));
      textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
      textPaint.setColor(fertileColor);
      strokePaint.setColor(fertileColor);
      drawCallout(canvas, textPaint, strokePaint, fillPaint, paddingInDp,
          R.string.cycle_chart_tutorial_label_ovulation,
          labelX, tutorialOvulationY, false, true, false);
    }

    canvas.restoreToCount(checkpoint);

    // Blanks the header band, since the clipped plot above left whatever was previously drawn
    // there.
    canvas.drawRect(0, 0, getWidth(), getXLabelHeight(), whitePaint);

    // Step 2 - draw left y-labels
    float cornerWidth = aaaLabelWidth;
    checkpoint = canvas.save();
    canvas.clipRect(0, getXLabelHeight(), yLabelWidth, temperatureBounds.bottom);
    temperatureLabelBg.setBounds(0, getXLabelHeight(), yLabelWidth, temperatureBounds.bottom);
    temperatureLabelBg.draw(canvas);

    labelPaint.setTextAlign(Paint.Align.RIGHT);
    float v = labelPaint.getFontMetrics().descent - labelPaint.getFontMetrics().ascent;
    // Skips labels when they would overlap: visible lines times text height over plot height, plus
    // 1; with height 2, 25 lines, 30px text and 500px, 1 * 25 * 30 / 500 = 1.5, so skip is 2 and
    // every second label is drawn.
    int skip = (int) (temperatureViewport.height() / 2.0f * xStops.count * v /
        temperatureBounds.height()) + 1;

    for (int i = 1; i < xStops.count; i++) {
      float label = temperatureUnit == 2 ? celsiusStep * gridStepCount * i + 35.0f
          : fahrenheitStep * gridStepCount * i + 95.0f;
      if (skip <= 1 || i % skip == 0) {
        String dayLabel = formatAxisValue(label);
        // With RIGHT alignment, drawing at text width + labelPadding makes each label start
        // labelPadding pixels from the view's left edge.
        canvas.drawText(dayLabel, labelPaint.measureText(dayLabel) + labelPadding,
            rowY[i] + textBaseline, labelPaint);
      }
    }
    canvas.restoreToCount(checkpoint);

    // Step 3 - fill shadow underneath top row
    shadowDownDrawable
        .setBounds(0, getXLabelHeight(), getWidth(), getXLabelHeight() + smallPadding);
    shadowDownDrawable.draw(canvas);

    // Draw x-labels
    labelPaint.setTextAlign(Paint.Align.CENTER);
    float monthLabelY = labelAscent / 2.0f + getPaddingTop() + textBaseline;
    float dayLabelY = monthLabelY + labelAscent;
    float predictiLabelY = dayLabelY + labelAscent;

    int startDays = cycle != null ? cycle.startDay : 0;
    // The column whose absolute day equals today gets todayLabel in the accent color; in compact
    // mode it is drawn even at an odd index.
    int currentDate = SimpleDate.daysSinceReferenceToday();
    for (int i = 0; i < dayCount; i++) {
      float labelX = dayWidth / 2.0f + columnX[i];
      int day = i + startDays;
      SimpleDate date = SimpleDate.referenceDate.plusDays(day);
      String monthLabel = shortMonths[date.monthIndex()];

      // Leaves this.monthLabel at the month of the last column scrolled off the left edge, for the
      // corner label drawn below.
      if (columnX[i] < 0) {
        this.monthLabel = monthLabel;
      }

      if (day == currentDate || !compactLabels || i % 2 == 0) {
        if (day == currentDate) {
          labelPaint.setColor(0xFF5A62D2);
          monthLabel = todayLabel;
        } else if (date.dayOfMonth() != 1) {
          if (date.dayOfWeek() == 6 || date.dayOfWeek() == 7) {
            labelPaint.setColor(Color.RED);
          }
          monthLabel = "" + date.dayOfMonth();
        }
        canvas.drawText(monthLabel, labelX, monthLabelY, labelPaint);
        labelPaint.setColor(labelColor);
      }
    }

    // Draw x-labels (CDs)
    for (int i = 0; i < dayCount; i++) {
      // Compact mode keeps only even column indices, matching the day-of-month row.
      if (compactLabels && i % 2 != 0) {
        continue;
      }
      canvas.drawText("" + (i + 1), dayWidth / 2.0f + columnX[i], dayLabelY, labelPaint);
    }

    // Draw x-labels (Fertility window).
    int startDay;
    if (showFertileWindow) {
      startDay = cycle != null ? cycle.ovulationDay - cycle.startDay : 11;
      canvas.drawRect(columnX[startDay], labelAscent * 2 + getPaddingTop(),
          temperatureBounds.right, getXLabelHeight(), fertilePaintLight);

      // Parity is set by the ovulation column so kept deltas always land on even column indices:
      // with the ovulation day at 13, delta 1 (column 14) is kept and delta 2 (column 15) is
      // skipped.
      boolean isLabelCompact = false;
      for (int i = startDay; i < yStops.count; i++) {
        if (i == startDay) {
          if (startDay % 2 == 0) {
            isLabelCompact = true;
          }
          canvas.drawText(ovulationLabel, dayWidth / 2.0f + columnX[i], predictiLabelY,
              labelPaint);
        } else {
          int delta = i - startDay;
          if (compactLabels) {
            if (isLabelCompact && delta % 2 != 0) {
              continue;
            }
            if (!isLabelCompact && delta % 2 == 0) {
              continue;
            }
          }
          canvas.drawText("" + delta, dayWidth / 2.0f + columnX[i], predictiLabelY, labelPaint);
        }
      }
    } else {
      startDay = 11;
    }

    // clean content on left corner
    canvas.drawRect(0, 0, cornerWidth, getXLabelHeight(), backgroundPaint);

    // draw month label
    float finalLabelWidth = labelPaint.measureText(monthLabel);
    canvas.drawText(monthLabel, cornerWidth - finalLabelWidth / 2, monthLabelY, labelPaint);

    // draw day label
    canvas.drawText(cdLabel, cornerWidth - labelPaint.measureText(cdLabel) / 2, dayLabelY,
        labelPaint);

    // draw fertile window label
    if (showFertileWindow) {
      // The dpo label hugs the ovulation column but never moves left of the corner area.
      float labelX = Math.max(
          columnX[startDay] - labelPaint.measureText(dpoLabel) / 2 - smallPadding * 2,
          cornerWidth - labelPaint.measureText(dpoLabel) / 2);
      canvas.drawText(dpoLabel, labelX, predictiLabelY, labelPaint);
    }

    // Step 5 - draw log title
    shadowUpDrawable.setBounds(0, logBounds.top - smallPadding, getWidth(), logBounds.top);
    shadowUpDrawable.draw(canvas);
    // Row labels are rebuilt on every frame from premium state; row counts used by getLogMaxHeight
    // and tap handling follow this list.
    yLabels.clear();
    if (premium) {
      Collections.addAll(yLabels, titleLabels);
      yLabels.addAll(extraLabels);
    } else {
      Collections.addAll(yLabels, fixedLabels);
      // Non-premium rows are the four fixed ones plus one per preview entry, leaving out birth
      // control unless avoidPregnancy is set.
      if (fakeDataList != null && !fakeDataList.isEmpty()) {
        for (FakeData fakeData : fakeDataList) {
          if (!avoidPregnancy && Objects.equal(fakeData.label, FakeData.LABEL_BIRTH_CONTROL)) {
            continue;
          }
          yLabels.add(fakeData.label);
        }
      }
    }

    canvas.drawRect(0, logBounds.top, getWidth(), logBounds.bottom, logBackgroundPaint);
    checkpoint = canvas.save();
    canvas.clipRect(0, logBounds.top, getWidth(), logBounds.bottom);
    canvas.drawLine(0, logBounds.top, getWidth(), logBounds.top, gridPaint);

    // Row separators start at the scrolled content top; index 4 adds the tall row's height, like
    // drawLogLabels.
    float top = toLogScreenY(1);
    for (int i = 1; i < yLabels.size(); i++) {
      top += (i == 4 ? tallRowHeight : rowHeight);
      canvas.drawLine(0, top, logBounds.right, top, gridPaint);
    }

    for (int i = 0; i < yStops.count; i++) {
      gridVertLines[i * 4] = (float) Math.floor(columnX[i]);
      gridVertLines[i * 4 + 1] = logBounds.top;
      gridVertLines[i * 4 + 2] = (float) Math.floor(columnX[i]);
      gridVertLines[i * 4 + 3] = logBounds.bottom;
    }
    canvas.drawLines(gridVertLines, 0, yStops.count * 4, gridPaint);

    // Order matters: icons, then preview rows, then the label strip painted over both.
    drawDailyLogs(canvas);
    drawFakeData(canvas);
    drawLogLabels(canvas);
    // Outlines the selected log cell and anchors the log popup above its center; the outline is
    // tall when row 4 is selected.
    if (popupVisible && selectedTitle != -1) {
      float logX = toScreenX(dayToNormX(selectedIndex + 1));
      float selectedLeft = logX - dayWidth / 2f;
      float selectedRight = dayWidth + selectedLeft;
      float selectedTop = logRowCenterY(selectedTitle);
      float selectedBottom = rowHeight + selectedTop;
      canvas.drawRect(selectedLeft, selectedTop, selectedRight,
          selectedTitle == 4 ? tallRowHeight + selectedTop : selectedBottom, logSelectionPaint);
      // measure(0, 0) asks for the unconstrained size of the text, which is then used as the popup
      // width.
      logPopupText.measure(0, 0);
      logPopup.setWidth(logPopupText.getMeasuredWidth());
      logPopup.showAtLocation(this, 0,
          (int) (selectedLeft + selectedRight) / 2 - logPopup.getWidth() / 2,
          (int) selectedTop + actionBarHeight - logPopup.getHeight() / 2);
    } else {
      logPopup.dismiss();
    }

    canvas.restoreToCount(checkpoint);

    // Runs after the log clip is restored so the selection shading covers the whole view.
    updatePopups(canvas);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Bounds must be rebuilt whenever the view size changes, since every coordinate mapping
    // divides by their width and height.
    temperatureBounds.set(getPaddingLeft() + yLabelWidth, getXLabelHeight(),
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom() - logHeight);

    logBounds.set(getPaddingLeft() + yLabelWidth,
        getHeight() - getPaddingBottom() - logHeight,
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom());
    if (chartListener != null) {
      chartListener.onLogHeightChanged(logHeight);
    }

    minDayWidth = yLabelHalfWidth;
    float viewWidth = minDayWidth * dayCount;
    // Viewport width that makes each day minDayWidth pixels: a 600px plot with 30 days of 30px
    // gives 600 / 900 * 2 = 1.33; values above 2 mean all days fit, so the full range is shown.
    float xValue = temperatureBounds.width() / viewWidth * 2.0f;
    if (xValue > 2 || xValue <= 0) {
      // not enough day data
      temperatureViewport.left = logViewport.left = -1;
      temperatureViewport.right = logViewport.right = 1;
    } else {
      temperatureViewport.right = temperatureViewport.left + xValue;
      logViewport.right = logViewport.left + xValue;
    }
    float logMaxHeight = getLogMaxHeight();
    // Same visible share of rows as in setLogHeight, anchored at the current bottom.
    float yValue = (logHeight / logMaxHeight) * 2;
    logViewport.top = logViewport.bottom - yValue;
    gridStepPx = (int) (yStepScale / temperatureViewport.height() * temperatureBounds.height());

    dayWidth = minDayWidth;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Both detectors get every event; returning true keeps this view receiving the rest of the
    // gesture.
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);

    if (event.getAction() == MotionEvent.ACTION_UP && logScrolling) {
      logScrolling = false;
    }
    return true;
  }

  /**
   * Screenshot version of drawDailyLogs: columns come from dayColumnLeft (0-based, rowHeight wide)
   * and rows from logRowTop, so scroll and zoom are ignored.
   */
  public final void drawScreenshotDailyLogs(Canvas canvas) {
    boolean isCompact = compactLabels;
    for (DailyLog log : dailyLogs) {
      SimpleDate logDate = log.getDate();
      SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycle.startDay);
      if (logDate == null) {
        continue;
      }
      int date = logDate.daysSince(startDate);
      if (date < 0 || date > dayCount) {
        continue;
      }
      iconWidth = iconHeight = rowHeight;
      float left = dayColumnLeft(date);
      float right = rowHeight + left;
      if (log.getIntercourse() != 0 && log.getIntercourse() != 1) {
        drawScreenshotIcon(canvas, sexDrawable, date, 1);
      }

      if (log.getCervicalMucus() > 1 && !male) {
        int cm = log.getCervicalMucus();
        int amount = cm >> 8;
        int texture = cm - (amount << 8);
        Drawable cmDrawable;
        switch (texture) {
          case 10: cmDrawable = cmDryDrawable; break;
          case 50: cmDrawable = cmStickyDrawable; break;
          case 65: cmDrawable = cmWateryDrawable; break;
          case 80: cmDrawable = cmEggwhiteDrawable; break;
          case 90: cmDrawable = cmCreamyDrawable; break;
          default: cmDrawable = roundRectOrangeDrawable;
        }
        if (amount == 10) {
          cmDrawable.setLevel(128);
        } else if (amount == 50) {
          cmDrawable.setLevel(191);
        } else {
          cmDrawable.setLevel(255);
        }
        drawScreenshotIcon(canvas, cmDrawable, date, 2);
      }

      if (log.getPregnancyTest() > 0 && !male) {
        Drawable pregDrawable = pregnantNegDrawable;
        int value = log.getPregnancyTest() % 10;
        if (value == 1) {
          pregDrawable = pregnantPosDrawable;
        } else if (value == 2) {
          pregDrawable = pregnantNegDrawable;
        }
        // Unlike drawDailyLogs, this calls drawScreenshotIcon even when the last digit is 0 or
        // unknown, using the negative icon.
        drawScreenshotIcon(canvas, pregDrawable, date, 3);
      } else if (log.getOvulationTest() > 0) {
        Drawable testDrawable = negativeTestDrawable;
        int value = log.getOvulationTest() % 10;
        if (value == 3) {
          testDrawable = positiveTestDrawable;
          testDrawable.setLevel(128);
        } else if (value == 1) {
          testDrawable = positiveTestDrawable;
          testDrawable.setLevel(255);
        } else if (value == 2) {
          testDrawable = negativeTestDrawable;
        }
        drawScreenshotIcon(canvas, testDrawable, date, 3);
      }

      if (log.getCervical() > 0 && !male) {
        int cp = log.getCervical();
        int height = (cp >> 4) & 0xF;
        int openness = (cp >> 8) & 0xF;
        int firmness = (cp >> 12) & 0xF;

        float ratio = tallRowHeight / 9.0f;
        if (openness == 1) {
          ratio *= 3;
        } else if (openness == 2) {
          ratio *= 2;
        }
        int cpAlpha = firmness == 1 ? 128 : firmness == 2 ? 191 : 255;

        int top = (int) logRowTop(4);
        if (height == 2) {
          top += (int) ((tallRowHeight - ratio) / 2);
        } else if (height == 3) {
          top = (int) (top + tallRowHeight - ratio);
        }
        int bottom = (int) (top + ratio);
        cervicalDrawable.setAlpha(cpAlpha);
        cervicalDrawable.setBounds((int) left, top, (int) right, bottom);
        cervicalDrawable.draw(canvas);
      }

      if (!premium) {
        continue;
      }

      if (log.getIntercourse() != 0 && log.getIntercourse() != 1) {
        int intercourse = log.getIntercourse();
        if (avoidPregnancy) {
          int bc = SexInput.birthControlIndexOf(intercourse);
          if (bc >= 0 && bc < birthControlDrawables.length) {
            drawScreenshotIcon(canvas, birthControlDrawables[bc], date, 5);
          }
        }
        int position = SexInput.positionIndexOf(intercourse);
        if (position >= 0 && position < sexPositionDrawables.length) {
          drawScreenshotIcon(canvas, sexPositionDrawables[position], date,
              avoidPregnancy ? 6 : 5);
        }

        SexInput.Orgasm orgasm = SexInput.Orgasm.YES;
        if ((intercourse & 0x10) > 0) {
          drawScreenshotIcon(canvas, orgasmDrawable, date, avoidPregnancy ? 7 : 6);
        }
      }

      // Sleep and alcohol text is centered in its column, so the alignment is set here before
      // drawing.
      labelPaint.setTextAlign(Paint.Align.CENTER);

      if (log.getSleep() > 0) {
        float fv = log.getSleep() / 3600.0f;
        String slp = isCompact ? "" + (int) fv : String.format(Locale.US, "%.1f", fv);
        float slpTop = (int) logRowTop(avoidPregnancy ? 8 : 7);
        canvas.drawText(slp, (left + right) / 2, rowHeight / 2.0f + slpTop + textBaseline,
            labelPaint);
      }

      if (log.getAlcohol() > 1) {
        String alh = "" + (log.getAlcohol() - 2);
        float alhTop = (int) logRowTop(avoidPregnancy ? 9 : 8);
        canvas.drawText(alh, (left + right) / 2, rowHeight / 2.0f + alhTop + textBaseline,
            labelPaint);
      }

      if (log.getStress() > 1) {
        int stress = log.getStress();
        if (stress < 36) {
          roundRectBlueDrawable.setAlpha(128);
        } else if (stress < 69) {
          roundRectBlueDrawable.setAlpha(191);
        } else {
          roundRectBlueDrawable.setAlpha(255);
        }
        drawScreenshotIcon(canvas, roundRectBlueDrawable, date, avoidPregnancy ? 10 : 9);
      }
    }

    if (!premium) {
      return;
    }

    int t = titleLabels.length;
    for (SymptomChartData data : symptomData) {
      if (data.intensity == Intensity.MILD) {
        roundRectBlueDrawable.setAlpha(128);
      } else if (data.intensity == Intensity.MODERATE) {
        roundRectBlueDrawable.setAlpha(191);
      } else if (data.intensity == Intensity.SEVERE) {
        roundRectBlueDrawable.setAlpha(255);
      }
      // Point dates are 1-based days, so 1 is subtracted for the 0-based dayColumnLeft.
      drawScreenshotIcon(canvas, roundRectBlueDrawable, data.date - 1, data.type + t);
    }
    for (EmotionChartData data : emotionData) {
      drawScreenshotIcon(canvas, yesDrawable, data.date - 1, data.type + t + symptomOffset);
    }
    for (MedicineChartData data : medicineData) {
      drawScreenshotIcon(canvas, data.value ? yesDrawable : noDrawable, data.date - 1,
          data.type + t + symptomOffset + emotionOffset);
    }
  }

  /**
   * Icons here fill the whole rowHeight square from the row's top edge, not centered like
   * drawIcon.
   */
  public final void drawScreenshotIcon(Canvas canvas, Drawable icon, int column, int row) {
    iconWidth = iconHeight = rowHeight;
    int left = (int) dayColumnLeft(column);
    int right = iconWidth + left;
    int top = (int) logRowTop(row);
    icon.setBounds(left, top, right, iconHeight + top);
    icon.draw(canvas);
  }

  /**
   * l is the top y and t the bottom y of the hatched area; tiles are length / count wide and 2.67
   * times as tall.
   */
  public final void drawHatch(Canvas canvas, float x, int l, float x1, int t) {
    float length = x1 - x;
    // Roughly one tile per seven small paddings, at least one: a 60px column with smallPadding 5
    // gives one tile 60 wide and 160 tall.
    int count = Math.max((int) length / (smallPadding * 7), 1);
    float width = length / count;
    // For a 400px span that is (int)(200 / 60) + 1 = 4 rows, more than needed; callers draw inside
    // a clip on the plot.
    int yCount = (int) ((t - l) / 2.0f / width) + 1;
    for (int i = 0; i < yCount; i++) {
      for (int j = 0; j < count; j++) {
        spottingDrawable.setBounds(
            (int) (j * width + x),
            (int) (i * width * 2.67f + l),
            (int) ((j + 1) * width + x),
            (int) ((i + 1) * width * 2.67f + l));
        spottingDrawable.draw(canvas);
      }
    }
  }

  /**
   * Draws a rounded box of text lines with an arrow toward (cx, cy): down puts the box above the
   * point, up puts it to the right, left puts it to the left, and all three false places it on the
   * point with no arrow.
   */
  public final void drawCallout(Canvas canvas, Paint textPaint, Paint strokePaint,
      Paint fillPaint, int padding, int resourceId, float cx, float cy, boolean down, boolean up,
      boolean left) {
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float textHeight = fontMetrics.bottom - fontMetrics.top;
    float halfTextHeight = textHeight / 2;
    float middle = halfTextHeight - fontMetrics.bottom;
    String[] lines = getContext().getString(resourceId).split("\n");
    float fullHeight = lines.length * textHeight;
    float fullWidth = 0;
    for (String line : lines) {
      fullWidth = Math.max(textPaint.measureText(line, 0, line.length()), fullWidth);
    }

    // Half-sizes of the box including padding on each side.
    float dx = fullWidth / 2 + padding;
    float dy = fullHeight / 2 + padding;

    // Move popup so that it is inside the screen
    float px = down ? cx : up ? cx + dx + padding : left ? cx - dx - padding : cx;
    float py = down ? cy - dy - padding : cy;
    // Clamps the box center so the whole box stays inside the view.
    px = Math.max(dx, px);
    px = Math.min(getWidth() - dx, px);
    py = Math.max(dy, py);
    py = Math.min(getHeight() - dy, py);

    RectF rect = new RectF(px - dx, py - dy, px + dx, py + dy);
    canvas.drawRoundRect(rect, padding, padding, fillPaint);
    canvas.drawRoundRect(rect, padding, padding, strokePaint);

    if (down) {
      // The arrow base is limited to the box's bottom edge inset by padding, so it never reaches
      // the rounded corners.
      float arrowLeft = Math.max(cx - padding, px - dx + padding);
      float arrowRight = Math.min(cx + padding, px + dx - padding);
      Path path = new Path();
      path.moveTo(arrowLeft, py + dy);
      path.lineTo(cx, cy);
      path.lineTo(arrowRight, py + dy);
      path.close();
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);

      // A second fill, inset by 3 pixels, paints over the stroke where the arrow meets the box so
      // the two read as one shape.
      Path path2 = new Path();
      float p = 3;
      path2.moveTo(arrowLeft - p, py + dy - p);
      path2.lineTo(cx, cy - p);
      path2.lineTo(arrowRight + p, py + dy - p);
      path2.close();
      canvas.drawPath(path2, fillPaint);
    } else if (up) {
      float top = Math.max(cy - padding, py - dy + padding);
      float bottom = Math.min(cy + padding, py + dy - padding);
      Path path = new Path();
      path.moveTo(px - dx, top);
      path.lineTo(cx + 3, cy);
      path.lineTo(px - dx, bottom);
      path.close();
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);

      Path path2 = new Path();
      float p = 3;
      path2.moveTo(px - dx + p, top - p);
      path2.lineTo(cx - p, cy);
      path2.lineTo(px - dx + p, bottom + p);
      path2.close();
      canvas.drawPath(path2, fillPaint);
    } else if (left) {
      float top = Math.max(cy - padding, py - dy + padding);
      float bottom = Math.min(cy + padding, py + dy - padding);
      Path path = new Path();
      path.moveTo(px + dx, top);
      path.lineTo(cx, cy);
      path.lineTo(px + dx, bottom);
      path.close();
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);

      Path path2 = new Path();
      float p = 3;
      path2.moveTo(px + dx - p, top - p);
      path2.lineTo(cx - p, cy);
      path2.lineTo(px + dx - p, bottom + p);
      path2.close();
      canvas.drawPath(path2, fillPaint);
    }

    // Lines are drawn centered on px, one text height apart; the caller must have set CENTER
    // alignment.
    float textY = py - dy + padding + halfTextHeight;
    int i = 0;
    for (String line : lines) {
      // From the third line on the text is bold, and the typeface stays bold on the caller's paint
      // after return.
      if (i == 2) {
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
      }
      canvas.drawText(line, px, textY + middle, textPaint);
      textY += textHeight;
      i++;
    }
  }

  /**
   * Rebuilds the title rows for the new mode; onDraw clears and repopulates yLabels on the next
   * frame.
   */
  public void setAvoidPrenancy(boolean avoidPregnancy) {
    this.avoidPregnancy = avoidPregnancy;
    Title[] titles = avoidPregnancy
        ? Title.titlesWithBirthControl() : Title.titlesWithoutBirthControl();
    titleLabels = new String[titles.length];
    for (int i = 0; i < titles.length; i++) {
      titleLabels[i] = getResources().getString(titles[i].labelRes);
    }
    Collections.addAll(yLabels, titleLabels);
  }

  public void setCurrentCycleBrief(CycleBrief brief) {
    this.cycle = brief;
    // The cycle length becomes the column count and everything scaled by it is recomputed.
    this.dayCount = brief.length;
    int month = SimpleDate.referenceDate.plusDays(brief.startDay).monthIndex();
    monthLabel = shortMonths[month];
    xStepScale = 2.0f / dayCount;
    minDayWidth = yLabelHalfWidth;
    float viewWidth = minDayWidth * dayCount;
    // Same fit as onSizeChanged; before layout the bounds are empty, so xValue is 0 and the full
    // range is used.
    float xValue = temperatureBounds.width() / viewWidth * 2.0f;
    if (xValue <= 2 && xValue > 0) {
      temperatureViewport.left = logViewport.left = -1;
      temperatureViewport.right = logViewport.right = xValue + -1;
    } else {
      // not enough day data
      temperatureViewport.left = logViewport.left = -1;
      temperatureViewport.right = logViewport.right = 1;
    }
    // Spreads the days across the plot width, never below minDayWidth: 600px over 30 days gives
    // 20, raised to minDayWidth if that is larger.
    dayWidth = Math.max((int) ((float) temperatureBounds.width() / dayCount), minDayWidth);

    gridStepPx = (int) (yStepScale / temperatureViewport.height() * temperatureBounds.height());
  }

  public void setHasFertileWindow(boolean hasFertileWindow) {
    // Needs cycle to be set first; the bounds are rebuilt because the header is two or three label
    // heights tall.
    showFertileWindow = hasFertileWindow && cycle.fertileEndDay > 0;
    temperatureBounds.set(getPaddingLeft() + yLabelWidth, getXLabelHeight(),
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom() - logHeight);
  }

  public void setTemperatureChartData(List<TemperatureChartData> data) {
    this.temperatureData = data;
    // Only the first non-null call fits the vertical viewport to the data; later calls just
    // replace the list.
    if (temperatureFirstLoad) {
      temperatureFirstLoad = false;
      if (data != null && !data.isEmpty()) {
        float top = 35.0f;
        float bottom = 40.0f;

        for (TemperatureChartData chartData : data) {
          // top starts at 35 and bottom at 40, so each moves only when the data goes past it;
          // readings of 36.2 to 36.8 give center 36.5 and a half range of 0.42.
          top = Math.max(top, chartData.temperature);
          bottom = Math.min(bottom, chartData.temperature);
        }

        // Show the data range with a margin around it.
        float center = (top + bottom) / 2;
        float halfRange = (top - bottom) * 1.4f / 2;
        // Those limits, 36.08 to 36.92, map to about -0.568 and -0.232 in normalized y.
        float normBottom = tempToNormY(center - halfRange);
        float normCenter = tempToNormY(center);
        float normTop = tempToNormY(center + halfRange);

        float viewportTop = -1f;
        float croppedBottom = Math.max(-1f, normBottom);
        float viewportBottom = 1f;
        float croppedTop = Math.min(1f, normTop);

        // Keep the full range when top and bottom values are the same.
        if (top != bottom && croppedTop - croppedBottom != 0) {
          viewportBottom = croppedTop;
          viewportTop = croppedBottom;
        }

        // Views narrower than 0.25 are widened to ±0.125 around the center, matching the smallest
        // height updateZoomStep handles.
        if (viewportBottom - viewportTop < 0.25f) {
          viewportTop = normCenter - 0.125f;
          viewportBottom = normCenter + 0.125f;
        }
        temperatureViewport.top = viewportTop;
        temperatureViewport.bottom = viewportBottom;
        updateZoomStep();
      }
    }
  }

  public void setTemperatureUnit(int unit) {
    temperatureUnit = unit;
    updateZoomStep();
  }

  /**
   * Drops the integer part of non-integer values: 36.5 gives ".5" and 36.0 gives "36".
   */
  public final String formatAxisValue(float value) {
    String strVal = "" + value;
    if (value != ((int) value)) {
      return strVal.substring(strVal.indexOf("."));
    } else {
      return strVal.substring(0, strVal.indexOf("."));
    }
  }

  // Convert temperature's x-value to screen coordinate.
  public final float toScreenX(float value) {
    // Example: viewport [-1, 1] and bounds starting at 100 with width 600 put normalized 0 at x =
    // 400.
    return (value - temperatureViewport.left) * temperatureBounds.width()
        / temperatureViewport.width() + temperatureBounds.left;
  }

  // Convert temperature's y-value to screen coordinate.
  public final float toScreenY(float value) {
    // The viewport's lower edge (RectF.top) maps to the bounds' bottom, so larger values plot
    // higher.
    float scaleY = (value - temperatureViewport.top) * temperatureBounds.height()
        / temperatureViewport.height();
    return temperatureBounds.bottom - scaleY;
  }

  public final float toLogScreenX(float x) {
    float screenWidth = logBounds.width();
    return (x - logViewport.left) * screenWidth / logViewport.width() + logBounds.left;
  }

  public final float toLogScreenY(float y) {
    float screenHeight = logBounds.height();
    return logBounds.bottom - (y - logViewport.top) * screenHeight / logViewport.height();
  }

  public final float dayToNormX(int day) {
    // Center of a 1-based day column: with 30 days, day 1 gives 1 / 30 - 1 ≈ -0.967 and day 30
    // gives ≈ 0.967.
    return 2.0f / dayCount / 2.0f + ((float) (day - 1) / dayCount * 2.0f + -1.0f);
  }

  public final float tempToNormY(float value) {
    // 35 maps to -1 and 40 to 1; 36.5 gives -0.4.
    return (value - 35.0f) / 5.0f * 2.0f + -1.0f;
  }

  public int getScreenshotWidth() {
    // Room for the plot at rowHeight per day plus label strips on both sides, matching drawChart.
    return rowHeight * dayCount + yLabelWidth * 2;
  }

  public int getYLabelWidth() {
    return yLabelWidth;
  }

  public final int dpToPx(int dp) {
    // Casting truncates, so fractional pixel values are rounded down.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics());
  }

  public void setConfirmedPeriod(boolean confirmedPeriod) {
    this.confirmedPeriod = confirmedPeriod;
  }

  /**
   * Sets the list of daily log data in time order.
   *
   * @param dailyLogs The list of daily log data.
   */
  public void setDailyLogList(List<DailyLog> dailyLogs) {
    this.dailyLogs = dailyLogs;
  }

  public void setFakeDataList(List<FakeData> fakeDataList) {
    this.fakeDataList = fakeDataList;
  }

  /**
   * Sets the list of fertile chart data.
   *
   * @param data The list of fertile chart data
   */
  public void setFertileChartData(List<Float> data) {
    this.fertileData = data;
  }

  public void setMale(boolean male) {
    this.male = male;
  }

  public void setOnChartListener(OnChartListener listener) {
    chartListener = listener;
  }

  public void setPremium(boolean premium) {
    this.premium = premium;
  }

  /**
   * The symptom rows: one per name of the set, in its order, added to extraLabels after the title
   * rows; each point's type is its 1-based row among them.
   */
  public void setSymptomChartData(List<SymptomChartData> data, Set<String> names) {
    symptomData = data;
    // names may be null, which gives the group no rows.
    symptomOffset = names == null ? 0 : names.size();
    if (names != null) {
      extraLabels.addAll(names);
    }
  }

  /** The emotion rows, added after the symptom rows (see setSymptomChartData). */
  public void setEmotionChartData(List<EmotionChartData> data, Set<String> names) {
    emotionData = data;
    emotionOffset = names == null ? 0 : names.size();
    if (names != null) {
      extraLabels.addAll(names);
    }
  }

  /** The medication rows, added after the emotion rows (see setSymptomChartData). */
  public void setMedicineChartData(List<MedicineChartData> data, Set<String> names) {
    // No offset is kept for medicine; its rows follow the emotion rows through symptomOffset +
    // emotionOffset.
    medicineData = data;
    if (names != null) {
      extraLabels.addAll(names);
    }
  }

  public void setShowTutorialLabels(boolean b) {
    showTutorial = b;
  }

  public final float logRowCenterY(int row) {
    // Despite its name this returns the row's top edge on screen, since logRowNormY gives the
    // row's top.
    return toLogScreenY(logRowNormY(row));
  }

  public final float dayColumnLeft(int i) {
    // 0-based column index at a fixed rowHeight per day, used only by the screenshot path.
    return rowHeight * i + yLabelWidth;
  }

  public final ScaleGestureDetector.OnScaleGestureListener scaleListener =
      new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Gesture state lives on this listener instance: last spans, start sizes, the scale center
        // and an axis lock.
        public float prevSpanX;
        public float prevSpanY;
        public int startWidth;
        public int startHeight;
        public PointF scaleCenter = new PointF();
        public boolean scalingVertical = false;
        public boolean scalingHorizontal = false;

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
          float spanX = detector.getCurrentSpanX();
          float spanY = detector.getCurrentSpanY();

          // The viewport shrinks as the fingers spread: a span going from 200 to 250 multiplies
          // the width by 0.8.
          float newWidth = temperatureViewport.width() * (prevSpanX / spanX);
          float newHeight = temperatureViewport.height() * (prevSpanY / spanY);

          float focusX = detector.getFocusX();
          float focusY = detector.getFocusY();

          // The normalized point under the fingers is updated only while the focus is over one of
          // the panels; otherwise the previous center is kept.
          if (temperatureBounds.contains((int) focusX, (int) focusY) ||
              logBounds.contains((int) focusX, (int) focusY)) {
            Rect bounds = temperatureBounds.contains((int) focusX, (int) focusY) ? temperatureBounds
                : logBounds;
            RectF viewport =
                temperatureBounds.contains((int) focusX, (int) focusY) ? temperatureViewport
                    : logViewport;
            float scaleX = (focusX - bounds.left) * viewport.width() / (float) bounds.width()
                + viewport.left;
            float scaleY = (focusY - bounds.bottom) * viewport.height() / (float) -bounds.height()
                + viewport.top;
            scaleCenter.set(scaleX, scaleY);
          }

          // The first axis to win locks the gesture: once scalingVertical is set, horizontal
          // spreads are ignored until onScaleEnd.
          if (spanX > spanY && !scalingVertical) {
            scalingHorizontal = true;

            float containerWidth = (float) temperatureBounds.width();
            // Day width this zoom would produce: 2 / 30 / 1.0 * 600 = 40 pixels.
            int aimedWidth = (int) (xStepScale / newWidth * containerWidth);

            if (temperatureViewport.width() == 2.0f && dayWidth > maxDayWidth) {
              return true;
            }

            // Over scroll limitation
            if (aimedWidth < minDayWidth) {
              dayWidth = minDayWidth;
              return true;
            }

            // Over scroll limitation
            if (aimedWidth >= maxDayWidth) {
              dayWidth = maxDayWidth;
              return true;
            }
            dayWidth = aimedWidth;

            // Sync log viewport zoom horizontally.
            temperatureViewport.left = logViewport.left = scaleCenter.x
                - (focusX - temperatureBounds.left) * newWidth / temperatureBounds.width();
            temperatureViewport.right = logViewport.right = temperatureViewport.left + newWidth;
          } else if (spanX <= spanY && !scalingHorizontal) {
            scalingVertical = true;
            // Vertical pinches with the focus in the log area are ignored.
            if (focusY > logBounds.top) {
              return true;
            }
            float containerHeight = (float) temperatureBounds.height();
            int aimedYStepPx = (int) (yStepScale / newHeight * containerHeight);

            // At the finest step (grid 2), zooming in stops once a step reaches rowHeight pixels.
            if (aimedYStepPx > gridStepPx && aimedYStepPx >= rowHeight && gridStepCount == 2) {
              gridStepPx = rowHeight;
              return true;
            }
            gridStepPx = aimedYStepPx;
            // updateZoomStep runs before the new top and bottom are set, so the step level follows
            // the height from the previous event.
            updateZoomStep();

            temperatureViewport.top = scaleCenter.y
                - (temperatureBounds.bottom - focusY) * newHeight / temperatureBounds.height();
            temperatureViewport.bottom = temperatureViewport.top + newHeight;
          }

          temperatureViewport.left = Math.max(-1, temperatureViewport.left);
          temperatureViewport.top = Math.max(-1, temperatureViewport.top);
          // Math.nextUp keeps heights and widths above zero, so later divisions by the viewport
          // size never divide by zero.
          temperatureViewport.bottom = Math.max(Math.nextUp(temperatureViewport.top),
              Math.min(1, temperatureViewport.bottom));
          temperatureViewport.right = Math.max(Math.nextUp(temperatureViewport.left),
              Math.min(1, temperatureViewport.right));

          logViewport.left = Math.max(-1, logViewport.left);
          logViewport.right = Math.max(Math.nextUp(logViewport.left),
              Math.min(1, logViewport.right));

          ViewCompat.postInvalidateOnAnimation(ChartView.this);

          prevSpanX = spanX;
          prevSpanY = spanY;

          return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
          prevSpanX = detector.getCurrentSpanX();
          prevSpanY = detector.getCurrentSpanY();
          // Start sizes in pixels are compared in onScaleEnd to tell whether the pinch changed the
          // content size.
          startWidth = dayWidth * dayCount;
          startHeight = (int) (gridStepPx * yStepCount);
          return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
          super.onScaleEnd(detector);
          // First callback argument: true when neither the content width nor the content height
          // changed.
          boolean keepVertical = startHeight == (int) (gridStepPx * yStepCount) &&
              startWidth == dayWidth * dayCount;

          boolean scalingY = scalingVertical;
          // Whether the gesture enlarged the chart.
          boolean resetY = true;
          if (scalingVertical) {
            int currentHeight = (int) (gridStepPx * yStepCount);
            // resetY stays true only when the active axis ended larger than it started; a pinch
            // that zoomed out or made no change gives false.
            if (startHeight > currentHeight || startHeight >= currentHeight) {
              resetY = false;
            }
          } else if (scalingHorizontal) {
            int currentWidth = dayWidth * dayCount;
            if (startWidth > currentWidth || startWidth >= currentWidth) {
              resetY = false;
            }
          } else {
            resetY = false;
          }
          if (chartListener != null) {
            chartListener.onViewportSettled(keepVertical, scalingY, resetY);
          }
          // Clears the axis lock so the next pinch can pick either axis.
          scalingVertical = false;
          scalingHorizontal = false;
        }
      };

  public final GestureDetector.SimpleOnGestureListener gestureListener =
      new GestureDetector.SimpleOnGestureListener() {

        public int downBottom;

        public boolean scrollingLog = false;

        @Override
        public final boolean onDown(MotionEvent e) {
          // Stops any fling so a touch-down freezes the chart at its current position.
          flingViewport.set(temperatureViewport);
          scroller.forceFinished(true);
          ViewCompat.postInvalidateOnAnimation(ChartView.this);
          // Divider position at touch-down; onScroll uses it to tell divider drags from panning
          // even after the divider moves.
          downBottom = temperatureBounds.bottom;
          scrollingLog = false;
          return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
          // Chooses the panel by where the fling started; computeScroll reads this flag.
          inLogArea = e1.getY() > temperatureBounds.bottom;

          // Do nothing in the non-premium mode
          if (!premium) {
            return true;
          }

          // Velocity is reduced to two thirds and negated, so the content keeps moving the way the
          // finger moved.
          int velX = (int) (-velocityX * 0.66);
          int velY = (int) (-velocityY * 0.66);

          Rect bounds = inLogArea ? logBounds : temperatureBounds;
          RectF viewport = inLogArea ? logViewport : temperatureViewport;

          computeViewportSize(viewportSize);
          flingViewport.set(viewport);

          // Scroller positions are pixels from the start of the full range: left -0.5 in a 1200px
          // range gives 300; y counts down from the upper edge.
          int startX = (int) ((flingViewport.left - -1f) * viewportSize.x / 2);
          int startY = (int) ((1f - flingViewport.bottom) * viewportSize.y / 2);
          scroller.forceFinished(true);
          // The allowed range ends where the visible window meets the far edge, with overscroll of
          // half the panel on each axis.
          scroller.fling(
              startX,
              startY,
              velX, velY,
              0, viewportSize.x - bounds.width(),
              0, viewportSize.y - bounds.height(),
              bounds.width() / 2,
              bounds.height() / 2);
          ViewCompat.postInvalidateOnAnimation(ChartView.this);

          return true;
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
          float downY = e1.getY();
          float currentY = e2.getY();

          // Converts the pixel drag to normalized units at the current zoom; a positive dx pans
          // toward later days.
          float deltaX = temperatureViewport.width() * dx / temperatureBounds.width();
          float deltaY = temperatureViewport.height() * -dy / temperatureBounds.height();
          float deltaYLog = logViewport.height() * -dy / logBounds.height();

          computeViewportSize(viewportSize);

          // A band of five small paddings on either side of the divider position recorded at
          // touch-down.
          boolean onDragHandle =
              currentY > downBottom - smallPadding * 5
                  && currentY < smallPadding * 5 + downBottom;

          if (onDragHandle && downY >= downBottom) {
            scrollingLog = true;
          }
          // A downward drag that starts in the log area while the log view is at its first row
          // turns into a divider drag.
          if (dy < 0 && downY >= downBottom && logViewport.bottom == 1.0f) {
            scrollingLog = true;
          }

          // Drags that start from five paddings above to ten paddings below the divider, or that
          // were latched above, resize the panels and do not pan.
          if ((downY > downBottom - smallPadding * 5 && downY < smallPadding * 10 + downBottom)
              || scrollingLog) {
            // Resize the log area
            if (logHeight + dy < rowHeight) {
              return true;
            }
            // Plot height left after the change; growth stops when it would drop below
            // currentMinLogHeight.
            float currentBottom = getHeight() - getPaddingBottom() - (logHeight + dy)
                - getXLabelHeight();

            if (dy > 0 && currentBottom < currentMinLogHeight) {
              return true;
            }

            // The log area never grows taller than all its rows.
            if (dy > 0 && (int) (logHeight + dy) > getLogMaxHeight()) {
              return true;
            }
            if (!logScrolling) {
              if (chartListener != null) {
                chartListener.onLogScrollStarted();
              }
            }
            logScrolling = true;
            setLogHeight((int) (logHeight + dy));
          } else {
            // Otherwise the drag pans: premium log drags move both ways, non-premium log drags
            // only sideways, and plot drags move both ways.
            int bottom = temperatureBounds.bottom;
            if (downY > bottom && premium) {
              setLogViewport(temperatureViewport.left + deltaX, logViewport.bottom + deltaYLog);
            } else if (downY > bottom && !premium) {
              setLogViewportLeft(temperatureViewport.left + deltaX);
            } else if (downY <= bottom) {
              // Temperature area
              setTemperatureViewport(temperatureViewport.left + deltaX,
                  temperatureViewport.bottom + deltaY);
            }
          }

          return true;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
          float x = event.getX();
          float y = event.getY();

          // columnX is filled by the first draw; taps before that are ignored.
          if (columnX.length < dayCount) {
            Timber.Forest.d("The chart view is not initialed.", new Object[0]);
            return true;
          }

          String typeLabel = "";
          int logRow = -1;
          // Taps in the left label strip select a symptom or emotion row by its label text and do
          // not touch the day selection.
          if (x < yLabelWidth) {
            int symptomStart = titleLabels.length + 1;
            int emotionStart = symptomOffset + symptomStart;
            int medicineStart = emotionOffset + emotionStart;
            float distanceFromBottom = logBounds.bottom - y;
            // Turns the tap into a pixel offset from the log content's top edge by undoing the log
            // viewport mapping.
            int startY = (int) ((1f - (logViewport.height() * distanceFromBottom
                / logBounds.height() + logViewport.top)) * logBounds.height()
                / logViewport.height());
            int clickRow = 0;
            for (int i = 0; i < yLabels.size(); i++) {
              // Walks the rows from the top, index 3 being tall, until the running height passes
              // the offset; logRow is 0-based.
              clickRow += i == 3 ? tallRowHeight : rowHeight;
              if (startY < clickRow) {
                logRow = i;
                break;
              }
            }
            if (logRow >= 0 && logRow < yLabels.size()) {
              typeLabel = yLabels.get(logRow);
            }

            // symptomStart is the 1-based row of the first symptom, so these bands cover the
            // symptom rows, then the emotion rows.
            if (y >= logRowCenterY(symptomStart) && y < logRowCenterY(emotionStart)) {
              Symptom symptom = Symptom.fromString(getContext(), typeLabel);
              if (symptom == null) {
                return true;
              }
              if (chartListener != null) {
                chartListener.onSymptomSelected(symptom);
              }
            } else if (y >= logRowCenterY(emotionStart) && y < logRowCenterY(medicineStart)) {
              Emotion emotion = Emotion.fromString(getContext(), typeLabel);
              if (emotion == null) {
                return true;
              }
              if (chartListener != null) {
                chartListener.onEmotionSelected(emotion);
              }
            }
            return true;
          }

          int clickColumn = -1;
          for (int i = 0; i < dayCount && i < columnX.length; i++) {
            // Finds the 1-based column under the tap; the last entry of columnX has no right edge,
            // so every tap right of it selects that entry.
            if (x >= columnX[i]
                && (i + 1 == columnX.length || (i + 1 < columnX.length && x < columnX[i + 1]))) {
              clickColumn = i + 1;
              break;
            }
          }

          // While no day is selected, a tap in the log area first tries to open a popup for the
          // cell under it.
          if (!selectionActive) {
            popupVisible = false;
            selectedTitle = -1;
            boolean click = false;
            if (y >= logBounds.top) {
              // Log area
              DailyLog log = null;
              for (DailyLog dLog : dailyLogs) {
                SimpleDate date = dLog.getDate();
                SimpleDate startDate = SimpleDate.referenceDate.plusDays(cycle.startDay);
                if (date != null) {
                  int dayIndex = date.daysSince(startDate);
                  // The last log with a matching day wins.
                  if (dayIndex >= 0 && dayIndex <= dayCount && dayIndex + 1 == clickColumn) {
                    log = dLog;
                  }
                }
              }

              if (log != null) {
                float birthControlTop = logRowCenterY(5);
                float positionTop = logRowCenterY(Title.SEX_POSITION.indexFor(avoidPregnancy));
                float positionBottom = logRowCenterY(Title.ORGASM.indexFor(avoidPregnancy));
                if (y >= logRowCenterY(2) && y < logRowCenterY(3)) {
                  // cervical mucus
                  if (log.getCervicalMucus() > 1) {
                    Context context = getContext();
                    int cervicalMucus = log.getCervicalMucus();
                    String consistencyLabel =
                        CMTexture.getTextureText(context, cervicalMucus);
                    int amount = cervicalMucus >> 8;
                    String amountLabel = "";
                    for (CMAmount cmAmount : CMAmount.values()) {
                      if (amount == cmAmount.value) {
                        amountLabel = context.getText(cmAmount.labelResId).toString();
                        break;
                      }
                    }
                    String text;
                    // Joins texture and amount with a comma only when both labels were found;
                    // otherwise shows whichever exists.
                    if (!TextUtils.isEmpty(consistencyLabel) && !TextUtils.isEmpty(amountLabel)) {
                      text = consistencyLabel + ", " + amountLabel;
                    } else {
                      text = consistencyLabel + amountLabel;
                    }
                    popupVisible = true;
                    selectedTitle = 2;
                    logPopupText.setText(text);
                  }
                } else if (y >= logRowCenterY(3) && y < logRowCenterY(4)) {
                  // pregnancy and ovulation tests
                  if (PregnancyTestInput.TestResult.fromCode(log.getPregnancyTest()) != null) {
                    Context context = getContext();
                    int value = log.getPregnancyTest() % 10;
                    String resultLabel = null;
                    for (TestsPregnancy test : TestsPregnancy.values()) {
                      if (value == test.value) {
                        resultLabel = context.getText(test.labelResId).toString();
                        break;
                      }
                    }
                    if (resultLabel == null) {
                      resultLabel = context.getText(
                          R.string.daily_log_pregnancy_test_result_negative).toString();
                    }
                    String result = "Preg " + resultLabel;
                    selectedTitle = 3;
                    popupVisible = true;
                    logPopupText.setText(result);
                  } else if (OvulationInput.TestResult.fromValue(log.getOvulationTest()) != null) {
                    Context context = getContext();
                    int value = log.getOvulationTest() % 10;
                    String resultLabel = null;
                    for (TestsOvulation test : TestsOvulation.values()) {
                      if (value == test.value) {
                        resultLabel = context.getText(test.labelResId).toString();
                        break;
                      }
                    }
                    if (resultLabel == null) {
                      resultLabel = context.getText(
                          R.string.daily_log_ovulation_test_result_low).toString();
                    }
                    String result = "OPK " + resultLabel;
                    selectedTitle = 3;
                    popupVisible = true;
                    logPopupText.setText(result);
                  }
                } else if (y >= logRowCenterY(4) && y < logRowCenterY(5)) {
                  // cervical position
                  if (log.getCervical() > 0) {
                    int cp = log.getCervical();
                    Context context = getContext();
                    int opennessValue = (cp >> 8) & 0xF;
                    String openness = "";
                    for (CPOpenness item : CPOpenness.values()) {
                      if (opennessValue == item.value) {
                        openness = context.getText(item.labelResId).toString();
                        break;
                      }
                    }
                    int firmnessValue = (cp >> 12) & 0xF;
                    String firmness = "";
                    for (CPFirmness item : CPFirmness.values()) {
                      if (firmnessValue == item.value) {
                        firmness = context.getText(item.labelResId).toString();
                        break;
                      }
                    }
                    int heightValue = (cp >> 4) & 0xF;
                    String height = "";
                    for (CPHeight item : CPHeight.values()) {
                      if (heightValue == item.value) {
                        height = context.getText(item.labelResId).toString();
                        break;
                      }
                    }
                    StringBuilder sb = new StringBuilder();
                    String prefix = "";
                    // Joins the non-empty cervical labels with " & " in the order openness,
                    // firmness, height.
                    for (String props : new String[] {openness, firmness, height}) {
                      if (!TextUtils.isEmpty(props)) {
                        sb.append(prefix);
                        sb.append(props);
                        prefix = " & ";
                      }
                    }
                    String text = sb.toString();
                    logPopupText.setText(text);
                    selectedTitle = 4;
                    popupVisible = true;
                  }
                } else if (avoidPregnancy && y >= birthControlTop && y < logRowCenterY(6)) {
                  // birth control
                  if (log.getIntercourse() != 0 && log.getIntercourse() != 1) {
                    int index = SexInput.birthControlIndexOf(log.getIntercourse());
                    if (index >= 0 && index < birthControlLabels.length) {
                      logPopupText.setText(birthControlLabels[index]);
                      selectedTitle = 5;
                      popupVisible = true;
                    }
                  }
                } else if (y >= positionTop && y < positionBottom) {
                  // sex position
                  int code = log.getIntercourse();
                  if (log.getIntercourse() != 0 && log.getIntercourse() != 1) {
                    int index = SexInput.positionIndexOf(code);
                    if (index >= 0 && index < sexPositionLabels.length) {
                      logPopupText.setText(sexPositionLabels[index]);
                      selectedTitle = Title.SEX_POSITION.indexFor(avoidPregnancy);
                      popupVisible = true;
                    }
                  }
                }
                // A tap counts as a cell click only if some branch filled the popup.
                click = popupVisible;
              }
            }

            if (click) {
              selectionActive = false;
              selectedIndex = clickColumn - 1;
              if (chartListener != null) {
                Title title = null;
                // Map the selected row back to a Title by its row. If none matches, the tapped
                // label is used instead.
                for (Title candidate : Title.values()) {
                  if (candidate.indexFor(avoidPregnancy) == selectedTitle) {
                    title = candidate;
                    break;
                  }
                }
                chartListener.onTitleSelected(title != null
                    ? getResources().getText(title.labelRes).toString() : typeLabel);
              }
              invalidate();
              return true;
            }
          }

          // A tap on a valid column selects it when nothing was selected; any other tap clears the
          // selection.
          if (!selectionActive && clickColumn > 0 && clickColumn <= dayCount) {
            selectionActive = true;
            selectedIndex = clickColumn - 1;
            if (chartListener != null) {
              chartListener.onDaySelected(clickColumn);
            }
          } else {
            selectionActive = false;
            selectedIndex = -1;
          }
          invalidate();
          return true;
        }

        @Override
        public final boolean onContextClick(MotionEvent e) {
          return super.onContextClick(e);
        }
      };

  /**
   * Every callback throws when not overridden, so a subclass passed to setOnChartListener must
   * override each callback the view invokes.
   */
  public static class OnChartListener {
    public void onEmotionSelected(Emotion emotion) {
      throw null;
    }

    public void onTitleSelected(String title) {
      throw null;
    }

    public void onSymptomSelected(Symptom symptom) {
      throw null;
    }

    /**
     * The first argument receives keepVertical from onScaleEnd, true when the pinch changed
     * neither content size.
     */
    public void onViewportSettled(boolean scalingX, boolean scalingY, boolean reset) {
      throw null;
    }

    public void onDaySelected(int i) {
      throw null;
    }

    public void onLogHeightChanged(int logHeight) {
      throw null;
    }

    public void onLogScrollStarted() {
      throw null;
    }
  }

  /**
   * Normalized positions plus the number in use; the array may be longer than count because it is
   * reused and only grown.
   */
  public static class AxisStops {
    public int count;
    public float[] stops = new float[0];

    private AxisStops() {}
  }

  /**
   * Gson-mapped preview row; type selects text, degree or status rendering, and some labels get
   * special icons.
   */
  public static class FakeData extends UnStripable {
    public static final int HIGH = 3;
    public static final String LABEL_BIRTH_CONTROL = "Birth control";
    public static final String LABEL_ORGASM = "Orgasm";
    public static final String LABEL_SEX_POSITION = "Sex position";
    public static final String LABEL_SLEEP = "Sleep";
    public static final int LOW = 1;
    public static final int MEDIUM = 2;
    public static final int STATUS_NO = 0;
    public static final int STATUS_YES = 1;
    public static final String TYPE_DEGREE = "degree";
    public static final String TYPE_STATUS = "status";
    public static final String TYPE_TEXT = "text";

    @SerializedName("data") public ArrayList<Data> data;
    @SerializedName("index") public int index;
    @SerializedName("label") public String label;
    @SerializedName("type") public String type;

    public static int getAlpha(int value) {
      // Levels map to alpha: 1 gives 128, 2 gives 191, anything else 255.
      return value == LOW ? 128 : value == MEDIUM ? 191 : 255;
    }

    public ArrayList<Data> getData() {
      return data;
    }

    public int getIndex() {
      return index;
    }

    public String getLabel() {
      return label;
    }

    public String getType() {
      return type;
    }

    /**
     * One cell of a preview row: date is the day passed to the drawing helpers, value a level or
     * index, text the label for text rows.
     */
    public static class Data extends UnStripable {
      @SerializedName("date") public int date;
      @SerializedName("text") public String text;
      @SerializedName("value") public int value;

      public int getDate() {
        return date;
      }

      public String getText() {
        return text;
      }

      public int getValue() {
        return value;
      }
    }
  }

  /**
   * date is a 1-based day; type is the 1-based row among the medicine rows.
   */
  public static class MedicineChartData {
    public int date;
    public int type;
    public boolean value;

    public MedicineChartData(int date, int type, boolean value) {
      this.date = date;
      this.type = type;
      this.value = value;
    }
  }

  /**
   * date is a 1-based day; type is the 1-based row among the emotion rows.
   */
  public static class EmotionChartData {
    public int date;
    public int type;

    public EmotionChartData(int date, int type) {
      this.date = date;
      this.type = type;
    }
  }

  /**
   * date is a 1-based day; type is the 1-based row among the symptom rows; intensity sets the icon
   * alpha.
   */
  public static class SymptomChartData {
    public int date;
    public int type;
    public Intensity intensity;

    public SymptomChartData(int date, int type, Intensity intensity) {
      this.date = date;
      this.type = type;
      this.intensity = intensity;
    }
  }

  /**
   * day is a 1-based cycle day passed to dayToNormX; temperature is in Celsius and maps through
   * tempToNormY.
   */
  public static class TemperatureChartData {
    public int day;
    public float temperature;

    public TemperatureChartData(int day, float temperature) {
      this.day = day;
      this.temperature = temperature;
    }
  }

  /**
   * id is the 1-based log row when the birth-control row is shown; labelRes supplies the row
   * label.
   */
  public enum Title {
    SEX(1, R.string.cycle_chart_label_sex),
    CM(2, R.string.cycle_chart_label_cm),
    TESTS(3, R.string.cycle_chart_label_tests),
    CP(4, R.string.cycle_chart_label_cp),
    BIRTH_CONTROL(5, R.string.cycle_chart_label_birth_control),
    SEX_POSITION(6, R.string.cycle_chart_label_sex_position),
    ORGASM(7, R.string.cycle_chart_label_orgasm),
    SLEEP(8, R.string.cycle_chart_label_sleep),
    ALCOHOL(9, R.string.cycle_chart_label_alcohol),
    STRESS(10, R.string.cycle_chart_label_stress);

    public final int id;
    public final int labelRes;

    Title(int id, int labelRes) {
      this.id = id;
      this.labelRes = labelRes;
    }

    public final int indexFor(boolean avoidPregnancy) {
      // Without birth control, rows after it move up one: SLEEP (id 8) becomes row 7, matching the
      // drawing code.
      return avoidPregnancy || id < BIRTH_CONTROL.id ? id : id - 1;
    }

    /**
     * Order here defines the title rows top to bottom and must agree with indexFor.
     */
    public static Title[] titlesWithoutBirthControl() {
      return new Title[] {
          SEX, CM, TESTS, CP, SEX_POSITION, ORGASM, SLEEP, ALCOHOL, STRESS
      };
    }

    public static Title[] titlesWithBirthControl() {
      return new Title[] {
          SEX, CM, TESTS, CP, BIRTH_CONTROL, SEX_POSITION, ORGASM, SLEEP, ALCOHOL, STRESS
      };
    }
  }
}
