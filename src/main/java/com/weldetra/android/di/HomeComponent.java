/*
 * Lets calendar, common, daily-log, editor, home, medical-log and medication types obtain their
 * dependencies from the app graph. Each inject overload fills an existing instance in place, and
 * AppComponent inherits them all.
 */
package com.weldetra.android.di;

import com.weldetra.android.ui.calendar.GridCalendarView;
import com.weldetra.android.ui.calendar.LinearCalendar;
import com.weldetra.android.ui.common.PredictionFragment;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.editor.PeriodCalEditorFragment;
import com.weldetra.android.ui.editor.PeriodListEditorFragment;
import com.weldetra.android.ui.editor.PeriodTrackerActivity;
import com.weldetra.android.ui.home.DailyTaskCard;
import com.weldetra.android.ui.home.HomeFragment;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.home.MonthPage;
import com.weldetra.android.ui.home.PeriodConfirmHelper;
import com.weldetra.android.ui.medicallog.MedicalLogActivity;
import com.weldetra.android.ui.medication.MedicationActivity;
import com.weldetra.android.ui.medication.MedicationDetailActivity;
import com.weldetra.android.ui.medication.MedicationNonFtActivity;

public interface HomeComponent {

  /**
   * A reference typed as a subclass still binds to this overload when no closer one exists, but
   * only members visible on GridCalendarView and its supertypes are injected.
   */
  void inject(GridCalendarView gridCalendarView);

  void inject(LinearCalendar linearCalendar);

  void inject(PredictionFragment predictionFragment);

  void inject(DailyLogActivity dailyLogActivity);

  void inject(PeriodCalEditorFragment periodCalEditorFragment);

  void inject(PeriodListEditorFragment periodListEditorFragment);

  void inject(PeriodTrackerActivity periodTrackerActivity);

  void inject(DailyTaskCard dailyTaskCard);

  void inject(HomeFragment homeFragment);

  void inject(MainActivity mainActivity);

  void inject(MonthPage monthPage);

  /**
   * Takes a helper object rather than a screen; whoever creates a PeriodConfirmHelper must call
   * this before its injected members are used.
   */
  void inject(PeriodConfirmHelper helper);

  void inject(MedicalLogActivity medicalLogActivity);

  void inject(MedicationActivity medicationActivity);

  void inject(MedicationDetailActivity medicationDetailActivity);

  void inject(MedicationNonFtActivity medicationNonFtActivity);

}
