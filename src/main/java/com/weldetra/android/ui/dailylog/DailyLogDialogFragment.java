/*
 * Shows one daily-log input in a dialog and tracks which entries the user has changed.
 * newInstance2 packs the log type, date, saved DailyLog and period flag into arguments.
 * onCreateDialog reads them, builds the input view for the type by reflection, adjusts it per type
 * and fills it from the saved log. Input views post DailyLogUpdateEvent values, and onEvent keeps
 * changedValues limited to entries that differ from the saved log. saveLog hands those changes to
 * the after-save work and closes the dialog; dismiss, which onPause also calls, posts
 * LogDialogDismissedEvent.
 */
package com.weldetra.android.ui.dailylog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogDialogScrollBottomEvent;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.event.LogDialogDismissedEvent;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.LogStatusManager;
import com.weldetra.android.model.PatternManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.LoadingBlockFragment;
import com.weldetra.android.ui.home.DailyInfoManager;
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener;
import com.weldetra.android.utils.LogSaveRelatedWork;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Objects;

import dagger.android.support.AndroidSupportInjection;

import app.dailylog.DialogShowListener;
import app.dailylog.NotesOrPlurralsAction;
import app.dailylog.NotesSaveListener;
import app.dailylog.ScrollOrNotesRunnable;
import app.bbt.ObservableSupplier;
import app.callbacks2.SwitchingCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.internal.operators.CachedObservable;

public class DailyLogDialogFragment extends BaseDailyLogDialogFragment {

	// PARAMETERS ACCEPTED by this fragment
	private static final String DAILY_LOG_NAME = "daily_log_name";
	private static final String EXTRA_KEY_DATE = "date";
	private static final String DAILY_LOG = "daily_log";
	private static final String IS_IN_PERIOD = "is_in_period";
	/**
	 * Fallback for the stored ovulation test when none was saved.
	 */
	public static final int DEFAULT_VALUE = 0;

	@Inject public Pusher pusher;
	@Inject public Train train7;
	@Inject public DailyLogRepository dailyLogRepository;

	@Inject public ChartDataManager chartDataManager;
	@Inject public PatternManager patternManager;
	@Inject public LogStatusManager logStatusManager;
	@Inject public DailyInfoManager dailyInfoManager;

	public View inputView;
	public View contentView;
	public SimpleDate date;
	public DailyLog dailyLog;
	public boolean inPeriod;

	public LogConstants.Log log;
	/**
	 * Maps entry names to edited values, holding only values that differ from dailyLog; it is
	 * created in onCreate.
	 */
	public HashMap<String, Object> changedValues;
	public LocalUserPrefs localPrefs;

	public static void newInstance2(FragmentManager fragmentManager, String logType, SimpleDate date,
		DailyLog dailyLog, boolean inPeriod) {

		DailyLogDialogFragment fragment = new DailyLogDialogFragment();
		Bundle args = new Bundle();
		args.putString(DAILY_LOG_NAME, logType);
		args.putParcelable(EXTRA_KEY_DATE, date);
		args.putParcelable(DAILY_LOG, dailyLog);
		args.putBoolean(IS_IN_PERIOD, inPeriod);

		fragment.setArguments(args);
		fragment.show(fragmentManager, "DailyLogDialogFragment");
	}

