/*
 * Ties the daily log layout to typed fields so the screen's code reaches its views without
 * searching for them again. The inflate overloads build the view tree from
 * R.layout.activity_daily_log and hand it to bind. bind resolves all sixteen child views by id and
 * passes them, with the root, to the private constructor. That constructor is the only way a
 * binding gets made, and every field is final, so each is set once. A binding either holds every
 * view or is not returned at all, because bind throws on the first id it cannot find.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.calendarview.CalendarPopUpView;

/**
 * View binding for the daily log screen: the toolbar, the date picker with its day arrows and calendar, the log items and the save button.
 */
public final class ActivityDailyLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView customizeButton;

  @NonNull
  public final LinearLayout datePickSection;

  @NonNull
  public final ImageView btnPreday;

  @NonNull
  public final ImageView btnNextday;

  @NonNull
  public final View datePickerMask;

  @NonNull
  public final CalendarPopUpView calendarContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout logItemContainer;

  @NonNull
  public final TextView todayLogReminder;

  @NonNull
  public final LinearLayout hiddenHint;

  @NonNull
  public final TextView exploreMore;

  @NonNull
  public final View tooltipsChangeDateView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final Button saveButton;

  /**
   * Stores the views exactly as bind found them; it checks nothing itself, so the non-null promise
   * on each field rests on bind having tested every lookup first.
   */
  private ActivityDailyLogBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleTextView, @NonNull ImageView customizeButton, @NonNull LinearLayout datePickSection, @NonNull ImageView btnPreday, @NonNull ImageView btnNextday, @NonNull View datePickerMask, @NonNull CalendarPopUpView calendarContainer, @NonNull ScrollView scrollView, @NonNull LinearLayout logItemContainer, @NonNull TextView todayLogReminder, @NonNull LinearLayout hiddenHint, @NonNull TextView exploreMore, @NonNull View tooltipsChangeDateView, @NonNull View loadingView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
    this.customizeButton = customizeButton;
    this.datePickSection = datePickSection;
    this.btnPreday = btnPreday;
    this.btnNextday = btnNextday;
    this.datePickerMask = datePickerMask;
    this.calendarContainer = calendarContainer;
    this.scrollView = scrollView;
    this.logItemContainer = logItemContainer;
    this.todayLogReminder = todayLogReminder;
    this.hiddenHint = hiddenHint;
    this.exploreMore = exploreMore;
    this.tooltipsChangeDateView = tooltipsChangeDateView;
    this.loadingView = loadingView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached and the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout's own root rather than the
    // parent; a given parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_daily_log, parent, false);
    // A true flag with a null parent makes the addView call below throw, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static ActivityDailyLogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; once the labelled block is left early, it still
    // holds the failing id, which the error below turns into a resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Lookups run from the toolbar down to saveButton. If both the toolbar and the save button
      // were missing, the message would name only the toolbar, because the block is left at the
      // first null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.customizeButton;
      ImageView customizeButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeButton == null) {
        break missingId;
      }
      id = R.id.datePickSection;
      LinearLayout datePickSection = ViewBindings.findChildViewById(rootView, id);
      if (datePickSection == null) {
        break missingId;
      }
      id = R.id.btnPreday;
      ImageView btnPreday = ViewBindings.findChildViewById(rootView, id);
      if (btnPreday == null) {
        break missingId;
      }
      id = R.id.btnNextday;
      ImageView btnNextday = ViewBindings.findChildViewById(rootView, id);
      if (btnNextday == null) {
        break missingId;
      }
      id = R.id.datePickerMask;
      View datePickerMask = ViewBindings.findChildViewById(rootView, id);
      if (datePickerMask == null) {
        break missingId;
      }
      id = R.id.calendarContainer;
      CalendarPopUpView calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.logItemContainer;
      LinearLayout logItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (logItemContainer == null) {
        break missingId;
      }
      id = R.id.todayLogReminder;
      TextView todayLogReminder = ViewBindings.findChildViewById(rootView, id);
      if (todayLogReminder == null) {
        break missingId;
      }
      id = R.id.hiddenHint;
      LinearLayout hiddenHint = ViewBindings.findChildViewById(rootView, id);
      if (hiddenHint == null) {
        break missingId;
      }
      id = R.id.exploreMore;
      TextView exploreMore = ViewBindings.findChildViewById(rootView, id);
      if (exploreMore == null) {
        break missingId;
      }
      id = R.id.tooltipsChangeDateView;
      View tooltipsChangeDateView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipsChangeDateView == null) {
        break missingId;
      }
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the cast is unchecked, so rootView
      // must itself be a RelativeLayout.
      return new ActivityDailyLogBinding((RelativeLayout) rootView, toolbar, titleTextView, customizeButton, datePickSection, btnPreday, btnNextday, datePickerMask, calendarContainer, scrollView, logItemContainer, todayLogReminder, hiddenHint, exploreMore, tooltipsChangeDateView, loadingView, saveButton);
    }
    // getResourceName gives the full package:type/entry name, so the message tells which id of the
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
