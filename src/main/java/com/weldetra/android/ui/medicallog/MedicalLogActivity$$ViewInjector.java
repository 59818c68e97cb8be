package com.weldetra.android.ui.medicallog;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.ui.common.GLScrollView;

/**
 * Binds views by id. The seven inputs carry no description, matching the activity's null checks,
 * since each layout holds only some of them.
 */
public class MedicalLogActivity$$ViewInjector {
  public static void inject(Finder finder, MedicalLogActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, 2131821778, null);
    target.bloodInput = (BloodInput) view;
    view = finder.findOptionalView(source, 2131821779, null);
    target.ultrasoundInput = (UltrasoundInput) view;
    view = finder.findOptionalView(source, 2131821780, null);
    target.hcgInput = (HcgInput) view;
    view = finder.findOptionalView(source, 2131821781, null);
    target.inseminationInput = (InseminationInput) view;
    view = finder.findOptionalView(source, 2131821783, null);
    target.eggInput = (EggInput) view;
    view = finder.findOptionalView(source, 2131821784, null);
    target.freezeInput = (FreezeInput) view;
    view = finder.findOptionalView(source, 2131821785, null);
    target.transferInput = (TransferInput) view;
    // The loading view, scroll view and both buttons carry a description, so they must be present
    // in every layout.
    view = finder.findRequiredView(source, 2131820911, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, 2131820578, "field 'scroll'");
    target.scrollView = (GLScrollView) view;
    view = finder.findRequiredView(source, 2131821782, "method 'onMedicationListClick'");
    view.setOnClickListener(new MedicalLogActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, 2131821766, "method 'onSaveClicked'");
    view.setOnClickListener(new MedicalLogActivity$$ViewInjector$2(target));
  }

  /**
   * Clears only the view fields; the click listeners remain on their views.
   */
  public static void reset(MedicalLogActivity target) {
    target.bloodInput = null;
    target.ultrasoundInput = null;
    target.hcgInput = null;
    target.inseminationInput = null;
    target.eggInput = null;
    target.freezeInput = null;
    target.transferInput = null;
    target.loadingView = null;
    target.scrollView = null;
  }
}
