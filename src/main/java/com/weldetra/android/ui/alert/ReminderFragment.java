/*
 * Lists the user's reminders, or in appointment mode the reminders linked to appointments, from
 * data supplied by a loader. RemindersLoader reads appointments and active reminders off the main
 * thread and links each reminder to its upcoming appointment. onLoadFinished filters that list by
 * mode, may pin one reminder for the tutorial and lock scrolling, then installs a new
 * ReminderAdapter. Reminder change and delete events restart the loader, which repeats that path.
 * Scroll gestures on the list request an action bar state through a delayed runnable.
 */
package com.weldetra.android.ui.alert;

import app.dispatch.ReminderListTouchListener;
import app.dispatch.TutorialButtonClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.ReminderChangeEvent;
import com.weldetra.android.event.ReminderDeleteEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.roomdb.AlarmContainerInterface;
import com.weldetra.android.roomdb.entity.Appointment;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.utils.EmojiUtil;
import com.weldetra.log.Blaster;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;

public class ReminderFragment extends BaseFragment
    implements LoaderManager.LoaderCallbacks<List<AlarmContainerInterface>> {
  /**
   * initLoader and restartLoader both use this id, so a restart replaces the same loader.
   */
  public static final int LOADER_ID = 9;

  public BlockScrollListView reminderListView;
  public FloatingActionButton floatingActionButton;
  public ReminderTutorialView reminderTutorialView;

  @Inject public Context context;
  @Inject public ReminderHelper reminderHelper;

  public FrameLayout footerView;
  public TextView footerText;

  @Inject public Train train;

  /**
   * While false, the adapter shows only rows backed by an editable reminder.
   */
  public boolean showAllItems = false;

  public UserPrefs userPrefs;
  public LocalUserPrefs localUserPrefs;

  public GestureDetector gestureDetector;
  public GestureDetector.OnGestureListener scrollListener =
      new GestureDetector.SimpleOnGestureListener() {
        // Holds the last state requested, so repeated scroll events in the same direction post
        // nothing new.
        public boolean visible;
        public HideActionBarRunnable runnable;

        public final void setActionBarVisible(boolean bool) {
          if (visible == bool) {
            return;
          }
          visible = bool;
          // The pending runnable is removed first, so a reversal within 100 ms cancels the earlier
          // request and only the latest state is applied.
          reminderListView.removeCallbacks(runnable);
          runnable = new HideActionBarRunnable(ReminderFragment.this, bool);
          reminderListView.postDelayed(runnable, 100);
        }

        @Override public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
          // Position 0 is the spacer header, so while it is visible the state is always set to
          // false. Further down, a movement of more than 10 px sets true when distanceY is
          // positive and false when negative; smaller movements change nothing. Example: distanceY
          // 15 with first visible position 3 requests true.
          if (reminderListView.getFirstVisiblePosition() > 0) {
            if (distanceY > 10f) {
              setActionBarVisible(true);
            } else if (distanceY < -10f) {
              setActionBarVisible(false);
            }
          } else {
            setActionBarVisible(false);
          }
          return false;
        }
      };

  /** The arguments that open this fragment in appointment mode (see isAppointmentMode). */
  public static Bundle appointmentArguments() {
    Bundle args = new Bundle();
    args.putBoolean("isAppointment", true);
    return args;
  }

  public final boolean isAppointmentMode() {
    // A missing arguments bundle or key means normal reminder mode.
    return getArguments() != null && getArguments().getBoolean("isAppointment");
  }

  @Override public final void onAttach(Activity activity) {
    // Injection comes before super.onAttach, so the injected fields are ready for the rest of the
    // lifecycle.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gg_reminder, container, false);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the view fields through the generated injector; every step below uses
    // reminderListView, so this must come first.
    ButterKnife.inject(this, view);

    FragmentActivity activity = getActivity();
    userPrefs = UserPrefs.Companion.get(activity);
    localUserPrefs = new LocalUserPrefs(activity);

    LayoutInflater layoutInflater = LayoutInflater.from(activity);
    View space = new View(activity);
    // A 10 dp spacer added as a header, which takes list position 0 and shifts every row down by
    // one.
    space.setMinimumHeight(new ResourceUtil(activity).dpToPx(10));
    reminderListView.addHeaderView(space);
    footerView = (FrameLayout) layoutInflater
        .inflate(R.layout.gg_reminder_footer, reminderListView, false);
    footerText = (TextView) footerView.findViewById(R.id.footer);

    // The footer text and its click, which runs action 0, appear only for app purpose four in
    // appointment mode. Otherwise the footer is still added, but with hidden text and no click
    // listener.
    if (userPrefs.isAppPurposeFour() && isAppointmentMode()) {
      footerText.setVisibility(View.VISIBLE);
      footerView.setOnClickListener(new ReminderActionClickListener(this, 0));
    } else {
      footerText.setVisibility(View.GONE);
    }

    // Header and footer are both added before any adapter is set, which older ListView versions
    // require.
    reminderListView.addFooterView(footerView);

    // If a loader with this id already exists, for example when the view is recreated, it is
    // reused with its cached list; otherwise onCreateLoader builds one.
    getLoaderManager().initLoader(LOADER_ID, null, this);
    gestureDetector = new GestureDetector(getActivity(), scrollListener);
    reminderListView.setOnTouchListener(new ReminderListTouchListener(this));
  }

  @Override public final Loader<List<AlarmContainerInterface>> onCreateLoader(int id, Bundle args) {
    return new RemindersLoader(getActivity(), reminderHelper);
  }

  @Override
  public final void onLoadFinished(Loader<List<AlarmContainerInterface>> loader,
      List<AlarmContainerInterface> alarms) {

    // Apply filter
    List<AlarmContainerInterface> filterList = new ArrayList<>();
    boolean appointmentMode = isAppointmentMode();
    // Appointments with no editable reminder pass in both modes. A reminder passes only if
    // timeRemoved is 0 and its link matches the mode: no appointment id in normal mode, an id in
    // appointment mode. Any other item with no reminder is dropped.
    for (AlarmContainerInterface alarm : alarms) {
      ReminderV27 reminder = alarm.editableReminder();
      if (reminder == null && alarm instanceof Appointment) {
        filterList.add(alarm);
      } else if (reminder != null && reminder.getTimeRemoved() == 0) {
        if ((!appointmentMode && reminder.getAppointmentId() == null) || (appointmentMode
            && reminder.getAppointmentId() != null)) {
          filterList.add(alarm);
        }
      }
    }

    // Handle tutorial
    int tutorialStep = localUserPrefs.getReminderTutorialStep();
    // The tutorial runs only while the fragment is visible and on step 1 or 2. It targets the
    // first remaining reminder of type 4.
    if (isVisible() && (tutorialStep == 2 || tutorialStep == 1)) {
      AlarmContainerInterface reminder = null;
      for (AlarmContainerInterface r : filterList) {
        ReminderV27 mother = r.editableReminder();
        if (mother != null && mother.getType().intValue() == 4) {
          reminder = r;
          break;
        }
      }
      // A reminder is pinned only when its alarm is off. If there is none, or it is already on,
      // the step becomes 3, so later loads no longer enter this block.
      if (reminder != null && !reminder.isAlarmOn()) {
        // Move the reminder to top and lock scrolling
        filterList.remove(reminder);
        filterList.add(0, reminder);
        // Scrolling stays locked so the pinned first row remains in place while the tutorial view
        // is shown.
        reminderListView.setCanScroll(false);

        // Step 2 shows the cancel text with action 1 and button index 0. Step 1, the only other
        // case that reaches here, shows the sure text with action 2 and index 1.
        if (tutorialStep == 2) {
          ReminderActionClickListener listener = new ReminderActionClickListener(this, 1);
          reminderTutorialView.triangleTop.setVisibility(View.VISIBLE);
          reminderTutorialView.positiveButton.setVisibility(View.VISIBLE);
          reminderTutorialView.negativeButton.setVisibility(View.GONE);
          reminderTutorialView.triangleBottom.setVisibility(View.GONE);
          reminderTutorialView.contentText.setText(EmojiUtil.decodeEmojis(reminderTutorialView
              .getResources().getString(R.string.tutorial_reminder_step_cancel)));
          reminderTutorialView.positiveButton.setText(Html.fromHtml(reminderTutorialView
              .getResources().getString(R.string.tutorial_reminder_action_got_it)));
          reminderTutorialView.positiveButton.setOnClickListener(
              new TutorialButtonClickListener(reminderTutorialView, listener, 0));
        } else {
          ReminderV27 motherReminder = reminder.editableReminder();
          // On step 1 the reminder is switched on and saved through reminderHelper before the
          // tutorial text is set.
          motherReminder.setMotherOn(true);
          reminderHelper.updateReminder(motherReminder);
          ReminderActionClickListener listener = new ReminderActionClickListener(this, 2);
          reminderTutorialView.triangleTop.setVisibility(View.VISIBLE);
          reminderTutorialView.positiveButton.setVisibility(View.VISIBLE);
          reminderTutorialView.negativeButton.setVisibility(View.GONE);
          reminderTutorialView.triangleBottom.setVisibility(View.GONE);
          reminderTutorialView.contentText.setText(EmojiUtil.decodeEmojis(reminderTutorialView
              .getResources().getString(R.string.tutorial_reminder_step_sure)));
          reminderTutorialView.positiveButton.setText(Html.fromHtml(reminderTutorialView
              .getResources().getString(R.string.tutorial_reminder_action_got_it)));
          reminderTutorialView.positiveButton.setOnClickListener(
              new TutorialButtonClickListener(reminderTutorialView, listener, 1));
        }

        reminderTutorialView.setVisibility(View.VISIBLE);
      } else {
        localUserPrefs.setReminderTutorialStep(3);
      }
    }

    // A fresh adapter is built on every load, so its visible count always matches the filtered
    // list.
    reminderListView.setAdapter(new ReminderAdapter(getActivity(), filterList));

    // Posted after every load, whether or not the list changed.
    train.post(new ListItemLoaderFragment.HideActionBarRequestEvent());
  }

  @Override public final void onLoaderReset(Loader<List<AlarmContainerInterface>> loader) {
    // Drops the adapter so the list holds no reference to the data the loader is releasing.
    reminderListView.setAdapter(null);
  }

  public void onEvent(ReminderChangeEvent event) {
    // restartLoader discards the cached list and runs loadInBackground again, whose result comes
    // back through onLoadFinished.
    getLoaderManager().restartLoader(LOADER_ID, null, this);
  }

  public void onEvent(ReminderDeleteEvent event) {
    getLoaderManager().restartLoader(LOADER_ID, null, this);
  }

  public static class RemindersLoader extends AsyncTaskLoader<List<AlarmContainerInterface>> {
    public final ReminderHelper helper;
    public List<AlarmContainerInterface> reminders;

    public RemindersLoader(Context context, ReminderHelper helper) {
      super(context);
      this.helper = helper;
    }

    @Override public final List<AlarmContainerInterface> loadInBackground() {
      List<Appointment> appointments = helper.appointmentDao.loadAll();
      List pastAppointments = new ArrayList<>();
      HashMap<Object, Object> appointmentIds = new HashMap<>();
      LocalDateTime now = new LocalDateTime();
      // Upcoming appointments are linked to their reminders, past ones are listed by themselves
      for (Appointment appointment : appointments) {
        // An appointment whose next alarm is strictly after now counts as upcoming and maps its
        // reminder uuid to its id. If two upcoming appointments share a uuid, the later one in the
        // list wins. An appointment at or before now is kept as past.
        if (appointment.nextAlarmTime(helper.context).compareTo(now) > 0) {
          appointmentIds.put(appointment.getReminderUuid(), appointment.getId());
          continue;
        }
        pastAppointments.add(appointment);
      }
      List<ReminderV27> allReminders = helper.getActiveReminders();
      List result = new ArrayList<>();
      for (ReminderV27 reminder : allReminders) {
        // Type 23 reminders are kept only for app purpose four and only if an upcoming appointment
        // has their uuid; every other type is kept. Example: a type 23 reminder whose uuid maps to
        // appointment 7 is kept with appointmentId 7 under purpose four and dropped otherwise.
        if (reminder.getType().intValue() == 23 && (!helper.userPrefs.isAppPurposeFour()
            || !appointmentIds.containsKey(reminder.getUuid()))) {
          continue;
        }
        // Every kept reminder has its appointment id overwritten, set to null when no upcoming
        // appointment has its uuid.
        reminder.setAppointmentId((Long) appointmentIds.get(reminder.getUuid()));
        result.add(reminder);
      }
      // Past appointments go after all reminders, and only for app purpose four.
      if (helper.userPrefs.isAppPurposeFour()) {
        result.addAll(pastAppointments);
      }
      return result;
    }

    @Override public final void deliverResult(List<AlarmContainerInterface> data) {
      // Caches the delivered list so onStartLoading can hand it back at once.
      reminders = data;
      super.deliverResult(data);
    }

    @Override public final void onStartLoading() {
      // A cached list is delivered immediately. A background load follows only when content has
      // changed or there is no cache yet.
      if (reminders != null) {
        reminders = reminders;
        super.deliverResult(reminders);
      }

      if (takeContentChanged() || reminders == null) {
        forceLoad();
      }
    }

    @Override public final void onStopLoading() {
      cancelLoad();
    }

    /**
     * Dropping the cache makes the next start run a full load.
     */
    @Override public final void onReset() {
      super.onReset();

      onStopLoading();

      if (reminders != null) {
        reminders = null;
      }
    }
  }

  public class ReminderAdapter extends BaseAdapter {
    public final List<AlarmContainerInterface> alarms;
    public final LayoutInflater inflater;
    public final int visibleCount;

    public ReminderAdapter(Context context, List<AlarmContainerInterface> alarms) {
      this.alarms = alarms;

      // Counts only items with an editable reminder; getCount and getItem use this count to hide
      // the rest.
      int count = 0;
      for (AlarmContainerInterface alarm : alarms) {
        if (alarm.editableReminder() != null) {
          count++;
        }
      }
      visibleCount = count;
      this.inflater = LayoutInflater.from(context);
    }

    @Override public final int getCount() {
      // Hiding the tail by count assumes reminder-backed rows come first. The loader appends past
      // appointments after the reminders, and the filter and the tutorial move keep
      // reminder-backed rows in front. Example: 3 reminders followed by 2 appointments with no
      // reminder give visibleCount 3, so the last two show only when showAllItems is true.
      return showAllItems ? alarms.size() : visibleCount;
    }

    @Override public final Object getItem(int position) {
      // Mirrors getCount: while the tail is hidden, positions at or past the visible count yield
      // null.
      return (!showAllItems && (position >= visibleCount)) ? null : alarms.get(position);
    }

    @Override public final long getItemId(int position) {
      // The position doubles as the id, so ids do not follow an item across loads.
      return position;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView != null) {
        // A recycled row carries the ViewHolder set as its tag when it was inflated below.
        holder = (ViewHolder) convertView.getTag();
      } else {
        convertView = inflater.inflate(R.layout.gg_reminder_item, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }

      AlarmContainerInterface alarm = alarms.get(position);
      // alarm and reminder are updated before the switch is set, so when setChecked fires the
      // check listener, which holds this holder, it sees this row's data.
      holder.alarm = alarm;
      holder.reminder = alarm.editableReminder();

      holder.title.setText(alarm.getAlarmTitle());
      if (holder.alarm.isAlarmAvailable()) {
        holder.enableSwitch.setVisibility(View.VISIBLE);
        holder.enableSwitch.setEnabled(true);
        holder.enableSwitch.setChecked(holder.alarm.isAlarmOn());
      } else {
        // An unavailable alarm hides and disables the switch, so a recycled row cannot be toggled.
        holder.enableSwitch.setVisibility(View.GONE);
        holder.enableSwitch.setEnabled(false);
      }
      if (holder.alarm.getAlarmNote() != null && holder.alarm.getAlarmNote().length() > 0) {
        holder.note.setVisibility(View.VISIBLE);
        holder.note.setText(holder.alarm.getAlarmNote());
      } else {
        holder.note.setVisibility(View.GONE);
      }

      LocalDateTime nextDate = holder.alarm.nextAlarmTime(context);
      if (nextDate == null) {
        // With no next alarm time, the date text is cleared, which also wipes text left by a
        // recycled row.
        holder.nextDate.setText("");
      } else {
        SimpleDate today = SimpleDate.now();
        String time = TimeUtil.formatTime(nextDate.getHourOfDay(), nextDate.getMinuteOfHour());
        String day;

        // Example: an alarm tomorrow gives daysSince of -1 and shows the tomorrow label. One two
        // days ahead is formatted with the date_ui_format pattern.
        if (today.matches(nextDate)) {
          day = getResources().getString(R.string.today);
        } else if (today.daysSince(nextDate) == -1) {
          day = getResources().getString(R.string.tomorrow);
        } else {
          day = nextDate.toString(context.getString(R.string.date_ui_format));
        }
        holder.nextDate.setText(getString(R.string.date_and_time, day, time));
      }

      // Rows without an editable reminder are drawn at half opacity with no settings icon;
      // modifyReminder ignores them too.
      if (holder.reminder == null) {
        holder.nextDate.setCompoundDrawables(null, null, null, null);
        holder.itemView.setAlpha(.5f);
      } else {
        holder.nextDate
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_settings_purple_18dp, 0);
        holder.itemView.setAlpha(1f);
      }

      return convertView;
    }
  }

  public class ViewHolder {
    /** The fragment this row belongs to (the listeners built with a holder reach it here). */
    public ReminderFragment fragment() {
      return ReminderFragment.this;
    }

    public TextView title;
    public TextView nextDate;
    public SwitchCompat enableSwitch;
    public TextView note;
    public AlarmContainerInterface alarm;
    public ReminderV27 reminder;
    public View itemView;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
      // The listener can only be attached after inject, since enableSwitch is null until then. It
      // is set once per holder and reused as the row is recycled.
      enableSwitch.setOnCheckedChangeListener(new MotherSwitchCheckedListener(this));
      itemView = view;
    }

    public void modifyReminder() {
      AlarmContainerInterface alarm = this.alarm;
      // Rows without an editable reminder do nothing on a detail click and log nothing.
      if (alarm != null && reminder != null) {
        ReminderEditorDialogFragment fragment =
            ReminderEditorDialogFragment.newInstance(alarm.editableReminder(), false);
        fragment.show(getFragmentManager(), ReminderEditorDialogFragment.class.getSimpleName());
        Blaster.logEvent("button_click_genius_reminder_edit", null);
      }
    }
  }
}
