/*
 * A scrollable seven-column calendar grid that shows and edits period ranges held in a Guava
 * RangeSet, periodRanges, whose monitor also locks every edit and selectedRange.
 * GridCalendarView$GridCalenderAdapter draws the cells and
 * GridCalendarView$onDragPointTouchListener moves the range ends; both read this view's fields
 * directly. Tapping a period selects it and shows the drag handles, while tapping a free past day
 * asks the OnPeriodEditorListener for a new period, which callers then add with addPeriod.
 * savePeriods trims future ranges, passes them to periodManager, and writes entries on a
 * background HandlerThread using flagCache, rangeStartCache and predictionMap, before reloading on
 * the UI thread.
 */
package com.weldetra.android.ui.calendar;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.collection.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.PeriodEntry;
import com.weldetra.android.event.PeriodChangeEvent;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class GridCalendarView extends FrameLayout implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * The shapes are static, so they are built at most once and shared by every instance and cell;
     * their colours and dragPointOffset are fixed when they are first built.
     */
    private static ShapeDrawable fullDrawable;
    static ShapeDrawable startDrawable;
    static ShapeDrawable endDrawable;
    static ShapeDrawable middleDrawable;
    private static ShapeDrawable fullSelectedDrawable;
    static ShapeDrawable startSelectedDrawable;
    static ShapeDrawable endSelectedDrawable;
    static ShapeDrawable middleSelectedDrawable;
    private static ShapeDrawable patternDrawable;

    // Inset used by the period shapes and by the drag point positions
    static int dragPointOffset = 8;
    private final float dragPointSize;
    public final View expandButton;
    final View startDragPoint;
    final View endDragPoint;

    final TextView monthTitle;
    public final UserPrefs userPrefs;

    /**
     * Maps a period's start day to its prediction; savePeriods reads it to attach prediction
     * fields to the saved entries.
     */
    final HashMap<SimpleDate, JSPeriodCycle> predictionMap;

    /**
     * Null when no period is selected. It is written under the periodRanges lock and read by the
     * adapter, the drag listener and updateDragPoints.
     */
    public Range<SimpleDate> selectedRange;

    public final Handler backgroundHandler;

    Toast toast;

    private Context context;

    /**
     * Fixed when the view is built, so a view that stays alive past midnight keeps the old day.
     */
    public final SimpleDate today = SimpleDate.today();

    /**
     * Must be set by the owner before savePeriods runs or the adapter draws a period day, because
     * both call it without a null check.
     */
    public PeriodManager periodManager;
    private final boolean canEditPeriods;

    @Inject UserManager userManager;
    @Inject Train eventBus;
    @Inject GlowAccounts accounts;
    @Inject DbModel dbModel;
    @Inject Pusher pusher;

    // true while a drag point is held; selects the highlighted period shapes
    boolean dragging = false;

    public boolean editable = false;

    /**
     * A TreeRangeSet, so adding a range that overlaps an existing one merges them into one range.
     */
    public final RangeSet<SimpleDate> periodRanges;

    /**
     * Maps a period start to the flag bits written on its next save: 4 from addPeriod, 8 from a
     * drag, 32 from setPeriodToday and 64 from setCurrentPeriodLate. It is emptied after each
     * save.
     */
    public final LruCache<SimpleDate, Integer> flagCache = new LruCache<>(100);

    /**
     * Maps a dragged start to the start the period had before any drag, so predictions keyed by
     * the original start can still be found at save time.
     */
    public final LruCache<SimpleDate, SimpleDate> rangeStartCache = new LruCache<>(100);

    final GridView calendarGrid;

    private OnPeriodEditorListener editorListener;

    private Runnable saveRunnable;

    private Handler mainHandler;

    private Runnable hideHeaderRunnable;

    /**
     * When false, edits are not saved to the database.
     */
    private boolean canSave = true;

    /**
     * With the default 156 weeks, the grid reaches back three years of weeks from the current
     * week.
     */
    private int visibleWeeksBeforeToday = 156;

    public GridCalendarView(Context context) {
        this(context, null);
    }

    public GridCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection must run first, because accounts is read right after it. The layout must be
     * inflated before the findViewById calls, and calendarGrid must be found before initAdapter.
     */
    public GridCalendarView(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, styleRes);
        GlowApplication.inject(context, this);
        userPrefs = UserPrefs.from(context);

        // Login state is read once; canEditPeriods then controls saving and the cancel-editing tip
        // for the life of the view.
        canEditPeriods = accounts.isLoggedIn();

        periodRanges = TreeRangeSet.create();
        predictionMap = new HashMap<>();
        dragPointSize = context.getResources().getDimension(R.dimen.calendar_drag_point_size);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_grid_calendar, this);

        final HandlerThread thread = new HandlerThread("GridCalendarView");
        thread.start();
        // Saves run on this dedicated thread, which is created and started per view.
        backgroundHandler = new Handler(thread.getLooper());

        monthTitle = (TextView) findViewById(R.id.month_title);
        expandButton = findViewById(R.id.expand_button);
        // The expand button starts fully transparent. A click turns it back and scrolls to the
        // adapter's dayIndex.
        expandButton.setAlpha(0);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                expandButton.animate().rotation(0).setDuration(200).start();
                scrollToSelection();
            }
        });

        mainHandler = new Handler();
        // Posted by onScrollStateChanged to slide the month title out after scrolling stops.
        hideHeaderRunnable = new Runnable() {
            @Override public void run() {
                final Animation animation =
                        AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up);
                monthTitle.startAnimation(animation);
                monthTitle.setVisibility(GONE);
            }
        };

        calendarGrid = (GridView) findViewById(R.id.calendar_grid);
        initAdapter();

        calendarGrid.setOnItemClickListener(this);
        calendarGrid.setOnScrollListener(this);

        final ViewGroup calendarHeader = (ViewGroup) findViewById(R.id.calendar_header);
        setUpHeader(calendarHeader);

        final OnTouchListener onDragPointTouchListener = new GridCalendarView$onDragPointTouchListener(this);

        startDragPoint = findViewById(R.id.calendar_start_point);
        startDragPoint.setOnTouchListener(onDragPointTouchListener);

        endDragPoint = findViewById(R.id.calendar_end_point);
        endDragPoint.setOnTouchListener(onDragPointTouchListener);

        this.context = context;
    }

    /**
     * Round shape for a whole day: two arcs over the inset circle, scaled from a 100 by 100 box.
     * The selected variant shares the path and the colour but is fully opaque instead of partly
     * transparent.
     */
    static ShapeDrawable getFullDrawable(boolean selected) {
        if (fullDrawable == null) {
            Path path = new Path();
            path.moveTo(50, dragPointOffset);
            path.arcTo(new RectF(dragPointOffset, dragPointOffset, 100 - dragPointOffset,
                            100 - dragPointOffset), 270, 180);
            path.arcTo(new RectF(dragPointOffset, dragPointOffset, 100 - dragPointOffset,
                    100 - dragPointOffset), 100 - dragPointOffset, 180);

            path.close();
            fullDrawable = new ShapeDrawable(new PathShape(path, 100, 100));
            fullDrawable.getPaint().setColor(0xafea4c89);

            fullSelectedDrawable = new ShapeDrawable(new PathShape(path, 100, 100));
            fullSelectedDrawable.getPaint().setColor(0xffea4c89);
        }

        return selected ? fullSelectedDrawable : fullDrawable;
    }

    /**
     * Labels one child per weekday, starting from the locale's first day of the week and using the
     * narrow "EEEEE" pattern; in English the name is cut to its first letter. The do-while runs at
     * least once, so a container with no children fails the null check.
     */
    private void setUpHeader(ViewGroup container) {
        final GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

        final SimpleDateFormat df = new SimpleDateFormat("EEEEE");

        int weekDay = 0;

        do {
            TextView view = (TextView) checkNotNull(container.getChildAt(weekDay));
            final String dayOfWeek = df.format(cal.getTime());

            if (Objects.equal(Locale.getDefault().getDisplayLanguage(),
                    Locale.ENGLISH.getDisplayLanguage()) && dayOfWeek.length() > 1) {
                view.setText(dayOfWeek.substring(0, 1));
            } else {
                view.setText(dayOfWeek);
            }

            cal.add(Calendar.DATE, 1);
            weekDay++;
        } while (weekDay < container.getChildCount());
        container.invalidate();
    }

    /**
     * The copy is made under the lock, so callers can iterate it while edits go on.
     */
    public RangeSet<SimpleDate> getRangeSetCopy() {
        RangeSet<SimpleDate> rangeSet = TreeRangeSet.create();
        synchronized (periodRanges) {
            rangeSet.addAll(periodRanges);
        }
        return rangeSet;
    }

    /**
     * The contents are replaced rather than the set itself, because the same object also serves as
     * the edit lock.
     */
    public void setPeriodRanges(RangeSet<SimpleDate> ranges) {
        synchronized (periodRanges) {
            periodRanges.clear();
            periodRanges.addAll(ranges);
        }
        refreshCalendar();
    }

    /**
     * Synchronizes on the given map while copying it. The moved-start records are dropped because
     * they point at starts from the old predictions.
     */
    public void setPredictionMap(Map<SimpleDate, JSPeriodCycle> map) {
        synchronized (map) {
            predictionMap.clear();
            predictionMap.putAll(map);
        }
        rangeStartCache.evictAll();
    }

    /**
     * Moves the period that contains the given day so it starts two days after that day, keeping
     * its length, then saves and redraws.
     */
    public void setCurrentPeriodLate(SimpleDate pbOfPeriod) {
        Range<SimpleDate> currentRange = periodRanges.rangeContaining(pbOfPeriod);
        if (currentRange != null) {
            scrollToSelection();

            // For a range from the 1st to the 5th (length 4) and pbOfPeriod on the 3rd, the new
            // range runs from the 5th to the 9th.
            int periodLengthDays = currentRange.upperEndpoint().daysSince(currentRange.lowerEndpoint());

            synchronized (periodRanges) {
                setSelectedPeriodRange(null);
                periodRanges.remove(currentRange);
                Range<SimpleDate> newRange =
                        Range.closed(pbOfPeriod.addDays(2), pbOfPeriod.addDays(periodLengthDays + 2));
                periodRanges.add(newRange);
                flagCache.put(newRange.lowerEndpoint(), 64); // override flag
            }

            savePeriods();
            updateDragPoints();
            refreshCalendar();
        }
    }

    /**
     * Moves the first period that starts 1 to 10 days after the given day so it starts on that
     * day, keeping its length. For example, a period on the 12th to 16th with today the 8th (gap
     * 4) becomes the 8th to 12th. The break stops after one move, before the modified set is
     * iterated any further.
     */
    public void setPeriodToday(SimpleDate today) {
        scrollToSelection();

        for (Range<SimpleDate> range: periodRanges.asRanges()) {
            final int gap = range.lowerEndpoint().daysSince(today);

            if (gap > 0 && gap <= 10) {
                int periodLengthDays = range.upperEndpoint().daysSince(range.lowerEndpoint());
                synchronized (periodRanges) {
                    setSelectedPeriodRange(null);
                    periodRanges.remove(range);
                    Range<SimpleDate> newRange = Range.closed(today, today.addDays(periodLengthDays));
                    periodRanges.add(newRange);
                    flagCache.put(newRange.lowerEndpoint(), 32); // override flag
                }

                savePeriods();
                updateDragPoints();
                refreshCalendar();
                break;
            }
        }
    }

    public void setVisibleWeeksBeforeToday(int weeks) {
        this.visibleWeeksBeforeToday = weeks;
        // The adapter is rebuilt, because the item count and start date both depend on this value.
        initAdapter();
    }

    /**
     * The selection is set 200 ms later, after requestFocus has been handled.
     */
    public final void scrollToSelection() {
        calendarGrid.requestFocus();
        final CalendarAdapter adapter = (CalendarAdapter) calendarGrid.getAdapter();

        postDelayed(new Runnable() {
            @Override public void run() {
                calendarGrid.setSelection(adapter.dayIndex);
            }
        }, 200);
    }

    /**
     * With 156 weeks, the first day is 1092 days before the start of the current week and there
     * are 160 × 7 = 1120 cells: 156 past weeks, the current week and three after it.
     */
    private void initAdapter() {
        calendarGrid.setNumColumns(7);

        /**
         * Start the calendar on the first day of the current week.
         */
        final GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

        /**
         * Go back the number of visible weeks before today.
         */
        cal.add(Calendar.DATE, -visibleWeeksBeforeToday * 7);

        final SimpleDate minSimpleDate = SimpleDate.fromCalendar(cal);

        // Show 4 more weeks after the current week starts
        final CalendarAdapter adapter = new GridCalendarView$GridCalenderAdapter(this, minSimpleDate,
                (visibleWeeksBeforeToday + 4) * 7, getContext());
        calendarGrid.setAdapter(adapter);
        calendarGrid.setSelection(adapter.dayIndex);
    }

    private int getPosition(SimpleDate simpleDate) {
        final CalendarAdapter adapter = (CalendarAdapter) calendarGrid.getAdapter();
        return adapter.indexOf(simpleDate);
    }

    /**
     * A tap on a period day selects that period, unless the day is in a future period that also
     * starts after today, which is treated like a free day. A tap on a free day when nothing is
     * selected either shows a tip or, for a past or present day far enough from other periods,
     * marks the view editable and asks the listener for a new period. With a selection active,
     * only a cancel tip is shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!view.isEnabled()) return;

        final CalendarAdapter adapter = (CalendarAdapter) calendarGrid.getAdapter();
        final SimpleDate date = (SimpleDate) adapter.getItem(position);

        if (isInPeriod(date)) {

            boolean predictionInProgress = false;

            if (date.compareTo(today) > 0) {
                Range<SimpleDate> range = periodRanges.rangeContaining(date);

                if (range != null && !range.isEmpty() && range.hasLowerBound()) {
                    predictionInProgress = range.lowerEndpoint().compareTo(today) > 0;
                }
            }

            if (!predictionInProgress) {
                selectPeriod(date, false);
                updateDragPoints();
                return;
            }
        }

        if (selectedRange == null) {
            // For closed ranges these are the previous period's last day and the next period's
            // first day. With the previous period ending on the 10th, a tap on the 13th is too
            // close but a tap on the 14th is allowed.
            SimpleDate periodStart = getPeriodStart(date);
            SimpleDate periodEnd = getPeriodEnd(date);

            if (date.compareTo(today) > 0) {
                showToast(R.string.manual_add_tips);

            } else if ((periodEnd != null && periodEnd.daysSince(date) <= 3) || (
                    periodStart != null && date.daysSince(periodStart) <= 3)) {
                showToast(R.string.too_close_tips);

            } else {
                editable = true;
                // editorListener must already be set, because there is no null check here.
                editorListener.onNewPeriodRequested(date);
            }

        } else {
            if (canEditPeriods) {
                showToast(R.string.cancel_editing_tips);
            }
        }
    }

    /**
     * The field is set under the lock, but the redraw and listener call run after it. Callers that
     * already hold the lock, such as addPeriod, re-enter it and keep it through both calls.
     */
    public void setSelectedPeriodRange(Range<SimpleDate> selectedRange) {
        synchronized (periodRanges) {
            this.selectedRange = selectedRange;
        }
        refreshCalendar();
        editorListener.onSelectedRangeChanged(selectedRange);
    }

    /**
     * Widens the tapped day one day at a time, first backward and then forward, to the full run of
     * period days. For a period on the 3rd to 6th, tapping the 5th gives the 3rd to 6th. A day
     * outside every period does nothing.
     */
    public final void selectPeriod(SimpleDate day, boolean async) {
        if (isInPeriod(day)) {
            SimpleDate start = day;
            SimpleDate end = day;

            while (true) {
                SimpleDate prev = start.addDays(-1);

                if (isInPeriod(prev)) {
                    start = prev;
                } else {
                    while (true) {
                        final SimpleDate next = end.addDays(1);

                        if (isInPeriod(next)) {
                            end = next;
                        } else {
                            editable = true;
                            setSelectedPeriodRange(Range.closed(start, end));
                            if (async) {
                                calendarGrid.setSelection(getPosition(day));
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    // Lower bound of the gap between periods that contains the day, if there is one
    @Nullable
    final SimpleDate getPeriodStart(SimpleDate day) {
        // The complement is taken under the lock, but the lookup then runs without it. For closed
        // period ranges the gap's lower bound is open and equals the last day of the period
        // before, or null before the first period.
        if (periodRanges != null) {
            final RangeSet<SimpleDate> rangeSet;
            synchronized (periodRanges) {
                rangeSet = periodRanges.complement();
            }

            Range<SimpleDate> range = rangeSet.rangeContaining(day);

            if (range != null && !range.isEmpty() && range.hasLowerBound()) {
                return range.lowerEndpoint();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    // Upper bound of the gap between periods that contains the day, if there is one
    @Nullable
    final SimpleDate getPeriodEnd(SimpleDate day) {
        // For closed period ranges this is the first day of the next period, or null when no
        // period follows the day.
        if (periodRanges != null) {
            final RangeSet<SimpleDate> rangeSet;
            synchronized (periodRanges) {
                rangeSet = periodRanges.complement();
            }

            Range<SimpleDate> range = rangeSet.rangeContaining(day);

            if (range != null && !range.isEmpty() && range.hasUpperBound()) {
                return range.upperEndpoint();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Requires that nothing is selected. The start must be outside every period, and the new range
     * becomes the selection with flag 4.
     */
    public final void addPeriod(final SimpleDate start, final SimpleDate end) {
        Preconditions.checkState(selectedRange == null);

        if (isInPeriod(start)) {
            return;
        }

        // If the next period starts on the 20th, endLimit is the 17th. A requested end on the 17th
        // or later is cut to the 16th, while an end on the 16th or earlier is kept.
        SimpleDate endLimit = getPeriodEnd(start);

        if (endLimit != null) {
            endLimit = endLimit.addDays(-3);
        }

        // protect the new start-to-end range won't hit the following period
        final SimpleDate actualEnd = (endLimit == null || endLimit.compareTo(end) > 0) ? end
                : endLimit.addDays(-1); // one day before min interval

        synchronized (periodRanges) {
            final Range<SimpleDate> newRange = Range.closed(start, actualEnd);
            periodRanges.add(newRange);
            flagCache.put(start, 4);
            setSelectedPeriodRange(newRange);

            // Drop everything after the end if the end is at most 2 weeks before today.
            if (today.daysSince(actualEnd) <= 14) {
                periodRanges.remove(Range.downTo(actualEnd.addDays(1), BoundType.CLOSED));
            }
        }

        refreshCalendar();
    }

    public void setCanSave(boolean canSave) {
        this.canSave = canSave;
    }

    /**
     * Saves the period ranges to the database on the background thread.
     * A save that is still pending is replaced by the new one.
     */
    public final synchronized void savePeriods() {
        // Does nothing when the user is not logged in or when saving was turned off with
        // setCanSave.
        if (!canEditPeriods || !canSave) return;

        if (saveRunnable != null) {
            backgroundHandler.removeCallbacks(saveRunnable);
        }

        // For example, with today the 10th and a period from the 11th to the 15th, every range
        // from the 16th on is removed. With no period on the 12th, every range from the 13th on is
        // removed.
        final Range<SimpleDate> endRange = periodRanges.rangeContaining(SimpleDate.today().addDays(2));
        final SimpleDate protectedEndDate = today.addDays(3);

        // ranges after the period around two days from now (or after three days from now) are dropped
        SimpleDate latestEffectiveDay = endRange == null ? protectedEndDate :
                endRange.upperEndpoint().addDays(1);

        periodRanges.remove(Range.downTo(latestEffectiveDay, BoundType.CLOSED));
        periodManager.setPeriods(periodRanges);

        refreshCalendar();

        // The background task reads this snapshot, not the live set, which the UI thread keeps
        // editing.
        final RangeSet<SimpleDate> set = TreeRangeSet.create();
        set.addAll(periodRanges);

        new StringBuilder("Save period: ").append(set.toString());

        saveRunnable = new Runnable() {
            @Override public void run() {
                Preconditions.checkState(!ThreadUtil.isMainThread());

                final Iterator<Range<SimpleDate>> iterator = set.asRanges().iterator();
                // Only periods starting no later than 15 days from today are written.
                final SimpleDate cacheEdge = today.addDays(15);
                final List<PeriodEntry> entries = new ArrayList<>();

                while (iterator.hasNext()) {
                    final Range<SimpleDate> child = iterator.next();

                    Timber.d("SaveToDb: " + child.toString());

                    SimpleDate periodStart = child.lowerEndpoint();

                    if (periodStart.compareTo(cacheEdge) <= 0) {
                        PeriodEntry entry = PeriodEntry.from(child);

                        Integer cacheFlag = flagCache.get(periodStart);
                        Timber.d("cacheFlag: " + cacheFlag);
                        if (cacheFlag == null) {
                            cacheFlag = 0;
                        }

                        // Flag examples: 4 becomes 6, 8 becomes 10, 32 becomes 34 and 64 becomes
                        // 66. An entry with no cached flag keeps whatever flag and type
                        // PeriodEntry.from gave it.
                        if (cacheFlag != 0) {
                            // replace the two lowest bits of the flag with 2
                            entry.setFlag(cacheFlag & ~3 | 2);

                            // Bit 0x40 is the flag that setCurrentPeriodLate sets. With it, or
                            // with a start after today, the type is TYPE_PREDICTION; otherwise it
                            // is TYPE_CONFIRMED.
                            boolean isGuessBefore = (cacheFlag & 0x40) > 0;
                            if (!periodStart.isAfter(today) && !isGuessBefore) {
                                entry.setType(PeriodEntry.TYPE_CONFIRMED);
                            } else {
                                entry.setType(PeriodEntry.TYPE_PREDICTION);
                            }
                        }

                        // Use the original start of a range whose start was dragged
                        SimpleDate actualRangeStart = rangeStartCache.get(periodStart);
                        if (actualRangeStart != null) {
                            // The record is removed once used, so a later save looks up the
                            // current start.
                            rangeStartCache.remove(periodStart);
                        } else {
                            actualRangeStart = periodStart;
                        }

                        //Save prediction result
                        final JSPeriodCycle periodCycle = predictionMap.get(actualRangeStart);

                        if (periodCycle != null) {
                            entry.setPbPrediction(periodCycle.getPb());
                            if (periodCycle.getPE() != null) {
                                // The predicted end is stored one day later than the prediction's
                                // own end.
                                entry.setPePrediction(periodCycle.getPE().addDays(1));
                            }
                            entry.setFbPrediction(periodCycle.getFb());
                            entry.setOvPrediction(periodCycle.getOv());
                            if (periodCycle.getOvDebug() != null) {
                                entry.setSrcPrediction(periodCycle.getOvDebug().getBaseType());
                            }
                            Timber.d(TextUtils
                                    .concat("[", periodCycle.getPb(), ", ", periodCycle.getPe(), "]",
                                            "->[", entry.getPb(), ", ", entry.getPe(), "]")
                                    .toString());
                        } else {
                            Timber.d(TextUtils.concat("->[", entry.getPb(), ", ", entry.getPe(), "]")
                                    .toString());
                        }

                        entries.add(entry);
                    }
                }

                // Runs on the background thread, which the precondition at the start of the task
                // checks.
                dbModel.savePeriodEntries(entries, true);

                // The cache clear and the reload are posted back to the UI thread. The flags
                // clear only after the save has finished.
                post(new Runnable() {
                    @Override public void run() {
                        flagCache.evictAll();
                        periodManager.reload();
                        eventBus.post(new PeriodChangeEvent());
                    }
                });
            }
        };

        backgroundHandler.post(saveRunnable);
    }

    public Range<SimpleDate> getSelectedRange() {
        return selectedRange;
    }

    public void setOnPeriodEditorListener(OnPeriodEditorListener onPeriodEditorListener) {
        this.editorListener = onPeriodEditorListener;
    }

    /**
     * Returns null when the day's position is outside the visible positions, which makes
     * updateDragPoints hide that handle.
     */
    @Nullable
    private View getDayView(SimpleDate day) {
        final int position = getPosition(day);
        final int first = calendarGrid.getFirstVisiblePosition();
        final int last = first + calendarGrid.getChildCount();

        return (position < first || position > last) ? null : calendarGrid.getChildAt(position - first);
    }

    /**
     * The day at the midpoint of the visible positions. It drives the month title and the
     * listener's centre-day callback.
     */
    private SimpleDate getCenterDay() {
        int first = calendarGrid.getFirstVisiblePosition();
        int last = first + calendarGrid.getChildCount();

        SimpleDate day = (SimpleDate) calendarGrid.getAdapter().getItem((last + first) / 2);
        return day;
    }

    /**
     * The start handle sits at the start cell's left edge and the end handle at the end cell's
     * right edge, each moved dragPointOffset inward to meet the arc. Half the cell width is used
     * as the vertical centre. For a 40 px handle and a cell at x 100 that is 100 px wide, the
     * start X is 100 − 20 + 8 = 88 and the end X is 100 + 100 − 20 − 8 = 172.
     */
    final void updateDragPoints() {
        SimpleDate start;
        SimpleDate end;

        if (selectedRange != null) {
            start = selectedRange.lowerEndpoint();
            end = selectedRange.upperEndpoint();

            final View startDay = getDayView(start);
            final View endDay = getDayView(end);

            if (startDay != null) {
                startDragPoint.setVisibility(VISIBLE);
                startDragPoint.setTranslationX(startDay.getX()
                        - dragPointSize / 2
                        + dragPointOffset); //Adjust to the correct position

                startDragPoint.setTranslationY(startDay.getWidth() / 2 //Middle circle
                        + startDay.getY()
                        - dragPointSize / 2
                        + dragPointOffset); //Adjust to the correct position
            } else {
                startDragPoint.setVisibility(GONE);
            }

            if (endDay != null) {
                endDragPoint.setVisibility(VISIBLE);
                endDragPoint.setTranslationX(endDay.getX()
                        + endDay.getWidth()    //Right of the date
                        - dragPointSize / 2
                        - dragPointOffset); //Adjust to the correct position

                endDragPoint.setTranslationY(endDay.getWidth() / 2 //Middle circle
                        + endDay.getY()
                        - dragPointSize / 2
                        + dragPointOffset); //Adjust to the correct position
            } else {
                endDragPoint.setVisibility(GONE);
            }

        } else {
            startDragPoint.setVisibility(GONE);
            endDragPoint.setVisibility(GONE);
        }
    }

    public final void updateMonthTitle(SimpleDate day) {
        // The month name and four-digit year of the day, for example "March" followed by the year,
        // in the default locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
        final String formattedDate = sdf.format(day.toCalendar().getTime());
        monthTitle.setText(formattedDate);
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (selectedRange != null) {
            updateDragPoints();
        }

        final SimpleDate day = getCenterDay();

        // The floating month title is used only while the centre day is in a month other than
        // today's. It slides in when a touch scroll starts, and any other state schedules it to
        // hide one second later.
        if (today.month() != day.month()) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                updateMonthTitle(day);
                monthTitle.setVisibility(VISIBLE);
                final Animation animation =
                        AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_down);
                monthTitle.startAnimation(animation);

            } else {
                // Clears everything pending on mainHandler, including an earlier hide, so only the
                // latest hide runs.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(hideHeaderRunnable, 1000);
            }
        }
    }

    /**
     * Stays -1 until the first scroll, and the listener receives the previous value together with
     * the new one.
     */
    private int lastFirstVisiblePosition = -1;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        if (selectedRange != null) {
            updateDragPoints();
        }

        final SimpleDate centerDay = getCenterDay();

        if (editorListener != null) {
            editorListener.onCenterDayChanged(centerDay, firstVisibleItem, lastFirstVisiblePosition,
                    visibleItemCount);
        }

        lastFirstVisiblePosition = firstVisibleItem;
    }

    final boolean isInPeriod(SimpleDate simpleDate) {
        synchronized (periodRanges) {
            return periodRanges.contains(simpleDate);
        }
    }

    /**
     * Rebinds every visible cell and moves the handles. Passing -1 for the positions tells the
     * listener that this call does not come from a scroll.
     */
    public final void refreshCalendar() {
        CalendarAdapter adapter = (CalendarAdapter) calendarGrid.getAdapter();
        adapter.notifyDataSetChanged();
        updateDragPoints();

        if (editorListener != null) {
            editorListener.onCenterDayChanged(getCenterDay(), -1, -1, -1);
        }
    }

    /**
     * The second argument is the start before the move. If that start was itself a moved one, its
     * earliest start is carried over: dragging the 10th to the 12th stores 12→10, and then
     * dragging the 12th to the 14th stores 14→10.
     */
    public final void putRangeStart(final SimpleDate newRangeStart,
            final SimpleDate newRangeEnd) {

        final SimpleDate rangeStartInCache = rangeStartCache.get(newRangeEnd);
        final SimpleDate actualRangeStart =
                rangeStartInCache != null ? rangeStartInCache : newRangeEnd; // the last recorded

        rangeStartCache.put(newRangeStart, actualRangeStart);
    }

    private void showToast(@StringRes int str) {
        final Context context = getContext();

        if (context != null) {
            // A toast still on screen is cancelled, so the new tip replaces it instead of waiting
            // behind it.
            if (toast != null && (toast.getView() != null && toast.getView().isShown())) {
                toast.cancel();
            }

            toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Uses the same round path as the full shape but paints it with the tiled pattern bitmap
     * through a shader. It is built once statically, from the context of the first view that asks
     * for it.
     */
    final ShapeDrawable getUnConfirmedDrawable() {
        if (patternDrawable == null) {
            Path path = new Path();
            path.moveTo(50, dragPointOffset);
            path.arcTo(new RectF(dragPointOffset, dragPointOffset, 100 - dragPointOffset,
                            100 - dragPointOffset), 270, 180);
            path.arcTo(new RectF(dragPointOffset, dragPointOffset, 100 - dragPointOffset,
                    100 - dragPointOffset), 100 - dragPointOffset, 180);

            path.close();
            patternDrawable = new ShapeDrawable(new PathShape(path, 100, 100));
            patternDrawable.getPaint().setColor(0xafea4c89);


            final Bitmap bitmap =  BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.pattern);

            final Paint paint = patternDrawable.getPaint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            paint.setShader(
                    new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }

        return patternDrawable;
    }

    /**
     * onNewPeriodRequested comes from a tap on a free day, onCenterDayChanged comes from scrolling
     * and from every refresh, and onSelectedRangeChanged comes on every selection change,
     * including a change to null.
     */
    public interface OnPeriodEditorListener {
        void onNewPeriodRequested(SimpleDate day);

        void onCenterDayChanged(SimpleDate day, int firstVisiblePosition, int lastFirstVisiblePosition, int visibleItemCount);

        void onSelectedRangeChanged(Range<SimpleDate> range);
    }
}
