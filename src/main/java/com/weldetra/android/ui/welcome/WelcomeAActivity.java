/*
 * Runs the welcome screen. It shows either a "continue as" panel for a stored account or plain
 * sign-up and log-in buttons, and it tries to sign the user in without typing. Unless the user is
 * age-limited, onCreate builds a Google API client for the Credentials API and checks stored
 * accounts and an instant-app cookie for a token. A connection triggers a saved-credential
 * request, and onActivityResult resumes credential handling or a pending token sign-in. Sign-in
 * success either shows the puller fragment or opens the journey chooser, and a pull-success event
 * moves on to the main screen.
 */
package com.weldetra.android.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.GlobalPrefs;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prima.AccountInfo;
import com.weldetra.android.prima.App;
import com.weldetra.android.prima.AppAccountManager;
import com.weldetra.android.rest.BryoService;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.signup.BoardingGate;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.android.ui.widget.htextview.HTextView;
import com.weldetra.android.utils.EmailAddressUtil;
import com.weldetra.android.utils.PasswordChecker;
import com.weldetra.log.Blaster;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.instantapps.InstantApps;
import com.google.android.gms.instantapps.PackageManagerCompat;
import com.google.common.base.Charsets;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dagger.android.AndroidInjection;

import app.callbacks.ResponseCallbackDispatcher;
import app.welcome.credentials.CredentialResultCallback;
import app.home.observers.LoggingErrorHandler;
import app.ui.touch.TouchDispatcher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.internal.operators.OnSubscribeTimerPeriodically;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The activity is its own connection and failure listener because onCreate registers it through
 * both addConnectionCallbacks and enableAutoManage.
 */
