/*
 * Exposes injection for settings, fertility-testing, partner, picker, pregnancy, profile and
 * data-export types. Each call fills the given instance from the app graph that AppComponent
 * builds, since AppComponent extends this interface.
 */
package com.weldetra.android.di;

import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;
import com.weldetra.android.ui.picker.GenderPicker;
import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment;
import com.weldetra.android.ui.profile.MakeUpInfoDialogFragment;
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment;
import com.weldetra.android.ui.profile.ProfileFragment;
import com.weldetra.android.ui.profile.StatusChangeActivity;
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity;
import com.weldetra.android.ui.profile.TreatmentChangeActivity;
import com.weldetra.android.ui.profile.TreatmentHistoryActivity;
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment;

public interface ProfileComponent {
  
  void inject(SettingsActivity settingsActivity);

  void inject(FertilityTestingWorkupActivity fertilityTestingWorkupActivity);

  void inject(DisconnectPartnerDialogFragment disconnectPartnerDialogFragment);

  void inject(InvitePartnerDialogFragment invitePartnerDialogFragment);

  /**
   * Targets the nested WarningDialog type, not GenderPicker itself; no overload in this interface
   * injects GenderPicker.
   */
  void inject(GenderPicker.WarningDialog warningDialog);

  void inject(CongratsPregnantDialogFragment congratsPregnantDialogFragment);

  void inject(MakeUpInfoDialogFragment makeUpInfoDialogFragment);

  void inject(PredictionOnInfoDialogFragment predictionOnInfoDialogFragment);

  /**
   * The overload is picked by the argument's declared type, so a ProfileFragment reference is
   * required; members added by a subclass are left unset.
   */
  void inject(ProfileFragment profileFragment);

  void inject(StatusChangeActivity statusChangeActivity);

  void inject(ThirdPartyConnectionActivity thirdPartyConnectionActivity);

  void inject(TreatmentChangeActivity treatmentChangeActivity);

  void inject(TreatmentHistoryActivity treatmentHistoryActivity);

  /**
   * Injection happens in place and returns nothing, so the fragment's injected members are usable
   * only after this call.
   */
  void inject(ExportPdfDataReportDialogFragment exportPdfDataReportDialogFragment);
}
