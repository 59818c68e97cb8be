/*
 * Builds the birth control question view: a spinner whose labels come from a string array. Spinner
 * positions map onto BirthControl.VALUES, which are read from and written to user prefs.
 * setUpSpinner is static, so any screen holding a NoDefaultSpinner can wire it the same way.
 * isComplete counts any stored value of zero or more as answered.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.google.common.base.Preconditions;

import java.util.Arrays;

public class BirthControlInformationCreator implements MissingInformationCreator {

  public final UserPrefs prefs;
  public final Context context;

  public BirthControlInformationCreator(Context context, UserPrefs prefs) {
    this.context = context;
    this.prefs = prefs;
  }

  public static void setUpSpinner(final Context context, final NoDefaultSpinner spinner,
      final UserPrefs prefs) {
    Resources resources = context.getResources();
    SimpleArrayAdapter adapter =
        new SimpleArrayAdapter(context, resources.getStringArray(R.array.birth_control_value_array));
    spinner.setAdapter(adapter);
    // The adapter must hold exactly one entry per BirthControl.VALUES so that spinner positions
    // match it.
    Preconditions.checkState(adapter.getCount() == BirthControl.VALUES.length);
    // Each selection looks its value up in VALUES at the same position as the adapter entry.
    spinner.setOnItemSelectedListener((position, editedByUser) -> {
      // The value is saved on every selection, but observers are notified only when it differs
      // from the stored one, so reselecting the current value sends nothing.
      boolean changed = prefs.getBirthControl() != BirthControl.VALUES[position];
      prefs.setBirthControl(BirthControl.VALUES[position]);
      if (changed) {
        prefs.setChanged();
        prefs.notifyObservers();
      }
    });
    // indexOf returns -1 when the stored value is not among VALUES, and that -1 is passed straight
    // to the spinner.
    int selection = Arrays.asList(BirthControl.VALUES).indexOf(prefs.getBirthControl());
    spinner.setSelection(selection);
  }

  @Override public final View createView(ViewGroup container) {
    final NoDefaultSpinner spinner = (NoDefaultSpinner) LayoutInflater.from(context)
        .inflate(R.layout.user_info_birth_control, container, false);
    setUpSpinner(context, spinner, prefs);
    return spinner;
  }

  @Override public final boolean isComplete() {
    return prefs.getBirthControl() >= 0;
  }
}
