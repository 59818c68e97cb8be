/*
 * Lets the user set how long they have been trying to conceive, stored in OnboardingUserPrefs as a
 * count and a unit. An instance binds a TextView: clicks are routed through ClickRouter, and the
 * label shows the stored value as a short plural, or nothing when unset. showLengthDialog offers a
 * 0 to 12 count beside a unit picker and passes both to DialogClickListener on confirm.
 * calculateStartTimeSeconds turns the stored length into a start time in epoch seconds.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.click.ClickRouter;
import app.ui.listeners.DialogClickListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TTCLengthPicker {

    public final Context context;

    public final OnboardingUserPrefs userPrefs;

    public final TextView answerView;

    /**
     * A null textView is allowed; the picker then sets no listener and shows no label.
     */
    public TTCLengthPicker(Context context, TextView textView, OnboardingUserPrefs prefs) {
        this.context = context;
        userPrefs = prefs;
        answerView = textView;
        if (answerView != null) {
            answerView.setOnClickListener(new ClickRouter(this, context, prefs, 11));
        }
        refreshLabel();
    }

    public static TTCLengthPicker create(Context context, TextView textView,
                                         OnboardingUserPrefs prefs) {
        return new TTCLengthPicker(context, textView, prefs);
    }


    public static void showLengthDialog(Context context, OnboardingUserPrefs prefs,
                                        Runnable afterItemClick) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.sign_up_question_ttc_length);

        View view = View.inflate(context, R.layout.ttc_start_picker_dialog, null);
        NumberPicker amountPicker = view.findViewById(R.id.number_picker);
        amountPicker.setMinValue(0);
        amountPicker.setMaxValue(12);

        String[] units = context.getResources()
                .getStringArray(R.array.sign_up_question_ttc_length_unit);

        NumberPicker unitPicker = view.findViewById(R.id.unit_picker);
        unitPicker.setOnValueChangedListener(new UnitChangeListener(amountPicker));
        unitPicker.setMinValue(0);
        // The unit range follows the string array, so unit index i displays units[i].
        unitPicker.setMaxValue(units.length - 1);
        unitPicker.setDisplayedValues(units);

        // These are set after the ranges because setValue is bounded by the picker's current
        // minimum and maximum.
        int selectedAmount = prefs.getTtcStartCount();
        int selectedUnit = prefs.getTtcStartUnit();

        amountPicker.setValue(selectedAmount);
        unitPicker.setValue(selectedUnit);

        builder.setView(view);
        builder.setPositiveButton(R.string.set_value,
                new DialogClickListener(amountPicker, unitPicker, prefs, afterItemClick, 3));
        builder.create().show();
    }

    public static long calculateStartTimeSeconds(OnboardingUserPrefs prefs) {
        long startTimeSeconds;
        // An unset length yields 0 rather than a time.
        if (!prefs.isTtcStartSet()) {
            startTimeSeconds = 0;
        } else {
            int unit = prefs.getTtcStartUnit();
            int amount = prefs.getTtcStartCount();
            int field;

            // unit: 0 = weeks, 1 = months, 2 = years
            switch (unit) {
                case 0:
                    field = Calendar.WEEK_OF_YEAR;
                    break;

                case 2:
                    field = Calendar.YEAR;
                    break;

                // Month is also the fallback for any unknown unit.
                case 1:
                default:
                    field = Calendar.MONTH;
                    break;
            }

            GregorianCalendar calendar = SimpleDate.now().toCalendar();
            // The length is subtracted from now. For example, unit 0 with amount 3 moves the
            // calendar back three weeks, and the result is that moment in epoch seconds.
            calendar.add(field, -amount);

            startTimeSeconds = calendar.getTimeInMillis() / 1000;
        }

        return startTimeSeconds;
    }

    public final void refreshLabel() {
        if (answerView != null) {
            answerView.setText(formatTtcLength());
        }
    }

    /**
     * Returns null when unset, which setText shows as empty text.
     */
    public final String formatTtcLength() {
        if (!userPrefs.isTtcStartSet()) {
            return null;
        }

        int amount = userPrefs.getTtcStartCount();
        int unitInInt = userPrefs.getTtcStartUnit();

        Resources res = context.getResources();
        String formattedTtcLength;

        // The week plural is preselected; units 1 and 2 switch it to month and year.
        int unitString = R.plurals.sign_up_question_ttc_length_week_unit_short;
        switch (unitInInt) {
            case 1:
                unitString = R.plurals.sign_up_question_ttc_length_month_unit_short;
                break;

            case 2:
                unitString = R.plurals.sign_up_question_ttc_length_year_unit_short;
                break;

            case 0:
            default:
                break;
        }

        // amount both chooses the plural form and fills the format argument, so 1 with the week
        // plural gives the singular short week text.
        formattedTtcLength = res.getQuantityString(unitString, amount, amount);
        return formattedTtcLength;
    }
}
