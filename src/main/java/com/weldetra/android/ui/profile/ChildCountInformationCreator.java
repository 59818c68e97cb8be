/*
 * Builds the child-count question view. createView inflates a layout, wires its spinner through
 * ChildrenCountPicker and preselects the stored count. The picker maps position p to count p + 1
 * both when saving and when selecting, and notifies user prefs observers on each pick. isComplete
 * treats any count above zero as answered.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.signup.OnboardingPickerSaveLogging;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;

public class ChildCountInformationCreator implements MissingInformationCreator {

  public final Context context;
  public final UserPrefs prefs;
  /**
   * Holds the view from the latest createView call; each call replaces it.
   */
  public View view;

  public ChildCountInformationCreator(Context context, UserPrefs prefs) {
    this.context = context;
    this.prefs = prefs;
  }

  @Override public final View createView(ViewGroup container) {
    this.view = LayoutInflater.from(context)
        .inflate(R.layout.user_info_children_count, container, false);
    final NoDefaultSpinner spinner = (NoDefaultSpinner) this.view.findViewById(R.id.children_count_picker);
    new ChildrenCountPicker(spinner, context, prefs);
    // A stored count of 3 selects position 2; a count of 0 yields -1.
    spinner.setSelection(prefs.getChildNumber() - 1);
    return this.view;
  }

  public static class ChildrenCountPicker {

    public final UserPrefs prefs;
    public final Context context;
    public final NoDefaultSpinner spinner;

    public ChildrenCountPicker(NoDefaultSpinner spinner, Context context, UserPrefs prefs) {
      this.spinner = spinner;
      this.context = context;
      this.prefs = prefs;
      Resources resources = this.context.getResources();
      spinner.setAdapter(new SimpleArrayAdapter(this.context, resources.getStringArray(R.array.trying_for_children)));
      // Sets the short labels that go with the full trying_for_children entries; the two arrays
      // are read side by side.
      spinner.setSelectionShortAlias(resources.getStringArray(R.array.trying_for_children_short));
      // The listener field is already set here, because field initializers run before the
      // constructor body even when declared below it.
      spinner.setOnItemSelectedListener(listener);
    }

    /** Selects the child count (1 sits at position 0); a count below 1 selects nothing. */
    public final void setChildCount(int childCount) {
      spinner.setSelection(childCount > 0 ? childCount - 1 : -1);
    }

    private final NoDefaultSpinner.OnItemSelectedListener listener = new NoDefaultSpinner.OnItemSelectedListener() {

      @Override
      public final void onItemSelected(int position, boolean editedByUser) {
        ChildrenCountPicker.this.prefs.setChildNumber(position + 1);
        // The logged value is the zero-based position, so choosing count 1 logs "0".
        OnboardingPickerSaveLogging
            .logPickerDone(ChildrenCountPicker.this.context, String.valueOf(position),
                "onboarding picker children number");
        ChildrenCountPicker.this.prefs.setChanged();
        ChildrenCountPicker.this.prefs.notifyObservers();
      }
    };

  }

  @Override public final boolean isComplete() {
    return prefs.getChildNumber() > 0;
  }
}
