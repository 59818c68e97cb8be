// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientFactory (no JS engine here).
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/** Makes the OkHttp client of React Native's networking module. */
public interface OkHttpClientFactory {
  OkHttpClient createNewNetworkModuleClient();
}
