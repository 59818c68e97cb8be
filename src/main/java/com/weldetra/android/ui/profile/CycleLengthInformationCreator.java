/*
 * Builds the cycle length question view: a spinner listing 22 to 90 days. Position p stands for p
 * + 22 days, both when preselecting the stored length and when saving a pick. Each pick writes the
 * length and notifies user prefs observers. isComplete treats any length above zero as answered.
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

public class CycleLengthInformationCreator implements MissingInformationCreator {

  public final Context context;
  public final UserPrefs prefs;
  public View view;

  public CycleLengthInformationCreator(Context context, UserPrefs prefs) {
    this.context = context;
    this.prefs = prefs;
  }

  @Override public final View createView(ViewGroup container) {
    this.view = LayoutInflater.from(context)
        .inflate(R.layout.user_info_cycle_length, container, false);

    final NoDefaultSpinner spinner = (NoDefaultSpinner) view.findViewById(R.id.picker);
    new Picker(spinner, context, prefs);
    // A stored length of 28 selects position 6, and 90 selects position 68, the last entry.
    spinner.setSelection(prefs.getCycleLength() - 22);
    return view;
  }

  @Override public final boolean isComplete() {
    return prefs.getCycleLength() > 0;
  }

  public static class Picker {

    public final UserPrefs prefs;

    public Picker(NoDefaultSpinner spinner, Context context, UserPrefs prefs) {
      this.prefs = prefs;
      Resources resources = context.getResources();
      // One entry per cycle length from 22 to 90 days
      String[] cycleLengths = new String[69];
      for (int i = 0; i < 69; i++) {
        int days = i + 22;
        // days picks the plural form and also fills the format argument; for example, position 0
        // gives the entry for 22 days.
        cycleLengths[i] = resources.getQuantityString(R.plurals.days_item, days, days);
      }
      spinner.setAdapter(new SimpleArrayAdapter(context, cycleLengths));
      // The listener field is already set here, because field initializers run before the
      // constructor body.
      spinner.setOnItemSelectedListener(listener);
    }

    public final NoDefaultSpinner.OnItemSelectedListener listener = new NoDefaultSpinner.OnItemSelectedListener() {
      @Override public final void onItemSelected(int position, boolean editedByUser) {
        // Inverse of the preselection offset: position 6 saves 28 days.
        Picker.this.prefs.setCycleLength(position + 22);
        Picker.this.prefs.setChanged();
        Picker.this.prefs.notifyObservers();
      }
    };
  }
}
