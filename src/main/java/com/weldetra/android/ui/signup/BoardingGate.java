package com.weldetra.android.ui.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.RetrofitException;
import com.weldetra.android.trion.utils.RXUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;

import java.util.HashMap;

import javax.inject.Inject;

import app.callbacks2.DialogChoiceHandler;
import app.click.ResultDispatcher;
import app.dialog.listener2.ReportReasonListener;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Base of the screens that sign a user in or up: the welcome screen, sign-in and both sign-up
 * flows. It signs in by email or token, registers a new user from the onboarding answers, and
 * uploads those answers for a user who signed in before finishing onboarding. Subclasses react
 * through the on... hooks, which do nothing here.
 */
public class BoardingGate extends BaseActivity {

  /**
   * Copied into a local by the response handlers; no code reads it.
   */
  public static final int DEFAULT_CODE = 0;

  /**
   * Passed by onSignInFailed when the request itself failed and no server code came back.
   */
  public static final int NO_STATUS_CODE = -1;

  public static final String EXTRA_ONBOARDING_DATA = "com.weldetra.android.extra.onboarding_data";

  @Inject public UserService userService;
  @Inject public UserManager userManager;
  @Inject public GlowAccounts glowAccounts;

  /**
   * The answers handed over by the screen before; an empty one when none was passed. During
   * sign-up its note holds the chosen password.
   */
  public OnboardingData onboardingData;
  public OnboardingUserPrefs onboardingUserPrefs;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onboardingUserPrefs = new OnboardingUserPrefs(this);
    onboardingData = getIntent().getParcelableExtra(EXTRA_ONBOARDING_DATA);
    if (onboardingData == null) {
      onboardingData = new OnboardingData();
    }
  }

  public static void showLoadingView(BoardingGate gate) {
    View loadingView = gate.findViewById(R.id.loading_view);
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Screens without a view with the id loading_view are left as they are.
   */
  public static void hideLoadingView(BoardingGate gate) {
    View loadingView = gate.findViewById(R.id.loading_view);
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  public void signInWithEmail(final String email, final String password) {
    showLoadingView(this);
    Observable<JsonDataResponse<JsonObject>> request = userService.signIn(email, password);
    request.compose(RXUtils.<JsonDataResponse<JsonObject>>applySchedulers())
        .compose(this.<JsonDataResponse<JsonObject>>bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .doOnTerminate(new BoardingGateAction(this, 0))
        .subscribe(new Action1<JsonDataResponse<JsonObject>>() {
          @Override public void call(JsonDataResponse<JsonObject> response) {
            JsonObject user = signedInUser(response);
            if (user == null) {
              onSignInFailed(email, response.getRc());
              onSignInError(response, true);
              return;
            }
            onSignInSucceeded(email, password, isOnboarded(user), fullName(user));
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onSignInFailed(email, NO_STATUS_CODE);
            handleError(throwable);
          }
        });
  }

  public void signInWithToken(String token) {
    showLoadingView(this);
    Observable<JsonDataResponse<JsonObject>> request = userService.signInWithToken(token);
    request.compose(RXUtils.<JsonDataResponse<JsonObject>>applySchedulers())
        .compose(this.<JsonDataResponse<JsonObject>>bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .doOnTerminate(new BoardingGateAction(this, 0))
        .subscribe(new Action1<JsonDataResponse<JsonObject>>() {
          @Override public void call(JsonDataResponse<JsonObject> response) {
            JsonObject user = signedInUser(response);
            if (user == null) {
              onSignInError(response, false);
              return;
            }
            onTokenSignInSucceeded(fullName(user), isOnboarded(user));
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            handleError(throwable);
          }
        });
  }

  /**
   * Returns the "user" object of a successful sign-in after saving the account it names, or null
   * when the server refused the sign-in.
   */
  public final JsonObject signedInUser(JsonDataResponse<JsonObject> response) {
    JsonObject data = response.getData();
    if (response.getRc() != 0 || data == null || !data.has("user")) {
      return null;
    }
    JsonObject user = data.getAsJsonObject("user");
    String email = stringOf(user, "email");
    String firstName = stringOf(user, "first_name");
    String token = stringOf(user, "encrypted_token");
    // Accounts without an e-mail are keyed by the first name, as at sign-up.
    String accountEmail = TextUtils.isEmpty(email) ? firstName : email;
    if (!TextUtils.isEmpty(accountEmail) && !TextUtils.isEmpty(token)) {
      glowAccounts.createAccount(accountEmail, token, firstName, stringOf(user, "last_name"),
          stringOf(user, "user_id"));
    }
    return user;
  }

  /**
   * Shows why the server refused the sign-in; after an e-mail sign-in the dialog also offers the
   * forgot-password flow, which comes back through onErrorCode(9008).
   */
  public final void onSignInError(JsonDataResponse<JsonObject> response, boolean offerRecovery) {
    String msg = response.getMessage();
    if (TextUtils.isEmpty(msg)) {
      msg = getString(R.string.common_connect_server_failed);
    }
    if (!resumed) {
      return;
    }
    if (offerRecovery) {
      new MaterialAlertDialogBuilder(this)
          .setMessage(msg)
          .setPositiveButton(R.string.sign_in_forgot_password_dialog_title,
              new DialogClickHandler(this, 0))
          .setNegativeButton(R.string.dialog_cancel_button, null)
          .show();
    } else {
      showMessage(msg, Toast.LENGTH_LONG);
    }
  }

  /**
   * Signs the new user up with the answers in the onboarding prefs and the password kept in
   * onboardingData.note; SignUpResponseHandler takes the result.
   */
  public void registerUser() {
    JsonObject body = buildOnboardingInfo(onboardingData.name);
    body.addProperty("email", onboardingUserPrefs.getEmail());
    body.addProperty("password", onboardingData.note);
    showLoadingView(this);
    Observable.just(body)
        .flatMap((Func1) new FertilityOptionSelectListener(this, 0))
        .compose(RXUtils.applySchedulers())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .doOnTerminate(new BoardingGateAction(this, 0))
        .subscribe(new SignUpResponseHandler(this, 0), new SignUpResponseHandler(this, 1));
  }

  /**
   * Uploads the onboarding answers of a signed-in user under the given name.
   */
  public void submitOnboardingInfo(String name) {
    JsonObject body = buildOnboardingInfo(name);
    showLoadingView(this);
    Observable.just(body)
        .flatMap((Func1) new ResultDispatcher(this, glowAccounts.getAuthToken(), 7))
        .compose(RXUtils.applySchedulers())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .doOnTerminate(new BoardingGateAction(this, 0))
        .subscribe(new Action1<Object>() {
          @Override public void call(Object result) {
            JsonDataResponse response = (JsonDataResponse) result;
            if (response.getRc() == 0) {
              onOnboardingSaved();
            } else {
              String msg = response.getMessage();
              if (!TextUtils.isEmpty(msg)) {
                showMessage(msg, Toast.LENGTH_LONG);
              }
              onOnboardingFailed();
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            handleError(throwable);
            onOnboardingFailed();
          }
        });
  }

  /**
   * The onboarding answers as the server takes them; the name falls back to the one in the
   * prefs when empty.
   */
  public final JsonObject buildOnboardingInfo(String name) {
    OnboardingUserPrefs prefs = onboardingUserPrefs;
    JsonObject info = new JsonObject();
    if (!TextUtils.isEmpty(name)) {
      prefs.setFullName(name);
    }
    info.addProperty("first_name", prefs.getFirstName());
    info.addProperty("last_name", prefs.getLastName());
    info.addProperty("gender", prefs.getGenderCode());
    info.addProperty("birthday", prefs.getBirthday());
    info.addProperty("app_purpose", prefs.getAppPurpose());
    info.addProperty("sexual_orientation", prefs.getSexOrientation());
    info.addProperty("cycle_length", prefs.getCycleLength());
    info.addProperty("period_length", prefs.getPl0());
    info.addProperty("last_period_begin", prefs.getPb0());
    info.addProperty("birth_control", prefs.getBirthControl());
    info.addProperty("fertility_treatment", prefs.getFertilityTreatment());
    if (prefs.isTtcStartSet()) {
      info.addProperty("ttc_start_count", prefs.getTtcStartCount());
      info.addProperty("ttc_start_unit", prefs.getTtcStartUnit());
    }
    if (!TextUtils.isEmpty(prefs.getDbdPeriods())) {
      try {
        JsonElement periods = new JsonParser().parse(prefs.getPeriodsAsJson().toString());
        info.add("periods", periods);
      } catch (JSONException e) {
        // Periods that cannot be read are left out; the rest of the answers still go.
        e.printStackTrace();
      }
    }
    return info;
  }

  public void logSignUpEvent() {
    onboardingUserPrefs.logSignUpEvent("onboarding_signup_success", new HashMap<String, String>());
  }

  /**
   * Offers to log in with the e-mail that is already taken or to enter another one; retryIndex 1
   * leaves the screen when another e-mail is chosen.
   */
  public void showEmailAlreadyInUseDialog(String email, String source, int retryIndex) {
    HashMap<String, String> params = new HashMap<>();
    params.put("source", source);
    onboardingUserPrefs.logSignUpEvent("page_impression_onboarding_email_existing", params);
    if (!resumed) {
      return;
    }
    new MaterialAlertDialogBuilder(this)
        .setMessage(getString(R.string.error_sign_up_email_in_use, email))
        .setPositiveButton(R.string.sign_in, new ReportReasonListener(this, params, email, 2))
        .setNegativeButton(R.string.error_sign_up_use_another_email,
            new DialogChoiceHandler(this, params, retryIndex, 1))
        .setCancelable(false)
        .show();
  }

  /**
   * Chosen from the warning shown when a man signs up through another man's invitation: the
   * sign-up goes on as if no warning had been shown.
   */
  public void onSignupSelected(String email, String password, String name) {
    onAccountCreated(email, password, name);
  }

  /**
   * Server refusals give the maintenance or connection message, other failures the I/O one.
   */
  public void handleError(Throwable throwable) {
    if (throwable != null) {
      throwable.printStackTrace();
    }
    if (throwable instanceof RetrofitException) {
      RetrofitException e = (RetrofitException) throwable;
      if (e.response != null && e.response.code() == 503) {
        showMessageRes(R.string.maintenance_error, Toast.LENGTH_LONG);
      } else {
        showMessageRes(R.string.common_connect_server_failed, Toast.LENGTH_LONG);
      }
    } else {
      showMessageRes(R.string.io_error, Toast.LENGTH_LONG);
    }
  }

  private static String stringOf(JsonObject object, String key) {
    JsonElement element = object.get(key);
    return element == null || element.isJsonNull() ? null : element.getAsString();
  }

  private static boolean isOnboarded(JsonObject user) {
    JsonElement onboarded = user.get("onboarded");
    // A missing or zero "onboarded" counts as not onboarded.
    return onboarded != null && !onboarded.isJsonNull() && onboarded.getAsInt() > 0;
  }

  private static String fullName(JsonObject user) {
    String firstName = stringOf(user, "first_name");
    String lastName = stringOf(user, "last_name");
    if (TextUtils.isEmpty(lastName)) {
      return firstName;
    }
    return TextUtils.isEmpty(firstName) ? lastName : firstName + " " + lastName;
  }

  public void onSignInSucceeded(String email, String password, boolean isRegisteredUser,
      String fullName) {
  }

  public void onSignInFailed(String email, int statusCode) {
  }

  public void onTokenSignInSucceeded(String fullName, boolean isRegisteredUser) {
  }

  /**
   * Called with 9007 or 9008 when the user asks to recover the password.
   */
  public void onErrorCode(int requestCode) {
  }

  public void onAccountCreated(String email, String password, String name) {
  }

  public void onOnboardingSaved() {
  }

  public void onOnboardingFailed() {
  }
}
