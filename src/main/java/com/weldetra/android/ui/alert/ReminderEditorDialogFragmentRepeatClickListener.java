/*
 * Opens the repeat picker for the edited reminder, with a count from 1 to 7 and a repeat form
 * taken from a string array. Nothing opens for a new appointment or when the reminder forbids
 * repeat changes. Set writes both values back. Any close of the picker, with Set or not, redraws
 * the fragment's rows and repeat label.
 */
package com.weldetra.android.ui.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class ReminderEditorDialogFragmentRepeatClickListener extends DebouncingOnClickListener {
  public final ReminderEditorDialogFragment fragment;

  public ReminderEditorDialogFragmentRepeatClickListener(
      ReminderEditorDialogFragment paramT) {
    this.fragment = paramT;
  }

  @Override
  public void doClick(View view) {
    if (this.fragment.getCurrentStatus() == ReminderEditorDialogFragment.CurrentStatus.NEW_APPOINTMENT) {
      return;
    }
    if (this.fragment.reminder.canChangeRepeat()) {
      Context activity = this.fragment.getActivity();
      // The current values are stored on the fragment and seed both pickers.
      this.fragment.savedFrequency = this.fragment.reminder.getFrequency();
      this.fragment.savedRepeat = this.fragment.reminder.getRepeat();
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
      builder.setTitle(R.string.reminder_repeat_dlg_title);
      View view2 =
          android.view.View.inflate(activity, R.layout.reminder_repeat_dialog, null);
      final NumberPicker repeatTimes = view2.findViewById(R.id.repeat_times);
      repeatTimes.setMinValue(1);
      // The maximum of seven matches the number of alarm rows, so the frequency never indexes past
      // alarmViews.
      repeatTimes.setMaxValue(7);
      repeatTimes.setValue(this.fragment.savedFrequency);
      final NumberPicker repeatForms = view2.findViewById(R.id.repeat_form);
      repeatForms.setMinValue(0);
      String[] repeatFormStrings =
          activity.getResources().getStringArray(R.array.reminder_repeat_forms);
      // Repeat form values are array positions 0 to length - 1, the same numbers setRepeat stores
      // and ReminderRepeat.fromFrequency reads. Example: a three-item array gives values 0, 1 and
      // 2.
      repeatForms.setMaxValue(repeatFormStrings.length - 1);
      repeatForms.setDisplayedValues(repeatFormStrings);
      repeatForms.setValue(this.fragment.savedRepeat);
      builder.setView(view2).setPositiveButton(R.string.reminder_repeat_dlg_btn_set, (dialogInterface, which) -> {
        this.fragment.reminder.setFrequency(repeatTimes.getValue());
        this.fragment.reminder.setRepeat(repeatForms.getValue());
        this.fragment.refreshAlarmVisibility();
        this.fragment.updateAlarmViews();
        this.fragment.updateRepeatView();
      });
      Dialog dialog = builder.create();
      // This listener also runs after Set, so the views are redrawn twice in that case. A cancel
      // redraws the unchanged values.
      dialog.setOnDismissListener(dialogInterface -> {
        this.fragment.refreshAlarmVisibility();
        this.fragment.updateAlarmViews();
        this.fragment.updateRepeatView();
      });
      dialog.show();
    }
  }
}
