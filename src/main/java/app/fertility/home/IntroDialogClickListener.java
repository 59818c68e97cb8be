/*
 * Dialog button handler for the fertility intro dialog: whichever button is pressed, it ignores
 * the dialog and button id and dismisses the fragment.
 */
package app.fertility.home;

import android.content.DialogInterface;

import com.weldetra.android.fertility.home.FertilityIntroDialogFragment;

public final class IntroDialogClickListener implements DialogInterface.OnClickListener {
  public final FertilityIntroDialogFragment fragment;

  public IntroDialogClickListener(FertilityIntroDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.dismiss();
  }
}
