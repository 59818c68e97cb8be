/*
 * Builds a styled, multi-section text summary of one day's log for display. A caller constructs it
 * with a context, the log and two view flags, then calls buildSummary. That method writes either
 * the cycle section or the sex-and-fever section first, and adds the general and mood sections
 * only when forced or when nothing has been written yet. Each section collects its lines in a
 * private builder and is appended under a centred header only if it ended up non-empty. Every line
 * is an HTML string template with an icon drawn in its leading margin by the nested span class.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.TypefaceSpan;

import com.weldetra.android.R;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.ui.dailylog.CMInput;
import com.weldetra.android.ui.dailylog.CervicalInput;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.ExerciseInput;
import com.weldetra.android.ui.dailylog.OvulationInput.OvulationTestBrand;
import com.weldetra.android.ui.dailylog.OvulationInput.TestResult;
import com.weldetra.android.ui.dailylog.PregnancyTestInput;
import com.weldetra.android.ui.dailylog.SpotInput;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import com.weldetra.android.utils.NumberDisplayUtil;
import com.weldetra.android.utils.TemperatureUtil;
import com.weldetra.android.utils.UnitUtil;

import java.util.List;

import rx.Observable;

public class DailyLogSummary {
    protected final Context context;
    protected final Resources resources;
    private final DailyLog log;
    /**
     * Picks which flow-option string array the cycle section reads, and how it indexes into it.
     */
    private final boolean isPartnerView;
    /**
     * Display density, read once in the constructor and used only to scale the icon padding in
     * addLine.
     */
    private final float density;
    /**
     * Decides whether buildSummary starts with the cycle section or with the sex-and-fever
     * section.
     */
    protected final boolean isCycleView;

    /**
     * Inserted into most templates; a value of exactly "I" switches the weight and mood lines to
     * their first-person templates. Protected and non-final, so a subclass may replace it before
     * building.
     */
    protected String subject;
    /**
     * Used instead of subject in the stress, flow, mucus, cervical and temperature lines.
     */
    protected String partner;

    /**
     * Resources, density and the default subject and partner strings are all resolved once here,
     * so later builds reuse them.
     */
    public DailyLogSummary(Context context, DailyLog log,
                           boolean cycleView, boolean isPartnerView) {
        this.context = context;
        this.resources = context.getResources();
        this.log = log;
        this.isPartnerView = isPartnerView;
        this.isCycleView = cycleView;
        this.density = resources.getDisplayMetrics().density;
        this.subject = resources.getString(R.string.subject_you);
        this.partner = resources.getString(R.string.subject_he);
    }

    /**
     * Example: with isCycleView false, cycleViewOnly false and intercourse logged, the sex section
     * is non-empty and the result holds only that section.
     */
    public SpannableStringBuilder buildSummary(boolean cycleViewOnly) {
        SpannableStringBuilder summary = new SpannableStringBuilder();
        if (isCycleView) {
            addCycleSection(summary);
        } else {
            addSexAndFeverSection(summary);
        }
        // The length test runs after the first section, so the general section is used either when
        // forced or as a fallback for an empty summary.
        if (cycleViewOnly || summary.length() <= 0) {
            addGeneralSection(summary);
            // Rechecked after the general section, so unless forced the mood section only fills a
            // summary that is still empty.
            if (cycleViewOnly || summary.length() <= 0) {
                addMoodSection(summary);
            }
        }

        return summary;
    }

    protected void addGeneralSection(SpannableStringBuilder summary) {
        SpannableStringBuilder section = new SpannableStringBuilder();
        addExercise(section);
        // The stored weight is treated as kilograms, since only the imperial branch converts it.
        if (log.getWeight() > 0) {
            float weight = log.getWeight();
            String unit;
            if (AppPrefs.getInstance(context).isMetric()) {
                unit = resources.getString(R.string.unit_kg);
            } else {
                weight = UnitUtil.kgToPounds(weight);
                unit = resources.getString(R.string.unit_lb);
            }
            // Rounds to two decimals: 70.456 becomes round(7045.6) = 7046, divided by 100 gives
            // 70.46.
            String weightStr = Float.toString(Math.round(weight * 100) / (float) 100) + " " + unit;
            // Matches only when subject has been set to exactly "I"; otherwise the third-person
            // template is used.
            if (TextUtils.equals(subject, "I")) {
                addLine(section, R.drawable.ic_scale_you,
                        resources.getString(R.string.template_log_summary_weight_you, subject, weightStr));
            } else {
                addLine(section, R.drawable.ic_scale_you,
                        resources.getString(R.string.template_log_summary_weight, subject, weightStr));
            }

        }
        addSleep(section);
        addAlcohol(section);
        addCigarettes(section);
        addSymptoms(section);
        // An empty section adds neither a header nor blank lines.
        if (section.length() > 0) {
            addHeader(summary, R.string.log_summary_about_you);
            summary.append(section);
        }
    }

    protected final void addMoodSection(SpannableStringBuilder summary) {
        SpannableStringBuilder section = new SpannableStringBuilder();
        if (log.getMoods() > 0) {
            // The emotions are decoded from the stored field and filtered to those with an
            // intensity, then mapped to localized names in enum order. With no scheduler, the
            // chain runs synchronously inside subscribe, so the mood line is already in section
            // before the stress check below.
            final EmotionTracker emTracker = new EmotionTracker(log.getEmotionalSymptom());
            Observable.from(Emotion.values())
                .filter((em) -> emTracker.getIntensity(em) != Intensity.NONE)
                .map((em) -> em.getString(context))
                .toList().subscribe((moods) -> {
                    // toList emits an empty list when nothing matches, and joinNames would return
                    // null for it, so this guard skips the line.
                    if (moods.size() != 0) {
                        String normalizedMood = joinNames(moods, resources);
                        if (TextUtils.equals(subject, "I")) {
                            addLine(section, R.drawable.ic_frowning_face_you,
                                    resources.getString(R.string.template_home_log_summary_mood_you,
                                            subject, normalizedMood));
                        } else {
                            addLine(section, R.drawable.ic_frowning_face_you,
                                    resources.getString(R.string.template_home_log_summary_mood,
                                            subject, normalizedMood));
                        }
                    }
                });

        }
        // Bands: 2–35 reads "a little", 36–68 "moderate" and 69 or more "high"; for example, 50
        // gives moderate. Values of 0 or 1 add no line.
        if (log.getStress() > 1) {
            int stress = log.getStress();
            String normalizedStress;
            if (stress < 36) {
                normalizedStress = resources.getString(R.string.a_little);
            } else if (stress < 69) {
                normalizedStress = resources.getString(R.string.moderate);
            } else {
                normalizedStress = resources.getString(R.string.high);
            }
            addLine(section, R.drawable.ic_mood_you,
                    resources.getString(R.string.template_log_summary_stress, partner, normalizedStress));
        }
        if (section.length() > 0) {
            addHeader(summary, R.string.log_summary_about_emotional_health);
            summary.append(section);
        }
    }

    protected void addCycleSection(SpannableStringBuilder summary) {
        SpannableStringBuilder section = new SpannableStringBuilder();
        String[] flowOptions;
        // The two arrays are indexed differently: the partner list by the flow index itself, the
        // sentence list by that index minus one.
        if (isPartnerView) {
            flowOptions = resources.getStringArray(R.array.log_summary_flow_option);
        } else {
            flowOptions = resources.getStringArray(R.array.log_summary_flow_option_sentence);
        }
        // Flow values of 0 and 1 add no line; a negative index from toFlowIndex means no mapping,
        // and it is skipped as well.
        if (log.getPeriodFlow() > 1) {
            int normalizedValueIndex = SpotInput.Companion.toFlowIndex(log.getPeriodFlow());
            if (normalizedValueIndex >= 0) {
                // In the sentence case index 0 yields no line and index n reads entry n−1; in both
                // cases an index past the array end is dropped.
                if (isPartnerView && normalizedValueIndex < flowOptions.length) {
                    String normalizedValue = flowOptions[normalizedValueIndex].toLowerCase();
                    addLine(section, R.drawable.ic_period_you,
                            resources.getString(R.string.template_home_log_summary_flow, partner, normalizedValue));
                } else if (!isPartnerView && normalizedValueIndex - 1 < flowOptions.length && normalizedValueIndex > 0) {
                    // The sentence list has no entry for the first flow index
                    String normalizedValue = flowOptions[normalizedValueIndex - 1].toLowerCase();
                    addLine(section, R.drawable.ic_period_you,
                            resources.getString(R.string.template_home_log_summary_flow_you, subject, normalizedValue));
                }

            }

        }
        addIntercourse(section);
        // The mucus rank may have texture text, sensation text, both or neither, and each
        // combination picks its own template below.
        int rank = log.getCervicalMucus();
        String texture = CMInput.getTextureText(resources, rank);
        String sensation = CMInput.getSensationText(resources, rank);
        // A line is added when texture or sensation text exists for this rank.
        if (!TextUtils.isEmpty(texture) || !TextUtils.isEmpty(sensation)) {
            String cmLine;
            // Only sensation exists here, because the enclosing check guarantees at least one of
            // the two is non-empty.
            if (TextUtils.isEmpty(texture)) {
                cmLine = resources.getString(R.string.template_home_log_summary_cm_sensation, partner, sensation);
            } else if (TextUtils.isEmpty(sensation)) {
                cmLine = resources.getString(R.string.template_home_log_summary_cm_texture, partner, texture);
            } else {
                cmLine = resources.getString(R.string.template_home_log_summary_cm, partner, texture, sensation);
            }
            addLine(section, R.drawable.ic_vagina_you, cmLine);
        }
        // Zero means no cervical entry was logged.
        int value = log.getCervical();
        if (value > 0) {
            String normalizedValue = CervicalInput.getDescription(value, resources);
            addLine(section, R.drawable.ic_cervical_position_you,
                    resources.getString(R.string.template_home_log_summary_cervical,
                            partner, normalizedValue));
        }
        addTemperature(section);
        addOvulationTest(section);

        // A pregnancy line needs both a non-empty prefix and a non-empty suffix; the suffix is
        // lowercased to fit mid-sentence.
        int testResult = log.getPregnancyTest();
        String prefix = PregnancyTestInput.getPrefix(context, testResult);
        if (!TextUtils.isEmpty(prefix)) {
            String suffix = PregnancyTestInput.getSuffix(context, testResult);
            if (!TextUtils.isEmpty(suffix)) {
                addLine(section, R.drawable.ic_pregnancy_test_you,
                        resources.getString(R.string.template_home_log_summary_pregnancy_test, subject,
                                prefix, suffix.toLowerCase()));
            }
        }

        if (section.length() > 0) {
            addHeader(summary, R.string.log_summary_about_your_cycle);
            summary.append(section);
        }

    }

    /**
     * Used in place of the cycle section when isCycleView is false; it shares addIntercourse with
     * it.
     */
    protected void addSexAndFeverSection(SpannableStringBuilder summary) {
        SpannableStringBuilder section = new SpannableStringBuilder();

        addIntercourse(section);

        addFever(section);

        if (section.length() > 0) {
            addHeader(summary, R.string.log_summary_about_your_sex_life);
            summary.append(section);
        }
    }

    /**
     * Sections after the first get an extra newline, so a blank line separates them from the
     * previous section.
     */
    protected final void addHeader(SpannableStringBuilder summary, int headerRes) {
        if (summary.length() > 0) {
            summary.append("\n");
        }
        summary.append("\n");
        int start = summary.length();
        summary.append(context.getString(headerRes));
        // Both spans cover only the header text, which is centred and set in the light sans-serif
        // face.
        summary.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, summary.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        summary.setSpan(new TypefaceSpan("sans-serif-light"), start, summary.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Every addLine begins with its own newline, so a blank line sits between the header and
        // the first entry.
        summary.append("\n");
    }

    // Appends an HTML-formatted line with the given icon drawn in its leading margin
    final void addLine(SpannableStringBuilder summary, int iconRes, String text) {
        // Each line is framed by newlines, so consecutive lines end up separated by one empty
        // line.
        summary.append("\n");
        int start = summary.length();

        // Templates may contain HTML markup, which becomes styling spans here.
        summary.append(Html.fromHtml(text));

        DrawableMarginSpan drawableSpan =
                new DrawableMarginSpan(resources.getDrawable(iconRes), (int) density * 7);
        // The margin span covers only this line's text, so the icon applies to this paragraph
        // alone.
        summary.setSpan(drawableSpan, start, summary.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        summary.append("\n");
    }

    /**
     * Examples: ["a"] gives "a"; ["a","b"] gives a + conjunction + b; ["a","b","c"] gives "a, b" +
     * conjunction + "c". An empty list returns null, so callers check the size first.
     */
    public static String joinNames(List<String> names, Resources resources) {
        String normalizedNames;
        if (names.size() == 0) {
            return null;
        } else if (names.size() == 1) {
            normalizedNames = names.get(0);
        } else if (names.size() == 2) {
            normalizedNames = TextUtils.join(resources.getString(R.string.conjunction), names);
        } else {
            normalizedNames = TextUtils.join(", ", names.subList(0, names.size() - 1))
                    .concat(resources.getString(R.string.conjunction))
                    .concat(names.get(names.size() - 1));
        }
        return normalizedNames;
    }

    protected final void addSymptoms(SpannableStringBuilder summary) {
        if (log.getPhysicalDiscomfort() > 0) {
            final SymptomTracker symptomTracker = new SymptomTracker(log.getPhysicalSymptom());
            // Same pattern as the mood list, but the line is appended directly to the builder
            // passed in.
            Observable.from(Symptom.values())
                .filter((sym) -> symptomTracker.getIntensity(sym) != Intensity.NONE)
                .map((sym) -> sym.getString(context))
                .toList().subscribe((symptoms) -> {
                    if (symptoms.size() != 0) {
                        String normalizedSymptoms = joinNames(symptoms, resources);
                        addLine(summary, R.drawable.ic_symptoms_you,
                                resources.getString(R.string.template_log_summary_symptoms, subject, normalizedSymptoms));
                    }
                });
        }
    }

    protected final void addAlcohol(SpannableStringBuilder summary) {
        // Stored values start counting at 2, so 5 means 3 units; that count selects both the
        // plural form and the number shown.
        if (log.getAlcohol() > 2) {
            String normalizedUnit = resources.getQuantityString(
                    R.plurals.units_of_alcohol,
                    log.getAlcohol() - 2,
                    log.getAlcohol() - 2);
            addLine(summary, R.drawable.ic_alcohol_you,
                    resources.getString(R.string.template_log_summary_alcohol, subject, normalizedUnit));
        }
    }

    protected final void addCigarettes(SpannableStringBuilder summary) {
        // Uses the same offset of 2 as alcohol: a stored value of 4 shows 2 cigarettes.
        if (log.getCigarettes() > 2) {
            String normalizedCigarette = resources.getQuantityString(
                    R.plurals.units_of_cigarettes,
                    log.getCigarettes() - 2,
                    log.getCigarettes() - 2);
            addLine(summary, R.drawable.ic_cigarette_you,
                    resources.getString(R.string.template_log_summary_cigarettes, subject, normalizedCigarette));
        }
    }

    protected final void addSleep(SpannableStringBuilder summary) {
        if (log.getSleep() > 0) {
            // Sleep is stored in seconds
            int time = log.getSleep();
            // Example: 27000 seconds gives 7 hours and 30 minutes; 25200 gives 7 hours and uses
            // the hour-only template. Leftover seconds are dropped, and under an hour the line
            // reads zero hours.
            int hour = time / 3600;
            int minute = time % 3600 / 60;
            String normalizedTime;
            String hourUnit = resources.getQuantityString(R.plurals.time_unit_hour, hour, hour);
            String minuteUnit;
            if (minute > 0) {
                minuteUnit = resources.getQuantityString(R.plurals.time_unit_minute, minute, minute);
                normalizedTime = resources.getString(R.string.template_log_summary_sleep_hour_and_minute,
                        hourUnit, minuteUnit);
            } else {
                normalizedTime = resources.getString(R.string.template_log_summary_sleep_hour,
                        hourUnit);
            }
            addLine(summary, R.drawable.ic_sleep_you,
                    resources.getString(R.string.template_log_summary_sleep, subject, normalizedTime));
        }
    }

    protected final void addExercise(SpannableStringBuilder summary) {
        // Only the low byte of the stored exercise value is used; values of 2 or less add no line.
        int value = log.getExercise() & 0xFF;
        if (value > 2) {
            int type = ExerciseInput.getType(value);
            String normalizedType = "";
            // Types other than 4, 8 and 16 leave normalizedType empty, and the line is still added
            // with it.
            switch (type) {
                case 4:
                    normalizedType = resources.getString(R.string.cardio);
                    break;
                case 8:
                    normalizedType = resources.getString(R.string.strength);
                    break;
                case 16:
                    normalizedType = resources.getString(R.string.flexibility);
                    break;
            }
            addLine(summary, R.drawable.ic_exercise_you,
                    resources.getString(R.string.template_log_summary_exercise, subject, normalizedType));
        }
    }


    protected final void addIntercourse(SpannableStringBuilder summary) {
        // Values of 0 and 1 mean nothing was logged.
        if (log.getIntercourse() > 1) {
            addLine(summary, R.drawable.ic_sex_you,
                    resources.getString(R.string.template_log_summary_sex, subject));
        }
    }

    protected final void addFever(SpannableStringBuilder summary) {
        // Uses the same threshold as intercourse: only values above 1 add a line.
        if (log.getFever() > 1) {
            addLine(summary, R.drawable.ic_fever,
                    resources.getString(R.string.template_log_summary_fever, subject));
        }
    }

    protected final void addTemperature(SpannableStringBuilder summary) {
        Float val = log.getTemperature();
        // A null temperature becomes 0, so it adds no line. Stored values are treated as Celsius
        // and converted only for imperial display.
        float temp = val == null ? 0 : val;
        if (temp > 0) {
            String unit, degree;
            if (AppPrefs.getInstance(context).isMetric()) {
                unit = resources.getString(R.string.degree_celsius);
                degree = NumberDisplayUtil.format(temp) + " " + unit;
            } else {
                unit = resources.getString(R.string.degree_fahrenheit);
                degree = NumberDisplayUtil.format(TemperatureUtil.celsiusToFahrenheit(temp)) + " " + unit;
            }
            addLine(summary, R.drawable.ic_mercury_thermometer,
                    resources.getString(R.string.template_log_summary_temperature, partner, degree));
        }
    }

    protected final void addOvulationTest(SpannableStringBuilder summary) {
        if (log.getOvulationTest() <= 0) {
            return;
        }
        // The same stored value is decoded twice, once as a brand and once as a result. Any failed
        // lookup ends the method without adding a line.
        int brandId = log.getOvulationTest();
        OvulationTestBrand b = OvulationTestBrand.fromValue(brandId);
        if (b == null) {
            return;
        }

        String[] titles = OvulationTestBrand.getBrandNames(context);
        // brandId indexes the localized brand-name array, so an id past its end is skipped rather
        // than read.
        if (b.brandId >= titles.length) {
            return;
        }

        TestResult r = TestResult.fromValue(log.getOvulationTest());
        if (r == null) {
            return;
        }

        String brand = titles[b.brandId];
        String result;
        // A YES reading shows the "peak" text only for CLEARBLUE_ADVANCED; every other result
        // besides NO falls back to the "yes" text.
        switch (r) {
            case NO:
                result = context.getResources().getString(R.string.daily_log_ovulation_test_result_no);
                break;
            case YES:
                if (b == OvulationTestBrand.CLEARBLUE_ADVANCED) {
                    result = context.getResources().getString(R.string.daily_log_ovulation_test_result_peak);
                } else {
                    result = context.getResources().getString(R.string.daily_log_ovulation_test_result_yes);
                }
                break;
            default:
                result = context.getResources().getString(R.string.daily_log_ovulation_test_result_yes);
                break;
        }

        addLine(
                summary,
                R.drawable.ic_ovulation_test_you,
                resources.getString(R.string.template_log_summary_ovulation_test,
                        subject,
                        brand,
                        result)
        );
    }


    // Draws the drawable vertically centered in the first line's leading margin
    public static class DrawableMarginSpan implements LeadingMarginSpan {

        /**
         * Supplies both the margin width and the image that is drawn.
         */
        private Drawable drawable;
        /**
         * Pixel gap added after the icon's intrinsic width.
         */
        private int padding;

        public DrawableMarginSpan(Drawable drawable, int padding) {
            this.drawable = drawable;
            this.padding = padding;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // The same width is returned for first and wrapped lines, so wrapped text stays
            // aligned beside the icon.
            return drawable.getIntrinsicWidth() + padding;
        }

        @Override
        public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            // Only the paragraph's first line draws the icon; wrapped lines keep the empty margin.
            // The left edge sits at x and dir is not used.
            if (first) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                int spaceHeight = bottom - top;
                // Centres the icon in the line: a 60-pixel line with a 48-pixel icon gives an
                // offset of 6 below top.
                int topFromSpace = (spaceHeight - height) / 2;
                int normalizedTop = topFromSpace + top;
                drawable.setBounds(x, normalizedTop, x + width, normalizedTop + height);
                drawable.draw(canvas);
            }
        }
    }
}
