/*
 * Lists the physical symptoms a daily log can record, each with a bit offset value, a lowercase
 * label and three icons ordered mild, middle and severe. Symptoms can be looked up by value
 * (fromValue), by localized string (fromString), or by ordinal into the
 * daily_log_physical_symptoms resource array (getString), so that array's order must follow the
 * declaration order. The icon getters map an Intensity to one of the three drawables.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.content.Context;
import android.content.res.Resources;

import com.weldetra.android.R;
import com.weldetra.android.ui.dailylog.Intensity;
import com.google.common.base.Objects;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = false tells Moshi's code generator not to create an adapter for this enum.
 */
@JsonClass(
        generateAdapter = false
)
public enum Symptom{
    /**
     * Values step by 4 so that each symptom gets its own 4-bit nibble. 60 is skipped between
     * NAUSEA at 56 and PAIN_DURING_SEX at 64.
     */
    ACNE(0,"acne", new int[]{R.drawable.ic_symptom_acne_1, R.drawable.ic_symptom_acne_2, R.drawable.ic_symptom_acne_3}),
    APPETITE(4,"appetite", new int[]{R.drawable.ic_symptom_appetite_1, R.drawable.ic_symptom_appetite_2, R.drawable.ic_symptom_appetite_3}),
    BACKACHE(8,"backache", new int[]{R.drawable.ic_symptom_backache_1, R.drawable.ic_symptom_backache_2, R.drawable.ic_symptom_backache_3}),
    BLOATING(12,"bloating", new int[]{R.drawable.ic_symptom_bloating_1, R.drawable.ic_symptom_bloating_2, R.drawable.ic_symptom_bloating_3}),
    CONSTIPATION(16,"constipation", new int[]{R.drawable.ic_symptom_constipation_1, R.drawable.ic_symptom_constipation_2, R.drawable.ic_symptom_constipation_3}),
    CRAMPS(20,"cramps", new int[]{R.drawable.ic_symptom_cramps_1, R.drawable.ic_symptom_cramps_2, R.drawable.ic_symptom_cramps_3}),
    DIARRHEA(24,"diarrhea", new int[]{R.drawable.ic_symptom_diarrhea_1, R.drawable.ic_symptom_diarrhea_2, R.drawable.ic_symptom_diarrhea_3}),
    DIZZINESS(28,"dizziness", new int[]{R.drawable.ic_symptom_dizziness_1, R.drawable.ic_symptom_dizziness_2, R.drawable.ic_symptom_dizziness_3}),
    FATIGUE(32,"fatigue", new int[]{R.drawable.ic_symptom_fatigue_1, R.drawable.ic_symptom_fatigue_2, R.drawable.ic_symptom_fatigue_3}),
    HEADACHE(36,"headache", new int[]{R.drawable.ic_symptom_headache_1, R.drawable.ic_symptom_headache_2, R.drawable.ic_symptom_headache_3}),
    HOT_FLASHES(40,"hot flashes", new int[]{R.drawable.ic_symptom_hotflashes_1, R.drawable.ic_symptom_hotflashes_2, R.drawable.ic_symptom_hotflashes_3}),
    INDIGESTION(44,"indigestion", new int[]{R.drawable.ic_symptom_indigestion_1, R.drawable.ic_symptom_indigestion_2, R.drawable.ic_symptom_indigestion_3}),
    INSOMNIA(48,"insomnia", new int[]{R.drawable.ic_symptom_insomnia_1, R.drawable.ic_symptom_insomnia_2, R.drawable.ic_symptom_insomnia_3}),
    MIGRAINE(52,"migraine", new int[]{R.drawable.ic_symptom_migraine_1, R.drawable.ic_symptom_migraine_2, R.drawable.ic_symptom_migraine_3}),
    NAUSEA(56,"nausea", new int[]{R.drawable.ic_symptom_nausea_1, R.drawable.ic_symptom_nausea_2, R.drawable.ic_symptom_nausea_3}),
    PAIN_DURING_SEX(64,"pain during sex", new int[]{R.drawable.ic_symptom_painduringsex_1, R.drawable.ic_symptom_painduringsex_2, R.drawable.ic_symptom_painduringsex_3}),
    PELVIC_PAIN(68,"pelvic pain", new int[]{R.drawable.ic_symptom_pelvicpain_1, R.drawable.ic_symptom_pelvicpain_2, R.drawable.ic_symptom_pelvicpain_3}),
    SEX_DRIVE(72,"sex drive", new int[]{R.drawable.ic_symptom_sexdrive_1, R.drawable.ic_symptom_sexdrive_2, R.drawable.ic_symptom_sexdrive_3}),
    SICK(76,"sick", new int[]{R.drawable.ic_symptom_sick_1, R.drawable.ic_symptom_sick_2, R.drawable.ic_symptom_sick_3}),
    SORE_BREASTS(80,"sore breasts", new int[]{R.drawable.ic_symptom_sorebreasts_1, R.drawable.ic_symptom_sorebreasts_2, R.drawable.ic_symptom_sorebreasts_3}),
    VAGINAL_PAIN(84,"vaginal pain", new int[]{R.drawable.ic_symptom_vaginalpain_1, R.drawable.ic_symptom_vaginalpain_2, R.drawable.ic_symptom_vaginalpain_3}),
    INJURY_TO_GROIN_AREA(88,"injury to groin area", new int[]{R.drawable.ic_symptom_injurytogroinarea_1, R.drawable.ic_symptom_injurytogroinarea_2, R.drawable.ic_symptom_injurytogroinarea_3}),
    PREMATURE_EJACULATION(92,"premature ejaculation", new int[]{R.drawable.ic_symptom_prematureejaculation_1, R.drawable.ic_symptom_prematureejaculation_2, R.drawable.ic_symptom_prematureejaculation_3});

