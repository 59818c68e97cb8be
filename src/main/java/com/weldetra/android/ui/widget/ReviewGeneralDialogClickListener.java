package com.weldetra.android.ui.widget;

/**
 * NoDefaultSpinner's listener on its inner AllSelectionSpinner, which reports every selection (the
 * same item picked again too) with whether the user made it; the wrapper shows it and passes it on
 * once it has a selection (NoDefaultSpinner.notifySelection).
 */
public class ReviewGeneralDialogClickListener implements AllSelectionSpinner.OnItemSelectedListener {
  public final NoDefaultSpinner noDefaultSpinner;

  public ReviewGeneralDialogClickListener(NoDefaultSpinner noDefaultSpinner) {
    this.noDefaultSpinner = noDefaultSpinner;
  }

  public void onItemSelected(int position, boolean fromUser) {
    NoDefaultSpinner.notifySelection(noDefaultSpinner, position, fromUser);
  }
}
