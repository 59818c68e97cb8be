/*
 * Builds and fills PeriodTrackActivity instances for Dagger's runtime linker. attach must run
 * before get or injectMembers, because both read the bindings it resolves for Train, PeriodManager
 * and the BaseInjectionActivity members adapter. get constructs the activity and passes it to
 * injectMembers, which sets the two fields and then hands the object to the superclass adapter.
 */
package com.weldetra.android.ui.editor;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger injection adapter for {@link PeriodTrackActivity}.
 */
public final class PeriodTrackActivity$$InjectAdapter extends Binding<PeriodTrackActivity>
    implements MembersInjector<PeriodTrackActivity>, Provider<PeriodTrackActivity> {
  private Binding<Train> trainBinding;
  private Binding<PeriodManager> periodManagerBinding;
  private Binding<BaseInjectionActivity> baseInjectionBinding;

  @Override public final PeriodTrackActivity get() {
    PeriodTrackActivity result = new PeriodTrackActivity();
    injectMembers(result);
    return result;
  }

  /**
   * The first key is the provided type and the second the members-injection key; false marks the
   * binding as not a singleton.
   */
  public PeriodTrackActivity$$InjectAdapter() {
    super("com.weldetra.android.ui.editor.PeriodTrackActivity",
        "members/com.weldetra.android.ui.editor.PeriodTrackActivity", false,
        PeriodTrackActivity.class);
  }

  @Override public final void attach(Linker linker) {
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train",
        PeriodTrackActivity.class, getClass().getClassLoader());
    periodManagerBinding = (Binding<PeriodManager>) linker.requestBinding(
        "com.weldetra.android.model.PeriodManager",
        PeriodTrackActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key so injectMembers can pass the same object on
    // to it.
    baseInjectionBinding =
        (Binding<BaseInjectionActivity>) linker.requestBinding(
            "members/com.weldetra.android.prime.base.BaseInjectionActivity",
            PeriodTrackActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public final void injectMembers(PeriodTrackActivity object) {
    object.train = trainBinding.get();
    object.periodManager = periodManagerBinding.get();
    baseInjectionBinding.injectMembers(object);
  }
}
