package com.weldetra.android.trion.di;

/**
 * The trion library's part of the application's Dagger graph; the application's component
 * (AppComponent) extends it, and trion's screens hold it.
 */
public interface TrionComponent {

  /** Turns the deep links that web pages open into the intents that handle them. */
  LinkDispatcherIntentFactory deepLinkRouter();

  /** The same router, under the name the premium rewards page reads it by. */
  default LinkDispatcherIntentFactory getDeepLinkRouter() {
    return deepLinkRouter();
  }
}
