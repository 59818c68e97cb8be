package com.weldetra.android.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpApi_Factory;
import com.weldetra.android.job.LoadMfpDataJob;
import com.weldetra.android.job.LoadMfpDataJob_Factory;
import com.weldetra.android.log.RemoteLoggerManager;
import com.weldetra.android.log.RemoteLoggerManager_Factory;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.GlowAccounts_Factory;
import com.weldetra.android.roomdb.GlowDataBase;
import com.weldetra.android.roomdb.dao.DailyLogDao;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.dao.LogItemDao;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.trion.base.Train;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application graph that GlowApplication builds in onCreate. Every binding is a Provider kept in
 * a public field, set up once in initialize; the ones wrapped in DoubleCheck build their object on
 * the first get() and hand back the same one after that. GlowApplication reads the fields directly,
 * and the DaggerApplicationComponentN providers reach the subcomponent factories through the
 * component they are given.
 *
 * Each class injected through dagger.android adds here its XSubcomponentFactory and
 * XSubcomponentImpl inner classes and its xInjectorFactoryProvider field, which GlowApplication puts
 * into the injector map.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  public final AppModule appModule;

  public final RoomDBModel roomDBModel;

  public final TrionModule trionModule;

  public Provider<GlowApplication> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<GlowDataBase> glowDataBaseProvider;

  public Provider<DailyLogDao> dailyLogDaoFactory;

  public Provider<LogItemDao> logItemDaoProvider;

  public Provider<InsightDao> insightDaoProvider;

  public Provider<NutritionDao> nutritionDaoProvider;

  public Provider<GlowAccounts> glowAccountsProvider;

  public Provider<Train> trainProvider;

  public Provider<MfpApi> mfpApiProvider;

  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public Provider<RemoteLoggerManager> remoteLoggerManager;

  public Provider<LoadMfpDataJob> loadMfpDataJobFactory;

  private DaggerApplicationComponent(AppModule appModule, RoomDBModel roomDBModel,
      TrionModule trionModule, GlowApplication application) {
    this.appModule = appModule;
    this.roomDBModel = roomDBModel;
    this.trionModule = trionModule;
    initialize(application);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider is created only after every provider it takes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(GlowApplication application) {
    this.applicationProvider = InstanceFactory.create(application);
    // The application is the Context every binding gets.
    this.contextProvider = (Provider) applicationProvider;

    // One database for the whole process; every DAO comes from it.
    this.glowDataBaseProvider = DoubleCheck.provider(
        new RoomDBModel_ProvideGlowDataBaseFactory(roomDBModel, contextProvider));
    this.dailyLogDaoFactory = new RoomDBModel_ProvideDailyLogDaoFactory(roomDBModel, glowDataBaseProvider);
    this.logItemDaoProvider = new RoomDBModel_ProvideLogItemDaoFactory(roomDBModel, glowDataBaseProvider);
    this.insightDaoProvider = new RoomDBModel_ProvideInsightDaoFactory(roomDBModel, glowDataBaseProvider);
    this.nutritionDaoProvider = new RoomDBModel_ProvidNutritionDaoFactory(roomDBModel, glowDataBaseProvider);

    // Scoped: one account holder and one Train shared by everything that takes them.
    this.glowAccountsProvider = DoubleCheck.provider(new GlowAccounts_Factory(contextProvider));
    this.trainProvider = DoubleCheck.provider(new AppModule_ProvideTrainFactory(appModule));
    this.mfpApiProvider = DoubleCheck.provider(new MfpApi_Factory(contextProvider));

    this.firebaseAnalyticsProvider = new AppModule_ProvideFirebaseAnalyticsFactory(appModule, contextProvider);
    this.remoteLoggerManager = DoubleCheck.provider(
        new RemoteLoggerManager_Factory(firebaseAnalyticsProvider, contextProvider));

    // Unscoped: AppJobCreator asks for a new job each time one runs.
    this.loadMfpDataJobFactory = new LoadMfpDataJob_Factory(contextProvider, nutritionDaoProvider, mfpApiProvider);
  }

  /**
   * Takes the application; build() fails when it was not given.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private GlowApplication application;

    @Override
    public Builder application(GlowApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, GlowApplication.class);
      return new DaggerApplicationComponent(new AppModule(), new RoomDBModel(), new TrionModule(),
          application);
    }
  }
}
