/*
 * Opens a dialog for entering the medication cost when the cost view is tapped. The view's tag
 * holds the last confirmed value: it pre-fills the input, and the positive button writes the typed
 * text to both the view's text and its tag, which the submit listener later reads. Closing the
 * dialog without the positive button leaves both unchanged.
 */
package com.weldetra.android.fertility.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class ReviewDetailMedActivityEnterCostClickListener extends DebouncingOnClickListener {
  public final ReviewDetailMedActivity activity;

  public ReviewDetailMedActivityEnterCostClickListener(ReviewDetailMedActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
    View dialogView = View.inflate(activity, R.layout.fertility_review_detail_med_cost, null);
    final EditText input = dialogView.findViewById(R.id.input);

    // The tag is null until a value has been set once, so the first opening starts with an empty
    // input.
    if (activity.cost.getTag() != null) {
      String costString = (String) activity.cost.getTag();
      input.setText(costString);
    }

    builder.setTitle(R.string.fertility_review_medication_cost);
    builder.setView(dialogView);
    builder.setPositiveButton(activity.getString(R.string.set_value), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        String content = input.getText().toString();
        activity.cost.setText(content);
        // An empty entry still sets a non-null empty tag, so a later submit includes a cost key
        // holding an empty string.
        activity.cost.setTag(content);
      }
    });
    final Dialog alertDialog = builder.create();
    Window window = alertDialog.getWindow();
    // The window exists once create has run. A visible soft input state brings up the keyboard
    // with the dialog, and adjust-resize shrinks the window to fit the keyboard.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Shows the alertDialog
    alertDialog.show();
  }
}
