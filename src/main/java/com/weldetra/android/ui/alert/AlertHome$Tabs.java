/*
 * Lists the alert pages in display order, pairing a title resource with a fragment class that
 * createFragment instantiates by name; APPOINTMENT reuses ReminderFragment with the one-argument
 * constructor's default title and adds appointment arguments.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.weldetra.android.R;

enum AlertHome$Tabs {
  /**
   * Order matters: AlertHome treats pager positions 0, 1 and 2 as these constants in turn.
   */
  NOTIFICATION(R.string.notifications, NotificationFragment.class),
  REMINDER(R.string.title_reminders, ReminderFragment.class),
  APPOINTMENT(ReminderFragment.class) {
    @Override Fragment createFragment(Context context) {
      Fragment fragment = super.createFragment(context);
      fragment.setArguments(ReminderFragment.appointmentArguments());
      return fragment;
    }
  };

  final int titleRes;
  private final Class<? extends Fragment> fragmentClass;

  private AlertHome$Tabs(Class<? extends Fragment> clazz) {
    this(R.string.title_appointment_reminder, clazz);
  }

  private AlertHome$Tabs(int titleRes, Class<? extends Fragment> clazz) {
    this.titleRes = titleRes;
    fragmentClass = clazz;
  }

  Fragment createFragment(Context context) {
    return Fragment.instantiate(context, fragmentClass.getName());
  }
}
