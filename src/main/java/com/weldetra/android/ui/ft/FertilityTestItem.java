/*
 * Defines the fixed tree of fertility-workup items: care providers, the user's own tests and
 * partner tests. Each item has a string key, a title string resource and, for group items, an
 * array of child items. The three static arrays hold the top-level entries, and child items are
 * reached through each group's children array. Constant bodies override getLevel, getTitle and
 * getOptions, while getUnit switches on the constant itself. The nested Clinic and TestResult
 * enums supply the values that getOptions returns, each with an integer code and a label resource.
 */
package com.weldetra.android.ui.ft;

import android.content.Context;
import android.content.res.Resources;

import com.weldetra.android.R;

public enum FertilityTestItem {
  /**
   * Provider items use the three-argument constructor with null children, so they count as
   * non-leaves even though they have no children; FERTILITY_CLINIC answers with Clinic values
   * rather than TestResult values.
   */
  FERTILITY_CLINIC("fertility_clinic", R.string.fertility_clinic, null) {
    @Override public int getLevel() { return 0;}
    @Override public Object[] getOptions() { return Clinic.values(); }
  },
  DOCTOR("doctor_name", R.string.your_doctor, null) {
    @Override public int getLevel() { return 2; }
  },
  NURSE("nurse_name", R.string.your_nurse, null) {
    @Override public int getLevel() { return 2; }
  },

