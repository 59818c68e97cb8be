/*
 * Builds the profile view that asks how long the user has planned to conceive, and ties a spinner
 * to that value in UserPrefs. createView inflates the layout, lets TimePlanedConceivePicker fill
 * the spinner and write user choices back, then selects the stored choice. isComplete reports
 * whether a value has been stored.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;

public class TimePlannedConceiveInformationCreator implements MissingInformationCreator {

  public final Context context;

  public final UserPrefs prefs;

  public View inflatedView;

  public TimePlannedConceiveInformationCreator(Context context, UserPrefs prefs) {
    this.context = context;
    this.prefs = prefs;
  }

  @Override public final View createView(ViewGroup root) {
    inflatedView = LayoutInflater.from(context)
        .inflate(R.layout.user_info_time_planned_conceive, root, false);
    NoDefaultSpinner spinner = (NoDefaultSpinner) inflatedView.findViewById(R.id.time_planed_conceive);
    new TimePlanedConceivePicker(spinner, context, prefs);
    // The stored value is the spinner position plus one, so one is subtracted here; a stored 3
    // selects position 2.
    spinner.setSelection(prefs.getTimePlannedToConceive() - 1);
    return inflatedView;
  }

  @Override public final boolean isComplete() {
    return prefs.getTimePlannedToConceive() >= 0;
  }

  /**
   * Fills the spinner with the choice strings and stores each user-made choice in prefs, 1-based.
   */
  public static class TimePlanedConceivePicker {
    public final UserPrefs prefs;

    public TimePlanedConceivePicker(NoDefaultSpinner spinner, Context context,
        final UserPrefs prefs) {
      this.prefs = prefs;

      final NoDefaultSpinner.OnItemSelectedListener listener =
          new NoDefaultSpinner.OnItemSelectedListener() {
            @Override public final void onItemSelected(int position, boolean userTouched) {
              // Writes back only when the selection is flagged as user-touched, so other selection
              // changes leave the pref and its observers alone.
              if (userTouched) {
                prefs.setTimePlannedToConceive(position + 1);
                // Marks prefs as changed before notifying, so observers hear about the new value.
                prefs.setChanged();
                prefs.notifyObservers();
              }
            }
          };
      Resources res = context.getResources();
      SimpleArrayAdapter<String> alertTypeAdapter =
          new SimpleArrayAdapter<>(context,
              res.getStringArray(R.array.sign_up_question_time_planed_conceive_choices));
      spinner.setAdapter(alertTypeAdapter);
      spinner.setOnItemSelectedListener(listener);
    }
  }
}
