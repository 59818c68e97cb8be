/*
 * Applies a date chosen in the picker to one workup question row. It writes the formatted date
 * into the row's text view and its selected value, and shows the answered marker. It then flags
 * the activity as having unsaved changes and logs an analytics event with the question name and
 * the answer.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.weldetra.android.ui.ft.FertilityTestItemViewHolder;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.log.Blaster;

import java.util.HashMap;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FertilityTestingWorkupActivity activity;
    public final FertilityTestItemViewHolder holder;

    public DateSetListener(FertilityTestingWorkupActivity activity, FertilityTestItemViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onDateSet(DatePicker view,
        int year, int month, int day) {
        // DatePicker months are zero-based, so 1 is added: month index 2 and day 5 give "…/3/5",
        // with no zero padding.
        String date = year + "/" + (month + 1) + "/" + day;
        ((TextView) holder.inputView).setText(date);
        holder.selectedValue = date;
        holder.answeredView.setVisibility(View.VISIBLE);
        // The save-result handler in WorkupResultAction reads this flag to choose between
        // RESULT_OK and RESULT_CANCELED.
        activity.hasUnsavedChanges = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("question", holder.testItem.name());
        params.put("answer", date);
        Blaster.logEvent("button_click_ftworkup_question_choose_answer", params);
    }
}
