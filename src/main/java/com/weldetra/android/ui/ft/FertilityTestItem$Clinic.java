package com.weldetra.android.ui.ft;

import android.content.Context;
import android.content.res.Resources;

import com.weldetra.android.R;

/**
 * code is the value stored for a clinic, and fromCode maps it back. labelResId falls back to resId
 * when no abbreviation is given.
 */
public enum FertilityTestItem$Clinic {
    NO_ONE(0x01, R.string.fertility_clinic_no_one),
    PRIMARY_CARE(0x02, R.string.fertility_clinic_primary_care, R.string.fertility_clinic_primary_care_abbr),
    OB_AND_GYN(0x03, R.string.fertility_clinic_ob_and_gyn),
    BOSTON_IVF(0x04, R.string.fertility_clinic_boston_ivf, R.string.fertility_clinic_boston_ivf_abbr),
    SHADY_GROVE(0x05, R.string.fertility_clinic_shady_grove, R.string.fertility_clinic_shady_grove_abbr),
    RMA_NY(0x06, R.string.fertility_clinic_rma_ny),
    /**
     * OTHER uses code 0x64 (100), leaving a gap after 0x06. New clinics can take codes in that gap
     * without changing OTHER.
     */
    OTHER(0x64, R.string.fertility_clinic_other, R.string.fertility_clinic_other_abbr);

    public final int code;
    public final int resId;
    public final int labelResId;

    private FertilityTestItem$Clinic(int code, int resId, int labelResId) {
        this.code = code;
        this.resId = resId;
        this.labelResId = labelResId;
    }

    private FertilityTestItem$Clinic(int code, int resId) {
        this(code, resId, resId);
    }

    /**
     * Labels come out in declaration order, matching values(). An index into this array is
     * therefore an ordinal of this enum.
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
     * Returns null for any code that matches no clinic, so callers must handle null.
     */
    public static FertilityTestItem$Clinic fromCode(int code) {
        for (FertilityTestItem$Clinic c : values()) if (c.code == code) return c;
        return null;
    }
}
