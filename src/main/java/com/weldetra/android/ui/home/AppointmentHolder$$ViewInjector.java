/*
 * ButterKnife injector for AppointmentHolder: inject looks up four views by id in the source and
 * stores them on the holder, making the appointment-content view clickable so that a tap posts a
 * navigation event. reset nulls the same four fields.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.event.NavAppointmentEvent;

public class AppointmentHolder$$ViewInjector implements butterknife.ButterKnife.Injector<AppointmentHolder> {
  public void inject(Finder finder, final AppointmentHolder target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent, so every one
    // of these ids must exist in the inflated layout.
    target.noAppointmentView = (TextView) finder.findRequiredView(source, R.id.no_appointment_content, "field 'noAppointmentView'");
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.timeView = (TextView) finder.findRequiredView(source, R.id.time, "field 'timeView'");
    View view;
    // A single view fills the appointmentContentView field and also carries the seeAllAppointments
    // click.
    view = finder.findRequiredView(source, R.id.appointment_content, "field 'appointmentContentView' and method 'seeAllAppointments'");
    target.appointmentContentView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        // Reads target.train at click time, so train must already be set on the holder.
        target.train.post(new NavAppointmentEvent());
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view.
   */
  public void reset(AppointmentHolder target) {
    target.noAppointmentView = null;
    target.titleView = null;
    target.timeView = null;
    target.appointmentContentView = null;
  }
}