  /**
   * The two-argument constructor marks these as leaves; getTitle returns the abbreviated string,
   * while titleResId keeps the full name.
   */
  E2("cycle_day_three_blood_work_e2", R.string.cycle_day_three_blood_work_e2) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.cycle_day_three_blood_work_e2_abbr);
    }
  },
  FSH("cycle_day_three_blood_work_fsh", R.string.cycle_day_three_blood_work_fsh) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.cycle_day_three_blood_work_fsh_abbr);
    }
  },
  LH("cycle_day_three_blood_work_lh", R.string.cycle_day_three_blood_work_lh) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.cycle_day_three_blood_work_lh_abbr);
    }
  },
  PRL("cycle_day_three_blood_work_prl", R.string.cycle_day_three_blood_work_prl) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.cycle_day_three_blood_work_prl_abbr);
    }
  },
  TSH("cycle_day_three_blood_work_tsh", R.string.cycle_day_three_blood_work_tsh) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.cycle_day_three_blood_work_tsh_abbr);
    }
  },
  /**
   * E2 to TSH are declared above this line because enum constants are built in declaration order
   * and this array is filled when the constructor runs. Each child key extends its parent's key,
   * e.g. cycle_day_three_blood_work plus _e2.
   */
  CYCLE_DAY_3_BLOOD_WORK("cycle_day_three_blood_work", R.string.cycle_day_3_blood_work,
      new FertilityTestItem[] {E2, FSH, LH, PRL, TSH}),

  AMH("other_blood_tests_amh", R.string.other_blood_tests_amh) {
    @Override public int getLevel() { return 1; }
  },
  /**
   * A leaf with an empty body: unlike its sibling AMH, getLevel stays 0 and getTitle returns the
   * empty string.
   */
  INFECTIOUS_DISEASE("other_blood_tests_infectious_disease",
      R.string.other_blood_tests_infectious_disease) {
  },
  OTHER_BLOOD_TESTS("other_blood_tests", R.string.other_blood_tests,
      new FertilityTestItem[] {AMH, INFECTIOUS_DISEASE}),

  ANTRAL_FOLLICLE_COUNT("vaginal_ultrasound_antral_follicle_count",
      R.string.vaginal_ultrasound_antral_follicle_count) {
    @Override public int getLevel() { return 11;}
  },
  LINING("vaginal_ultrasound_lining",R.string.vaginal_ultrasound_lining) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.vaginal_ultrasound_lining_abbr);
    }
  },
  VAGINAL_ULTRASOUND("vaginal_ultrasound", R.string.vaginal_ultrasound,
      new FertilityTestItem[] {ANTRAL_FOLLICLE_COUNT, LINING} ),

  /**
   * Standalone tests with no children and no overrides: they are non-leaves, sit at level 0, have
   * an empty title and use the default NORMAL/ABNORMAL options.
   */
  HYSTEROSALPINGOGRAM("hysterosalpingogram", R.string.hysterosalpingogram, null),
  GENETIC_SCREENING("genetic_screening", R.string.genetic_screening, null),
  SALINE_SONOGRAM("saline_sonogram", R.string.saline_sonogram, null),

  /**
   * Reserve testing is graded rather than pass/fail, so it offers GOOD, FAIR and REDUCED in place
   * of the default pair.
   */
  OVARIAN_RESERVE_TESTING("ovarian_reserve_testing", R.string.ovarian_reserve_testing, null) {
    @Override public Object[] getOptions() {
      return new TestResult[] {TestResult.GOOD,
          TestResult.FAIR, TestResult.REDUCED};
    }
  },

  MAMMOGRAM("mammogram", R.string.mammogram, null),
  PAPSMEAR("papsmear", R.string.papsmear, null),

  VOLUME("partner_semen_analysis_volume", R.string.partner_semen_analysis_volume) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.partner_semen_analysis_volume_abbr);
    }
  },
  CONCENTRATION("partner_semen_analysis_concentration",
      R.string.partner_semen_analysis_concentration) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.partner_semen_analysis_concentration_abbr);
    }
  },
  MOTILITY("partner_semen_analysis_motility", R.string.partner_semen_analysis_motility) {
    @Override public int getLevel() { return 1; }
    @Override public String getTitle(Context context) {
      return context.getString(R.string.partner_semen_analysis_motility_abbr);
    }
  },
  /**
   * Like INFECTIOUS_DISEASE, this is a leaf with no body, so it gets level 0, an empty title and,
   * in getUnit, no unit.
   */
  MORPHOLOGY("partner_semen_analysis_morphology", R.string.partner_semen_analysis_morphology),
  SEMEM_ANALYSIS("partner_semen_analysis", R.string.partner_semen_analysis,
      new FertilityTestItem[] {VOLUME, CONCENTRATION, MOTILITY, MORPHOLOGY}),

  INFECTIOUS_DISEASE_BLOOD_TEST("partner_infectious_disease_blood_test",
      R.string.partner_infectious_disease_blood_test, null),
  /**
   * Shares the genetic_screening title resource with GENETIC_SCREENING but has its own distinct
   * key.
   */
  PARTNER_GENETIC_SCREENING("partner_genetic_screening", R.string.genetic_screening, null);

  /**
   * Top-level entries of each section. Child items such as E2 or VOLUME appear only inside their
   * parent's children array, not in these lists.
   */
  public static final FertilityTestItem[] PROVIDERS = new FertilityTestItem[] {
      FERTILITY_CLINIC, DOCTOR, NURSE
  };
  public static final FertilityTestItem[] TESTS = new FertilityTestItem[] {
      CYCLE_DAY_3_BLOOD_WORK, OTHER_BLOOD_TESTS, VAGINAL_ULTRASOUND,
      HYSTEROSALPINGOGRAM, GENETIC_SCREENING, SALINE_SONOGRAM, OVARIAN_RESERVE_TESTING,
      MAMMOGRAM, PAPSMEAR
  };
  public static final FertilityTestItem[] PARTNER_TESTS = new FertilityTestItem[] {
      SEMEM_ANALYSIS, INFECTIOUS_DISEASE_BLOOD_TEST,
      PARTNER_GENETIC_SCREENING
  };

  final String key;
  final int titleResId;
  final FertilityTestItem[] children;
  /**
   * leaf records which constructor built the item, not whether children is null. The
   * three-argument constructor always sets false, even when null is passed.
   */
  final boolean leaf;

  FertilityTestItem(String key, int titleResId, FertilityTestItem[] children) {
    this.key = key;
    this.titleResId = titleResId;
    this.children = children;
    this.leaf = false;
  }

  FertilityTestItem(String key, int titleResId) {
    this.key = key;
    this.titleResId = titleResId;
    this.children = null;
    this.leaf = true;
  }

  /**
   * The default level is 0; the overriding constants return 0, 1, 2 or 11.
   */
  public int getLevel() { return 0; }

  /**
   * The base title is empty and the context is not used here. Only constants whose bodies override
   * this return an abbreviated string.
   */
  @SuppressWarnings("unused")
  public String getTitle(Context context) {
    return "";
  }

  /**
   * The unit shown after a numeric answer (the lab's usual unit for the test); empty for the items
   * answered without one.
   */
  public String getUnit(Context context) {
    switch (this) {
      case E2: return "pg/mL";
      case FSH: case LH: return "mIU/mL";
      case TSH: return "µIU/mL";
      case PRL: case AMH: return "ng/mL";
      case LINING: return "mm";
      case VOLUME: return "mL";
      case CONCENTRATION: return "million/mL";
      case MOTILITY: return "%";
      // Groups, providers and several leaves land here, including MORPHOLOGY, INFECTIOUS_DISEASE
      // and ANTRAL_FOLLICLE_COUNT.
      default: return "";
    }
  }

  /**
   * Default answer choices, overridden by FERTILITY_CLINIC and OVARIAN_RESERVE_TESTING. The return
   * type is Object[] because the clinic list holds Clinic values, so callers must check the
   * element type. Every call, including Clinic.values(), returns a fresh array.
   */
  public Object[] getOptions() {
    return new TestResult[] {TestResult.NORMAL,
        TestResult.ABNORMAL};
  }

  /**
   * code is an integer identifier, resId the full name and labelResId the shorter label that
   * getLabels uses. The two-argument constructor copies resId into labelResId when no abbreviation
   * is given.
   */
  public static enum Clinic {
      NO_ONE(0x01, R.string.fertility_clinic_no_one),
      PRIMARY_CARE(0x02, R.string.fertility_clinic_primary_care, R.string.fertility_clinic_primary_care_abbr),
      OB_AND_GYN(0x03, R.string.fertility_clinic_ob_and_gyn),
      BOSTON_IVF(0x04, R.string.fertility_clinic_boston_ivf, R.string.fertility_clinic_boston_ivf_abbr),
      SHADY_GROVE(0x05, R.string.fertility_clinic_shady_grove, R.string.fertility_clinic_shady_grove_abbr),
      RMA_NY(0x06, R.string.fertility_clinic_rma_ny),
      OTHER(0x64, R.string.fertility_clinic_other, R.string.fertility_clinic_other_abbr);

      public final int code;
      public final int resId;
      public final int labelResId;

      private Clinic(int code, int resId, int labelResId) {
          this.code = code;
          this.resId = resId;
          this.labelResId = labelResId;
      }

      private Clinic(int code, int resId) {
          this(code, resId, resId);
      }

      /**
       * Labels are built in declaration order, so labels[i] belongs to values()[i] and a chosen
       * index maps straight back to its Clinic.
       */
      public static String[] getLabels(Context context) {
          Resources res = context.getResources();
          String[] labels = new String[values().length];

          for (int i = 0, n = labels.length; i < n; i++) {
              labels[i] = res.getString(values()[i].labelResId);
          }
          return labels;
      }

      /**
       * Linear search over all clinics; any code not listed returns null, so callers must handle
       * null.
       */
      public static Clinic fromCode(int code) {
          for (Clinic c : values()) if (c.code == code) return c;
          return null;
      }
  }

  /**
   * Codes repeat across the two option sets: GOOD, FAIR and REDUCED reuse the codes of NORMAL,
   * ABNORMAL and NOT_YET. A code alone therefore identifies a constant only when the caller knows
   * which set it came from.
   */
  public static enum TestResult {
      NORMAL(0x01, R.string.fertility_test_result_normal),
      ABNORMAL(0x02, R.string.fertility_test_result_abnormal),
      NOT_YET(0x03, R.string.fertility_test_result_not_yet),
      NOT_NEEDED(0x04, R.string.fertility_test_result_not_needed),
      GOOD(0x01, R.string.fertility_reserve_test_result_option_good),
      FAIR(0x02, R.string.fertility_reserve_test_result_option_fair),
      REDUCED(0x03, R.string.fertility_reserve_test_result_option_low);

      public final int code;
      public final int resId;

      private TestResult(int code, int resId) {
          this.code = code;
          this.resId = resId;
      }
  }
}