    private final int value;
    /**
     * Lowercase display label returned by getName. It is separate from Enum.name(), which returns
     * the constant, such as HOT_FLASHES.
     */
    private final String name;
    /**
     * Index 0 is the mild icon, 1 the middle one and 2 the severe one, as read by
     * getSymptomIconRes.
     */
    private final int[] iconList;

    private Symptom(int value, String name, int[] iconRes) {
        this.value = value;
        this.name = name;
        this.iconList = iconRes;
    }

    /**
     * Linear scan of the constants. An unmatched value such as 60 returns ACNE rather than null,
     * so callers cannot tell a miss from a real ACNE.
     */
    public static Symptom fromValue(int value) {
        Symptom[] symptoms = values();
        int length = symptoms.length;
        for(int index = 0; index < length; ++index) {
            Symptom s = symptoms[index];
            if (s.getValue() == value) {
                return s;
            }
        }

        return ACNE;
    }

    /**
     * Only MILD and SEVERE pick the outer icons; MODERATE and any other intensity fall through to
     * the middle one.
     */
    public int getSymptomIconRes(Intensity intensity) {
        if (intensity.equals(Intensity.MILD)) {
            return this.iconList[0];
        } else if (intensity.equals(Intensity.SEVERE)) {
            return this.iconList[2];
        }
        return this.iconList[1];
    }

    /**
     * Counts the enum constants, 23 here, which is not the same as the highest value (92).
     */
    public static int getCount() {
        return values().length;
    }

    public static Symptom fromString(Context context, String s) {
        Symptom[] values = values();
        String[] stringArray = context.getResources().getStringArray(R.array.daily_log_physical_symptoms);
        int index = 0;
        // Guava's Objects.equal tolerates a null s. After the loop, index is the position of the
        // first equal entry, or the array length when nothing matches, and that position is then
        // used as an ordinal.
        for (final String candidate : stringArray) {
            if (Objects.equal(s, candidate)) break;
            index++;
        }

        // Positions outside the constants' range give null.
        return index >= 0 && index < values.length? values[index] : null;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Icon used when no intensity is given: the middle one, the same as for MODERATE.
     */
    public int getSymptomIconRes() {
        return this.iconList[1];
    }

    public int getValue() {
        return this.value;
    }

    public String getString(Context context) {
        return getString(context.getResources());
    }

    /**
     * Picks the localized label by ordinal, so adding a constant needs a matching entry at the
     * same position in the array.
     */
    public String getString(Resources resources) {
        String[] symptomStringArray = resources.getStringArray(R.array.daily_log_physical_symptoms);
        return symptomStringArray[ordinal()];
    }

    /**
     * Frames run severe, middle, mild, middle, and a new array is built on each call.
     */
    public int[] getSymptomAnimationPicList() {
        return new int[]{iconList[2], iconList[1], iconList[0], iconList[1]};
    }
}
