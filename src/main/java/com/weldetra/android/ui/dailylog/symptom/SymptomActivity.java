/*
 * Shows a scrollable list of symptoms, each with an intensity selector, for one daily log date.
 * The SymptomTracker comes from saved state, then the intent, and otherwise starts empty.
 * getSymptomList orders the rows from the stored log counts, and SymptomAdapter maps each row's
 * view type to a holder. Holders read and write the shared tracker. The save button's listener
 * uses the public fields and either starts SaveTask or finishes with the tracker as its result.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.home.cards.PremiumPromotionCard;
import com.weldetra.android.ui.widget.LevelSelectorView;
import com.weldetra.android.utils.LogSaveRelatedWork;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.collect.EnumBiMap;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import sorting.ProductSorter;

public class SymptomActivity extends BaseActivity {

  /**
   * Rows for non-male users, shown in this order in the all-symptoms section.
   */
  public static final Symptom[] allSymptoms = new Symptom[] {
      Symptom.ACNE,
      Symptom.APPETITE,
      Symptom.BACKACHE,
      Symptom.BLOATING,
      Symptom.CONSTIPATION,
      Symptom.CRAMPS,
      Symptom.DIARRHEA,
      Symptom.DIZZINESS,
      Symptom.FATIGUE,
      Symptom.HEADACHE,
      Symptom.HOT_FLASHES,
      Symptom.INDIGESTION,
      Symptom.INSOMNIA,
      Symptom.MIGRAINE,
      Symptom.NAUSEA,
      Symptom.PAIN_DURING_SEX,
      Symptom.PELVIC_PAIN,
      Symptom.SEX_DRIVE,
      Symptom.SICK,
      Symptom.SORE_BREASTS,
      Symptom.VAGINAL_PAIN,
  };

  /**
   * Rows for male users. It holds two entries not in allSymptoms, and most of the female-specific
   * ones are left out.
   */
  public static final Symptom[] maleSymptoms = new Symptom[]{
      Symptom.ACNE,
      Symptom.BACKACHE,
      Symptom.CONSTIPATION,
      Symptom.DIARRHEA,
      Symptom.FATIGUE,
      Symptom.HEADACHE,
      Symptom.INDIGESTION,
      Symptom.INJURY_TO_GROIN_AREA,
      Symptom.INSOMNIA,
      Symptom.PREMATURE_EJACULATION,
      Symptom.PAIN_DURING_SEX,
      Symptom.SEX_DRIVE,
      Symptom.SICK,
  };

  /**
   * A one-to-one map between log intensities and selector levels. Intensity.NO has no entry here,
   * so get returns null for it, and SymptomViewHolder.bind shows that as Level.NONE.
   */
  public static EnumBiMap<Intensity, LevelSelectorView.Level> intensityLevels =
      EnumBiMap.create(Intensity.class, LevelSelectorView.Level.class);

  static {
    intensityLevels.put(Intensity.NONE, LevelSelectorView.Level.NONE);
    intensityLevels.put(Intensity.MILD, LevelSelectorView.Level.LOW);
    intensityLevels.put(Intensity.MODERATE, LevelSelectorView.Level.MID);
    intensityLevels.put(Intensity.SEVERE, LevelSelectorView.Level.HIGH);
  }

  @Inject public DailyLogRepository dailyLogRepository;

  @Inject public Pusher pusher;

  @Inject public PeriodManager periodManager;

  public UserPrefs userPrefs;

  public SymptomTracker symptomTracker;
  public SymptomAdapter adapter;
  public SimpleDate date;
  /**
   * The tracker's symptoms at creation. The save listener uses this to avoid counting symptoms
   * that were already logged.
   */
  public ArrayList<Symptom> loggedSymptoms;
  /**
   * How many times each symptom has been newly logged, loaded from local prefs. The save listener
   * raises these counts, and getSymptomList uses them for the most-logged section.
   */
  public HashMap<Symptom, Integer> symptomLogCounts;
  public LocalUserPrefs localUserPrefs;

  public RecyclerView symptomList;

  /**
   * The date extra is put only when date is non-null. onCreate and onResume then read whatever the
   * intent carries.
   */
  public static Intent createIntent(
      Activity activity, SymptomTracker tracker,
      SimpleDate date,
      boolean canSaveLog,
      LogConstants.Source buttonSource,
      String pageSource) {
    Intent intent;
    intent = new Intent(activity, SymptomActivity.class)
        .putExtra("symptomTracker", tracker)
        .putExtra("buttonClickSource", buttonSource)
        .putExtra("canSaveLog", canSaveLog)
        .putExtra("pageSource", pageSource);
    if (date != null) {
      intent.putExtra("date", date);
    }
    return intent;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate so that the repository, pusher and period manager
    // fields are set before any lifecycle work uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.daily_log_symptom_list);
    // This must follow setContentView because the views are looked up in that layout. It also
    // attaches the save listener.
    ButterKnife.inject(this, this);

    ActionBar actionBar = getSupportActionBar();
    Objects.requireNonNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setTitle(getString(R.string.daily_log_physical_symptom_title));

    // After a recreate, the saved tracker wins over the intent's tracker, so edits made before the
    // recreate are kept.
    if (savedInstanceState != null) {
      symptomTracker = (SymptomTracker) savedInstanceState.get("symptomTracker");
    } else {
      SymptomTracker bundleTracker =
          getIntent().getParcelableExtra("symptomTracker");
      if (bundleTracker != null) {
        symptomTracker = bundleTracker;
      }
    }

    if (symptomTracker == null) {
      symptomTracker = new SymptomTracker();
    }

    date = getIntent().getParcelableExtra("date");
    // Read after the tracker is finally chosen, so a restored tracker also sets which symptoms
    // count as already logged.
    loggedSymptoms = symptomTracker.getSymptoms();
    localUserPrefs = new LocalUserPrefs(this);
    symptomLogCounts = localUserPrefs.getSymptomLoggedTimes();

    userPrefs = UserPrefs.Companion.getInstance(this);
    symptomList.setLayoutManager(new LinearLayoutManager(this));

    // The map is wrapped as unmodifiable so that building the list cannot change counts the save
    // listener later writes back.
    ArrayList<SymptomItem> symptomItems = getSymptomList(userPrefs.isMale(),
        Collections.unmodifiableMap(symptomLogCounts));

    adapter = new SymptomAdapter(symptomItems, this);
    symptomList.setAdapter(adapter);
  }

  @Override public final void onResume() {
    super.onResume();

    HashMap<String, String> map = new HashMap<>();
    SimpleDate date = getIntent().getParcelableExtra("date");
    String from = getIntent().getStringExtra("pageSource");

    map.put("daily_time", String.valueOf(date.calendarEpochSeconds()));
    map.put("log_type", LogConstants.Log.SYMPTOM.getName());
    map.put("page_source", from);

    Blaster.e("page_impression_log_symptoms", map);

    // This drops the premium card when the user became premium while away, for example after the
    // card's upgrade flow. Position 0 always exists because the list has at least one intensity
    // row.
    if (PremiumManager.INSTANCE.hasPremium()) {
      SymptomItem headerItem = adapter.items.get(0);
      if (headerItem != null && headerItem.viewType == SymptomViewType.VIEW_TYPE_PREMIUM) {
        adapter.items.remove(headerItem);
        adapter.notifyItemRemoved(0);
      }
    }
  }

  /**
   * Builds the adapter rows. The order is an optional premium card, then a most-logged block, then
   * the remaining symptoms. For example, if the counts sort as CRAMPS 5, ACNE 3, HEADACHE 1, the
   * result is: premium card, title, intensity row, CRAMPS, ACNE, "other" title, intensity row,
   * then every other symptom in array order.
   */
  private ArrayList<SymptomItem> getSymptomList(
      boolean isMale,
      Map<Symptom, Integer> logCounts
  ) {
    Symptom[] symptoms = isMale ? maleSymptoms : allSymptoms;
    List<Symptom> targetSymptoms = Arrays.asList(symptoms);
    ArrayList<Symptom> result = new ArrayList<>(targetSymptoms);

    Set<Map.Entry<Symptom, Integer>> logCountItems = logCounts.entrySet();
    List<Map.Entry<Symptom, Integer>> logCountsList = new LinkedList<>(logCountItems);
    Collections.sort(logCountsList, ProductSorter.BY_LOGGED_TIMES);

    ArrayList<SymptomItem> list = new ArrayList<>();

    if (!PremiumManager.INSTANCE.hasPremium()) {
      list.add(new SymptomItem(SymptomViewType.VIEW_TYPE_PREMIUM));
    }

    //Most logged section
    //--------------
    if (logCountsList.size() > 0 && logCountsList.get(0).getValue() > 2) {
      // This block appears only when the first sorted entry was logged more than twice.
      list.add(new SymptomItem(getString(R.string.symptom_most_logged)));
      list.add(new SymptomItem(SymptomViewType.VIEW_TYPE_INTENSITY_ROW));
      // At most three symptoms are shown, and the loop stops at the first entry logged two times
      // or fewer.
      for (int i = 0; i < 3 && i < logCountsList.size(); i++) {

        if (logCountsList.get(i).getValue() <= 2) {
          break;
        }
        Symptom item = logCountsList.get(i).getKey();
        // A counted symptom missing from this user's list is skipped, but it still uses one of the
        // three slots. Removing it is then a no-op.
        if (result.contains(item)) {
          list.add(new SymptomItem(item));
        }
        result.remove(item); //Remove from original list
      }

      list.add(new SymptomItem(getString(R.string.symptom_other)));
    }

    //All symptoms section
    //--------------
    list.add(new SymptomItem(SymptomViewType.VIEW_TYPE_INTENSITY_ROW));

    for (Symptom symptom : result) {
      list.add(new SymptomItem(symptom));
    }

    return list;
  }

  public void onEventMainThread(GoPremiumClickEvent event) {
    PremiumManager.INSTANCE.navigateToPremium(this, event.getFeature(), event.getPageSource());
  }

  /**
   * One adapter row. The constructor used sets viewType, and only title rows carry a title and
   * only item rows carry a symptom. The holders' bind methods require these to be set.
   */
  public static class SymptomItem {
    public SymptomViewType viewType;
    public String title;
    public Symptom symptom;

    public SymptomItem(String title) {
      this.viewType = SymptomViewType.VIEW_TYPE_TITLE;
      this.title = title;
    }

    public SymptomItem(Symptom symptom) {
      this.viewType = SymptomViewType.VIEW_TYPE_ITEM;
      this.symptom = symptom;
    }

    public SymptomItem(SymptomViewType viewType) {
      this.viewType = viewType;
    }
  }

  /**
   * Saves the tracker into the day's DailyLog. doInBackground writes the log off the main thread,
   * and onPostExecute finishes the activity with RESULT_OK.
   */
  public class SaveTask extends AsyncTask<Void, Void, SimpleDate> {
    public HashMap<String, Object> files = new HashMap<>();

    public DailyLog dailyLog;

    @Override
    public final SimpleDate doInBackground(Void... params) {
      dailyLog = dailyLogRepository.getOrCreateLog(date);
      // physical_discomfort is 2 when any symptom is counted and 1 when none are.
      if (symptomTracker.computeCount() > 0) {
        files.put("physical_discomfort", 2);
      } else {
        files.put("physical_discomfort", 1);
      }

      if (symptomTracker.hasChanges()) {
        files.put("physical_symptom", symptomTracker.packed);
      }

      // The values are merged before the save work and the repository write so that the stored log
      // contains them.
      dailyLog.merge(files);
      LogSaveRelatedWork.INSTANCE.prepareLogSaveDefault(
          SymptomActivity.this, pusher, null, files, dailyLog);
      dailyLogRepository.saveDailyLogWithSource(dailyLog, "symptom",
          getIntent().getStringExtra("pageSource"));

      return dailyLog.date;
    }

    @Override
    public final void onPostExecute(SimpleDate date) {
      super.onPostExecute(date);
      // After a save, the period data is flagged for refresh and the forecast is marked as
      // recalculating.
      periodManager.setRefreshNeeded(true);
      new LocalUserPrefs(SymptomActivity.this).setShowForecastCalculating(true);
      LogSaveRelatedWork.INSTANCE.afterLogSaved(SymptomActivity.this, null, null,
          files, dailyLog);
      // The result reuses this activity's own intent, with the saved log's date added as a string.
      Intent result = getIntent().putExtra("arg_simpledate", date.toString());
      setResult(Activity.RESULT_OK, result);
      finish();
    }
  }

  public enum SymptomViewType {
    VIEW_TYPE_TITLE,
    VIEW_TYPE_INTENSITY_ROW,
    VIEW_TYPE_ITEM,
    VIEW_TYPE_PREMIUM
  }

  /**
   * The view type is the SymptomViewType ordinal, which both getItemViewType and
   * onCreateViewHolder use. VIEW_TYPE_INTENSITY_ROW falls to the last branch and gets a plain
   * SimpleViewHolder.
   */
  public class SymptomAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

    public ArrayList<SymptomItem> items;
    public Context context;

    public SymptomAdapter(ArrayList<SymptomItem> items, Context context) {
      this.context = context;
      this.items = items;
    }

    @Override public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      SimpleViewHolder viewHolder;
      if (viewType == SymptomViewType.VIEW_TYPE_ITEM.ordinal()) {
        View v = LayoutInflater.from(context).inflate(R.layout.daily_log_symptom_item, parent, false);
        viewHolder = new SymptomViewHolder(v);
      } else if (viewType == SymptomViewType.VIEW_TYPE_TITLE.ordinal()) {
        View v = LayoutInflater.from(context).inflate(R.layout
            .daily_log_symptom_section_title, parent, false);
        viewHolder = new TitleViewHolder(v);
      } else if(viewType == SymptomViewType.VIEW_TYPE_PREMIUM.ordinal()){
        View v = LayoutInflater.from(context).inflate(R.layout
            .premium_card_vertical_margins, parent, false);
        viewHolder = new PremiumViewHolder(v);
      } else {
        View v = LayoutInflater.from(context).inflate(R.layout
            .daily_log_symptom_intensity_row, parent, false);
        viewHolder = new SimpleViewHolder(v);
      }

      return viewHolder;
    }

    @Override public final void onBindViewHolder(SimpleViewHolder holder, int position) {
      holder.bind(items.get(position), context);
    }

    @Override public final int getItemViewType(int position) {
      return items.get(position).viewType.ordinal();
    }

    @Override public final int getItemCount() {
      return items.size();
    }

    @Override public final long getItemId(int position) {
      return position;
    }
  }

  public static class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * Does nothing by default, which is all the static intensity header row needs.
     */
    public void bind(SymptomItem item, Context c) {

    }
  }

  public class SymptomViewHolder extends SimpleViewHolder {
    public ImageView symptomImageView;
    public TextView symptomTextView;
    public LevelSelectorView intensityView;
    public ImageView loggedIcon;

    public SymptomViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }

    public SymptomActivity getActivity() {
      return SymptomActivity.this;
    }

    /**
     * Intensity is read from the shared tracker on every bind, and a new level listener is
     * attached each time. This way a recycled holder always reflects and edits the symptom it
     * currently shows.
     */
    @Override public final void bind(SymptomItem item, Context c) {
      Objects.requireNonNull(item.symptom);
      Preconditions.checkState(item.viewType == SymptomViewType.VIEW_TYPE_ITEM);

      final Symptom symptom = item.symptom;

      symptomTextView.setText(symptom.getString(c));
      Intensity intensity = symptomTracker.getIntensity(symptom);

      // noinspection deprecation
      Drawable drawable = getResources().getDrawable(
          symptom.getSymptomIconRes(intensity)
      );

      symptomImageView.setImageDrawable(drawable);

      LevelSelectorView.Level level = intensityLevels.get(intensity);
      if (level == null) {
        level = LevelSelectorView.Level.NONE;
      }

      intensityView.setState(level);
      intensityView.setOnLevelChangedListener(new SymptomLevelListener(this, symptom, c));

      // The check mark is hidden for NONE, shows the "no" mark for NO, and shows the "yes" mark
      // for any other intensity.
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

  public static class TitleViewHolder extends SimpleViewHolder {
    public TextView titleText;

    public TitleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }

    @Override public final void bind(SymptomItem item, Context c) {
      Objects.requireNonNull(item.title);
      titleText.setText(item.title);
    }
  }

  public class PremiumViewHolder extends SimpleViewHolder{
    public PremiumPromotionCard promotionCard;

    public PremiumViewHolder(View itemView) {
      super(itemView);
      promotionCard = itemView.findViewById(R.id.premiumCard);
    }

    @Override
    public final void bind(SymptomItem item, Context c) {
      // The card gets fixed upgrade texts plus two string tags that are passed unchanged to
      // PremiumPromotionCard.
      PremiumPromotionCard.PremiumPromotionData data = new PremiumPromotionCard.PremiumPromotionData(
          getResources().getString(R.string.upgrade_to_premium),
          getResources().getString(R.string.upgrade_to_premium_symptoms),
          "symptom log",
          "pattern_detection"
      );
      promotionCard.bindData(data);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // This stores the tracker under the key onCreate restores first, so edits survive a recreate.
    outState.putParcelable("symptomTracker", symptomTracker);
    super.onSaveInstanceState(outState);
  }

  /**
   * Finishing without setResult returns RESULT_CANCELED, so unsaved edits are dropped.
   */
  @Override
  public final void onBackPressed() {
    finish();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow behaves like back; any other item goes to the base class.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
