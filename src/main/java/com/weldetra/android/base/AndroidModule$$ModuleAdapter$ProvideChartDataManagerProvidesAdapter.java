/*
 * Builds ChartDataManager instances for Dagger from the module's application plus the DbModel and
 * PeriodManager bindings. a(Linker) requests both dependency bindings by key. a() later resolves
 * them and calls the ChartDataManager constructor directly instead of a module method. The true
 * flag passed to super marks the binding as a singleton.
 */
package com.weldetra.android.base;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.PeriodManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<ChartDataManager>} used to inject the com.weldetra.android.base.AndroidModule.provideChartDataManager method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideChartDataManagerProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  private Binding<DbModel> dbModel;
  private Binding<PeriodManager> periodManager;
  public AndroidModule$$ModuleAdapter$ProvideChartDataManagerProvidesAdapter(AndroidModule module) {
    super("com.weldetra.android.model.ChartDataManager", true, "com.weldetra.android.base.AndroidModule", "provideChartDataManager");
    this.module = module;
    a(true);
  }

  @Override
  public final void a(Linker linker) {
    dbModel = (Binding<DbModel>) linker.a("com.weldetra.android.db.DbModel", AndroidModule.class, getClass().getClassLoader());
    periodManager = (Binding<PeriodManager>) linker.a("com.weldetra.android.model.PeriodManager", AndroidModule.class, getClass().getClassLoader());
  }

  @Override
  public final Object a() {
    // Both dependencies are resolved before construction, and either field is still null if
    // a(Linker) has not run yet.
    DbModel model = dbModel.a();
    PeriodManager manager = periodManager.a();
    return new ChartDataManager(module.application, model, manager);
  }
}
