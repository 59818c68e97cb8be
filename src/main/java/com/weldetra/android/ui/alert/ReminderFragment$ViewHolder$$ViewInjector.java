/*
 * Fills a reminder row's ViewHolder with its title, date, switch and note views. Clicks on the
 * row's detail area go to the holder's modifyReminder through a debounced listener.
 */
package com.weldetra.android.ui.alert;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReminderFragment$ViewHolder$$ViewInjector<T extends ReminderFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object param) {
    holder.title = (TextView) finder
            .findRequiredView(param, R.id.title, "field 'title'");
    holder.nextDate = (TextView) finder
            .findRequiredView(param, R.id.next_date, "field 'nextDate'");
    holder.enableSwitch = (SwitchCompat) finder
            .findRequiredView(param, R.id.enable_switch, "field 'enableSwitch'");
    holder.note = (TextView) finder
            .findRequiredView(param, R.id.note, "field 'note'");
    ((View) finder.findRequiredView(param, R.id.detail, "method 'modifyReminder'"))
            .setOnClickListener(new ReminderFragmentViewHolderDetailClickListener(holder));
  }

  @Override
  public void reset(T holder) {
    // reset nulls only the fields this injector set; the holder's alarm, reminder and itemView are
    // left as they are.
    holder.title = null;
    holder.nextDate = null;
    holder.enableSwitch = null;
    holder.note = null;
  }
}
