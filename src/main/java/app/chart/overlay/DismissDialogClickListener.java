/*
 * Uses one shared stateless instance as a dialog button handler that dismisses the dialog
 * whichever button was pressed.
 */
package app.chart.overlay;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

  public static final DismissDialogClickListener instance = new DismissDialogClickListener();

  @Override
  public void onClick(final DialogInterface dialogInterface, final int n) {
    dialogInterface.dismiss();
  }

}
