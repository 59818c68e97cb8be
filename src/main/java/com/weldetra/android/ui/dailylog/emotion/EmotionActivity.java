/*
 * Shows a list of emotions for one day, each marked yes or no, and then either saves the result
 * into that day's DailyLog or hands the tracker back to the caller. onCreate builds a flat list of
 * EmotionItem rows from the fixed emotions array and the per-emotion counts kept in
 * LocalUserPrefs: an optional premium card, an optional most-logged section with titles, then the
 * remaining emotions. EmotionAdapter picks one of three view holders per row by view type, and
 * each item row reads its state from the shared emotionTracker. The save button's listener reads
 * emotionTracker, trackedEmotions and loggedTimes and may run SaveTask, which writes the log off
 * the main thread and finishes with RESULT_OK.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.GoPremiumClickEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.home.cards.PremiumPromotionCard;
import com.weldetra.android.utils.LogSaveRelatedWork;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import sorting.ProductSorter;

@SuppressWarnings("unchecked")
public class EmotionActivity extends BaseActivity {
    /**
     * Fixed set and order of the emotions offered; onCreate copies it, takes out the emotions
     * shown under the most-logged title, and lists the rest in this order.
     */
    public static final Emotion[] emotions = new Emotion[]{
            Emotion.HAPPY, Emotion.EMOTIONAL, Emotion.DEPRESSED,
            Emotion.CALM, Emotion.TIRED, Emotion.IN_LOVE, Emotion.ANGRY, Emotion.SAD,
            Emotion.ENERGETIC, Emotion.MOODY, Emotion.MOTIVATED, Emotion.EXCITED, Emotion.ANXIOUS,
            Emotion.FOCUSED, Emotion.FRUSTRATED, Emotion.NEUTRAL, Emotion.FRISKY, Emotion.IRRITABLE, Emotion.SENSITIVE};

    static {
        // Emoji code point per emotion
        HashMap<Emotion, Integer> emojiCodePoints = new HashMap<>();
        emojiCodePoints.put(Emotion.HAPPY, 128516);
        emojiCodePoints.put(Emotion.EMOTIONAL, 127754);
        emojiCodePoints.put(Emotion.DEPRESSED, 128542);
        emojiCodePoints.put(Emotion.CALM, 128529);
        emojiCodePoints.put(Emotion.TIRED, 128564);
        emojiCodePoints.put(Emotion.IN_LOVE, 128536);
        emojiCodePoints.put(Emotion.ANGRY, 128544);
        emojiCodePoints.put(Emotion.SAD, 128557);
        emojiCodePoints.put(Emotion.ENERGETIC, 128170);
        emojiCodePoints.put(Emotion.MOODY, 128543);
        emojiCodePoints.put(Emotion.MOTIVATED, 128293);
        emojiCodePoints.put(Emotion.EXCITED, 128515);
        emojiCodePoints.put(Emotion.ANXIOUS, 128552);
        emojiCodePoints.put(Emotion.FOCUSED, 128064);
        emojiCodePoints.put(Emotion.FRUSTRATED, 128534);
        emojiCodePoints.put(Emotion.NEUTRAL, 128528);
        emojiCodePoints.put(Emotion.FRISKY, 128131);
        emojiCodePoints.put(Emotion.IRRITABLE, 128127);
        emojiCodePoints.put(Emotion.SENSITIVE, 128563);
    }

    @Inject
    public Pusher pusher;
    @Inject
    public DailyLogRepository dailyLogRepository;
    @Inject
    public PeriodManager periodManager;
    public RecyclerView emotionList;
    public EmotionTracker emotionTracker;
    /**
     * Emotions selected when the screen opened or was restored, kept as a baseline; the save
     * listener counts only emotions selected now that are missing from it.
     */
    public ArrayList<Emotion> trackedEmotions;
    public LocalUserPrefs localUserPrefs;
    /**
     * Day being edited, read from the intent; it is null when newIntent was called without a date.
     */
    public SimpleDate date;
    /**
     * Per-emotion counts read from LocalUserPrefs; counts above 2 can promote an emotion to the
     * most-logged section, and the save listener increments them and writes them back.
     */
    public HashMap<Emotion, Integer> loggedTimes;
    public EmotionAdapter adapter;

    /**
     * Reads the source extra set by newIntent; the LOG_PAGE fallback applies only when there is no
     * intent at all, so an intent without the extra yields null.
     */
    public static LogConstants.Source getButtonSource(EmotionActivity activity) {
        return activity.getIntent() != null
                ? (LogConstants.Source) activity.getIntent().getSerializableExtra("buttonSource")
                : LogConstants.Source.LOG_PAGE;
    }

    /**
     * canSaveLog decides whether the save button writes the log itself or returns the tracker to
     * the caller. The date is added only when non-null, so onCreate then reads a null date.
     */
    public static Intent newIntent(Activity activity, EmotionTracker emotionTracker, SimpleDate
            simpleDate, boolean canSaveLog, LogConstants.Source source, String pageSource) {
        Intent intent = new Intent(activity, EmotionActivity.class)
                .putExtra("emotionTracker", emotionTracker)
                .putExtra("buttonSource", source)
                .putExtra("pageSource", pageSource)
                .putExtra("canSaveLog", canSaveLog);
        if (simpleDate != null) {
            intent.putExtra("date", simpleDate);
        }

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dagger injection runs before super.onCreate, so pusher, dailyLogRepository and
        // periodManager are set before anything uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_log_emotion_list);
        // Must follow setContentView, because the injector looks up emotion_list and save_emotions
        // in the inflated layout.
        ButterKnife.inject(this, this);
        WholeLifePrefs.create(this);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setTitle(getString(R.string.daily_log_emotional_symptom_title));

        // A saved state takes precedence over the intent, so selections made before a recreation
        // survive; a missing tracker extra starts an empty EmotionTracker.
        if (savedInstanceState != null) {
            emotionTracker = (EmotionTracker) savedInstanceState.get("emotionTracker");
        } else {
            emotionTracker = getIntent().getParcelableExtra("emotionTracker");
            if (emotionTracker == null) {
                emotionTracker = new EmotionTracker();
            }
        }
        date = getIntent().getParcelableExtra("date");
        localUserPrefs = new LocalUserPrefs(this);
        loggedTimes = localUserPrefs.getEmotionLoggedTimes();
        // Read after the restore above, so after a recreation the baseline is the restored
        // selection rather than the one passed in the intent.
        trackedEmotions = emotionTracker.getSelectedEmotions();
        emotionList.setLayoutManager(new LinearLayoutManager(this));
        // The entries are copied into a mutable list so they can be sorted; the order
        // ProductSorter.ENTRY_COMPARATOR gives decides which emotions the most-logged check looks
        // at first.
        List<Map.Entry<Emotion, Integer>> list = new LinkedList<>(Collections
                .unmodifiableMap(loggedTimes).entrySet());
        Collections.sort(list, ProductSorter.ENTRY_COMPARATOR);
        ArrayList<Emotion> emotionArrayList = new ArrayList<>(Arrays.asList(emotions));
        ArrayList<EmotionItem> items = new ArrayList<>();

        final EmotionViewType title = EmotionViewType.VIEW_TYPE_TITLE;
        // Without premium, the promotion card is the first row; onResume relies on that position
        // when it removes the card.
        if (!PremiumManager.instance.hasPremium()) {
            items.add(new EmotionItem("", EmotionViewType.VIEW_TYPE_PREMIUM));
        }

        // computes 1) most logged emotions 2) other emotions
        if (list.size() > 0 && list.get(0).getValue() > 2) {
            // The section appears only when the first sorted count exceeds 2. The loop takes at
            // most three entries and stops at the first count of 2 or less: counts 5, 4, 2 promote
            // two emotions.
            final String title1 = getString(R.string.emotion_most_logged);
            items.add(new EmotionItem(title1, title));
            for (int i = 0; i < 3 && i < list.size() && list.get(i).getValue() > 2; i++) {
                Emotion emotion = list.get(i).getKey();
                // A counted emotion that is not in the emotions array still uses one of the three
                // slots but adds no row. Removing promoted emotions from the remaining list keeps
                // any emotion from appearing twice.
                if (emotionArrayList.contains(emotion)) {
                    items.add(new EmotionItem(emotion));
                }
                emotionArrayList.remove(emotion);

            }
            final String title2 = getString(R.string.emotion_other);
            items.add(new EmotionItem(title2, title));
        }
        for (Emotion em : emotionArrayList) {
            items.add(new EmotionItem(em));
        }
        adapter = new EmotionAdapter(items, this);
        emotionList.setAdapter(adapter);
    }

    /**
     * Receives a GoPremiumClickEvent and opens the premium flow with the event's feature and page
     * source.
     */
    public void onEventMainThread(GoPremiumClickEvent event) {
        PremiumManager.instance.navigateToPremium(this, event.getFeature(), event.getPageSource());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen the same way back does, without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();

        SimpleDate date = getIntent().getParcelableExtra("date");
        String pageSource = getIntent().getStringExtra("pageSource");

        // Logs a page impression on every resume, with the day in epoch seconds, the MOOD log type
        // and the page source passed to newIntent.
        map.put("daily_time", String.valueOf(date.calendarEpochSeconds()));
        map.put("log_type", LogConstants.Log.MOOD.getKey());
        map.put("page_source", pageSource);
        Blaster.logEvent("page_impression_home_shortcut_daily_log", map);

        // If premium was gained while the screen was away, the card that onCreate put at position
        // 0 is dropped and the adapter is notified. The list is never empty here, because every
        // emotion gets a row.
        if (PremiumManager.instance.hasPremium()) {
            EmotionAdapter adapter = this.adapter;
            EmotionItem emotionItem = adapter.items.get(0);
            if (emotionItem != null && emotionItem.viewType == EmotionViewType.VIEW_TYPE_PREMIUM) {
                adapter.items.remove(emotionItem);
                adapter.notifyItemRemoved(0);
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the in-progress tracker so that onCreate can restore it in place of the intent's
        // copy.
        outState.putParcelable("emotionTracker", emotionTracker);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {
        // Finishing without setResult returns RESULT_CANCELED to the caller, so unsaved changes
        // are dropped.
        finish();
    }

    /**
     * The ordinal of each value is used directly as the RecyclerView view type.
     */
    public enum EmotionViewType {
        VIEW_TYPE_TITLE, VIEW_TYPE_ITEM, VIEW_TYPE_PREMIUM
    }

    /**
     * One adapter row. Title and premium rows use the first constructor and leave emotion null;
     * emotion rows use the second and leave title null. Each holder's bind checks the field it
     * needs.
     */
    public static class EmotionItem {
        public EmotionViewType viewType;
        public Emotion emotion;
        public String title;

        public EmotionItem(String title, EmotionViewType viewType) {
            this.viewType = viewType;
            this.title = title;
        }

        public EmotionItem(Emotion emotion) {
            this.viewType = EmotionViewType.VIEW_TYPE_ITEM;
            this.emotion = emotion;
        }
    }

    /**
     * Loads or creates the day's log off the main thread, merges the mood fields into it and saves
     * it. Back on the main thread, it flags dependent data for refresh and closes the screen with
     * the day as its result.
     */
    public class SaveTask extends AsyncTask<Void, Void, SimpleDate> {

        public DailyLog dailyLog;
        public HashMap<String, Object> extras = new HashMap<>();

        @Override
        public final SimpleDate doInBackground(Void... voids) {
            dailyLog = dailyLogRepository.getOrCreateLog(date);
            // moods is written on every save: 2 when any emotion is active, 1 when none is.
            if (emotionTracker.computeActiveCount() > 0) {
                extras.put("moods", 2);
            } else {
                extras.put("moods", 1);
            }
            // The emotion bits are written only when the tracker reports changes.
            if (emotionTracker.isDirty()) {
                extras.put("emotional_symptom", emotionTracker.bits);
            }
            // extras is merged into the log before prepareLogSaveDefault and the save, and the
            // same map goes to afterLogSaved in onPostExecute.
            dailyLog.merge(extras);
            LogSaveRelatedWork.INSTANCE.prepareLogSaveDefault(EmotionActivity.this, pusher, null,
                    extras, dailyLog);
            dailyLogRepository.saveDailyLogWithSource(dailyLog, "emotion",
                    getIntent().getStringExtra("pageSource"));

            return dailyLog.date;
        }

        @Override
        public final void onPostExecute(SimpleDate simpleDate) {
            super.onPostExecute(simpleDate);
            // onPostExecute runs on the main thread after doInBackground returns, so these flags
            // are set only after the save call.
            periodManager.setRefreshNeeded(true);
            new LocalUserPrefs(EmotionActivity.this).setShowForecastCalculating(true);
            LogSaveRelatedWork.INSTANCE.afterLogSaved(EmotionActivity.this,
                    null,
                    null,
                    extras,
                    dailyLog);

            // The launching intent is reused as the result, with the day added as a string under
            // arg_simpledate.
            android.content.Intent intent = getIntent().putExtra("arg_simpledate", simpleDate.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Common base so the adapter can bind any row through one call; each subclass reads the
     * EmotionItem field its row type sets.
     */
    public abstract static class EmotionViewHolder extends RecyclerView.ViewHolder {

        public EmotionViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(EmotionItem emotionItem, Context context);
    }

    /**
     * Declared as an inner class so that bind can use the activity's emotionTracker and
     * getDrawable.
     */
    public class EmotionItemViewHolder extends EmotionViewHolder {

        public ImageView emotionImageView;
        public ImageView loggedIcon;
        public TextView emotionTextView;
        public View yesSelector;
        public View noSelector;
        public final EmotionActivity activity = EmotionActivity.this;

        public EmotionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public final void bind(EmotionItem emotionItem, Context context) {
            Emotion emotion = Objects.requireNonNull(emotionItem.emotion);
            Preconditions.checkState(emotionItem.viewType == EmotionViewType.VIEW_TYPE_ITEM);

            emotionImageView.setImageDrawable(getDrawable(emotion.getEmotionIconRes()));
            emotionTextView.setText(emotion.getString(context));

            // Both selectors are cleared first because holders are recycled between rows; without
            // this, a row could keep the previous emotion's selection.
            Intensity intensity = emotionTracker.getIntensity(emotion);
            yesSelector.setSelected(false);
            noSelector.setSelected(false);
            // MILD, MODERATE or SEVERE selects yes, NO selects no, and NONE leaves both
            // unselected.
            if (intensity == Intensity.MILD || intensity == Intensity.MODERATE || intensity == Intensity.SEVERE) {
                yesSelector.setSelected(true);
            }
            if (intensity == Intensity.NO) {
                noSelector.setSelected(true);
            }

            // The listeners are recreated on every bind so that they refer to the emotion now
            // shown; the yes selector gets 0 and the no selector gets 1.
            yesSelector.setOnClickListener(new EmotionItemClickListener(EmotionItemViewHolder.this, emotion, context, 0));
            noSelector.setOnClickListener(new EmotionItemClickListener(EmotionItemViewHolder.this, emotion, context, 1));
            // INVISIBLE rather than GONE keeps the icon's space, so logged and unlogged rows line
            // up. Any intensity other than NONE and NO shows the yes mark.
            if (intensity == Intensity.NONE) {
                loggedIcon.setVisibility(View.INVISIBLE);
            } else {
                loggedIcon.setVisibility(View.VISIBLE);

                if (intensity == Intensity.NO) {
                    loggedIcon.setImageDrawable(getDrawable(R.drawable.ic_no_marked));
                } else {
                    loggedIcon.setImageDrawable(getDrawable(R.drawable.ic_yes_marked));
                }
            }

        }
    }

    /**
     * Static because it needs nothing from the activity; bind shows the item's title, which must
     * be non-null.
     */
    public static class EmotionTitleViewHolder extends EmotionViewHolder {


        public TextView titleText;

        public EmotionTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public final void bind(EmotionItem emotionItem, Context context) {
            Objects.requireNonNull(emotionItem.title);
            titleText.setText(emotionItem.title);
        }
    }

    /**
     * Shows the promotion card with fixed texts; the item's empty title is not used.
     */
    public class PremiumViewHolder extends EmotionViewHolder {

        public PremiumPromotionCard promotionCard;

        public PremiumViewHolder(View itemView) {
            super(itemView);
            promotionCard = itemView.findViewById(R.id.premiumCard);
        }

        @Override
        public final void bind(EmotionItem emotionItem, Context context) {
            promotionCard.bindData(new PremiumPromotionCard.PremiumPromotionData(
                    getResources().getString(R.string.upgrade_to_premium),
                    getResources().getString(R.string.upgrade_to_premium_symptoms),
                    "emotion log",
                    "pattern_detection"));
        }
    }

    /**
     * Feeds the items list to the RecyclerView; onResume edits that same list directly and then
     * notifies the adapter.
     */
    public class EmotionAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<EmotionItem> items;

        public EmotionAdapter(ArrayList<EmotionItem> items, Context context) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final long getItemId(int position) {
            // The id is the position, so a row's id shifts when a row before it is removed.
            return position;
        }

        @Override
        public final int getItemViewType(int position) {
            // View types are EmotionViewType ordinals, which onCreateViewHolder maps back to a
            // layout.
            return items.get(position).viewType.ordinal();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            EmotionViewHolder viewHolder = null;
            // Each view type inflates its own layout; a view type outside the three ordinals
            // returns null.
            if (viewType == EmotionViewType.VIEW_TYPE_ITEM.ordinal()) {
                View row = LayoutInflater.from(context).inflate(R.layout
                        .daily_log_emotion_item, parent, false);
                viewHolder = new EmotionItemViewHolder(row);
            } else if (viewType == EmotionViewType.VIEW_TYPE_TITLE.ordinal()) {
                View row = LayoutInflater.from(context).inflate(R.layout
                        .daily_log_emotion_section_title, parent, false);
                viewHolder = new EmotionTitleViewHolder(row);
            } else if (viewType == EmotionViewType.VIEW_TYPE_PREMIUM.ordinal()) {
                View row = LayoutInflater.from(context).inflate(R.layout
                        .premium_card_vertical_margins, parent, false);
                viewHolder = new PremiumViewHolder(row);
            }

            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EmotionViewHolder) holder).bind(items.get(position), context);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }
}
