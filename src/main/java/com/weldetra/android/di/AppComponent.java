/*
 * Defines the app-wide singleton Dagger graph built from the three listed modules. Because it
 * extends nine component interfaces it gains all their inject methods, so the one instance that
 * Initializer.create builds serves every listed screen and service.
 */
package com.weldetra.android.di;

import android.app.Application;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.prime.community.di.CommunityComponent;
import com.weldetra.android.trion.di.TrionComponent;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {
    AppModule.class,
    TrionModule.class,
    CommunityModule.class
})
public interface AppComponent extends
    GFComponent,
    GGComponent,
    HomeComponent,
    LandingComponent,
    OtherComponent,
    ProfileComponent,
    SyncComponent,
    CommunityComponent,
    TrionComponent {

  final class Initializer {

    /**
     * The cast requires app to be a GlowApplication; any other Application subclass throws
     * ClassCastException before any module or graph is built.
     */
    public static AppComponent create(final Application app) {
      return DaggerAppComponent.builder()
          .appModule(new AppModule((GlowApplication) app))
          .trionModule(new TrionModule())
          .communityModule(new CommunityModule())
          .build();
    }
  }

  void inject(GlowApplication glowApplication);
}
