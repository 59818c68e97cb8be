/*
 * Maps each profile answer to display text and an edit action. A constant names its prefs key and
 * title resource; getValue turns the stored value into a label or null, and onClick opens the
 * matching editor. Most editors are picker fragments shown through show. The two treatment date
 * rows use pickDate and post their own DataChangeEvent through notifyChanged, and the last period
 * row hands off to an activity. Values are read from prefs on every call, with nothing cached. The
 * static HEALTH_ROWS table drives allRows and completeRate, and the treatment rows sit outside it.
 */
package com.weldetra.android.ui.profile.health;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.Erection;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.data.Occupation;
import com.weldetra.android.data.SexualOrientation;
import com.weldetra.android.prefs.OnboardingFertilityTestPrefs;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.ft.FertilityTestItem;
import com.weldetra.android.ui.picker.BirthControlPicker;
import com.weldetra.android.ui.picker.BirthControlStartDatePicker;
import com.weldetra.android.ui.picker.CycleLengthPicker;
import com.weldetra.android.ui.picker.ErectionPicker;
import com.weldetra.android.ui.picker.EthnicityPicker;
import com.weldetra.android.ui.picker.ExercisePicker;
import com.weldetra.android.ui.picker.OccupationPicker;
import com.weldetra.android.ui.picker.PeriodLengthPicker;
import com.weldetra.android.ui.picker.SexualOrientationPicker;
import com.weldetra.android.ui.profile.HeightPicker;
import com.weldetra.android.ui.profile.PeriodSelectorActivity;
import com.weldetra.android.ui.profile.TreatmentClinicPicker;
import com.weldetra.android.ui.profile.TreatmentMethodPicker;
import com.weldetra.android.ui.profile.TreatmentTestDonePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The rows of the health profile and of the treatment editor. A row shows a title and, as its
 * subtitle, the stored answer (null while unanswered); a tap opens the row's picker, shown with the
 * row's key as tag. The pickers post a DataChangeEvent when they store a value, and the screens
 * rebuild their rows on it.
 *
 * <p>The health rows read the user prefs; the treatment rows read the onboarding draft that
 * TreatmentChangeActivity copies into the user prefs on save.
 */
