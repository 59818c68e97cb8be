/*
 * Shows a horizontally scrolling strip of day cells, one per day, from the first day of the month
 * 36 months back to the last day of the month four months ahead. The selected day's cell cycles
 * through extra lines of cycle information. The adapter builds each cell from PeriodManager and
 * UserPrefs data, and the scroll callbacks hide the highlight while scrolling and post a
 * SelectedDateChangeEvent on Train when scrolling stops. scrollToDate records the current date and
 * calls restartSwitching, which posts HighlightRunnable after 200 ms and a SwitchInfoRunnable at
 * once; each SwitchInfoRunnable runs a fade animation whose end listener posts the next step into
 * the shared runnable field. The current date survives state saving through SavedState.
 */
package com.weldetra.android.ui.calendar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.event.SelectedDateChangeEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.widget.HSV;
import com.weldetra.android.ui.widget.HSV.OnScrollListener;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal scrolling calendar
 */

public class LinearCalendar extends FrameLayout implements OnScrollListener {

  /**
   * Shared by the scroller and by onScrollStop, which maps the selected position back to a date
   * through it.
   */
  public final HorizontalScrollCalendarAdapter adapter;
  final HSV scroller;
  final View highlightView;
  /**
   * Turns dp sizes into pixels; for example, 18 dp at density 2 is 36 px.
   */
  final float density; // Screen's density: dpi/160

  /**
   * Not set in the constructor: periodManager and train are filled by member injection, and the
   * day-type, highlight and adapter lookups all read periodManager, so injection must happen
   * before cells are bound.
   */
  PeriodManager periodManager;
  Train train;

  /**
   * Null until a date is chosen through scrollToDate; the synchronized accessors guard it with the
   * instance lock.
   */
  private SimpleDate currentDate;

  /**
   * Latest posted info-switching step. restartSwitching and the animation end listener replace it,
   * and onScrollStart removes it.
   */
  Runnable switchInfoRunnable;

  /**
   * One reused instance, so removeCallbacks finds the pending highlight by identity.
   */
  Runnable highlightRunnable = new HighlightRunnable(this);

  /**
   * Also read by the nested runnables and the adapter for the appPurPose and birthControl
   * settings.
   */
  final UserPrefs prefs;

  public LinearCalendar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LinearCalendar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    density = context.getResources().getDisplayMetrics().density;
    // Injection runs before the adapter exists, so the injected fields are ready when cells are
    // later bound.
    GlowApplication.get(context).inject(this);
    inflate(context, R.layout.widget_layout, this);

    scroller = (HSV) findViewById(R.id.scroller);
    scroller.setGravity(Gravity.CENTER_VERTICAL);
    scroller.setSpacing(6);

    // The range starts on day 1 of the month 36 months before today.
    GregorianCalendar startCalendar = new GregorianCalendar();
    startCalendar.add(Calendar.MONTH, -36);
    startCalendar.set(Calendar.DAY_OF_MONTH, 1);

    // Adding five months, moving to day 1 and stepping back one day lands on the last day of the
    // month four months ahead; from any day in month M this gives the final day of M+4.
    GregorianCalendar endCalendar = new GregorianCalendar();
    endCalendar.add(Calendar.MONTH, 5);
    endCalendar.set(Calendar.DAY_OF_MONTH, 1);
    endCalendar.add(Calendar.DATE, -1);

    SimpleDate startDate = SimpleDate.from(startCalendar);
    SimpleDate endDate = SimpleDate.from(endCalendar);
    // daysSince is end minus start, so adding one makes the count include both ends; a range from
    // day 1 to day 3 gives 2 + 1 = 3 cells.
    adapter = new HorizontalScrollCalendarAdapter(this, startDate, endDate.daysSince(startDate) + 1,
        context);

    scroller.setAdapter(adapter);
    scroller.setOnScrollListener(this);

    prefs = UserPrefs.getInstance(context);

