/*
 * Connects the reminder editor layout to the fragment. inject looks up each view by numeric id,
 * casts it to the type of its field, stores it in the fragment, and gives the clickable views a
 * listener that calls a fragment method. Each of the seven alarm rows has a time view and a date
 * view, and every one of them routes to a shared handler that receives the clicked view, so the
 * fragment can work out which row was tapped. reset clears only the field references; the
 * listeners stay attached to the views.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReminderEditorDialogFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. source is the object the finder
   * searches, which is the inflated dialog layout that the fragment passes to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final ReminderEditorDialogFragment target, Object source) {
    View view;
    // The quoted description only appears in the exception findRequiredView throws when the id is
    // missing. A view of the wrong class fails later, at the cast, with ClassCastException.
    target.chooseSegmentedControl = (RadioGroup) finder.findRequiredView(source, 2131362168, "field 'chooseSegmentedControl'");
    // The same view object is both stored in the field and given the listener, so the field and
    // the click target are always one view.
    view = finder.findRequiredView(source, 2131362169, "field 'chooseAppt' and method 'onChooseApptClicked'");
    target.chooseAppt = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onChooseApptClicked();
        }
      });
    // The fragment later adds alarm0 to alarm6 to its list in this order, so list index i always
    // means alarm i of the reminder.
    target.reminderTitle = (EditText) finder.findRequiredView(source, 2131362171, "field 'reminderTitle'");
    target.alarm0 = (LinearLayout) finder.findRequiredView(source, 2131362173, "field 'alarm0'");
    target.alarm1 = (LinearLayout) finder.findRequiredView(source, 2131362176, "field 'alarm1'");
    target.alarm2 = (LinearLayout) finder.findRequiredView(source, 2131362179, "field 'alarm2'");
    target.alarm3 = (LinearLayout) finder.findRequiredView(source, 2131362182, "field 'alarm3'");
    target.alarm4 = (LinearLayout) finder.findRequiredView(source, 2131362185, "field 'alarm4'");
    target.alarm5 = (LinearLayout) finder.findRequiredView(source, 2131362188, "field 'alarm5'");
    target.alarm6 = (LinearLayout) finder.findRequiredView(source, 2131362191, "field 'alarm6'");
    // A click here does not always open a dialog: changeRepeat returns early for a new appointment
    // and when the reminder does not allow repeat changes.
    view = finder.findRequiredView(source, 2131362172, "field 'repeatView' and method 'changeRepeat'");
    target.repeatView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeRepeat();
        }
      });
    // The fragment hides this button unless it is editing an existing item that allows deletion,
    // so in practice this listener only fires in that case.
    view = finder.findRequiredView(source, 2131362195, "field 'deleteReminderButton' and method 'deleteButtonClicked'");
    target.deleteReminderButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.deleteButtonClicked();
        }
      });
    target.dialogTitle = (TextView) finder.findRequiredView(source, 2131362167, "field 'dialogTitle'");
    target.note = (TextView) finder.findRequiredView(source, 2131362194, "field 'note'");
    // Each of the seven views bound to changeAlarmTime passes itself as v. The fragment finds the
    // row by comparing v with each row's child tagged "time", so a view outside those rows, or one
    // without that tag, is ignored.
    view = finder.findRequiredView(source, 2131362175, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    view = finder.findRequiredView(source, 2131362178, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    view = finder.findRequiredView(source, 2131362181, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    view = finder.findRequiredView(source, 2131362184, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    view = finder.findRequiredView(source, 2131362187, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    view = finder.findRequiredView(source, 2131362190, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    view = finder.findRequiredView(source, 2131362193, "method 'changeAlarmTime'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmTime(v);
        }
      });
    // These seven views work the same way for dates: changeAlarmDate matches v against each row's
    // child tagged "date" and does nothing when no row matches.
    view = finder.findRequiredView(source, 2131362174, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    view = finder.findRequiredView(source, 2131362177, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    view = finder.findRequiredView(source, 2131362180, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    view = finder.findRequiredView(source, 2131362183, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    view = finder.findRequiredView(source, 2131362186, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    view = finder.findRequiredView(source, 2131362189, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    view = finder.findRequiredView(source, 2131362192, "method 'changeAlarmDate'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.changeAlarmDate(v);
        }
      });
    // Unlike the appointment choice, this handler only redraws the views. It leaves frequency and
    // repeat as they are, so values forced by picking Appointment stay in place.
    view = finder.findRequiredView(source, 2131362170, "method 'onChooseRmdClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onChooseRmdClicked();
        }
      });
  }

  /**
   * Nulls all fourteen view fields so the fragment stops referring to the views. The fragment's
   * alarmLayouts list still holds the seven rows.
   */
  public static void reset(ReminderEditorDialogFragment target) {
    target.chooseSegmentedControl = null;
    target.chooseAppt = null;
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
