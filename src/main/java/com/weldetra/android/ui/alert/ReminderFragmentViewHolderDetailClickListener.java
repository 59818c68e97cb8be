/*
 * Forwards a debounced click on a row's detail area to that row holder's modifyReminder, which
 * opens the editor only for rows with a reminder.
 */
package com.weldetra.android.ui.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReminderFragmentViewHolderDetailClickListener extends DebouncingOnClickListener
{
  public final ReminderFragment.ViewHolder holder;

  public ReminderFragmentViewHolderDetailClickListener(ReminderFragment.ViewHolder holder)
  {
    this.holder = holder;
  }
  @Override
  public final void doClick(View view)
  {
    holder.modifyReminder();
  }
}