	@Override
	public void dismiss() {
		// Allowing state loss lets this run from onPause or after the state is saved without an
		// IllegalStateException.
		super.dismissAllowingStateLoss();
		train7.post(new LogDialogDismissedEvent());
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so the @Inject fields are set by onCreate.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localPrefs = new LocalUserPrefs(getActivity());
		WholeLifePrefs.create(getActivity());
		UserPrefs.Companion.getInstance(getActivity());
		changedValues = new HashMap<>();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		FragmentActivity activity = getActivity();
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
		Bundle args = getArguments();
		String logType = args.getString(DAILY_LOG_NAME);
		date = args.getParcelable(EXTRA_KEY_DATE);
		dailyLog = args.getParcelable(DAILY_LOG);
		inPeriod = args.getBoolean(IS_IN_PERIOD);

		log = LogConstants.Log.fromName(logType);
		Class clazz = log.getInputViewClass();
		// getInputView also sets inputView, which the checks below read; contentView is the
		// wrapper around it. A null class leaves contentView null.
		View contentView = clazz == null ? null : getInputView(clazz);

		this.contentView = contentView;
		UserPrefs userPrefs = UserPrefs.Companion.getInstance(getActivity());

		if (inputView instanceof SexInput) {
			SexInput sexInput = (SexInput) inputView;

			userPrefs.getAppPurpose();
			userPrefs.isPrimaryFemale();
			// Sex sections are shown according to whether the user is male.
			sexInput.updateSectionVisibility(userPrefs.isMale());
		} else if (inputView instanceof SpotInput) {
			((SpotInput) inputView).setInPeriod(inPeriod);
		}

		if (inputView instanceof NotesView) {
			inputView.findViewById(R.id.notes_divider).setVisibility(View.GONE);
			// Observable.defer calls the supplier only on subscribe, and the cached observable
			// replays the mapped result to the NotesView through NotesOrPlurralsAction.
			Observable notesGroup = (Observable) SwitchingCallback.drmEventFinished.call(
				CachedObservable.from(Observable.defer((Func0) new ObservableSupplier(this, userPrefs, 1)))
					.map(SwitchingCallback.dailyLogNotes));
			notesGroup.subscribe(new NotesOrPlurralsAction((NotesView) inputView, 0));
			NotesView notesView = (NotesView) inputView;
			notesView.setOnSaveListener(new NotesSaveListener(this));
		}

		// Fills the input from the saved log; AlcoholInput, CMInput and CervicalInput also switch
		// their source to SHORTCUT in this call.
		if (inputView instanceof DailyLogCardUpdateListener) {
			((DailyLogCardUpdateListener) inputView).onDailyLogUpdated(dailyLog);
		}

		builder.setView(contentView);
		// No click listener is set on Save here; DialogShowListener gets the built dialog once it
		// is shown.
		builder.setPositiveButton(R.string.save, null);
		builder.setNegativeButton(R.string.cancel, ReviewDialogClickListener.dailyLogClick);

		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, 0));

		return alertDialog;
	}

	public static void saveLog(DailyLogDialogFragment fragment, LoadingBlockFragment loadingFragment, DailyLog log) {
		// Runs the after-save work with the collected changes before either dialog closes.
		LogSaveRelatedWork.INSTANCE.afterLogSaved(fragment.requireContext(), fragment.patternManager, fragment.chartDataManager, fragment.changedValues, log);

		if (loadingFragment.isVisible()) {
			loadingFragment.dismiss();
		}
		fragment.dismissAllowingStateLoss();

		// The ovulation test value and a timestamp in seconds are saved only for a log dated
		// today. Its test must map to a known brand and differ from the saved value.
		int ovulationTest = fragment.localPrefs.getInt2("save_edit_opk_digita_ovulationTest", DEFAULT_VALUE);
		OvulationInput.OvulationTestBrand brand = OvulationInput.OvulationTestBrand.fromValue(log.getOvulationTest());
		if (brand != null && log.getOvulationTest() != ovulationTest) {
			if (log.date.equals(SimpleDate.now())) {
				fragment.localPrefs.putInt("save_edit_opk_digita_ovulationTest", log.getOvulationTest());
				fragment.localPrefs.putLong("save_edit_opk_digita_timestamp", System.currentTimeMillis() / 1000);
			}
		}
	}

	public void onEvent(DailyLogUpdateEvent event) {
		if (event == null) {
			return;
		}
		String name = event.name;
		Object value = event.value;
		// dailyLog must already be set from the arguments. Objects.equal treats two nulls as
		// equal. E.g. with a saved alcohol of 3, an event of 4 is recorded and a later 3 removes
		// the entry again.
		if (Objects.equal(value, dailyLog.getEntryValue(name))) {
			changedValues.remove(name);
		} else {
			changedValues.put(name, value);
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(DailyLogDialogScrollBottomEvent event) {
		// contentView is null until onCreateDialog runs, or when the log type has no input class.
		if (contentView == null) {
			return;
		}
		ScrollView scrollView = contentView.findViewById(R.id.scrollView);
		if (scrollView != null) {
			// The scroll work runs on a later pass of the main loop through the view's queue.
			scrollView.post(new ScrollOrNotesRunnable(scrollView, 0));
		}
	}


	@Override public void onPause() {
		super.onPause();
		// The dialog never survives a pause; dismiss also posts LogDialogDismissedEvent.
		dismiss();
	}

	@Override
	public String getLogType() {
		return log.getTypeName();
	}

	@Override
	public String getPageSource() {
		return "home_menu";
	}

	private View getInputView(Class inputViewClazz) {
		FragmentActivity activity = getActivity();
		try {
			// Requires a public (Context, AttributeSet) constructor; attrs are passed as null.
			Constructor<?> viewConstructor = Class.forName(inputViewClazz.getName())
				.getConstructor(Context.class, AttributeSet.class);
			inputView = (View) viewConstructor.newInstance(activity, null);

			View view = View.inflate(activity, R.layout.fragment_daily_log_dialog, null);

			((FrameLayout) view.findViewById(R.id.container)).addView(inputView);
			return view;
		} catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | java.lang.InstantiationException
			| NoSuchMethodException e) {
			e.printStackTrace();
			// On any reflection failure the stack trace is printed and an empty View is shown
			// instead.
			return new View(activity);
		}
	}
}