public class WelcomeAActivity extends BoardingGate implements
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  public static final int UNSET_INT = 0;
  /**
   * Not injected; onCreate creates it after the view binding.
   */
  public AppAccountManager accountManager;
  @Inject
  public UserManager userManager;
  @Inject
  public BryoService bryoService;
  @Inject
  public UserService userService;
  public CoordinatorLayout coordinatorLayout;
  public HTextView animateTextView;
  public ViewGroup normalContainer;
  public Button logInButton;
  public Button continueAsButton;
  public ViewGroup continueContainer;
  public View loadingView;
  public View ageLimitOverlay;

  public String[] animateTexts;
  /**
   * Holds the index of the last headline shown. Starting it at the array length makes the first
   * timer tick wrap to index 0.
   */
  public int animateTextIndex;
  /**
   * Kept across recreation through the saved state. While it is true, onConnected does not request
   * credentials; a result for request code 1 clears it.
   */
  public boolean isResolving = false;
  public GoogleApiClient googleApiClient;
  /**
   * Holding a credential stops onConnected from requesting another one, and deleteSavedCredential
   * uses it to know what to delete.
   */
  public Credential credential;
  /**
   * Kept so that a result for request code 9006 can retry the token sign-in. That result clears it
   * whether or not it succeeds.
   */
  public String pendingToken = null;

  /**
   * Only swaps which panel is visible. The account tag stays on the continue button.
   */
  void onClickSwitchAccount(View v) {
    continueContainer.setVisibility(View.GONE);
    normalContainer.setVisibility(View.VISIBLE);
  }

  void onClickSignUp(View view) {
    startActivity(ChooseJourneyActivity.createIntent(this, null));
    Blaster.logEvent("button_click_start_signup", null);
  }

  void onClickLogIn(View view) {
    Intent intent = new Intent(this, SignInActivity.class);
    intent.putExtra("keyEmail", "");
    startActivity(intent);
    Blaster.logEvent("button_click_start_login", null);
  }

  /**
   * The tag is an AccountInfo only when onCreate found a stored account. Otherwise no sign-in
   * starts, but the click is still logged.
   */
  void onClickSingleSignIn(final View v) {
    Object tag = continueAsButton.getTag();
    if (tag instanceof AccountInfo) {
      pendingToken = ((AccountInfo) tag).authToken;
      signInWithToken(pendingToken);
    }
    Blaster.logEvent("button_click_landing_continue_as", null);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, as AndroidInjection expects, so the @Inject fields are
    // set before the base class initialises.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.welcome_a_activity);
    // Must follow setContentView, because the required view lookups search the inflated layout.
    ButterKnife.inject(this);
    logInButton.setText(Html.fromHtml(getString(R.string.welcome_c_login)));

    animateTexts = getResources().getStringArray(
        R.array.onboarding_animate_text);
    // With three texts the index starts at 3, and the first tick finds 3 < 2 false and shows index
    // 0.
    animateTextIndex = animateTexts.length;

    userManager.init();

    accountManager = new AppAccountManager(this);

    // For age-limited users googleApiClient stays null and no account or cookie check runs. The
    // null checks in onConnected and deleteSavedCredential cover this case.
    if (new GlobalPrefs(this).isAgeLimited()) {
      return;
    }

    googleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(this)
        .enableAutoManage(this, this)
        .addApi(Auth.CREDENTIALS_API)
        .build();
    // Restoring the flag and credential after recreation keeps onConnected from repeating a
    // credential request already in progress or completed.
    if (savedInstanceState != null) {
      isResolving = savedInstanceState.getBoolean("is_resolving", false);
      credential = savedInstanceState.getParcelable("credential");
    }

    // Only the first account found across the three listed apps is offered. A null first entry
    // falls back to the normal buttons.
    List<AccountInfo> accountInfoList = accountManager
        .getAppAccountInfoList(new App[]{App.LEXIE, App.NOAH, App.KAYLEE});
    if (accountInfoList.size() > 0 && accountInfoList.get(0) != null) {
      AccountInfo accountInfo = accountInfoList.get(0);
      continueContainer.setVisibility(View.VISIBLE);
      normalContainer.setVisibility(View.GONE);
      continueAsButton.setEnabled(true);
      continueAsButton.setTag(accountInfo);
      // The button label shows the account name, and onClickSingleSignIn signs in with the
      // authToken from the same tag.
      continueAsButton.setText(getString(R.string.continue_as, accountInfo.accountName));
    } else {
      continueContainer.setVisibility(View.GONE);
      normalContainer.setVisibility(View.VISIBLE);
      continueAsButton.setEnabled(false);
    }

    PackageManagerCompat pmc = InstantApps.getPackageManagerCompat(this);
    // The instant-app cookie can carry a token handed over to this install.
    byte[] cookie = pmc.getInstantAppCookie();

    if (cookie != null) {
      String cookieStr = new String(cookie, Charsets.UTF_8);
      if (!TextUtils.isEmpty(cookieStr)) {
        String token = null;
        try {
          Gson gson = new Gson();
          Map<String, String> map = gson.fromJson(cookieStr,
              new TypeToken<Map<String, String>>() {
              }.getType());
          // The cookie is expected to be a JSON object of string pairs. Any parse failure,
          // including a null map, is swallowed and leaves token null.
          token = map.get("token");
        } catch (Exception ignored) {
        }

        // The cookie is cleared once it has been read, even when no token was found, so it is used
        // at most once.
        pmc.setInstantAppCookie(new byte[0]);
        if (!TextUtils.isEmpty(token)) {
          WholeLifePrefs wholeLifePrefs = new WholeLifePrefs(this);
          wholeLifePrefs.setShowSamsungHealthPromotion(1);
          pendingToken = token;
          signInWithToken(pendingToken);
        }
      }
    }
  }

  /**
   * Finishing after starting MainActivity removes the welcome screen from the back stack.
   */
  public void onEventMainThread(PullerFragment.OnPullSuccessEvent ignored) {
    startActivity(MainActivity.createIntent(this));
    finish();
  }


  @Override public void onResume() {
    super.onResume();
    // Ticks immediately and then every 2000 ms. bindUntilEvent ends the timer at pause, and each
    // resume starts a new one, so only one timer runs at a time.
    Observable.unsafeCreate(new OnSubscribeTimerPeriodically(0, 2000,
          TimeUnit.MILLISECONDS, Schedulers.computation()))
        .compose(RXUtils.applySchedulers())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.PAUSE))
        .subscribe(new Subscriber<Object>() {
           @Override public void onCompleted() {
            }

           @Override public void onError(Throwable e) {
              e.printStackTrace();
            }

           @Override public void onNext(Object o) {
              if (animateTexts == null || animateTexts.length <= 0) {
                return;
              }
              int index = 0;
              // With three texts the index cycles 0, 1, 2, then 0 again, because only an index
              // below length - 1 advances.
              if (animateTextIndex < animateTexts.length - 1) {
                index = animateTextIndex + 1;
              }
              animateTextIndex = index;
              animateTextView.animateText(animateTexts[index]);
            }
          });

    // The result is handed to ResponseCallbackDispatcher and errors to the generic logger. The
    // subscription also ends at pause.
    Observable<JsonDataResponse<JsonObject>> abTest = bryoService.getSignUpABTest();
    abTest.compose(RXUtils.applySchedulers())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.PAUSE))
        .subscribe(new ResponseCallbackDispatcher(this, 23), (rx.functions.Action1) LoggingErrorHandler.genericErrorLogger);

    Blaster.logEvent("page_impression_start", null);

    GlobalPrefs globalPrefs = new GlobalPrefs(this);
    // The age check is repeated on every resume, so the overlay follows the current preference
    // even when onCreate ran before the limit was set.
    if (globalPrefs.isAgeLimited()) {
      String reason = globalPrefs.getString("invalid_age", "");
      Blaster.logEventWithParam("page_imp_age_restricted", "text", reason);
      ageLimitOverlay.setVisibility(View.VISIBLE);
      ageLimitOverlay.setOnTouchListener(TouchDispatcher.welcome);
    } else {
      ageLimitOverlay.setVisibility(View.GONE);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("is_resolving", isResolving);
    outState.putParcelable("credential", credential);
  }

  @Override public void onConnected(Bundle bundle) {
    Timber.d("onConnected");
    // A request is sent only when no resolution is pending and no credential is held. A restored
    // credential therefore suppresses it.
    if (!isResolving && credential == null) {
      if (googleApiClient == null || !googleApiClient.isConnected()) {
        return;
      }
      CredentialRequest req = new CredentialRequest.Builder().setPasswordLoginSupported(true)
          .build();
      Blaster.logEvent("google_smart_lock_request", null);
      // The result goes to a CredentialResultCallback built with this activity and 0;
      // deleteSavedCredential uses 1.
      Auth.CredentialsApi.request(googleApiClient, req)
          .setResultCallback(new CredentialResultCallback(this, 0));
    }
  }

  @Override public void onConnectionSuspended(int i) {
    Timber.d("onConnectionSuspended");
  }

  @Override public void onConnectionFailed(ConnectionResult connectionResult) {
    Timber.d("onConnectionFailed");
  }

  /**
   * Stores the credential first, so a later delete targets it. Credentials with the Google account
   * type are not signed in here. Others need both a valid email and a valid password; otherwise
   * the saved entry is deleted.
   */
  public void handleCredential(final Credential credential) {
    Timber.d("handleCredential:" + credential.getAccountType() + ":" + credential.getId());
    WelcomeAActivity.this.credential = credential;
    if (!IdentityProviders.GOOGLE.equals(credential.getAccountType())) {
      if (WelcomeAActivity.this.credential != null) {
        String email = WelcomeAActivity.this.credential.getId();
        String password = WelcomeAActivity.this.credential.getPassword();
        if (EmailAddressUtil.isValidEmail(email) && PasswordChecker.isValidPassword(password)) {
          signInWithEmail(email, password);
        } else {
          deleteSavedCredential();
        }
      }
    }
  }

  /**
   * Request code 1 ends a credential resolution. Request code 9006 retries the pending token
   * sign-in only on RESULT_OK. Any other code is ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Timber.d("onActivityResult: requestCode: " + requestCode + " resultCode " + resultCode);
    switch (requestCode) {
      case 1:
        isResolving = false;
        if (resultCode == Activity.RESULT_OK && data != null) {
          Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
          handleCredential(credential);
          Blaster.logEventWithParam("button_click_google_smart_lock_select_account", "email", credential.getId());
        } else {
          // A cancelled or empty result is logged with an empty email.
          Blaster.logEventWithParam("button_click_google_smart_lock_select_account", "email", "");
        }
        break;

      case 9006:
        if (resultCode == Activity.RESULT_OK && pendingToken != null) {
          signInWithToken(pendingToken);
        }
        pendingToken = null;
        break;

      default:
    }
  }

  /**
   * Does nothing when the client was never built, is not connected, or no credential is held, such
   * as for age-limited users.
   */
  public void deleteSavedCredential() {
    if (googleApiClient == null || !googleApiClient.isConnected() || credential == null) {
      return;
    }

    Auth.CredentialsApi.delete(googleApiClient, credential)
        .setResultCallback(new CredentialResultCallback(this, 1));
  }

  @Override
  public void onSignInSucceeded(final String email, final String password, boolean isRegisteredUser,
      String fullName) {

    Blaster.logEventWithParams("google_smart_lock_sign_in", "success", "1", "email", email);

    // Registered users skip the local pull flag and get the puller fragment, whose success event
    // opens MainActivity. New users go to the journey chooser with the full name prefilled.
    if (isRegisteredUser) {
      Context context = getApplicationContext();
      new LocalUserPrefs(context).setPullRequired(false);
      PullerFragment.show(getSupportFragmentManager());
    } else {
      // open choose activity
      OnboardingData data = new OnboardingData();
      data.name = fullName;
      Intent intent = ChooseJourneyActivity.createIntent(this, data);
      startActivity(intent);
    }
  }

  @Override
  public void onSignInFailed(String email, int statusCode) {
    Blaster.logEventWithParams("google_smart_lock_sign_in", "success", "0", "email", email);
    // Only a positive status code deletes the saved credential; zero or negative codes keep it for
    // a later attempt.
    if (statusCode > 0) {
      deleteSavedCredential();
    }
  }

  /**
   * Follows the same routing as onSignInSucceeded, without logging a sign-in event.
   */
  @Override public void onTokenSignInSucceeded(String fullName, boolean isRegisteredUser) {
    if (isRegisteredUser) {
      Context context = getApplicationContext();
      new LocalUserPrefs(context).setPullRequired(false);
      PullerFragment.show(getSupportFragmentManager());
    } else {
      // open choose activity
      OnboardingData data = new OnboardingData();
      data.name = fullName;
      Intent intent = ChooseJourneyActivity.createIntent(this, data);
      startActivity(intent);
    }
  }
}
