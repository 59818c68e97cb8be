// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientProvider (no JS engine here).
package com.facebook.react.modules.network;

/** Holds the factory that React Native's networking module would make its client with. */
public class OkHttpClientProvider {

  private static OkHttpClientFactory factory;

  public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
    OkHttpClientProvider.factory = factory;
  }
}
