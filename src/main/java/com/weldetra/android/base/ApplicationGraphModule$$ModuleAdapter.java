/*
 * Backs a Dagger 1 object graph with bindings for the application's shared services. getBindings
 * registers one binding per type key through bind, and most of them forward to a provider of the
 * application component that graph(app) returns. Nothing is read from that component until a
 * binding's get runs. Three bindings instead build their object here and are marked singleton: the
 * community log, the default background image getter and a Volley request queue. INJECTS names the
 * classes whose members may be injected through this module.
 */
package com.weldetra.android.base;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.weldetra.android.community.CommunityLogImpl;
import com.weldetra.android.community.DefaultBackgroundImageGetterImpl;
import com.weldetra.android.di.DaggerApplicationComponent;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers the bindings of {@link ApplicationGraphModule}, and the screens that may be injected
 * through it (each class whose onCreate calls the object graph's inject).
 */
public final class ApplicationGraphModule$$ModuleAdapter extends ModuleAdapter<ApplicationGraphModule> {
  /**
   * Each entry is "members/" followed by a fully qualified class name, so a screen that calls
   * inject on this graph needs its own entry here.
   */
  private static final String[] INJECTS = {
    "members/com.weldetra.android.prime.community.ui.BookmarksFragment",
    "members/com.weldetra.android.prime.community.ui.CommunityBookmarksActivity",
    "members/com.weldetra.android.prime.community.ui.GroupsHome",
    "members/com.weldetra.android.prime.community.ui.OldTopicsPage",
    "members/com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooser",
    "members/com.weldetra.android.prime.community.ui.ReplyCreator",
    "members/com.weldetra.android.prime.community.ui.TopicDetail",
    "members/com.weldetra.android.prime.community.ui.profile.MixFeedsPage",
    "members/com.weldetra.android.prime.community.ui.profile.TopicsPage",
    "members/com.weldetra.android.prime.community.ui.profile.UserProfile",
    "members/com.weldetra.android.prime.community.ui.search.SearchedCommentsPageFragment",
    "members/com.weldetra.android.prime.community.ui.search.SearchedTopicsPageFragment",
    "members/com.weldetra.android.ui.InsightPopupActivity",
    "members/com.weldetra.android.ui.JsonRequestActivity",
    "members/com.weldetra.android.ui.SignUpActivity",
    "members/com.weldetra.android.ui.community.CommunityHome",
    "members/com.weldetra.android.ui.community.UserProfile",
    "members/com.weldetra.android.ui.gg.NotificationFragment",
    "members/com.weldetra.android.ui.home.HomeActivity",
    "members/com.weldetra.android.ui.home.LargeCalendar",
    "members/com.weldetra.android.ui.profile.ProfileEditor",
    "members/com.weldetra.android.ui.signup.ChooseFragment",
    "members/com.weldetra.android.ui.signup.PartnerSignUpEmailFragment",
    "members/com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment",
    "members/com.weldetra.android.ui.signup.PartnerSignupActivity",
    "members/com.weldetra.android.ui.signup.SetupFragment",
    "members/com.weldetra.android.ui.signup.SetupNonTtcFragment",
    "members/com.weldetra.android.ui.welcome.WelcomeActivityB",
    "members/com.weldetra.android.ui.welcome.WelcomeBActivity",
    "members/com.weldetra.android.ui.welcome.WelcomeDActivity",
  };

  public ApplicationGraphModule$$ModuleAdapter() {
    // Not complete: the ForApplication context and the Train come from BaseAndroidModule.
    super(ApplicationGraphModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, final ApplicationGraphModule module) {
    // Only the application is captured; each lambda calls graph(app) itself, so a module created
    // before the component is built still works once the component exists.
    final GlowApplication app = module.application;
    // Keys are fully qualified type names as strings. These forwarding bindings pass false for
    // singleton, so Dagger keeps no copy and any scoping comes from the component's provider.
    bind(map, "com.weldetra.android.db.DbModel", false, () -> graph(app).dbModelProvider.get());
    bind(map, "com.weldetra.android.model.UserManager", false, () -> graph(app).userManagerProvider.get());
    bind(map, "com.weldetra.android.model.GlowAccounts", false, () -> graph(app).glowAccountsProvider.get());
    bind(map, "com.weldetra.android.model.PeriodManager", false, () -> graph(app).periodManagerProvider.get());
    bind(map, "com.weldetra.android.model.ChartDataManager", false, () -> graph(app).chartDataManagerProvider.get());
    bind(map, "com.weldetra.android.rest.UserService", false, () -> graph(app).userServiceProvider.get());
    bind(map, "com.weldetra.android.sync.Puller", false, () -> graph(app).pullerProvider.get());
    bind(map, "com.weldetra.android.reminder.ReminderHelper", false, () -> graph(app).reminderHelperProvider.get());
    bind(map, "com.weldetra.android.prime.community.rest.GroupService", false, () -> graph(app).groupServiceProvider.get());
    bind(map, "com.weldetra.android.prime.user.UserInfo", false, () -> graph(app).userInfoProvider.get());
    // With singleton true the first result is kept, so the graph holds one CommunityLogImpl, built
    // with the tracker the application returns at that first request.
    bind(map, "com.weldetra.android.prime.community.CommunityLog", true,
        () -> CommunityModule.provideCommunityLog(new CommunityLogImpl(app.getTracker())));
    // The key carries the nested type's binary name with the dollar sign, which is how it is
    // written here.
    bind(map, "com.weldetra.android.prime.community.ui.profile.UserProfileActivity$DefaultBackgroundImageGetter", true,
        () -> CommunityModule.provideDefaultBackgroundImageGetter(new DefaultBackgroundImageGetterImpl()));
    // Kept as a singleton so the graph has one queue; its disk cache lives in a "volley" folder
    // under the app's cache directory.
    bind(map, "com.android.volley.RequestQueue", true, () -> {
      RequestQueue queue = new RequestQueue(new DiskBasedCache(new java.io.File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
      // The queue is started before it is handed out, so requests that callers add to it are
      // processed.
      queue.start();
      return queue;
    });
  }

  private static DaggerApplicationComponent graph(GlowApplication app) {
    return app.getApplicationComponent();
  }

  /**
   * Wraps a Provider in a ProvidesBinding under key; the key is also passed where a binding takes
   * its name, so lookup failures report this type.
   */
  private static void bind(BindingsGroup map, String key, boolean singleton, final Provider<?> provider) {
    map.contributeProvidesBinding(key, new ProvidesBinding<Object>(key, singleton, ApplicationGraphModule.class.getName(), key) {
      // Forwards every call to the Provider; whether results are reused depends only on the
      // singleton flag given to bind.
      @Override public Object get() {
        return provider.get();
      }
    });
  }
}
