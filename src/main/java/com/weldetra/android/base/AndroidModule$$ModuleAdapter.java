/*
 * Describes AndroidModule to Dagger and registers one binding per provider. The constructor hands
 * the members-injection keys, the empty static-injection list and the included modules to
 * ModuleAdapter. a(BindingsGroup, Object) receives the AndroidModule instance, wraps it in each
 * provides adapter, and files each adapter under the same key string that adapter passes to its
 * own super constructor. These key strings are also the ones the adapters request when linking.
 * That is how RestAdapter reaches the four service bindings, and how OkHttpClient and Tracker
 * reach the RestAdapter binding.
 */
package com.weldetra.android.base;

import com.weldetra.android.prime.base.BaseAndroidModule;
import com.weldetra.android.ui.gf.GFModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Provides Dagger bindings.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter {
  /**
   * Every entry uses Dagger's members/ key form followed by a fully qualified class name, with $
   * separating nested classes such as SignInActivity$ResetPasswordDialogFragment. An activity,
   * fragment, view or service that needs field injection from this graph is listed here.
   */
  private static final String[] INJECTS = { "members/com.weldetra.android.ui.RootActivity", "members/com.weldetra.android.ui.signup.SetupFragment", "members/com.weldetra.android.ui.signup.PartnerSignupActivity", "members/com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment", "members/com.weldetra.android.ui.signup.PartnerSignUpEmailFragment", "members/com.weldetra.android.ui.signup.PartnerSignUpUserInformationFragment", "members/com.weldetra.android.ui.SignInActivity", "members/com.weldetra.android.ui.editor.PeriodTrackerActivity", "members/com.weldetra.android.ui.editor.PeriodCalEditorFragment", "members/com.weldetra.android.ui.editor.PeriodListEditorFragment", "members/com.weldetra.android.ui.ResetPasswordActivity", "members/com.weldetra.android.ui.signup.UserInformationFragment", "members/com.weldetra.android.ui.dailylog.DailyLogActivity", "members/com.weldetra.android.ui.home.DailyLogCard", "members/com.weldetra.android.ui.home.PartnerDailyLogCard", "members/com.weldetra.android.ui.home.RatingCard", "members/com.weldetra.android.ui.home.HealthTipCard", "members/com.weldetra.android.ui.medicallog.MedicalLogActivity", "members/com.weldetra.android.ui.medication.MedicationActivity", "members/com.weldetra.android.ui.medication.MedicationNonFtActivity", "members/com.weldetra.android.ui.calendar.GridCalendarView", "members/com.weldetra.android.ui.calendar.LinearCalendar", "members/com.weldetra.android.ui.profile.ProfileFragment", "members/com.weldetra.android.ui.SettingsActivity", "members/com.weldetra.android.sync.PushService", "members/com.weldetra.android.sync.SyncAdapter", "members/com.weldetra.android.log.LoggingService", "members/com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment", "members/com.weldetra.android.notification.NotificationReceiverIntentService", "members/com.weldetra.android.ui.SignInActivity$ResetPasswordDialogFragment", "members/com.weldetra.android.ui.picker.GenderPicker", "members/com.weldetra.android.ui.picker.GenderPicker$WarningDialog", "members/com.weldetra.android.ui.home.DailyTaskCard", "members/com.weldetra.android.ui.gf.SignupActivity", "members/com.weldetra.android.ui.welcome.WelcomeBActivity", "members/com.weldetra.android.ui.welcome.WelcomeCActivity", "members/com.weldetra.android.ui.welcome.WelcomeDActivity", "members/com.weldetra.android.ui.gf.GFHome", "members/com.weldetra.android.ui.gf.EnterEmailFragment", "members/com.weldetra.android.ui.gf.VerifyCodeFragment", "members/com.weldetra.android.ui.gf.PregnantFragment", "members/com.weldetra.android.ui.gf.NotifyEmployerFragment", "members/com.weldetra.android.ui.gf.UserHomeFragment", "members/com.weldetra.android.ui.gf.ContributionStoppedFragment", "members/com.weldetra.android.service.UpdateInsightsService", "members/com.weldetra.android.ui.debug.DebugHomeActivity", "members/com.weldetra.android.ui.widget.TooltipActivity", "members/com.weldetra.android.ui.signup.ChooseFragment", "members/com.weldetra.android.ui.signup.PeriodInfoFragment", "members/com.weldetra.android.ui.signup.SetupFragment", "members/com.weldetra.android.ui.signup.SetupNonTtcFragment", "members/com.weldetra.android.reminder.ReminderService", "members/com.weldetra.android.service.LoadMfpDataService", "members/com.weldetra.android.service.GoogleNowIntentService", };
  /**
   * No class receives static field injection from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * Bindings from these four modules join this module's graph, so keys they provide, such as
   * RestRequestInterceptor, DbModel or PeriodManager, can be linked by the adapters registered
   * below.
   */
  private static final Class<?>[] INCLUDES = {
      GFModule.class,
      UIModule.class,
      BaseAndroidModule.class,
      CommunityModule.class,
  };

  public AndroidModule$$ModuleAdapter() {
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS,
        INCLUDES, true);
  }

  @Override
  public final void a(BindingsGroup mapOfKeyToBinding, Object moduleObject) {
    // The cast expects the AndroidModule instance this adapter is registered for; passing any
    // other object throws ClassCastException.
    AndroidModule module = (AndroidModule) moduleObject;
    // Each key equals the first string its adapter passes to super. The same strings are the ones
    // dependent adapters request in a(Linker); for example, retrofit.RestAdapter is requested by
    // the UserService, GoogleNowRestService, ApptRmdService and GFService adapters.
    mapOfKeyToBinding.a("com.squareup.okhttp.OkHttpClient", new AndroidModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(module));
    mapOfKeyToBinding.a("com.google.android.gms.analytics.Tracker", new AndroidModule$$ModuleAdapter$ProvideEasyTrackerProvidesAdapter(module));
    mapOfKeyToBinding.a("com.weldetra.android.model.ChartDataManager", new AndroidModule$$ModuleAdapter$ProvideChartDataManagerProvidesAdapter(module));
    mapOfKeyToBinding.a("retrofit.RestAdapter", new AndroidModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter(module));
    mapOfKeyToBinding.a("com.weldetra.android.rest.UserService", new AndroidModule$$ModuleAdapter$ProvideUserServiceProvidesAdapter(module));
    mapOfKeyToBinding.a("com.weldetra.android.rest.GoogleNowRestService", new AndroidModule$$ModuleAdapter$ProvideGoogleNowServiceProvidesAdapter(module));
    mapOfKeyToBinding.a("com.weldetra.android.rest.ApptRmdService", new AndroidModule$$ModuleAdapter$ProvideApptRmdServiceProvidesAdapter(module));
    mapOfKeyToBinding.a("com.weldetra.android.rest.GFService", new AndroidModule$$ModuleAdapter$ProvideGFServiceProvidesAdapter(module));
    // All nine adapters share the one module instance. The ChartDataManager, Tracker and
    // RestAdapter adapters read from it, and the others call static methods.
    mapOfKeyToBinding.a("com.weldetra.android.prime.user.AccountMissingHandler", new AndroidModule$$ModuleAdapter$ProvideAccountMissingHandlerProvidesAdapter(module));
  }
}
