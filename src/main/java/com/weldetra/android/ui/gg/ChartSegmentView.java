/*
 * Renders a horizontally scrolling day-by-day health chart that draws one of three curves: basal
 * body temperature, weight or calories. The curve comes from a ChartDataManager's knot caches,
 * together with period and fertile-window bands, coverlines, grid, date and value labels, and an
 * info panel for the day under a fixed marker. setChartDataManager derives the vertical value
 * ranges; each onDraw then reads the view size, finds the starting knot for each curve from
 * chartStart, draws, and finally asks for the daily log of currentDay. Dragging moves chartStart
 * directly, while a fling posts frames on a shared Handler that slow down step by step. Both end
 * by snapping chartStart so that currentDay sits exactly under the marker. Logs load on an
 * AsyncTask into an LRU cache, and the view redraws when a real log arrives; paints, path and
 * bitmap are static and shared by all instances.
 */
package com.weldetra.android.ui.gg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import com.weldetra.android.utils.TemperatureUtil;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class ChartSegmentView extends View {

  // widgets
  public Context context;
  /**
   * When true, onTouchEvent hands every event straight to View, so the chart neither pans nor
   * flings.
   */
  public boolean thumbnail = false;

  // ==== local data model ====

  public final UserPrefs userPrefs;
  /**
   * Set through setDailylogRepository; read by the load task and by drawInfoPanel to build an
   * empty log for days with no cached entry.
   */
  public DailyLogRepository dailyLogRepository;

  /**
   * Manages BBT data model for drawing. Expects to be set upon initialization.
   */
  public ChartDataManager dataManager;

  /**
   * Used for caching daily log data.
   */
  public final LruCache<Integer, DailyLog> dailyLogCache = new LruCache<>(400);

  /**
   * Selects which curve, which axis labels and which info panel rows onDraw produces.
   */
  public DataType dataType = DataType.DATA_TYPE_BBT;
  /**
   * Display unit only: temperatures are kept in Celsius and weights in kilograms, and the format
   * methods convert to °F or pounds when this is false.
   */
  public boolean useMetric = true;

  /**
   * Height in centimetres used by formatBmi; null or below 50 makes BMI show "--".
   */
  public Float userHeight = null;

  /**
   * Recomputed in setChartDataManager from the user's app purpose; when false, fertile bands and
   * the cycle day line in the panel are hidden.
   */
  public boolean showCycleLabels = true;

  // ===== drawing resources =====

  public static Paint accentPaint;
  /**
   * Static, so shared by every instance; all of these are created together on the first onDraw
   * that finds accentPaint null, with sizes taken from that view's minSize.
   */
  public static Paint mainPaint;
  public static Paint dashedPaint;
  public static Typeface boldTypeface;
  public static Path trianglePath;
  public static Bitmap intercourseBitmap;
  public static Rect bitmapSrcRect;
  public static RectF bitmapDstRect;
  /**
   * Amount added to flingVelocity on each fling frame; onFling gives it the sign opposite to the
   * velocity so the fling slows toward zero.
   */
  public static float flingStep = 300f;

  /**
   * Static and replaced by every constructor, so both animation runnables of every instance post
   * to the Handler created last.
   */
  public static Handler handler;
  /**
   * Delay in milliseconds between animation frames.
   */
  private static final int ANIMATION_INTERVAL = 20;
  /**
   * Finger position from the previous touch event while panning; set to null after a pan is
   * released.
   */
  public static Float lastTouchX, lastTouchY;
  /**
   * Half of the fling speed in pixels per second, clamped to ±4000; each fling frame moves the
   * chart by flingVelocity / 50 of a view width.
   */
  public static float flingVelocity;
  private static final float FLING_ANIMATION_STEP = 300f;

  /**
   * Vertical scales for the three curves, in Celsius, kilograms and calories; valueToY maps a
   * value inside them to a pixel row.
   */
  public Range<Float> bbtRange;
  public Range<Float> weightRange;
  public Range<Float> calorieRange;

  /**
   * One of the 22 rows the chart area is divided into; value labels sit on the odd rows.
   */
  public float rowHeight;
  public float minSize;
  /**
   * Dot radius of 12 px at a 720 px short side, scaled linearly, e.g. 18 px at 1080 px.
   */
  public float dotRadius;

  /**
   * Only the most recent load is kept; onDraw cancels it before starting another.
   */
  public LoadDailyLogTask loadTask;

  // ==== drawing member functions ====

  public class LoadDailyLogTask extends AsyncTask<Void, Void, DailyLog> {
    /**
     * Day offset from SimpleDate.referenceDate, the same key used by dailyLogCache.
     */
    public final Integer day;

    public LoadDailyLogTask(int day) {
      this.day = day;
    }

    @Override public final DailyLog doInBackground(Void... aVoid) {
      return dailyLogRepository.getCachedLog(SimpleDate.referenceDate.plusDays(day));
    }

    @Override public final void onPostExecute(DailyLog log) {
      super.onPostExecute(log);
      // The empty placeholder is cached without a redraw; the panel already shows an empty log for
      // an uncached day.
      if (log == null) {
        dailyLogCache.put(day, dailyLogRepository.createEmptyLog(SimpleDate.referenceDate.plusDays(day)));
      } else {
        dailyLogCache.put(day, log);
        // Skips the redraw if the user has moved to another day while the load ran.
        if (currentDay == day) {
          invalidate();
        }
      }
    }
  }

  /**
   * Picks which knot cache and which start index getCurveValue reads.
   */
  public enum CurveType {
    CURVE_TYPE_BBT, CURVE_TYPE_WEIGHT, CURVE_TYPE_CALORIE
  }

  /**
   * Day key of the knot onDraw starts walking each curve from, looked up from chartStart on every
   * draw; null when the manager finds none, in which case that curve is not drawn and
   * getCurveValue returns null.
   */
  public Integer bbtKnotIndex = null;
  public Integer weightKnotIndex = null;
  public Integer calorieKnotIndex = null;

  /**
   * Rebuilt on each drawInfoPanel; its order must match the panel title array chosen for the data
   * type.
   */
  public final ArrayList<String> infoValues = new ArrayList<>();
  /**
   * Flat list of triples (startX, endX, y), one per cycle whose coverline is visible, rebuilt each
   * BBT draw.
   */
  public final ArrayList<Float> insuranceLines = new ArrayList<>();

  /**
   * Gesture state; null means idle. Pinch and scaling modes make onTouchEvent ignore pan handling,
   * and scaling also keeps events from the gesture detector.
   */
  public enum OperationMode {
    OPERATION_MODE_PAN_CHART,
    OPERATION_MODE_SCALING_ANIMATION,
    OPERATION_MODE_FLING_ANIMATION,
    OPERATION_MODE_PINCH,
  }

  public OperationMode operationMode = null;
  public GestureDetector gestureDetector;

  /**
   * Day offset, possibly fractional, of the left edge of the chart; setStart clamps it,
   * setChartRange does not. It stays 0 until one of them runs.
   */
  public float chartStart;

  /**
   * Today's offset from SimpleDate.referenceDate, fixed at construction; the scroll limits in
   * setStart are relative to it.
   */
  public int initialDay;
  /**
   * Whole day under the marker, kept equal to round(chartStart + visibleDayCount() - offsetDays())
   * while panning and flinging.
   */
  public int currentDay;

  /**
   * Refreshed at the start of each onDraw, so every geometry helper uses the size from the latest
   * draw and sees 0 before the first one.
   */
  public float viewHeight;
  public float viewWidth;
  /**
   * chartHeight is the curve area; chartBottom is where the info panel starts, two label rows
   * below it.
   */
  public float chartHeight;
  public float chartBottom;

  /**
   * False until the first draw, which then requests one more draw for the curve data types.
   */
  public boolean layoutDone;
  /**
   * Runs from below 1 up to 1.0 while scaleAnimation is active.
   */
  public float animProgress = 1.0f;

  /**
   * Starts with today as currentDay and an emptied log cache; layout values stay 0 until the first
   * onDraw.
   */
  public ChartSegmentView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    this.context = context;
    userPrefs = UserPrefs.Companion.getInstance(context);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    initialDay = SimpleDate.now().daysSince(SimpleDate.referenceDate);
    currentDay = initialDay;

    // ScrollListener only reacts to flings; dragging is handled directly in onTouchEvent.
    gestureDetector = new GestureDetector(context, new ScrollListener());
    layoutDone = false;

    handler = new Handler();
    dailyLogCache.evictAll();
  }

  /**
   * Sets the left edge without the clamp that setStart applies.
   */
  public void setChartRange(float start) {
    chartStart = start;
  }

  public void setActionBarHeight(float ignored) {
  }

  public void setUseMetricUnit(boolean isMetric) {
    useMetric = isMetric;
  }

  public void setUserHeight(Float height) { userHeight = height; }

  public void setThumbnail(boolean isThumbnail) {
    thumbnail = isThumbnail;
  }

  /**
   * In preview mode onDraw fills the whole height with the chart, recomputes the BBT range on
   * every draw, and skips labels, icons, the info panel and log loading.
   */
  public void setInPreview(boolean isInPreview) {
    inPreview = isInPreview;
  }

  public boolean inPreview = false;

  /**
   * Builds bbtRange, weightRange and calorieRange, each 11 scale intervals tall, and decides
   * showCycleLabels. When a min or max is null it writes default bounds back into the manager
   * itself, so later callers see those defaults.
   */
  public void setChartDataManager(ChartDataManager manager) {
    this.dataManager = manager;

    boolean metric = useMetric;
    if (dataManager.bbtMin == null || dataManager.bbtMax == null) {
      dataManager.bbtMin = 35f;
      dataManager.bbtMax = 39f;
    }
    // In Celsius the second fineScaleSteps entry is used, in Fahrenheit the first
    // smallScaleSteps entry. The BBT span here is always exactly 11 of that interval and is
    // not widened to fit the data.
    float force0dot1 = ChartConstants.fineScaleSteps.get(1).floatValue();
    // For Fahrenheit the manager's bounds are converted in place here and converted back below, so
    // the manager ends up holding Celsius again after the float round trip.
    if (!metric) {
      dataManager.bbtMin = TemperatureUtil.celsiusToFahrenheit(dataManager.bbtMin);
      dataManager.bbtMax = TemperatureUtil.celsiusToFahrenheit(dataManager.bbtMax);
      force0dot1 = ChartConstants.smallScaleSteps.get(0).floatValue();
    }
    // The centre is rounded to a whole degree in the display unit. For example, with min 36.2 and
    // max 37.0 °C the centre is 37, and with an interval of 0.1 the range would be 36.45..37.55.
    float center = Math.round((dataManager.bbtMax + dataManager.bbtMin) / 2);
    // Half a span of 5.5 intervals gives 11 intervals, i.e. 22 rows of half an interval, which
    // matches the 22 grid rows in onDraw.
    float newFloor = center - force0dot1 * 5.5f;
    float newCeiling = center + force0dot1 * 5.5f;
    if (metric) {
      bbtRange = Range.range(newFloor,
          BoundType.CLOSED, newCeiling,
          BoundType.CLOSED);
    } else {
      // Ranges are always stored in Celsius; only the centre and interval were chosen in
      // Fahrenheit so the axis lands on round °F values.
      dataManager.bbtMin = TemperatureUtil.fahrenheitToCelsius(dataManager.bbtMin);
      dataManager.bbtMax = TemperatureUtil.fahrenheitToCelsius(dataManager.bbtMax);
      bbtRange = Range.range(TemperatureUtil.fahrenheitToCelsius(newFloor),
          BoundType.CLOSED, TemperatureUtil.fahrenheitToCelsius(newCeiling),
          BoundType.CLOSED);
    }

    // Tries each mediumScaleSteps interval in order and keeps the first whose 11-interval span
    // strictly contains min and max; if none does, the last interval tried is used. For intervals
    // above 1 the centre is also rounded to a multiple of the interval, e.g. with an interval of 5
    // a centre of 59 becomes round(11.8) * 5 = 60, giving 32.5..87.5.
    metric = useMetric;
    if (dataManager.weightMin == null || dataManager.weightMax == null) {
      dataManager.weightMin = 30f;
      dataManager.weightMax = 70f;
    }
    if (metric) {
      newFloor = dataManager.weightMin;
      newCeiling = dataManager.weightMax;
      for (float targetInterval : ChartConstants.mediumScaleSteps) {
        center = Math.round((dataManager.weightMin + dataManager.weightMax) / 2);
        if (targetInterval > 1.0f) {
          center = Math.round(center / targetInterval) * targetInterval;
        }
        newFloor = center - 5.5f * targetInterval;
        newCeiling = center + 5.5f * targetInterval;
        if (newFloor < dataManager.weightMin && newCeiling > dataManager.weightMax) {
          break;
        }
      }
      weightRange = Range.range(newFloor,
          BoundType.CLOSED, newCeiling,
          BoundType.CLOSED);
    } else {
      // Pounds are derived with 0.453592 kg per lb, the span is chosen in pounds, and the result
      // is converted back to kilograms so the axis rows fall on round pound values.
      float floorWeight = dataManager.weightMin / 0.453592f;
      float ceilingWeight = dataManager.weightMax / 0.453592f;
      newFloor = floorWeight;
      newCeiling = ceilingWeight;
      for (float targetInterval : ChartConstants.mediumScaleSteps) {
        center = Math.round((ceilingWeight + floorWeight) / 2);
        if (targetInterval > 1.0f) {
          center = Math.round(center / targetInterval) * targetInterval;
        }
        newFloor = center - 5.5f * targetInterval;
        newCeiling = center + 5.5f * targetInterval;
        if (newFloor < floorWeight && newCeiling > ceilingWeight) {
          break;
        }
      }

      weightRange = Range.range(newFloor * 0.453592f,
          BoundType.CLOSED, newCeiling * 0.453592f,
          BoundType.CLOSED);
    }

    // Same search over largeScaleSteps, but the centre is floored to a multiple of 500: min 1200
    // and max 2500 give 1850 / 500 = 3.7, floored to 3, so the centre is 1500.
    if (dataManager.calorieMin == null || dataManager.calorieMax == null) {
      dataManager.calorieMin = 0f;
      dataManager.calorieMax = 6000f;
    }
    newFloor = dataManager.calorieMin;
    newCeiling = dataManager.calorieMax;
    for (float targetInterval : ChartConstants.largeScaleSteps) {
      center = (float) Math.floor((dataManager.calorieMin + dataManager.calorieMax) / 2 / 500) * 500;
      newFloor = center - 5.5f * targetInterval;
      newCeiling = center + 5.5f * targetInterval;
      if (newFloor < dataManager.calorieMin && newCeiling > dataManager.calorieMax) {
        break;
      }
    }
    calorieRange = Range.range(newFloor,
        BoundType.CLOSED, newCeiling,
        BoundType.CLOSED);

    // Cycle labels show for purpose 0, or for purpose 3 when the chosen birth control is not
    // effective.
    int appPurpose = userPrefs.getAppPurpose();
    this.showCycleLabels = (appPurpose == 0 ||
        (appPurpose == 3 &&
            !BirthControl.isEffective(userPrefs.getBirthControl())));
  }

  /**
   * Cached logs came from the previous repository, so they are dropped.
   */
  public void setDailylogRepository(DailyLogRepository logRepository) {
    dailyLogRepository = logRepository;
    dailyLogCache.evictAll();
  }

  public void setDateType(DataType type) {
    dataType = type;
    invalidate();
  }

  /**
   * Keeps the left edge within 300 days before and 90 days after today, e.g. with initialDay 1000
   * any start is clamped to 700..1090.
   */
  private void setStart(float startDay) {
    chartStart = Math.max(initialDay - 300,
        Math.min(startDay, initialDay + 90));
  }

  /**
   * Portrait shows 12 days across the width; landscape, and a square view, show 22.
   */
  public final float visibleDayCount() {
    if (viewHeight > viewWidth) {
      return 12.0f;
    } else {
      return 22.0f;
    }
  }

  /**
   * The marker sits this many days left of the right edge, which is why currentDay is derived as
   * chartStart + visibleDayCount() - offsetDays().
   */
  public final float offsetDays() {
    if (viewHeight > viewWidth) {
      return 1.5f;
    } else {
      return 2.5f;
    }
  }

  /**
   * Strict comparison, so a square view counts as portrait here while visibleDayCount treats it as
   * landscape.
   */
  public final boolean isLandscape() {
    return viewWidth > viewHeight;
  }

  /**
   * With chartStart 100, 12 visible days and width 1200, day 103 maps to x = 3 / 12 * 1200 = 300.
   */
  public final float dayToX(int day) {
    return (day - chartStart) / visibleDayCount() * viewWidth;
  }

  public final float positionToX(float day) {
    return (day - chartStart) / visibleDayCount() * viewWidth;
  }

  /**
   * The upper endpoint maps to y = 0; for 36.45..37.55 a value of 37.0 gives percent 0.5 and y =
   * chartHeight / 2. Values outside the range land outside 0..chartHeight.
   */
  public final float valueToY(float value, Range<Float> range) {
    float percent = (value - range.lowerEndpoint()) / (range.upperEndpoint() - range.lowerEndpoint());
    return 0.0f + chartHeight * (1.0f - percent);
  }

  /**
   * Linearly interpolates the curve at a fractional day by walking knots through nextDay from the
   * draw-time start index. It returns null when the day lies before that index, when the walk
   * reaches a knot with no next day, or after 400 steps. Example: a knot at day 10 with 36.5 whose
   * next knot is day 13 with 36.8 gives 36.65 at day 11.5, since percent is 1.5 / 3 = 0.5.
   */
  public final Float getCurveValue(float day, CurveType type) {
    Integer index;
    LruCache<Integer, ChartDataManager.CurveKnot> knots;
    if (type == CurveType.CURVE_TYPE_CALORIE) {
      index = calorieKnotIndex;
      knots = dataManager.calorieKnots;
    } else if (type == CurveType.CURVE_TYPE_WEIGHT) {
      index = weightKnotIndex;
      knots = dataManager.weightKnots;
    } else {
      index = bbtKnotIndex;
      knots = dataManager.bbtKnots;
    }
    if (index == null || index > day) {
      return null;
    }

    int currentKnotIndex = index;
    for (int i = 0; i < 400; ++i) {
      ChartDataManager.CurveKnot a_curve = knots.get(currentKnotIndex);
      if (a_curve.nextDay == null) {
        return null;
      }
      if (a_curve.nextDay >= day) {
        ChartDataManager.CurveKnot b_curve = knots.get(a_curve.nextDay);

        float percent = (day - currentKnotIndex) / (a_curve.nextDay - (float) currentKnotIndex);
        return a_curve.value + (b_curve.value - a_curve.value) * percent;
      }
      currentKnotIndex = a_curve.nextDay;
    }
    return null;
  }

  /**
   * Returning false from tap and scroll leaves dragging to onTouchEvent; only onFling starts
   * anything.
   */
  public class ScrollListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
      return false;
    }

    @Override
    public final boolean onFling(MotionEvent before, MotionEvent after, float v, float v2) {
      Timber.Forest forest = Timber.Forest;
      forest.tag("zx debug");
      forest.d("onFling");
      // GestureDetector velocity is in pixels per second; it is clamped to ±8000 and halved, so
      // flingVelocity never exceeds 4000 in size.
      if (v > 8000f) {
        v = 8000f;
      } else if (v < -8000f) {
        v = -8000f;
      }
      flingVelocity = v / 2;
      // A positive velocity, finger moving right, gets a negative step so every frame brings the
      // speed 300 closer to zero.
      if (flingVelocity > 0.0f) {
        flingStep = -FLING_ANIMATION_STEP;
      } else {
        flingStep = FLING_ANIMATION_STEP;
      }
      // Action
      operationMode = OperationMode.OPERATION_MODE_FLING_ANIMATION;
      SystemClock.uptimeMillis();

      // Clear pending animations and actions
      handler.removeCallbacks(scaleAnimation);
      handler.removeCallbacks(flingAnimation);

      // Trigger the animation
      handler.post(flingAnimation);
      forest.tag("zx debug");
      forest.d("fling start: " + (int) chartStart + " v:" + (int) -v);
      return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
      return false;
    }
  }

  /**
   * Advances animProgress by 0.01 every ANIMATION_INTERVAL until it reaches 1.0, then clears
   * operationMode; from 0 this takes 100 frames.
   */
  public Runnable scaleAnimation = new Runnable() {
    @Override
    public final void run() {
      // Scale up to normal size
      animProgress += 0.01f;
      if (animProgress >= 1.0f) { // Animation finishes.
        animProgress = 1.0f;
      }

      // The clamp above sets exactly 1.0 once progress passes it, so this test ends the animation
      // on that frame.
      if (Math.abs(animProgress - 1.0f) < 0.0001) {
        handler.removeCallbacks(scaleAnimation);
        operationMode = null;
      } else {
        handler.postDelayed(this, ANIMATION_INTERVAL);
      }
    }
  };

  /**
   * One fling frame: moves chartStart by visibleDayCount() * flingVelocity / 50 / viewWidth days
   * and updates currentDay. It then steps the velocity toward zero, snapping to exactly 0 when the
   * next step would cross it. With width 1200, 12 days and velocity 1500 the frames move 0.3,
   * 0.24, 0.18, 0.12 and 0.06 days, then the velocity hits 0 and stopFling snaps the chart.
   */
  public Runnable flingAnimation = new Runnable() {
    @Override
    public final void run() {
      float dayStep = flingVelocity / 50.0f / viewWidth;
      setStart(chartStart - visibleDayCount() * dayStep);
      // Same formula as in panning, so the marker day follows the motion on every frame.
      currentDay = Math.round(visibleDayCount() + chartStart - offsetDays());
      if (flingVelocity < 0 && flingVelocity + flingStep >= 0) {
        flingVelocity = 0;
      } else if (flingVelocity >= 0 && flingVelocity + flingStep <= 0) {
        flingVelocity = 0;
      } else {
        flingVelocity += flingStep;
      }
      Timber.Forest forest = Timber.Forest;
      forest.tag("zx debug");
      forest.d("start " + chartStart + " flingV: " + flingVelocity);
      invalidate();
      if (Math.abs(flingVelocity) < 0.0001) { // Animation finishes
        stopFling(ChartSegmentView.this);
      } else {
        handler.postDelayed(this, ANIMATION_INTERVAL);
      }
    }
  };

  /**
   * Only sets a flag; the next onDraw reads the new size first and then rebuilds chartStart from
   * currentDay, so the same day stays under the marker with the new day count and offset.
   */
  @Override public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
        newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      needsStartReset = true;
    }
  }

  public boolean needsStartReset = false;

  @SuppressLint("DrawAllocation") @Override public final void onDraw(Canvas canvas) {
    // Every size value is recomputed from the current view size on each draw, before anything uses
    // it.
    viewHeight = getHeight();
    viewWidth = getWidth();
    minSize = Math.min(viewHeight, viewWidth);
    // Preview recomputes the BBT range each draw with a search like the weight one: it takes the
    // first fineScaleSteps (°C) or smallScaleSteps (°F) interval whose span strictly contains min
    // and max. The centre is rounded once before the loop and, for intervals above 1, rounded
    // again inside it.
    if (inPreview) {
      chartHeight = viewHeight; // for preview, there is no panel
      chartBottom = chartHeight;
      boolean metric = useMetric;
      if (dataManager.bbtMin == null || dataManager.bbtMax == null) {
        dataManager.bbtMin = 35f;
        dataManager.bbtMax = 39f;
      }
      ArrayList<Float> chartChoice = ChartConstants.fineScaleSteps;
      if (!metric) {
        // Same in-place Fahrenheit round trip on the manager's bounds as in setChartDataManager.
        dataManager.bbtMin = TemperatureUtil.celsiusToFahrenheit(dataManager.bbtMin);
        dataManager.bbtMax = TemperatureUtil.celsiusToFahrenheit(dataManager.bbtMax);
        chartChoice = ChartConstants.smallScaleSteps;
      }
      float newFloor = dataManager.bbtMin;
      float newCeiling = dataManager.bbtMax;
      float center = Math.round((newFloor + newCeiling) / 2);
      for (float targetInterval : chartChoice) {
        if (targetInterval > 1.0f) {
          center = Math.round(center / targetInterval) * targetInterval;
        }
        float halfSpan = targetInterval * 5.5f;
        newFloor = center - halfSpan;
        newCeiling = halfSpan + center;
        if (newFloor < dataManager.bbtMin && newCeiling > dataManager.bbtMax) {
          break;
        }
      }

      if (metric) {
        bbtRange = Range.range(newFloor,
            BoundType.CLOSED, newCeiling,
            BoundType.CLOSED);
      } else {
        dataManager.bbtMin = TemperatureUtil.fahrenheitToCelsius(dataManager.bbtMin);
        dataManager.bbtMax = TemperatureUtil.fahrenheitToCelsius(dataManager.bbtMax);
        bbtRange = Range.range(TemperatureUtil.fahrenheitToCelsius(newFloor),
            BoundType.CLOSED, TemperatureUtil.fahrenheitToCelsius(newCeiling),
            BoundType.CLOSED);
      }
    } else {
      // Normal size
      chartHeight = (viewHeight > viewWidth ? 0.666667f : 0.75f) * viewHeight;
      chartBottom = viewHeight * (viewHeight > viewWidth ? 0.727273f : 0.818182f);
    }

    rowHeight = chartHeight / 22.0f;

    // Curve dots are 12 px at a 720 px short side.
    dotRadius = ((minSize / 720.0f) * 12.0f);

    // ===== prevent scrolling outside of range =====
    bbtKnotIndex =
        dataManager.findKnotIndex((int) chartStart, dataManager.bbtDays, dataManager.bbtKnots);
    // When chartStart does not land on a knot, the manager is asked for the next one; the index
    // may still stay null, and then that curve and the marker value are skipped. (int) truncates,
    // so a start of 100.7 looks up day 100.
    if (bbtKnotIndex == null) {
      bbtKnotIndex =
          dataManager.findNextKnotIndex((int) chartStart, dataManager.bbtDays, dataManager.bbtKnots);
    }
    weightKnotIndex =
        dataManager.findKnotIndex((int) chartStart, dataManager.weightDays, dataManager.weightKnots);
    if (weightKnotIndex == null) {
      weightKnotIndex =
          dataManager.findNextKnotIndex((int) chartStart, dataManager.weightDays, dataManager.weightKnots);
    }
    calorieKnotIndex =
        dataManager.findKnotIndex((int) chartStart, dataManager.calorieDays, dataManager.calorieKnots);
    if (calorieKnotIndex == null) {
      calorieKnotIndex =
          dataManager.findNextKnotIndex((int) chartStart, dataManager.calorieDays, dataManager.calorieKnots);
    }

    // Created once and shared by all instances; line widths come from the first drawing view, at 4
    // px per 720 px of short side. mainPaint's stroke width is later overwritten per curve.
    if (accentPaint == null) {
      float drawLineSize = (minSize / 720.0f) * 10.0f * 0.4f;
      accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      accentPaint.setColor(0xFFF3A551);
      mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mainPaint.setStrokeWidth(drawLineSize);
      mainPaint.setTextAlign(Paint.Align.CENTER);
      boldTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
      dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      dashedPaint.setColor(0xFFFF0000);
      dashedPaint.setStyle(Paint.Style.STROKE);
      dashedPaint.setStrokeWidth(drawLineSize);
      // Dashes are four line widths on and four off.
      dashedPaint.setPathEffect(new DashPathEffect(new float[] { drawLineSize * 4, drawLineSize * 4 }, 1));
      trianglePath = new Path();
      intercourseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_calendar_sex);
      bitmapSrcRect = new Rect(0, 0, intercourseBitmap.getWidth(), intercourseBitmap.getHeight());
      bitmapDstRect = new RectF(0, 0, 0, 0);
    }

    // Runs after the size refresh above, so offsetDays and visibleDayCount already reflect the new
    // orientation.
    if (needsStartReset) {
      needsStartReset = false;
      float newStart = (currentDay + offsetDays() - visibleDayCount());
      setStart(newStart);
    }

    // Earlier drawing, including the last frame's panel, leaves mainPaint left or right aligned.
    mainPaint.setTextAlign(Paint.Align.CENTER);
    float gridHeight = chartHeight;

    // A cycle band is drawn only when its start or its end day lies inside this range of visible
    // days.
    Range<Float> visibleRange = Range.range(chartStart, BoundType.CLOSED,
        chartStart + visibleDayCount(), BoundType.CLOSED);

    // Highlight cycle days
    if (userPrefs.isPrimaryFemale() || dataType == DataType.DATA_TYPE_BBT) {
      for (CycleBrief cycle : dataManager.cycles) {
        float cStart = cycle.startDay;
        // The period band runs from cycle start for periodLength days.
        float pEnd = cStart + cycle.periodLength;
        if (visibleRange.contains(cStart) || visibleRange.contains(pEnd)) {
          float cStartX = positionToX(cStart);
          float cEndX = positionToX(pEnd);
          mainPaint.setColor(0xFFEDA8C3);
          canvas.drawRect(cStartX, 0.0f, cEndX, gridHeight, mainPaint);
          // In preview this continue also skips the fertile band of the same cycle.
          if (inPreview) {
            continue;
          }
          mainPaint.setColor(0xFFE55A8C);
          float fontSize = minSize * 0.03f;
          fontSize = Math.max(10.0f, fontSize);
          mainPaint.setTextSize(fontSize);
          canvas.drawText(context.getString(R.string.chart_period), (cStartX + cEndX) * 0.5f, rowHeight * 1.75f, mainPaint);
        }

        cStart = cycle.fertileStartDay;
        pEnd = cycle.fertileEndDay;
        // When cycle labels are off, fertile bands are not drawn at all.
        if (!showCycleLabels) {
          continue; // don't show fertile window
        }
        if (visibleRange.contains(cStart) || visibleRange.contains(pEnd)) {
          float cStartX = positionToX(cStart);
          float cEndX = positionToX(pEnd);
          mainPaint.setColor(0xFFD0F8CB);
          canvas.drawRect(cStartX, 0.0f, cEndX, gridHeight, mainPaint);
          if (!inPreview) {
            mainPaint.setColor(0xFF86CE7E);
            float fontSize = minSize * 0.03f;
            fontSize = Math.max(10.0f, fontSize);
            mainPaint.setTextSize(fontSize);
            canvas.drawText(context.getString(R.string.chart_fertile_window), (cStartX + cEndX) * 0.5f,
                rowHeight * 1.75f, mainPaint);
          }
        }
      }
    }

    // 23 horizontal lines bound the 22 rows; preview draws every other one. Vertical lines run one
    // per day, with one extra so the partial day at the right edge is covered.
    mainPaint.setColor(0xA8A8A8B0);
    for (int i = 0; i <= 22; i += (inPreview ? 2 : 1)) {
      float y = i * (gridHeight / 22.0f);
      canvas.drawRect(0, y, viewWidth, y + 2, mainPaint);
    }

    for (int i = (int) Math.floor(chartStart); i < ((float) Math.floor(chartStart) + visibleDayCount() + 1.0f); ++i) {
      float x = dayToX(i);
      canvas.drawRect(x - 1, 0, x + 1, gridHeight, mainPaint);
    }

    // Walks at most 120 segments from bbtKnotIndex along nextDay. It stops at a missing knot, a
    // value not above 30, a knot without a next day, or right after drawing the segment that
    // crosses the right edge. Logged knots get a dot; a segment is solid only when both ends are
    // logged and dashed otherwise.
    if (DataType.DATA_TYPE_BBT == dataType) {
      mainPaint.setColor(0xFFFF0000);
      mainPaint.setStrokeWidth(dotRadius * 0.4f);
      dashedPaint.setStrokeWidth(dotRadius * 0.4f);
      LruCache<Integer, ChartDataManager.CurveKnot> knots = dataManager.bbtKnots;
      Integer curveKnotIndex = bbtKnotIndex;
      int currentKnotIndex;
      // The labelled break leaves the whole if block, ending the BBT curve.
      current_chart_draw_bbt:
      if (curveKnotIndex != null) {
        currentKnotIndex = curveKnotIndex;
        for (int i = 0; i < 120; ++i) {
          ChartDataManager.CurveKnot a_curve = knots.get(currentKnotIndex);
          // The negated comparison also stops on NaN, since NaN > 30 is false.
          if (a_curve == null || !(a_curve.value > 30.0f)) break current_chart_draw_bbt;

          float aX = dayToX(currentKnotIndex);
          float aY = valueToY(a_curve.value, bbtRange);
          if (a_curve.isLogged) {
            canvas.drawCircle(aX, aY, dotRadius, mainPaint);
          }
          if (a_curve.nextDay == null) {
            break current_chart_draw_bbt;
          }
          ChartDataManager.CurveKnot b_curve = knots.get(a_curve.nextDay);
          float bX = dayToX(a_curve.nextDay);
          float bY = valueToY(b_curve.value, bbtRange);
          if (a_curve.isLogged && b_curve.isLogged) {
            canvas.drawLine(bX, bY, aX, aY, mainPaint);
          } else {
            canvas.drawLine(bX, bY, aX, aY, dashedPaint);
          }

          // The check comes after drawing, so the last segment still reaches past the right edge.
          if (a_curve.nextDay > visibleDayCount() + chartStart) {
            break current_chart_draw_bbt;
          }
          currentKnotIndex = a_curve.nextDay;
        }
      }

      // Collects the coverline of every cycle that overlaps the window and has a value of at least
      // 30, then draws them. The "Insurance line" label goes only on the last cycle collected
      // whose start leaves room for the text.
      if (!inPreview) {
        mainPaint.setColor(0xFFE55A8C);
        insuranceLines.clear();
        for (CycleBrief cycle : dataManager.cycles) {
          float cStart = cycle.startDay;
          float cEnd = cStart + cycle.length;

          float record = cycle.coverline;
          if (record < 30.0f) continue;
          if (cStart > visibleDayCount() + chartStart || cEnd < chartStart) continue;

          float cStartX = positionToX(cStart);
          float cEndX = positionToX(cEnd);
          float recordY = valueToY(record, bbtRange);
          insuranceLines.add(cStartX);
          insuranceLines.add(cEndX);
          insuranceLines.add(recordY);
        }

        if (insuranceLines.size() != 0) {
          float fontSize = minSize * 0.03f;
          fontSize = Math.max(10.0f, fontSize);
          mainPaint.setTextSize(fontSize);
          mainPaint.setTextAlign(Paint.Align.RIGHT);
          boolean textDrawn = false;
          // Walks the triples from the end: index i is y, i - 1 is endX, i - 2 is startX.
          for (int i = insuranceLines.size() - 1; i >= 2; i -= 3) {
            float lineY = insuranceLines.get(i);
            float endX = Math.min(insuranceLines.get(i - 1), viewWidth);
            float startX = insuranceLines.get(i - 2);
            // 0.15 * minSize + 30 px is reserved for the label; the line stops short of it and the
            // text is right-aligned 15 px before the clamped end.
            if (!textDrawn && viewWidth - startX > 0.15f * minSize + 30) {
              canvas.drawText("Insurance line", endX - 15,
                  lineY - (mainPaint.ascent() + mainPaint.descent()) / 2, mainPaint);
              canvas.drawRect(startX, lineY - 1, endX - 0.15f * minSize - 30, lineY + 1, mainPaint);
              textDrawn = true;
            } else {
              canvas.drawRect(startX, lineY - 1, endX, lineY + 1, mainPaint);
            }
          }
        }
      }
    }

    // Same walk as the BBT curve, but a value must be above 0 and every segment is drawn solid.
    if (DataType.DATA_TYPE_WEIGHT == dataType) {
      mainPaint.setColor(0xFF73BD37);
      mainPaint.setStrokeWidth(dotRadius * 0.4f);
      LruCache<Integer, ChartDataManager.CurveKnot> knots = dataManager.weightKnots;
      Integer curveKnotIndex = weightKnotIndex;
      int currentKnotIndex;
      current_chart_draw_weight:
      if (curveKnotIndex != null) {
        currentKnotIndex = curveKnotIndex;
        for (int i = 0; i < 120; ++i) {
          ChartDataManager.CurveKnot a_curve = knots.get(currentKnotIndex);
          if (a_curve == null || !(a_curve.value > 0.0f)) break current_chart_draw_weight;

          float aX = dayToX(currentKnotIndex);
          float aY = valueToY(a_curve.value, weightRange);
          if (a_curve.isLogged) {
            canvas.drawCircle(aX, aY, dotRadius, mainPaint);
          }
          if (a_curve.nextDay == null) {
            break current_chart_draw_weight;
          }
          ChartDataManager.CurveKnot b_curve = knots.get(a_curve.nextDay);
          float bX = dayToX(a_curve.nextDay);
          float bY = valueToY(b_curve.value, weightRange);
          canvas.drawLine(bX, bY, aX, aY, mainPaint);

          if (a_curve.nextDay > visibleDayCount() + chartStart) {
            break current_chart_draw_weight;
          }
          currentKnotIndex = a_curve.nextDay;
        }
      }
    }

    // Same walk again for calories, using plain breaks out of the loop.
    if (DataType.DATA_TYPE_CALORIES == dataType) {
      mainPaint.setColor(0xFF73BD37);
      mainPaint.setStrokeWidth(dotRadius * 0.4f);
      LruCache<Integer, ChartDataManager.CurveKnot> knots = dataManager.calorieKnots;
      Integer curveKnotIndex = calorieKnotIndex;
      int currentKnotIndex;
      if (curveKnotIndex != null) {
        currentKnotIndex = curveKnotIndex;
        for (int i = 0; i < 120; ++i) {
          ChartDataManager.CurveKnot a_curve = knots.get(currentKnotIndex);
          if (a_curve == null || !(a_curve.value > 0.0f)) break;

          float aX = dayToX(currentKnotIndex);
          float aY = valueToY(a_curve.value, calorieRange);
          if (a_curve.isLogged) {
            canvas.drawCircle(aX, aY, dotRadius, mainPaint);
          }
          if (a_curve.nextDay == null) {
            break;
          }
          ChartDataManager.CurveKnot b_curve = knots.get(a_curve.nextDay);
          float bX = dayToX(a_curve.nextDay);
          float bY = valueToY(b_curve.value, calorieRange);
          canvas.drawLine(bX, bY, aX, aY, mainPaint);

          if (a_curve.nextDay > visibleDayCount() + chartStart) {
            break;
          }
          currentKnotIndex = a_curve.nextDay;
        }
      }
    }

    // ===== try to fill cache line data =====
    if (!layoutDone) {
      layoutDone = true;
      if ((DataType.DATA_TYPE_BBT == dataType) ||
          (DataType.DATA_TYPE_WEIGHT == dataType) ||
          (DataType.DATA_TYPE_CALORIES == dataType)) {
        invalidate();
      }
    }

    // Preview stops here: no intercourse icons, date labels, axis labels, info panel or log
    // loading.
    if (inPreview) return;
    // Icon half-size is a fifth of one day's width, centred on the bottom line of the chart.
    float r0 = viewWidth / visibleDayCount() / 5.0f;

    int currentStartDay = (int) chartStart;
    while (currentStartDay <= visibleDayCount() + chartStart) {
      // A missing entry in intercourseDays counts as no intercourse.
      Boolean isEncounter = dataManager.intercourseDays.get(currentStartDay);
      if (isEncounter != null && isEncounter) {
        float x = dayToX(currentStartDay);
        bitmapDstRect.set(x - r0,
            chartHeight - r0,
            x + r0,
            chartHeight + r0);
        canvas.drawBitmap(intercourseBitmap, bitmapSrcRect, bitmapDstRect, mainPaint);
      }
      ++currentStartDay;
    }
    // White band for the date labels; it is drawn after the icons, so it paints over the part of
    // each icon below chartHeight.
    mainPaint.setColor(0xFFFFFFFF);
    canvas.drawRect(0, gridHeight, viewWidth,
        rowHeight * 2 + gridHeight,
        mainPaint);
    float fontSize = minSize * 0.025f;
    mainPaint.setTextSize(fontSize);
    mainPaint.setColor(0xFF878989);
    mainPaint.setTypeface(Typeface.SANS_SERIF);
    mainPaint.setTextAlign(Paint.Align.CENTER);
    // One label pair per visible day: month/day with a one-based month, and below it "CD" plus the
    // cycle day for primary female users.
    int labelDay = (int) chartStart;
    while (labelDay <= visibleDayCount() + chartStart) {
      float centerX = dayToX(labelDay);
      SimpleDate date = SimpleDate.referenceDate.plusDays(labelDay);
      // MM/dd
      String monthDayString = String.format(Locale.US, "%d/%d", date.monthIndex() + 1,
          date.dayOfMonth());
      canvas.drawText(monthDayString, centerX, rowHeight * 0.67f + gridHeight, mainPaint);

      Integer cycleDay = dataManager.getCycleDay(labelDay);
      if (cycleDay != null &&
          userPrefs.isPrimaryFemale()) {
        String dateString = String.format(Locale.US, "CD%d", cycleDay);
        canvas.drawText(dateString, centerX, rowHeight * 1.67f + gridHeight, mainPaint);
      }
      ++labelDay;
    }

    mainPaint.setColor(0xFF000000);
    fontSize = minSize * 0.03f;
    // Axis text is at least 10 dp tall.
    fontSize = Math.max(fontSize, new ResourceUtil(context).dpToPx(10));
    mainPaint.setTextSize(fontSize);

    // Eleven labels on the odd rows, each the range value at that row's centre. Values outside
    // 35..39 °C are skipped, and celsius_index moves past every skipped leading row, so the first
    // label actually shown carries the unit. If rows 0 and 1 are skipped, row 2 gets the unit.
    if ((DataType.DATA_TYPE_BBT == dataType) || (DataType.DATA_TYPE_CM_BBT == dataType)) {
      mainPaint.setTextAlign(Paint.Align.LEFT);
      float row_step = (bbtRange.upperEndpoint() - bbtRange.lowerEndpoint()) / 22.0f;
      float r_step = chartHeight / 22.0f;
      int celsius_index = 0;
      for (int i = 0 ; i < 11; ++i) {
        // For 36.45..37.55 the row step is 0.05, so i = 0 gives 37.5 and i = 10 gives 36.5.
        float try_row_step = (bbtRange.upperEndpoint() - (i * 2 + 1) * row_step);
        if (try_row_step < 35.0f || try_row_step > 39.0f) {
          if (celsius_index == i) {
            celsius_index++;
          }
          continue;
        }
        float currentRow = (i * 2 + 1) * r_step;
        String cvString = formatTemperature(try_row_step, celsius_index == i, false);
        float startXpos = minSize * 0.03f;
        canvas.drawText(cvString, startXpos, currentRow - (mainPaint.ascent() + mainPaint.descent()) / 2, mainPaint);
      }
    }
    // Eleven weight labels on the odd rows; only the top one carries the unit.
    if ((DataType.DATA_TYPE_WEIGHT == dataType)) {
      mainPaint.setTextAlign(Paint.Align.LEFT);
      float row_step = (weightRange.upperEndpoint() - weightRange.lowerEndpoint()) / 22.0f;
      float r_step = chartHeight / 22.0f;
      for (int i = 0 ; i < 11; ++i) {
        float currentRow = (i * 2 + 1) * r_step;
        float current_row_step = (weightRange.upperEndpoint() - (i * 2 + 1) * row_step);
        String cvString = formatWeight(current_row_step, i == 0);
        float startXpos = minSize * 0.03f;
        canvas.drawText(cvString, startXpos, currentRow - (mainPaint.ascent() + mainPaint.descent()) / 2, mainPaint);
      }
    }
    // Calorie labels have no decimals, and the top one gets the CAL suffix.
    if ((DataType.DATA_TYPE_CALORIES == dataType)) {
      mainPaint.setTextAlign(Paint.Align.LEFT);
      float row_step = (calorieRange.upperEndpoint() - calorieRange.lowerEndpoint()) / 22.0f;
      float r_step = chartHeight / 22.0f;
      for (int i = 0 ; i < 11; ++i) {
        float currentRow = (i * 2 + 1) * r_step;
        float current_row_step = (calorieRange.upperEndpoint() - (i * 2 + 1) * row_step);
        String cvString = String.format(Locale.US, "%.0f", current_row_step) +
            (i == 0 ? "CAL" : "");
        float startXpos = minSize * 0.03f;
        canvas.drawText(cvString, startXpos, currentRow - (mainPaint.ascent() + mainPaint.descent()) / 2, mainPaint);
      }
    }

    drawInfoPanel(canvas);

    // load data
    if (dailyLogCache.get(currentDay) == null && null != dailyLogRepository && !inPreview) {
      if (null != loadTask) {
        loadTask.cancel(true);
      }
      loadTask = new LoadDailyLogTask(currentDay);
      loadTask.execute();
    }
  }

  /**
   * Takes Celsius and returns "--" for null or below 30. The default format always uses two
   * decimals; otherwise a value within 0.01 of a whole number gets none and the rest get one. 37.0
   * °C gives "37°C", and in Fahrenheit it becomes 98.6 and "98.6°F".
   */
  public final String formatTemperature(Float value, boolean withUnit, boolean isDefaultFormat) {
    if (value == null || value < 30f) {
      return "--";
    }
    float newValue = value;
    if (!useMetric){
      newValue = TemperatureUtil.celsiusToFahrenheit(value);
    }
    String template;
    if (isDefaultFormat){
      template = "%.2f";
    } else {
      template = "%." + (Math.abs(newValue - Math.round(newValue)) < 0.01 ? 0 : 1) + "f";
    }
    String finalTemplate = withUnit ? (template + (useMetric ? "°C" : "°F")) : template;
    return String.format(Locale.US, finalTemplate, newValue);
  }

  // height in cm, value in kg
  public final String formatBmi(float value) {
    if (value < 10f || userHeight == null || userHeight < 50f) return "--";
    float bmi = value / (float)Math.pow(userHeight / 100.0f, 2.0);
    return String.format(Locale.US, "%.1f", bmi);
  }

  /**
   * Kilograms in, pounds out when not metric; within 0.05 of a whole number drops the decimal. 70
   * kg in imperial gives 154.32 lb, shown as "154.3LB".
   */
  public final String formatWeight(Float value, boolean withUnit) {
    if (value == null || value < 10f) return "--";
    float newValue = value;
    if (!useMetric) {
      newValue = value / 0.453592f;
    }
    String template = "%." + (Math.abs(newValue - Math.round(newValue)) < 0.05 ? 0 : 1) + "f";
    String finalTemplate = withUnit ? (template + (useMetric ? "KG" : "LB")) : template;
    return String.format(Locale.US, finalTemplate, newValue);
  }

  /**
   * Zero means nothing was logged.
   */
  public final String formatIntercourse(int enumValue) {
    if (enumValue == 0) return "--";
    else {
      // A value of 2 (had sex) or 3 (multiple times) mod 4 reads as yes. Any other non-zero value reads as no.
      int id = ((enumValue % 4) >= 2) ?
          R.string.normal_positive_yes : R.string.normal_negative_no;
      return context.getResources().getString(id);
    }
  }

  /**
   * Exercise levels are bit flags tested from 0x4 upward, so the lowest level set wins; no
   * recognised flag gives "--".
   */
  public final String exerciseText(int enumValue) {
    if ((enumValue & 0x4) > 0) {
      return context.getString(R.string.daily_log_exercise_level_1);
    }
    if ((enumValue & 0x8) > 0) {
      return context.getString(R.string.daily_log_exercise_level_2);
    }
    if ((enumValue & 0x10) > 0) {
      return context.getString(R.string.daily_log_exercise_level_3);
    }
    return "--";
  }

  /**
   * Draws the marker triangle and the interpolated value at the marker, then the panel with the
   * date, cycle day and DPO, and the rows for the current data type. The marker x is fixed: (12 -
   * 1.5) / 12 = 0.875 of the width in portrait.
   */
  public final void drawInfoPanel(Canvas canvas) {
    mainPaint.setTextAlign(Paint.Align.CENTER);
    mainPaint.setColor(0xFF5A67CD);
    float cX = (visibleDayCount() - offsetDays()) / visibleDayCount() * viewWidth;
    // Triangle half-width is 0.01875 of the short side and its height equals that, pointing up
    // from the panel top.
    float triangleWidth = (0.0375f) * minSize * 0.5f;
    float triangleHeight = triangleWidth * 1.0f;
    float triangleLeft = cX - triangleWidth;
    float triangleRight = cX + triangleWidth;
    float triangleUp = chartBottom + 2.0f;
    float triangleDown = chartBottom - triangleHeight;
    trianglePath.reset();
    trianglePath.moveTo(triangleLeft, triangleUp);
    trianglePath.lineTo(triangleRight, triangleUp);
    trianglePath.lineTo((triangleLeft + triangleRight) / 2, triangleDown);
    trianglePath.close();

    canvas.drawPath(trianglePath, mainPaint);
    // The anchor is the fractional position under the marker, so the dot slides along the curve
    // while dragging, whereas the text uses the rounded currentDay.
    float anchor = (visibleDayCount() - offsetDays() + chartStart);
    if (DataType.DATA_TYPE_BBT == dataType) {
      Float knotCurve =
          getCurveValue(anchor, CurveType.CURVE_TYPE_BBT);
      if (knotCurve != null) {
        float cValue = knotCurve;
        float cToY = valueToY(cValue, bbtRange);
        canvas.drawRect(cX - 1.5f, cToY, cX + 1.5f, chartBottom, mainPaint);
        canvas.drawCircle(cX, cToY, dotRadius * 1.55f, mainPaint);
        mainPaint.setColor(0xFFFF0000);
        canvas.drawCircle(cX, cToY, dotRadius, mainPaint);
      }
    } else if (DataType.DATA_TYPE_WEIGHT == dataType) {
      Float k = getCurveValue(anchor, CurveType.CURVE_TYPE_WEIGHT);
      if (k != null) {
        float cValue = k;
        float cToY = valueToY(cValue, weightRange);
        canvas.drawRect(cX - 1.5f, cToY, cX + 1.5f, chartBottom, mainPaint);
        canvas.drawCircle(cX, cToY, dotRadius * 1.55f, mainPaint);
        mainPaint.setColor(0xFF73BD37);
        canvas.drawCircle(cX, cToY, dotRadius, mainPaint);
      }
    } else if (DataType.DATA_TYPE_CALORIES == dataType) {
      Float calValue = getCurveValue(anchor, CurveType.CURVE_TYPE_CALORIE);
      if (calValue != null) {
        float cValue = calValue;
        float cToY = valueToY(cValue, calorieRange);
        canvas.drawRect(cX - 1.5f, cToY, cX + 1.5f, chartBottom, mainPaint);
        canvas.drawCircle(cX, cToY, dotRadius * 1.55f, mainPaint);
        mainPaint.setColor(0xFF73BD37);
        canvas.drawCircle(cX, cToY, dotRadius, mainPaint);
      }
    }

    float panelHeight = viewHeight - chartBottom;
    mainPaint.setColor(0xFF5A67CD);
    // Filled to the canvas height, covering everything below chartBottom.
    canvas.drawRect(0, chartBottom, viewWidth, canvas.getHeight(), mainPaint);
    mainPaint.setColor(0xFFFFFFFF);
    mainPaint.setTextAlign(Paint.Align.RIGHT);
    mainPaint.setTypeface(boldTypeface);
    mainPaint.setTextSize(minSize * 0.065f);
    SimpleDate date = SimpleDate.referenceDate.plusDays(currentDay);
    if (isLandscape()) {
      canvas.drawText(date.formatForUi(context), viewWidth * 0.95f, 0.45f * panelHeight + chartBottom, mainPaint);
    } else {
      canvas.drawText(date.formatForUi(context), viewWidth * 0.9f, 0.3f * panelHeight + chartBottom, mainPaint);
    }
    if (userPrefs.isPrimaryFemale()) { // female
      if (showCycleLabels) {
        Integer cycleDay = dataManager.getCycleDay(currentDay);
        String dateString;
        if (cycleDay != null) {
          dateString = context.getString(R.string.cycle_day, cycleDay);
          Integer dpo = null;
          for (CycleBrief cycle : dataManager.cycles) {
            // DPO counts days after ovulation in the first cycle where the day lies after
            // ovulationDay and before the cycle's end; ovulation on day 114 and currentDay 120 add
            // ", DPO 6".
            if (currentDay > cycle.ovulationDay && currentDay < cycle.startDay + cycle.length) {
              dpo = currentDay - cycle.ovulationDay;
              break;
            }
          }
          if (dpo != null) {
            dateString = dateString + ", DPO " + dpo;
          }
        } else {
          dateString = "--";
        }
        mainPaint.setTypeface(Typeface.SANS_SERIF);
        mainPaint.setTextSize(minSize * 0.035f);
        if (isLandscape()) {
          canvas.drawText(dateString, viewWidth * 0.95f, 0.75f * panelHeight + chartBottom, mainPaint);
        } else {
          canvas.drawText(dateString, viewWidth * 0.9f, 0.45f * panelHeight + chartBottom, mainPaint);
        }
      }
    }
    // An uncached day shows an empty log, so fields read "--" until the load task stores the real
    // one.
    DailyLog dailyLog = dailyLogCache.get(currentDay);
    if (dailyLog == null) {
      dailyLog = dailyLogRepository.createEmptyLog(date);
    }
    infoValues.clear();

    // Six BBT rows in title order: temperature with two decimals, ovulation test, pregnancy test,
    // intercourse, cervical mucus, cervix.
    if (DataType.DATA_TYPE_BBT == dataType) {
      ChartDataManager.CurveKnot k = dataManager.bbtKnots.get(currentDay);
      infoValues.add(formatTemperature((k != null) ? k.value : null, true, true));

      Integer ovulationTest = dailyLog.getOvulationTest();
      String ovulationText = "--";
      if (ovulationTest != null) {
        // Only the last decimal digit of the test value picks the text; other digits leave "--".
        if (1 == ovulationTest % 10) {
          ovulationText = context.getResources().getString(R.string.chart_display_ov_pos);
        } else if (2 == ovulationTest % 10) {
          ovulationText = context.getResources().getString(R.string.chart_display_ov_neg);
        } else if (3 == ovulationTest % 10) {
          ovulationText = context.getResources().getString(R.string.chart_display_ov_high);
        }
      }
      infoValues.add(ovulationText);

      Integer pregnancyTest = dailyLog.getPregnancyTest();
      String pregnancyText = "--";
      if (pregnancyTest != null) {
        if (1 == pregnancyTest % 10) {
          pregnancyText = context.getResources().getString(R.string.chart_display_preg_pos);
        } else if (2 == pregnancyTest % 10) {
          pregnancyText = context.getResources().getString(R.string.chart_display_preg_neg);
        }
      }
      infoValues.add(pregnancyText);

      infoValues.add(formatIntercourse(dailyLog.getIntercourse()));

      // The low byte holds texture and the remaining bits amount, each mapped through thresholds.
      // A texture above 80 keeps the creamy default and an amount above 50 keeps heavy; values up
      // to 5 read as not set.
      int ic = dailyLog.getCervicalMucus();
      String mucusText;
      if (0 == ic) {
        mucusText = "--";
      } else {
        int mucusTexture = ic & 0xFF;
        int mucusAmount = (ic >> 8);
        String textString = context.getString(R.string.daily_log_texture_creamy_hint);
        if (mucusTexture <= 5) {
          textString = context.getString(R.string.chart_display_not_set);
        } else if (mucusTexture <= 10) {
          textString = context.getString(R.string.daily_log_texture_dry_hint);
        } else if (mucusTexture <= 50) {
          textString = context.getString(R.string.daily_log_texture_sticky_hint);
        } else if (mucusTexture <= 65) {
          textString = context.getString(R.string.daily_log_texture_watery_hint);
        } else if (mucusTexture <= 80) {
          textString = context.getString(R.string.daily_log_texture_eggwhite_hint);
        }
        String amountString = context.getString(R.string.daily_log_amount_heavy_hint);
        if (mucusAmount <= 5) {
          amountString = context.getString(R.string.chart_display_not_set);
        } else if (mucusAmount <= 10) {
          amountString = context.getString(R.string.daily_log_amount_light_hint);
        } else if (mucusAmount <= 50) {
          amountString = context.getString(R.string.daily_log_amount_medium_hint);
        }
        mucusText = amountString + ", " + textString;
      }
      infoValues.add(mucusText);

      // cervix height, openness and firmness are packed as 4-bit fields
      int cervical = dailyLog.getCervical();
      Resources resources = getResources();
      // Each 4-bit field is 0 when unset, and value n selects entry n - 1 of its string array; set
      // parts are joined with " & ".
      int height = cervical >> 4 & 0xF;
      int openness = cervical >> 8 & 0xF;
      int firmness = cervical >> 12 & 0xF;
      String descText = "";
      if (height > 0) {
        descText = resources.getStringArray(R.array.daily_log_cervix_height)[height - 1];
      }
      if (openness > 0) {
        descText = descText + (descText.length() > 0 ? " & " : "")
            + resources.getStringArray(R.array.daily_log_cervix_openness)[openness - 1];
      }
      if (firmness > 0) {
        descText = descText + (descText.length() > 0 ? " & " : "")
            + resources.getStringArray(R.array.daily_log_cervix_firmness)[firmness - 1];
      }
      infoValues.add(descText.length() != 0 ? descText : "--");
    } else if (DataType.DATA_TYPE_CALORIES == dataType) {
      // Four calorie rows: calories, weight, exercise, BMI.
      ChartDataManager.CurveKnot k = dataManager.calorieKnots.get(currentDay);
      infoValues.add((k != null) ? String.format(Locale.US, "%.0fCAL", k.value) : "--");
      infoValues.add(formatWeight(dailyLog.getWeight(), true));
      infoValues.add(exerciseText(dailyLog.getExercise()));
      infoValues.add(formatBmi(dailyLog.getWeight()));
    } else {
      // The remaining types, weight included, get six rows: weight, exercise, BMI, intercourse,
      // symptom, emotion.
      infoValues.add(formatWeight(dailyLog.getWeight(), true));

      infoValues.add(exerciseText(dailyLog.getExercise()));

      infoValues.add(formatBmi(dailyLog.getWeight()));

      infoValues.add(formatIntercourse(dailyLog.getIntercourse()));

      // The count is recomputed when the tracker reports changes; the text names the first symptom
      // in enum order whose intensity is not NONE, with "..." when more than one is active.
      SymptomTracker tracker = new SymptomTracker(dailyLog.getPhysicalSymptom());
      if (tracker.hasChanges()) {
        tracker.count = tracker.computeCount();
      }
      int symptomCount = tracker.count;
      String symptomText = "--";
      if (symptomCount > 0) {
        for (Symptom s : Symptom.values()) {
          if (tracker.getIntensity(s) != Intensity.NONE) {
            symptomText = s.getString(getContext()) + (symptomCount > 1 ? "..." : "");
            break;
          }
        }
      }
      infoValues.add(symptomText);

      // Same pattern as symptoms, naming the first active emotion.
      EmotionTracker emotionTracker = new EmotionTracker(dailyLog.getEmotionalSymptom());
      if (emotionTracker.isDirty()) {
        emotionTracker.activeCount = emotionTracker.computeActiveCount();
      }
      int emotionCount = emotionTracker.activeCount;
      String emotionText = "--";
      if (emotionCount > 0) {
        for (Emotion e : Emotion.values()) {
          if (emotionTracker.getIntensity(e) != Intensity.NONE) {
            emotionText = e.getString(getContext()) + (emotionCount > 1 ? "..." : "");
            break;
          }
        }
      }
      infoValues.add(emotionText);
    }

    String[] infoPanelCatArray = null;
    if (DataType.DATA_TYPE_BBT == dataType)
      infoPanelCatArray = context.getResources().getStringArray(R.array.chart_fertility_info_panel_title);
    else if (DataType.DATA_TYPE_CALORIES == dataType)
      infoPanelCatArray = context.getResources().getStringArray(R.array.chart_calorie_info_panel_title);
    else infoPanelCatArray = context.getResources().getStringArray(R.array.chart_health_info_panel_title);
    mainPaint.setTextSize(minSize * 0.035f);
    // Two columns: the first half of the entries at 20% of the width and the rest at 50%, rows a
    // quarter of the panel apart. With six entries, indexes 0 to 2 fill the left rows 0 to 2 and 3
    // to 5 wrap to the right rows 0 to 2.
    if (isLandscape()) {
      float row_step = panelHeight * 0.25f;
      float pos_y = chartBottom + panelHeight * 0.08f;
      pos_y = pos_y + row_step;
      mainPaint.setTypeface(Typeface.SANS_SERIF);
      mainPaint.setTextAlign(Paint.Align.RIGHT);
      for (int i = 0; i < infoPanelCatArray.length; ++i) {
        canvas.drawText(infoPanelCatArray[i],
            viewWidth * (i < (infoPanelCatArray.length / 2) ? 0.2f : 0.5f), pos_y + (i % (infoPanelCatArray.length / 2.0f)) * row_step, mainPaint);
      }
      mainPaint.setTypeface(boldTypeface);
      mainPaint.setTextAlign(Paint.Align.LEFT);
      for (int i = 0; i < infoValues.size(); ++i) {
        canvas.drawText(infoValues.get(i),
            viewWidth * (0.01f + (i < (infoValues.size() / 2) ? 0.2f : 0.5f)), pos_y + (i % (infoValues.size() / 2.0f)) * row_step, mainPaint);
      }
    } else {
      // One column with rows 11% of the panel apart; titles end at 20% of the width and values
      // start at 21%.
      float row_step = panelHeight * 0.11f;
      float pos_y = chartBottom + panelHeight * 0.15f;
      pos_y = pos_y + row_step;
      mainPaint.setTypeface(Typeface.SANS_SERIF);
      mainPaint.setTextAlign(Paint.Align.RIGHT);
      for (int i = 0; i < infoPanelCatArray.length; ++i) {
        canvas.drawText(infoPanelCatArray[i],
            viewWidth * (0.2f), pos_y + i * row_step, mainPaint);
      }
      mainPaint.setTypeface(boldTypeface);
      mainPaint.setTextAlign(Paint.Align.LEFT);
      for (int i = 0; i < infoValues.size(); ++i) {
        canvas.drawText(infoValues.get(i),
            viewWidth * (0.2f + 0.01f), pos_y + i * row_step, mainPaint);
      }
    }
  }

  /**
   * Removes any pending fling frame, clears the mode and snaps the start so currentDay sits
   * exactly under the marker: currentDay 205 in portrait gives 205 + 1.5 - 12 = 194.5.
   */
  public static void stopFling(ChartSegmentView view) {
    handler.removeCallbacks(view.flingAnimation);
    view.operationMode = null;
    float newStart = (view.currentDay + view.offsetDays() - view.visibleDayCount());
    view.setStart(newStart);
    view.invalidate();
  }

  /**
   * The gesture detector sees each event first, except during the scaling animation. On a fling's
   * ACTION_UP it has therefore already set fling mode, so the pan snap is skipped and the mode is
   * reset to null while the fling frames keep running.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (thumbnail) {
      return super.onTouchEvent(event);
    }
    if (OperationMode.OPERATION_MODE_SCALING_ANIMATION != operationMode) {
      gestureDetector.onTouchEvent(event);
    }
    if (OperationMode.OPERATION_MODE_PINCH == operationMode) {
      // do nothing
    }
    // Skip other touch event actions while in the scaling animation
    else if (OperationMode.OPERATION_MODE_SCALING_ANIMATION == operationMode) {
      // do nothing
    } else {
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          // A touch during a running fling does not start a pan.
          if (operationMode != OperationMode.OPERATION_MODE_SCALING_ANIMATION
              && operationMode != OperationMode.OPERATION_MODE_FLING_ANIMATION) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            operationMode = OperationMode.OPERATION_MODE_PAN_CHART;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          if (lastTouchX != null && lastTouchY != null && operationMode != null) {
            switch (operationMode) {
              case OPERATION_MODE_PAN_CHART:
                // A drag over the full width moves the chart by visibleDayCount() days,
                // right-drags showing earlier days. A vertical drag shifts bbtRange by its span
                // times the share of view height moved, e.g. a 10% drag on 36.45..37.55 moves it
                // by 0.11, but only while the result stays within 34.8..39.2 °C.
                float ux = event.getX() - lastTouchX, uy = event.getY() - lastTouchY;

                // ===== update day =====
                float d = ux * -1.0f / viewWidth;
                float newStart = chartStart + visibleDayCount() * d;
                setStart(newStart);
                currentDay = Math.round(visibleDayCount() + chartStart - offsetDays());

                // ===== update bbt =====
                Float startTemp = bbtRange.lowerEndpoint();
                Float ceilingTemp = bbtRange.upperEndpoint();
                float adjust = (ceilingTemp - startTemp) * (uy / viewHeight);
                // adjust only if between 34.8 ~ 39.2
                if (startTemp + adjust >= 34.80 && ceilingTemp + adjust <= 39.20) {
                  Float newBoundL = startTemp + adjust;
                  Float newBoundU = ceilingTemp + adjust;
                  bbtRange = Range.range(newBoundL, BoundType.CLOSED, newBoundU, BoundType.CLOSED);
                }

                invalidate();
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
              default:
                break;
            }
          }
          break;
        case MotionEvent.ACTION_UP: {
          Timber.Forest forest = Timber.Forest;
          forest.tag("zx debug");
          forest.d("up");
          if (lastTouchX != null && lastTouchY != null && operationMode != null) {
            switch (operationMode) {
              case OPERATION_MODE_PINCH:
                break;
              case OPERATION_MODE_SCALING_ANIMATION:
                break;
              case OPERATION_MODE_PAN_CHART:
                // Releasing a pan snaps to the whole day under the marker.
                setStart(currentDay + offsetDays() - visibleDayCount());
                invalidate();
                lastTouchX = null;
                lastTouchY = null;
                break;
              case OPERATION_MODE_FLING_ANIMATION:
                break;
            }
            operationMode = null;
            invalidate();
          } else  {
            operationMode = null;
          }
          break;
        }
        case MotionEvent.ACTION_CANCEL: {
          break;
        }
        case MotionEvent.ACTION_OUTSIDE: {
          break;
        }
        // Other actions, such as extra pointers, go to View's own handling.
        default:
          return super.onTouchEvent(event);
      }
    }
    // Returning true keeps the following events of the gesture coming to this view.
    return true;
  }

  /**
   * Each constant carries an int code and a string key. onDraw draws curves only for BBT, weight
   * and calories; CM_BBT gets the BBT axis labels.
   */
  public enum DataType {
      DATA_TYPE_BBT(0, "bbt"),
      DATA_TYPE_CM(1, "cm"),
      DATA_TYPE_CM_BBT(2, "cm_bbt"),
      DATA_TYPE_WEIGHT(3, "weight"),
      DATA_TYPE_CALORIES(4, "calories"),
      DATA_TYPE_NUTRITION(5, "nutrition");

      public final int value;
      public final String key;
      DataType(int value, String key) {
          this.value = value;
          this.key = key;
      }
  }

}
