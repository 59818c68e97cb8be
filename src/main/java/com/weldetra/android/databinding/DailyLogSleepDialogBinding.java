/*
 * Binds a LinearLayout root to the hour and minute NumberPickers of the sleep dialog. bind looks
 * up both pickers by ID. It either returns the binding or throws a NullPointerException naming the
 * first picker that is missing.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

public final class DailyLogSleepDialogBinding implements ViewBinding {

  public final NumberPicker hourPicker;

  public final NumberPicker minutePicker;

  public final LinearLayout rootLayout;

  public DailyLogSleepDialogBinding(LinearLayout rootView, NumberPicker hourPicker,
                                    NumberPicker minutePicker) {
    this.rootLayout = rootView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }

  public static DailyLogSleepDialogBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that picker, so a missing
    // minute picker produces a message naming R.id.minutePicker.
    missingId: {
      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      // The root is cast, so it must be a LinearLayout or this line throws a ClassCastException.
      return new DailyLogSleepDialogBinding((LinearLayout) rootView, hourPicker, minutePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
