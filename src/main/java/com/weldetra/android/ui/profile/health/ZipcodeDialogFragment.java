/*
 * Shows a dialog with a single text field, prefilled with the saved home zip code. Its positive
 * button goes to the shared zip code click listener, and its show listener receives this fragment,
 * the dialog and the code 8.
 */
package com.weldetra.android.ui.profile.health;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.prefs.UserPrefs;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dailylog.DialogShowListener;

import java.util.LinkedHashMap;

public class ZipcodeDialogFragment extends DialogFragment {

  public static final int DEFAULT_MODE = 0;
  
  /**
   * Stays null until onCreateDialog inflates the layout.
   */
  public EditText zipcodeInput;


  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.zipcode_input_dialog, null);
    zipcodeInput = (EditText) view.findViewById(R.id.zipcode_input);
    // The current saved value is placed in the field, so confirming without edits keeps the same
    // text.
    zipcodeInput.setText(UserPrefs.Companion.from(getActivity()).getHomeZipcode());

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), 0);
    builder.setView(view);
    builder.setPositiveButton(R.string.set_value, ReviewDialogClickListener.zipcodeClick);
    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogShowListener(this, dialog, 8));

    return dialog;
  }

}
