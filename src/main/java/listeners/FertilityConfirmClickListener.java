package listeners;

import android.content.DialogInterface;

import com.weldetra.android.fertility.home.FertilityIntroDialogFragment;

/**
 * The fertility introduction's confirm button: closes the dialog, whose onDismiss stores that the
 * introduction was seen.
 */
public final class FertilityConfirmClickListener implements DialogInterface.OnClickListener {
  public final FertilityIntroDialogFragment fragment;

  public FertilityConfirmClickListener(FertilityIntroDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.dismissAllowingStateLoss();
  }
}
