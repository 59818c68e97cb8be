/*
 * Listener on a reminder switch that copies the switch state into the holder's reminder as its
 * mother flag, saves the reminder through the fragment's reminderHelper and logs a click event.
 */
package com.weldetra.android.ui.alert;

import android.widget.CompoundButton;

import com.weldetra.log.Blaster;

public final class MotherSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final ReminderFragment.ViewHolder holder;

  public final void onCheckedChanged(CompoundButton compoundButton,
      boolean isChecked) {
    // Both alarm and reminder must be bound; otherwise the change is ignored. It acts only when
    // the alarm is available and the switch differs from the stored flag, so a callback with an
    // unchanged state saves nothing.
    if (this.holder.alarm != null && this.holder.reminder != null) {
      if (this.holder.alarm.isAlarmAvailable() && this.holder.enableSwitch.isChecked() != this.holder.reminder.isMotherOn()) {
        this.holder.reminder.setMotherOn(this.holder.enableSwitch.isChecked());
        this.holder.fragment().reminderHelper.updateReminder(this.holder.reminder);
        Blaster.logEvent("button_click_genius_reminder_updated", null);
      }
    }
  }

  public MotherSwitchCheckedListener(ReminderFragment.ViewHolder holder) {
    this.holder = holder;
  }
}