    // Fails at construction if the layout lacks the highlight view, because the runnables use it
    // without checks.
    highlightView = Preconditions.checkNotNull(findViewById(R.id.highlight));
  }

  /**
   * Falls back to today without storing it, so later calls keep following the real date until a
   * date is set.
   */
  public synchronized SimpleDate getCurrentDate() {
    if (currentDate == null) {
      return SimpleDate.today();
    }
    return currentDate;
  }

  private synchronized void setCurrentDate(SimpleDate date) {
    currentDate = date;
  }

  /**
   * Hides the highlight and cancels any pending highlight or info switch, so nothing animates over
   * a moving strip.
   */
  @Override public final void onScrollStart() {
    highlightView.setVisibility(GONE);
    removeCallbacks(highlightRunnable);
    removeCallbacks(switchInfoRunnable);
  }

  /**
   * Redraws every visible child, then reports the date at the selected position on Train; the
   * current date itself is not changed here.
   */
  @Override public final void onScrollStop() {
    for (int i = 0; i < scroller.getChildCount(); i++) {
      scroller.getChildAt(i).invalidate();
    }

    int currentOffset = scroller.getSelectedPosition();
    train.post(SelectedDateChangeEvent.create(adapter.getDate(currentOffset)));
  }

  /**
   * States not written by this view go straight to the superclass.
   */
  @Override protected void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    // Restores without animation; scrollToDate also restarts the highlight and info switching.
    scrollToDate(savedState.date, false);
  }

  @Override protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.date = getCurrentDate();
    return savedState;
  }

  /**
   * Shows the highlight of the selected day after 200ms, and restarts switching the extra
   * information right away.
   */
  public final void restartSwitching() {
    // Removing first keeps at most one pending copy of each runnable when this is called
    // repeatedly.
    removeCallbacks(highlightRunnable);
    postDelayed(highlightRunnable, 200);
    removeCallbacks(switchInfoRunnable);
    switchInfoRunnable = new SwitchInfoRunnable(this, 0);
    postDelayed(switchInfoRunnable, 0);
  }

  public final void scrollToDate(SimpleDate date, boolean smoothScroll) {
    // The date is stored even when it lies outside the adapter range.
    if (!Objects.equal(date, getCurrentDate())) {
      setCurrentDate(date);
    }

    // Runs before the early return below, so re-selecting the current position still restarts the
    // highlight and switching.
    restartSwitching();

    // A date the adapter does not cover yields -1 and falls back to adapter.dayIndex.
    int offset = adapter.indexOf(date);
    if (offset == -1) {
      offset = adapter.dayIndex;
    }
    if (offset == scroller.getSelectedPosition()) { return; }

    if (smoothScroll) {
      scroller.setSelectionWithAnimation(offset);
    } else {
      scroller.setSelection(offset);
    }
  }

  /**
   * Sets weekday and date number as first paragraph, and the extra information at the given index
   * with the given alpha as second paragraph.
   */
  final void setHolderText(ViewHolder holder, SimpleDate date, int index, int alpha) {
    // An out-of-range index, including any index when texts is empty, leaves largeView untouched.
    if (holder.texts.length <= index || index < 0) return;

    Calendar calendar = date.toCalendar();
    String weekday = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
        Locale.getDefault());
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH); // 1~31
    // Locale.US keeps the day number in ASCII digits, while the weekday name follows the default
    // locale.
    String firstParagraph = String.format(Locale.US, "%s %d", weekday, dayOfMonth);

    int textSize = (int) (18f * density);
    SpannableStringBuilder text = new SpannableStringBuilder();
    text.append(firstParagraph);
    text.setSpan(
        new TextAppearanceSpan("sans-serif-light", Typeface.NORMAL, textSize, null, null),
        0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.append("\n");
    // The replacement character is a single placeholder that CustomImageSpan covers, drawing a
    // divider instead of text.
    text.append(Character.toString('\uFFFC')); // Object replacement character(U+FFFC)

    Drawable drawable = new ColorDrawable(0xffffffff);
    drawable.setBounds(0, 0, (int)(100*density), (int)(1f*density));
    text.setSpan(new CustomImageSpan(drawable, density), text.length() - 1, text.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.append("\n");
    int start = text.length();
    // The index check at the top of the method already holds here, so this picks texts[index].
    CharSequence secondParagraph = holder.texts[holder.texts.length <= index ? 0 : index];
    textSize = (int)(16f*density);
    text.append(secondParagraph);
    // alpha sets only the second paragraph's opacity: 255 is opaque white and 0 is invisible,
    // which the fade animation relies on.
    ColorStateList colorStateList = ColorStateList.valueOf(Color.argb(alpha, 0xff, 0xff, 0xff));
    text.setSpan(
        new TextAppearanceSpan(null, Typeface.NORMAL, textSize, colorStateList, null),
        start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    holder.largeView.setText(text);
  }

  /**
   * Gets the day type of the date.
   *
   * @param date specified date
   * @return The type of the date.
   */
  final int getDayType(SimpleDate date) {
    // Dates earlier than the last period start that appear in periodDates get type 1. For every
    // other date, including when no last start exists, the manager decides.
    SimpleDate lastPeriodStartDate = periodManager.getLastPeriodStartDate();
    if (lastPeriodStartDate != null
        && date.daysSince(lastPeriodStartDate) < 0
        && periodManager.periodDates.contains(date)) {
      return 1;
    }

    return periodManager.getDayType(date);
  }

  /**
   * Shows the highlight behind the selected day, scaled by its fertility chance.
   */
  static class HighlightRunnable implements Runnable {

    final LinearCalendar calendar;

    HighlightRunnable(LinearCalendar calendar) {
      this.calendar = calendar;
    }

    @Override public void run() {
      SimpleDate date = calendar.getCurrentDate();
      // Level 0 unless a case below picks one; the level selects what the highlight background
      // shows.
      int highlight = 0;

      int type = calendar.getDayType(date);
      // Type 3 gets level 2 unless appPurPose is 3. In that case it gets level 3 only when the
      // stored birth control is not effective, and stays 0 otherwise.
      if (type == 3) {
        int appPurpose = calendar.prefs.getInt("appPurPose", 0);
        if (appPurpose != 3) {
          highlight = 2;
        } else {
          int birthControl = calendar.prefs.getInt("birthControl", -1);
          if (!BirthControl.isEffective(birthControl)) {
            highlight = 3;
          }
        }
      } else if (type == 1) {
        highlight = 1;
      }

      // Days other than type 1 grow with fertility chance: a chance of 33 gives scale 2.0, and 0
      // leaves 1.0.
      float scale = 1.f;
      if (type != 1) {
        scale = 1.0f + calendar.periodManager.getFertilityChance(date) / 33f;
      }

      // Resetting to 1 first makes each run animate up from normal size rather than from the
      // previous day's scale.
      calendar.highlightView.setScaleX(1); calendar.highlightView.setScaleY(1);
      calendar.highlightView.getBackground().setLevel(highlight);
      calendar.highlightView.setVisibility(VISIBLE);
      calendar.highlightView.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
  }

  /**
   * Draws its drawable centred between the line's top and bottom instead of on the baseline. It
   * sets the text size to 14 times scale, which is 14 dp when scale is the density.
   */
  static class CustomImageSpan extends ImageSpan {
    private final float scale;

    public CustomImageSpan(Drawable b, float scale) {
      super(b);
      this.scale = scale;
    }

    @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
        int y, int bottom, Paint paint) {
      Drawable b = getDrawable();
      // Half of top plus half of bottom is the line's midpoint; with the drawable's 0 to 1 dp
      // bounds, the divider's top edge sits there.
      int transY = top / 2 + bottom / 2;
      canvas.save();
      canvas.translate(x, transY);
      b.draw(canvas);
      canvas.restore();
    }

    @Override public void updateMeasureState(TextPaint p) {
      super.updateMeasureState(p);
      p.setTextSize(14 * scale);
    }

    @Override public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setTextSize(14 * scale);
    }
  }

  public static class HorizontalScrollCalendarAdapter extends CalendarAdapter {
    final LinearCalendar calendar;
    private final Context context;

    public HorizontalScrollCalendarAdapter(LinearCalendar cal, SimpleDate start, int days,
        Context context) {
      super(start, days);
      this.calendar = cal;
      this.context = Preconditions.checkNotNull(context);
    }

    /**
     * Reuses a recycled view's tagged holder, or inflates and tags a new one. It then fills both
     * text views, the holder's info lines and the backgrounds for position i.
     */
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
      ViewHolder holder;
      if (view == null) {
        view = View.inflate(context, R.layout.widget_item_layout, null);
        holder = new ViewHolder(view);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      SimpleDate date = getDate(i);
      // Show week and day.
      TextView textView = holder.smallView;
      Calendar calendar1 = date.toCalendar();
      String dayOfWeek = calendar1.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
          Locale.getDefault());
      int dayOfMonth = calendar1.get(Calendar.DAY_OF_MONTH);
      SpannableStringBuilder str = new SpannableStringBuilder();
      // Upper-casing uses the default locale.
      dayOfWeek = dayOfWeek.toUpperCase();
      str.append(dayOfWeek);
      int textSize = (int)(12*calendar.density);
      TextAppearanceSpan appearanceSpan = new TextAppearanceSpan("sans-serif-light", Typeface.NORMAL, textSize, null, null);
      str.setSpan(appearanceSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      str.append("\n");
      int start = str.length();
      str.append(Integer.toString(dayOfMonth));
      textSize = (int)(28f*calendar.density);
      appearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, textSize, null, null);
      str.setSpan(appearanceSpan, start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      textView.setText(str);

      Resources resource = Preconditions.checkNotNull(calendar.getContext()).getResources();
      String cycleTemplate;
      CharSequence[] texts;
      // The first matching case wins: pregnancy in treatment, then a period day, then no cycle
      // data, then the per-cycle lines below.
      if (calendar.prefs.isPregnant() && calendar.prefs.isInTreatment()) {
        texts = new CharSequence[] {resource.getString(R.string.pregnancy_trt_info)};
      } else if (calendar.periodManager.isPeriodDay(date)) {
        texts = resource.getStringArray(R.array.daily_info_on);
      } else if (calendar.periodManager.getCycleData().isEmpty()) {
        texts = new CharSequence[] {resource.getString(R.string.daily_info_ttc)};
      } else {
        FertilityTreatment treatment;
        SimpleDate ovulationDate;
        // The assignment runs on every pass through this branch, so treatment is also set, to MED
        // or null included, for the later fertility-wording check.
        if ((treatment = calendar.periodManager.getFertilityTreatment(date)) != null
            && FertilityTreatment.MED != treatment) {
          ovulationDate = calendar.periodManager.getTreatmentCycle(date).getStartDate();
          // One is added so the cycle start counts as day 1; a date four days after the start
          // shows 5.
          int dayAfterTheDay = date.daysSince(ovulationDate);
          cycleTemplate = resource.getString(R.string.daily_info_btt, dayAfterTheDay + 1);
          texts = new CharSequence[] {cycleTemplate};
        } else if (calendar.periodManager.isOvulationDay(date)) {
          cycleTemplate = resource.getString(R.string.daily_info_ovulation);
          texts = new CharSequence[] {cycleTemplate};
        } else {
          List<CharSequence> cycles = new ArrayList<>();
          // At most one decimal with half-up rounding: 12.35 becomes 12.4, and 20.0 becomes 20.
          DecimalFormat decimalFormat = new DecimalFormat("0.#");
          decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
          SimpleDate prev = calendar.periodManager.getPrevDate(date);
          SimpleDate next = calendar.periodManager.getNextDate(date);
          // True unless appPurPose is 3 and the stored birth control is effective; only then is
          // the fertility line suppressed.
          boolean isNotWarning = calendar.prefs.getInt("appPurPose", 0) != 3
              || !BirthControl.isEffective(calendar.prefs.getInt("birthControl", -1));
          boolean hasFertileChance =
              isNotWarning && calendar.periodManager.fertilityChances.get(date) != null;

          if (hasFertileChance) {
            String percentStr = decimalFormat.format(calendar.periodManager.getFertilityChance(date));
            int fmtId;
            // Any treatment, or an appPurPose other than 3, uses the treatment wording. Otherwise
            // type 3 days get the prediction wording and all other days the plain fertility
            // wording.
            if (treatment != null || calendar.prefs.getInt("appPurPose", 0) != 3) {
              fmtId = R.string.daily_info_fertility_ovulation_btt;
            } else {
              int dayType = calendar.periodManager.getDayType(date);
              if (dayType == 3) {
                fmtId = R.string.daily_info_fertility_ovulation_predict;
              } else {
                fmtId = R.string.daily_info_fertility;
              }
            }
            cycleTemplate = resource.getString(fmtId, percentStr);
            cycles.add(Html.fromHtml(cycleTemplate));
          }

          boolean isNaturalMethod = calendar.prefs.isNaturalMethod();
          // Only one of these lines is added, and prev takes precedence over next; difference both
          // picks the plural form and fills in the number.
          if (prev != null) {
            int difference = prev.daysSince(date);
            cycleTemplate = resource.getQuantityString(isNaturalMethod ?
                R.plurals.daily_info_pregnancy : R.plurals.daily_info_li, difference, difference);
            cycles.add(Html.fromHtml(cycleTemplate));
          } else if (next != null) {
            int difference = date.daysSince(next) + 1;
            cycleTemplate = resource.getQuantityString(isNaturalMethod ?
                R.plurals.daily_info_pre_pregnancy : R.plurals.daily_info_pre_hai, difference,
                difference);
            cycles.add(Html.fromHtml(cycleTemplate));
          }

          // May be empty when neither a fertility line nor a prev/next line applies; setHolderText
          // then writes nothing.
          texts = cycles.toArray(new CharSequence[cycles.size()]);
        }
      }
      holder.texts = texts;
      calendar.setHolderText(holder, date, 0, 0xff);

      // Set background attribute
      int type = calendar.getDayType(date);
      int highlight = 0;
      // Unlike HighlightRunnable, type 3 here also gets level 2 when a hormone treatment applies,
      // and never gets level 3.
      if (type == 3) {
        boolean hasNoBirthControl = calendar.prefs.getInt("appPurPose", 0) != 3
            || !BirthControl.isEffective(calendar.prefs.getInt("birthControl", -1));
        if (hasNoBirthControl || (calendar.periodManager.getFertilityTreatment(date) != null
            && FertilityTreatment.isHormoneTreatment(
                calendar.periodManager.getFertilityTreatment(date).value))) {
          highlight = 2;
        }
      } else if (type == 1) {
        highlight = 1;
      }
      // Day backgrounds
      Drawable daySmallDrawable = holder.largeView.getBackground();
      // Both backgrounds share one level. Each is updated and invalidated only when its level
      // differs, which avoids redundant redraws on rebinds.
      if (daySmallDrawable.getLevel()!=highlight) {
        daySmallDrawable.setLevel(highlight);
        daySmallDrawable.invalidateSelf();
      }
      Drawable dayLargeDrawable = holder.smallView.getBackground();
      if (dayLargeDrawable.getLevel()!=highlight) {
        dayLargeDrawable.setLevel(highlight);
        dayLargeDrawable.invalidateSelf();
      }

      return view;
    }
  }

  /**
   * Writes the superclass state first and then the date, and the parcel constructor reads them
   * back in that order.
   */
  public static class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    SimpleDate date;

    SavedState(Parcelable superState) {
      super(superState);
    }

    SavedState(Parcel in) {
      super(in);
      // The SimpleDate class loader is needed to rebuild the parcelable date.
      date = in.readParcelable(SimpleDate.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeParcelable(date, 0);
    }

    @Override
    public String toString() {
      return "LinearCalendar.SavedState{"
          + date.toString() + "?";
    }

    /**
     * Rebuilds SavedState from a parcel and sizes arrays for CREATOR.
     */
    static final class SavedStateCreator implements Parcelable.Creator {

      @Override public final Object createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override public final Object[] newArray(int size) {
        return new SavedState[size];
      }
    }
  }

  /**
   * Splits one fade animation into two halves: the old line fades out, then the target line fades
   * in.
   */
  static class SwitchInfoUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SwitchInfoRunnable owner;
    final ViewHolder holder;
    final SimpleDate date;
    final int targetIndex;

    SwitchInfoUpdateListener(SwitchInfoRunnable owner, ViewHolder holder, SimpleDate date,
        int targetIndex) {
      this.owner = owner;
      this.holder = holder;
      this.date = date;
      this.targetIndex = targetIndex;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
      // The animated value runs from 0 to 510, so val runs from -255 to 255. At 100, val is -155
      // and the old line shows at alpha 155; at 400, val is 145 and the target line shows at alpha
      // 145.
      int val = (Integer) animation.getAnimatedValue() - 255;
      if (val < 0) {
        owner.calendar.setHolderText(holder, date, owner.index, Math.abs(val));
      } else {
        owner.calendar.setHolderText(holder, date, targetIndex, Math.abs(val));
      }
      owner.calendar.highlightView.invalidate();
    }
  }

  /**
   * When the fade ends, schedules the next step from the index just shown if there are at least
   * two lines.
   */
  static class SwitchInfoAnimatorListener extends AnimatorListenerAdapter {

    final SwitchInfoRunnable owner;
    final ViewHolder holder;
    final int index;

    SwitchInfoAnimatorListener(SwitchInfoRunnable owner, ViewHolder holder, int index) {
      this.owner = owner;
      this.holder = holder;
      this.index = index;
    }

    @Override public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // A single line, or none, ends the cycle here until restartSwitching starts it again.
      if (holder.texts.length > 1) {
        // Trigger next round of switching.
        owner.calendar.removeCallbacks(owner.calendar.switchInfoRunnable);
        owner.calendar.switchInfoRunnable = new SwitchInfoRunnable(owner.calendar, index);
        // Each line stays for three seconds after its 200 ms fade.
        owner.calendar.postDelayed(owner.calendar.switchInfoRunnable, 3000);
      }
    }
  }

  /**
   * Starts one fade from line index to the next line of the selected cell.
   */
  static class SwitchInfoRunnable implements Runnable {
    final LinearCalendar calendar;
    final int index;

    public SwitchInfoRunnable(LinearCalendar calendar, int index) {
      this.calendar = calendar;
      this.index = index;
    }

    @Override public void run() {
      // Skips while hidden; this also stops the cycle, since no animation end will post another
      // step.
      if (calendar.getVisibility() != View.VISIBLE) { return; }

      View selectedView = calendar.scroller.getSelectedView();
      if (selectedView == null) { return; }

      // The holder comes from the selected view, while the date comes from getCurrentDate.
      ViewHolder holder = (ViewHolder) selectedView.getTag();
      int targetIndex = index;
      // Advances cyclically: with three lines, index 0 goes to 1, 1 to 2, and 2 back to 0.
      if (index < holder.texts.length - 1) {
        ++targetIndex;
      } else {
        targetIndex = 0;
      }
      SimpleDate date = calendar.getCurrentDate();

      // Given one value, ValueAnimator takes it as the end value and starts at 0.
      ValueAnimator animator = ValueAnimator.ofInt(510);
      animator.setDuration(200);
      animator.addUpdateListener(new SwitchInfoUpdateListener(this, holder, date, targetIndex));
      animator.addListener(new SwitchInfoAnimatorListener(this, holder, targetIndex));
      animator.start();
    }
  }

  /**
   * Holds the cell's two text views and the info lines built by the adapter; the private
   * constructor limits creation to LinearCalendar's own code.
   */
  public static class ViewHolder {
    public TextView largeView;
    public TextView smallView;
    /**
     * Set by getView on each bind and read by the switching runnables to decide how many lines to
     * cycle.
     */
    CharSequence[] texts;

    private ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
