/*
 * Implements SwerveComponent by hand, giving its consumer three things: an IapApi client, user
 * identity data and a base address. The account and HTTP client are held as providers and resolved
 * only when a method is called, while the first name is read from user preferences on request.
 * Each getter creates a new object per call, and none is cached.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.swerve.di.BuildConfigInfo;
import com.weldetra.android.swerve.di.SwerveComponent;
import com.weldetra.android.swerve.di.UserInfoForSwerve;
import com.weldetra.android.swerve.rest.IapApi;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SwerveComponentImpl implements SwerveComponent {
  /**
   * Used by the anonymous UserInfoForSwerve to reach user preferences; it has no private modifier,
   * so same-package code can also read it.
   */
  final Context context;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Resolved on every identity lookup rather than at construction, so getUserId and getUserToken
   * read the account as it is when they are called.
   */
  final Provider<GlowAccounts> glowAccountsProvider;

  public SwerveComponentImpl(Context context,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GlowAccounts> glowAccountsProvider) {
    this.context = context;
    this.okHttpClientProvider = okHttpClientProvider;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  @Override
  public IapApi getIapApi() {
    // Builds a new Retrofit and service proxy on every call, taking the client from the provider
    // at that moment. The base URL ends with a slash, which Retrofit requires, and relative paths
    // in IapApi resolve under "/android/".
    return new Retrofit.Builder()
        .baseUrl("https://id.tracker.example/android/")
        .client(okHttpClientProvider.get())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .build().create(IapApi.class);
  }

  @Override
  public UserInfoForSwerve getUserInfoForSwerve() {
    return new UserInfoForSwerve() {
      @Override
      public String getUserId() {
        // Queries the provider each time, not once when getUserInfoForSwerve ran, so a later
        // account change shows up here.
        return glowAccountsProvider.get().getUserId();
      }

      @Override
      public String getUserToken() {
        return glowAccountsProvider.get().getUserToken();
      }

      @Override
      public String getFirstName() {
        // Passes null as the default, so a missing "firstName" preference yields null rather than
        // an empty string.
        return UserPrefs.getInstance(context).getString("firstName", null);
      }
    };
  }

  @Override
  public BuildConfigInfo getBuildConfigInfo() {
    return new BuildConfigInfo() {
      @Override
      public String getBaseUrl() {
        // Returns the host alone, without the "/android/" path that getIapApi uses.
        return "https://id.tracker.example";
      }
    };
  }
}
