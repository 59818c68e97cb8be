/*
 * Holds the home screen's appointment card: the constructor binds views from the root, then builds
 * the empty-state text with a tappable label that opens the reminder editor, and bind switches
 * between that empty state and a single appointment's title and time. The Train and Context are
 * kept for the click handlers.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.db.AppointmentWithReminder;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import org.joda.time.LocalDateTime;

/**
 * Constructed once per root view, then bind is called with each new appointment or null.
 */
public class AppointmentHolder {
  final Train train;
  final Context context;
  private final View rootView;

  TextView noAppointmentView;
  TextView titleView;
  TextView timeView;
  View appointmentContentView;
  public AppointmentHolder(View v, Train t, Context c) {
    // Only the context is checked; the view and train are stored as given.
    Preconditions.checkNotNull(c);
    rootView = v;
    train = t;
    context = c;
    // Views must be injected before noAppointmentView is used below.
    ButterKnife.inject(this, rootView);

    String fullText = context.getString(2131297061);
    final String linkLabel = context.getString(2131296303);
    // Joins the text and the label with one space; for example, lengths 10 and 4 give a
    // 15-character string.
    String target = String.format("%s %s", fullText, linkLabel);
    SpannableString ss = new SpannableString(target);
    // The label after the text opens the appointment editor
    ss.setSpan(new ClickableSpan() {
      @Override public void onClick(View widget) {
        // The context must be a BaseActivity, or this cast throws when the label is tapped.
        BaseActivity activity = (BaseActivity)context;
        ReminderEditorDialogFragment.newInstance(null, true)
            .show(activity.getSupportFragmentManager(), "ReminderEditorDialogFragment");
        Blaster.logEvent("button_click_home_add_new_appointment", null);
      }
    }, fullText.length()+1, fullText.length()+linkLabel.length()+1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
    noAppointmentView.setMovementMethod(LinkMovementMethod.getInstance());
    noAppointmentView.setText(ss);
  }

  /**
   * When modal is null, selectedDate must be non-null, because it is compared with today.
   */
  public final void bind(AppointmentWithReminder modal, SimpleDate selectedDate) {
    if (modal == null) {
      appointmentContentView.setVisibility(View.GONE);

      SimpleDate today = SimpleDate.today();
      // The empty-state prompt shows only when the selected day is today; other days show nothing.
      if (selectedDate.compareTo(today) == 0) {
        noAppointmentView.setVisibility(View.VISIBLE);
      } else {
        noAppointmentView.setVisibility(View.GONE);
      }
    } else {
      noAppointmentView.setVisibility(View.GONE);
      appointmentContentView.setVisibility(View.VISIBLE);
      titleView.setText(modal.appointment.getTitle());

      Resources res = rootView.getResources();
      // Only the reminder's first alarm, index 0, drives the displayed time.
      LocalDateTime alarm = modal.reminder.getAlarm(0);
      SimpleDate today = SimpleDate.today();
      String time = TimeUtil.formatTime(alarm.getHourOfDay(), alarm.getMinuteOfHour());
      String weekDayString;
      // An alarm on today's date gets a fixed label; a daysSince of -1 gets a second fixed label;
      // any other day is formatted with a pattern read from resources.
      if (today.matches(alarm)) {
        weekDayString = res.getString(2131297371);
      } else if (today.daysSince(alarm) == -1) {
        weekDayString = res.getString(2131297373);
      } else {
        weekDayString = alarm.toString(res.getString(2131296601));
      }
      // Produces "day, time", joined by a comma and a space.
      timeView.setText(weekDayString+", "+time);
    }
  }
}
