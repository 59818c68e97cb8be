/*
 * Binds the reminder editor's inflated layout to its fragment. inject looks up each required view
 * by id, stores it in the matching public field, and attaches one listener object per clickable
 * view that forwards to the fragment. inject must run before the fragment touches any of these
 * fields, and the fragment builds its alarm row list from alarm0 to alarm6 right after. reset
 * clears the view fields again but leaves the listeners on the views.
 */
package com.weldetra.android.ui.alert;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Generic over T so that a subclass of the fragment can use the same bindings.
 */
public class ReminderEditorDialogFragment$$ViewInjector<T extends ReminderEditorDialogFragment>
    implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call raises a ButterKnife error carrying its description string when the
   * id is missing from source, so every id here must exist in the layout. Example: a layout
   * without alarm_4 fails at that call, after alarm0 to alarm3 are set and before any listener is
   * attached.
   */
  @Override
  public void inject(ButterKnife.Finder finder,
      T target, Object source) {
    target.chooseSegmentedControl = (RadioGroup) finder.findRequiredView(source, R.id.choose,
        "field 'chooseSegmentedControl'");
    target.reminderTitle = (EditText) finder.findRequiredView(source, R.id.reminder_name,
        "field 'reminderTitle'");
    // The seven alarm rows are bound in index order, and the fragment adds them to alarmViews in
    // that same order.
    target.alarm0 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_0, "field 'alarm0'");
    target.alarm1 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_1, "field 'alarm1'");
    target.alarm2 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_2, "field 'alarm2'");
    target.alarm3 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_3, "field 'alarm3'");
    target.alarm4 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_4, "field 'alarm4'");
    target.alarm5 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_5, "field 'alarm5'");
    target.alarm6 = (LinearLayout) finder.findRequiredView(source, R.id.alarm_6, "field 'alarm6'");
    // view is reused for each lookup that needs a listener, whether or not a field is also stored.
    View view;
    // repeat and delete_reminder are both stored and clickable, so one lookup feeds the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.repeat, "field 'repeatView' and method 'changeRepeat'");
    target.repeatView = (TextView) view;
    view.setOnClickListener(new ReminderEditorDialogFragmentRepeatClickListener(target));

    view = finder.findRequiredView(source, R.id.delete_reminder, "field 'deleteReminderButton' and method 'deleteButtonClicked'");
    target.deleteReminderButton = (TextView) view;
    view.setOnClickListener(new ReminderEditorDialogFragmentDeleteClickListener(target));

    target.dialogTitle = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    target.note = (TextView) finder.findRequiredView(source, R.id.note, "field 'note'");

    // The AlarmTime handlers go to time_0 to time_6, the AlarmDate ones to date_0 to date_6. Each
    // view must also carry the "time" or "date" tag inside its alarm row for indexOfTaggedView to
    // match it.
    view = finder.findRequiredView(source, R.id.time_0, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime0ClickListener(target));

    view = finder.findRequiredView(source, R.id.time_1, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime1ClickListener(target));

    view = finder.findRequiredView(source, R.id.time_2, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime2ClickListener(target));

    view = finder.findRequiredView(source, R.id.time_3, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime3ClickListener(target));

    view = finder.findRequiredView(source, R.id.time_4, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime4ClickListener(target));

    view = finder.findRequiredView(source, R.id.time_5, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime5ClickListener(target));

    view = finder.findRequiredView(source, R.id.time_6, "method 'changeAlarmTime'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmTime6ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_0, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate0ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_1, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate1ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_2, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate2ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_3, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate3ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_4, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate4ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_5, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate5ClickListener(target));

    view = finder.findRequiredView(source, R.id.date_6, "method 'changeAlarmDate'");
    view.setOnClickListener(new ReminderEditorDialogFragmentAlarmDate6ClickListener(target));

    // The choose_appt listener resets the reminder to one alarm with repeat 0 and then redraws.
    // The choose_rmd listener only redraws.
    view = finder.findRequiredView(source, R.id.choose_appt, "method 'onChooseApptClicked'");
    view.setOnClickListener(new ReminderEditorDialogFragmentChooseAppointmentClickListener(target));

    view = finder.findRequiredView(source, R.id.choose_rmd, "method 'onChooseRmdClicked'");
    view.setOnClickListener(new ReminderEditorDialogFragmentChooseReminderClickListener(target));

  }

  /**
   * Nulls only the fields that inject assigned. The click listeners stay on the views and still
   * hold the fragment, and the fragment's alarmViews list is not cleared here.
   */
  @Override
  public void reset(T target) {
    target.chooseSegmentedControl = null;
    target.reminderTitle = null;
    target.alarm0 = null;
    target.alarm1 = null;
    target.alarm2 = null;
    target.alarm3 = null;
    target.alarm4 = null;
    target.alarm5 = null;
    target.alarm6 = null;
    target.repeatView = null;
    target.deleteReminderButton = null;
    target.dialogTitle = null;
    target.note = null;
  }
}
