/*
 * Stores a date picked in an onboarding date dialog in OnboardingUserPrefs, as the treatment start
 * date for kind 0 or the end date for any other kind. It then notifies the matching picker key on
 * the shared Train. The date is read from the DatePicker widget rather than from the callback
 * arguments. It is turned into a GregorianCalendar and stored as SimpleDate's string form.
 */
package app.onboarding.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import util.StringUtils;

import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.GregorianCalendar;

public final class OnboardingDatePickerListener implements
    DatePickerDialog.OnDateSetListener {

  public final int kind;
  public final OnboardingUserPrefs prefs;

  public OnboardingDatePickerListener(OnboardingUserPrefs prefs, int kind) {
    this.kind = kind;
    this.prefs = prefs;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
    switch (this.kind) {
      case 0:
        // GregorianCalendar takes a zero-based month, as DatePicker.getMonth returns, so no
        // adjustment is needed; picking March, for example, passes month 2.
        String formattedDate =
            SimpleDate.fromCalendar(
                new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth()))
                .toString();

        prefs.setTreatmentStartDate(formattedDate);
        StringUtils.notifyChanged("FTStartDatePicker", Train.getInstance());
        break;
      default:
        formattedDate =
            SimpleDate.fromCalendar(
                new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth()))
                .toString();
        prefs.setTreatmentEndDate(formattedDate);
        StringUtils.notifyChanged("FTEndDatePicker", Train.getInstance());
    }
  }
}