public enum DataRow {
  /**
   * The birthday goes through formatDate, so an empty or unparseable stored string reads as
   * unanswered.
   */
  BIRTHDAY("birthday", R.string.profile_health_birthday) {
    @Override String getValue(Context context) {
      String birthday = UserPrefs.get(context).getBirthday();
      return formatDate(context, birthday);
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new BirthdayPicker());
    }
  },
  HEIGHT("height", R.string.profile_health_height) {
    @Override String getValue(Context context) {
      // Math.round drops the fraction for display; for example, a stored 165.6 fills the height
      // format with 166.
      float height = UserPrefs.get(context).getHeight();
      // Height is stored in centimetres; 0 means unanswered.
      return height > 0
          ? context.getString(R.string.health_profile_height_value, Math.round(height)) : null;
    }

    @Override public void onClick(FragmentActivity activity) {
      // The height dialog is a framework DialogFragment.
      new HeightPicker.HeightDialogFragment().show(activity.getFragmentManager(), key);
    }
  },
  /**
   * Waist follows the same rule as height: only a positive value counts, rounded to a whole
   * number.
   */
  WAIST("waist", R.string.profile_health_waist) {
    @Override String getValue(Context context) {
      float waist = UserPrefs.get(context).getWaist();
      return waist > 0
          ? context.getString(R.string.health_profile_waist_value, Math.round(waist)) : null;
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new WaistDialogFragment());
    }
  },
  /**
   * An empty zipcode string is mapped to null so the row counts as unanswered.
   */
  ZIPCODE("home_zipcode", R.string.profile_health_zipcode) {
    @Override String getValue(Context context) {
      String zipcode = UserPrefs.get(context).getHomeZipcode();
      return TextUtils.isEmpty(zipcode) ? null : zipcode;
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new ZipcodeDialogFragment());
    }
  },
  CYCLE_LENGTH("cl0", R.string.average_cycle_length) {
    @Override String getValue(Context context) {
      int length = UserPrefs.get(context).getCycleLength();
      return length > 0 ? context.getString(R.string.health_profile_days_value, length) : null;
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new CycleLengthPicker());
    }

    // This row and the period length and birth control rows show only for non-male users, so
    // completeRate leaves them out for male users.
    @Override public boolean isVisible(Context context) {
      return !UserPrefs.get(context).isMale();
    }
  },
  PERIOD_LENGTH("pl0", R.string.setting_period_length) {
    @Override String getValue(Context context) {
      // pl0 holds the last day offset, one less than the length (as the period row below reads it).
      int length = UserPrefs.get(context).getPl0() + 1;
      // A stored pl0 of 4 shows as 5 days. The length is positive for any pl0 of 0 or more, so
      // only a negative pl0 reads as unanswered.
      return length > 0 ? context.getString(R.string.health_profile_days_value, length) : null;
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new PeriodLengthPicker());
    }

    @Override public boolean isVisible(Context context) {
      return !UserPrefs.get(context).isMale();
    }
  },
  BIRTH_CONTROL("birthControl", R.string.sign_up_question_birth_control) {
    @Override String getValue(Context context) {
      int value = UserPrefs.get(context).getBirthControl();
      // The label position is the stored value's index in BirthControl.values. When indexOf finds
      // no match it returns -1, which label treats as unanswered.
      return label(context, R.array.birth_control_value_array,
          Arrays.asList(BirthControl.values).indexOf(value));
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new BirthControlPicker());
    }

    @Override public boolean isVisible(Context context) {
      return !UserPrefs.get(context).isMale();
    }
  },
  BIRTH_CONTROL_START_DATE("birthControlStartDate",
      R.string.profile_health_birth_control_start_date) {
    @Override String getValue(Context context) {
      return formatDate(context, UserPrefs.get(context).getBirthControlStartDate());
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new BirthControlStartDatePicker());
    }

    @Override public boolean isVisible(Context context) {
      UserPrefs prefs = UserPrefs.get(context);
      // The start date row appears only for non-male users whose birth control value is above
      // BirthControl.NONE, so it joins the completion count only then.
      return !prefs.isMale() && prefs.getBirthControl() > BirthControl.NONE;
    }
  },
  ETHNICITY("ethnicity", R.string.health_profile_ethnicity) {
    @Override String getValue(Context context) {
      // EthnicityPicker stores the picked index plus one, so 0 is unanswered.
      return label(context, R.array.health_profile_ethnicity_values,
          UserPrefs.get(context).getEthnicity() - 1);
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new EthnicityPicker());
    }
  },
  OCCUPATION("occupation", R.string.profile_health_occupation) {
    @Override String getValue(Context context) {
      // Occupation is stored as a label string, and its position in Occupation.labels selects the
      // localized item from occupation_type.
      String occupation = UserPrefs.get(context).getOccupation();
      return label(context, R.array.occupation_type,
          Arrays.asList(Occupation.labels).indexOf(occupation));
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new OccupationPicker());
    }
  },
  EXERCISE("exercise", R.string.sign_up_question_physical_activity) {
    @Override String getValue(Context context) {
      // ExercisePicker stores the levels 4, 8 and 16 for its three items.
      int level = UserPrefs.get(context).getExercise();
      // For example, a stored 8 sits at index 1 and shows the second activity label. Any other
      // value, including 0, gives -1 and so null.
      return label(context, R.array.physical_activity_levels,
          Arrays.asList(4, 8, 16).indexOf(level));
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new ExercisePicker());
    }
  },
  SEXUAL_ORIENTATION("sex_orientation", R.string.profile_health_sexual_orientation) {
    @Override String getValue(Context context) {
      int code = UserPrefs.get(context).getSexOrientation();
      // Searches the selectable orientations by code and returns the label at the same index. A
      // code outside the selectable set shows as unanswered.
      for (int i = 0; i < SexualOrientation.selectable.length; i++) {
        if (SexualOrientation.selectable[i].code == code) {
          return SexualOrientation.getLabels(context)[i];
        }
      }
      return null;
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new SexualOrientationPicker());
    }
  },
  ERECTION("erectionDifficulty", R.string.profile_health_difficulty_erection) {
    @Override String getValue(Context context) {
      int level = UserPrefs.get(context).getErectionDifficulty();
      return label(context, R.array.difficulty_erection,
          Arrays.asList(Erection.levels).indexOf(level));
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new ErectionPicker());
    }

    @Override public boolean isVisible(Context context) {
      // Shown only to male users, the inverse of the cycle and birth control rows.
      return UserPrefs.get(context).isMale();
    }
  },
  /**
   * From here on the rows read the onboarding draft rather than UserPrefs. None of them is in
   * HEALTH_ROWS, so completeRate never counts them.
   */
  CURRENT_TREATMENT("fertility_treatment", R.string.fertility_treatment_current_treatment) {
    @Override String getValue(Context context) {
      FertilityTreatment treatment =
          FertilityTreatment.fromCode(new OnboardingUserPrefs(context).getFertilityTreatment());
      // A null from fromCode, which the save handler treats as no treatment chosen, leaves the row
      // unanswered.
      return treatment == null ? null : context.getString(treatment.descriptionRes);
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new TreatmentMethodPicker());
    }
  },
  FT_START_DATE("treatment_startdate", R.string.fertility_treatment_start_date) {
    @Override String getValue(Context context) {
      return formatDate(context, new OnboardingUserPrefs(context).getTreatmentStartDate());
    }

    // Date rows open a platform DatePickerDialog through pickDate instead of a picker fragment.
    // They write the draft and post the change event in the callback themselves.
    @Override public void onClick(FragmentActivity activity) {
      OnboardingUserPrefs prefs = new OnboardingUserPrefs(activity);
      pickDate(activity, prefs.getTreatmentStartDate(), date -> {
        // The draft is written before notifyChanged, so screens that rebuild on the event read the
        // new date.
        prefs.setTreatmentStartDate(date);
        notifyChanged();
      });
    }
  },
  FT_END_DATE("treatment_enddate", R.string.fertility_treatment_end_date) {
    @Override String getValue(Context context) {
      return formatDate(context, new OnboardingUserPrefs(context).getTreatmentEndDate());
    }

    @Override public void onClick(FragmentActivity activity) {
      OnboardingUserPrefs prefs = new OnboardingUserPrefs(activity);
      pickDate(activity, prefs.getTreatmentEndDate(), date -> {
        prefs.setTreatmentEndDate(date);
        notifyChanged();
      });
    }
  },
  CLINIC("fertility_clinic", R.string.fertility_testing_and_workup_seeing) {
    @Override String getValue(Context context) {
      // The clinic comes from the fertility test prefs, not the user draft, read with a default of
      // 0 when the key is missing. A code matching no Clinic shows as unanswered.
      int code = new OnboardingFertilityTestPrefs(context).getInt("fertility_clinic", 0);
      for (FertilityTestItem.Clinic clinic : FertilityTestItem.Clinic.values()) {
        if (clinic.code == code) {
          return context.getString(clinic.resId);
        }
      }
      return null;
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new TreatmentClinicPicker());
    }
  },
  TEST_DONE("fertility_treatment_test_done", R.string.sign_up_question_ft_test_done) {
    @Override String getValue(Context context) {
      // TreatmentTestDonePicker stores 1 for no and 2 for yes; 0 is unanswered.
      switch (new OnboardingUserPrefs(context).getFertilityTreatmentTestDone()) {
        case 1:
          return context.getString(R.string.ft_test_done_no);
        case 2:
          return context.getString(R.string.ft_test_done_yes);
        default:
          return null;
      }
    }

    @Override public void onClick(FragmentActivity activity) {
      show(activity, new TreatmentTestDonePicker());
    }
  },
  FT_LAST_PERIOD("pb0", R.string.fertility_treatment_last_period) {
    @Override String getValue(Context context) {
      OnboardingUserPrefs prefs = new OnboardingUserPrefs(context);
      String begin = formatDate(context, prefs.getPb0());
      // pl0 holds one less than the period length (see TreatmentChangeActivity).
      return begin == null || prefs.getPl0() < 0 ? null
          : context.getString(R.string.health_profile_period_value, begin, prefs.getPl0() + 1);
    }

    // The period selector is an activity rather than a dialog, so its result returns to the
    // hosting activity under request code 911 instead of arriving as a change event.
    @Override public void onClick(FragmentActivity activity) {
      OnboardingUserPrefs prefs = new OnboardingUserPrefs(activity);
      String begin = prefs.getPb0();
      // An empty pb0 passes a null date to the selector, along with pl0 plus one as the length.
      SimpleDate date = TextUtils.isEmpty(begin) ? null : SimpleDate.parse(begin);
      // TreatmentChangeActivity stores the result of request 911.
      activity.startActivityForResult(
          PeriodSelectorActivity.newIntent(activity, date, prefs.getPl0() + 1), 911);
    }
  };

  /**
   * The rows of the health profile in the order shown; a null stands for a divider.
   */
  private static final DataRow[] HEALTH_ROWS = {
      BIRTHDAY, HEIGHT, WAIST, ZIPCODE, null,
      CYCLE_LENGTH, PERIOD_LENGTH, BIRTH_CONTROL, BIRTH_CONTROL_START_DATE, ERECTION, null,
      ETHNICITY, OCCUPATION, EXERCISE, SEXUAL_ORIENTATION
  };

  /**
   * The key is both the tag for the picker fragment and the payload of the DataChangeEvent that
   * notifyChanged posts.
   */
  public final String key;
  public final int titleRes;

  DataRow(String key, int titleRes) {
    this.key = key;
    this.titleRes = titleRes;
  }

  /**
   * The stored answer as shown, or null while unanswered.
   */
  abstract String getValue(Context context);

  /**
   * Each constant's tap action. Most rows open a picker through show, the height row uses the
   * framework manager, the treatment date rows open a date dialog and the last period row starts
   * an activity.
   */
  public abstract void onClick(FragmentActivity activity);

  /**
   * Every row is visible by default; only the sex-dependent rows override this.
   */
  public boolean isVisible(Context context) {
    return true;
  }

  public final String getTitle(Context context) {
    return context.getString(titleRes);
  }

  public final String getSubtitle(Context context) {
    return getValue(context);
  }

  /**
   * Both subtitle and answered state call getValue, so each call reads the prefs afresh and the
   * two always agree.
   */
  public final boolean isAnswered(Context context) {
    return getValue(context) != null;
  }

  /**
   * The health profile's rows, a null for each divider.
   */
  public static List<DataRow> allRows(Context context) {
    // Returns a fresh mutable copy, so callers can change the list without touching HEALTH_ROWS.
    // Visibility is not applied here, so rows hidden for this user are still included.
    return new ArrayList<>(Arrays.asList(HEALTH_ROWS));
  }

  /**
   * The share of the visible health profile rows that are answered, in percent (0 to 100).
   */
  public static int completeRate(Context context) {
    int visible = 0;
    int answered = 0;
    for (DataRow row : HEALTH_ROWS) {
      // Dividers and rows hidden for this user are left out of both counts, so their answers never
      // move the rate.
      if (row == null || !row.isVisible(context)) continue;
      visible++;
      if (row.isAnswered(context)) answered++;
    }
    // Integer division truncates. A male user sees 9 rows, so 6 answered gives 600 / 9 = 66. A
    // zero visible count returns 0 instead of dividing.
    return visible == 0 ? 0 : answered * 100 / visible;
  }

  /**
   * Returns the same value as completeRate under another name, like the two methods below.
   */
  public static int getCompleteRate(Context context) {
    return completeRate(context);
  }

  public static int getCompletionRate(Context context) {
    return completeRate(context);
  }

  public static int getCompletionPercent(Context context) {
    return completeRate(context);
  }

  void show(FragmentActivity activity, DialogFragment picker) {
    // Support-library pickers are shown here with the row key as their tag.
    picker.show(activity.getSupportFragmentManager(), key);
  }

  void notifyChanged() {
    // Posts on the Train instance so screens subscribed to DataChangeEvent can rebuild their rows;
    // the event carries this row's key.
    Train.getInstance().post(DataChangeEvent.create(key));
  }

  interface DateListener {
    /**
     * Receives the chosen date already converted to a SimpleDate string.
     */
    void onDate(String date);
  }

  static void pickDate(FragmentActivity activity, String current, DateListener listener) {
    SimpleDate date = TextUtils.isEmpty(current) ? null : SimpleDate.parse(current);
    // An empty or unparseable stored date opens the dialog at today; otherwise it opens at the
    // stored date.
    Calendar c = date != null ? date.toCalendar() : Calendar.getInstance();
    // DatePickerDialog and GregorianCalendar both count months from 0, so the callback values pass
    // straight through; for example, March 5 arrives as month 2, day 5.
    new DatePickerDialog(activity,
        (view, year, month, day) ->
            listener.onDate(SimpleDate.fromCalendar(new GregorianCalendar(year, month, day))
                .toString()),
        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
  }

  static String formatDate(Context context, String date) {
    if (TextUtils.isEmpty(date)) return null;
    SimpleDate parsed = SimpleDate.parse(date);
    // Returns null for an empty string or one SimpleDate cannot parse, so date rows holding such
    // values count as unanswered.
    return parsed == null ? null : parsed.formatForUi(context);
  }

  /**
   * The item at index of a string array, or null for an index outside it (an unanswered value).
   */
  static String label(Context context, int arrayRes, int index) {
    String[] labels = context.getResources().getStringArray(arrayRes);
    // Negative indexes, such as an indexOf miss or an ethnicity of 0, and indexes past the end of
    // the array both yield null.
    return index >= 0 && index < labels.length ? labels[index] : null;
  }
}
