/*
 * Email sign-in screen. onCreate binds views, prefills the email and attaches text, focus and
 * editor-action listeners. A sign-in click validates the email, then the password, and only then
 * calls signInWithEmail; from that click on, the watchers show errors live. Results of other
 * screens under codes 9005, 9007 and 9008 resume sign-in or password recovery through
 * onActivityResult and pendingEmail. onErrorCode offers a forgot-password dialog, recoverPassword
 * maps the server's rc to messages, and onSignInSucceeded routes to the main screen or to journey
 * selection.
 */
package com.weldetra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.callbacks2.DialogChoiceHandler;
import app.callbacks2.FocusValidationListener;
import app.callbacks2.JourneyDialogClickListener;
import app.callbacks2.LoadingHider;
import app.callbacks2.SignInEditorActionListener;
import app.callbacks2.SwitchingCallback;

import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.mfa.rest.MFAFailAction;
import com.weldetra.android.prime.mfa.rest.MFASuccessAction;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rest.JsonResponse;
import com.weldetra.android.trion.rx.RetrofitException;
import com.weldetra.android.trion.utils.ErrorMsgHelper;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.signup.BoardingGate;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.android.ui.widget.EmailAutoCompleteTextViewHelper;
import com.weldetra.android.ui.widget.TextWatcher;
import com.weldetra.android.utils.EmailAddressUtil;
import com.weldetra.android.utils.PasswordChecker;
import com.weldetra.log.Blaster;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sign in screen.
 *
 */
public class SignInActivity extends BoardingGate {

  public static final int REQUEST_NONE = 0;

  /**
   * Indicates if email should show error: only enabled when user attempts to click
   * sign in button
   */
  public boolean emailErrorEnabled = false;
  /**
   * Indicates if password should show error: only enabled when user attempts to click
   * sign in button
   */
  public boolean passwordErrorEnabled = false;
  /**
   * Set on the first text change of each field and not reset anywhere in this class.
   */
  public boolean emailEdited = false;
  public boolean passwordEdited = false;
  /**
   * The address awaiting recovery. onActivityResult reads it for codes 9007 and 9008 and then
   * clears it, and recoverPassword sends it.
   */
  public String pendingEmail = null;

  @Inject public UserService userService2;

  public TextInputLayout emailSection;
  public AutoCompleteTextView emailEditor;
  public TextInputLayout passwordSection;
  public EditText passwordEditor;
  public Button signInBtn;
  public View loadingView;

  public TextWatcher emailWatcher;
  public TextWatcher passwordWatcher;

  @Override public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.sign_in_activity);
    ButterKnife.inject(this);

    // When the helper has no account names, the field keeps its text and gets no suggestions.
    EmailAutoCompleteTextViewHelper helper = new EmailAutoCompleteTextViewHelper(this, emailEditor);
    // Prefill the first known email and offer all of them as suggestions.
    String[] emails = helper.accountNames;
    if (emails != null && emails.length > 0) {
      helper.autoCompleteTextView.setText(emails[0]);
      ArrayAdapter adapter = new ArrayAdapter<>(helper.context,
          android.R.layout.simple_dropdown_item_1line, helper.accountNames);
      helper.autoCompleteTextView.setAdapter(adapter);
    }

    emailWatcher = new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // Trimmed like in onClickSignIn, so surrounding spaces never make an address invalid.
        String email = s.toString().trim();
        boolean valid = EmailAddressUtil.isValidEmail(email);
        // Errors stay hidden while typing until the first sign-in click sets this flag.
        if (emailErrorEnabled) {
          ErrorMsgHelper.updateErrorState(emailSection, valid, getString(R.string.error_invalid_email));
        }
        if (!emailEdited) {
          emailEdited = true;
        }
      }
    };

    passwordWatcher = new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // The password is not trimmed, so a password of only spaces counts as valid.
        boolean valid = !TextUtils.isEmpty(s.toString());
        if (passwordErrorEnabled) {
          ErrorMsgHelper.updateErrorState(passwordSection, valid, getString(R.string.error_invalid_password));
        }
        if (!passwordEdited) {
          passwordEdited = true;
        }
      }
    };

    emailEditor.addTextChangedListener(emailWatcher);
    passwordEditor.addTextChangedListener(passwordWatcher);

    // The same listener class is used for both fields; kind 0 is for the email field and kind 1
    // for the password field.
    emailEditor.setOnFocusChangeListener(new FocusValidationListener(this, 0));
    passwordEditor.setOnFocusChangeListener(new FocusValidationListener(this, 1));
    passwordEditor.setOnEditorActionListener(new SignInEditorActionListener(this));

    // Retrieve any possibly passed in email parameter
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      String email = intent.getStringExtra("keyEmail");
      if (!TextUtils.isEmpty(email)) {
        // An email passed in the intent replaces the account address prefilled above.
        emailEditor.setText(email);
      }
    }

    String emailText = emailEditor.getText().toString();
    String passwordText = passwordEditor.getText().toString();
    View prompt = null;
    // Only the first field needing input gets focus. An invalid email picks the email field;
    // otherwise an empty password picks the password field; with both filled, nothing is focused.
    if (!EmailAddressUtil.isValidEmail(emailText)) {
      prompt = emailEditor;
    } else if (TextUtils.isEmpty(passwordText)) {
      prompt = passwordEditor;
    }
    if (prompt != null) {
      // Kind 3 calls requestFocusFromTouch on the view after 500 ms.
      prompt.postDelayed(new DelayedAction(prompt, 3), 500);
    }
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.e("page_impression_signin", null);
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // With RESULT_OK, the sign-in click is repeated using the current field values; the loading
      // view is hidden either way.
      case 9005:
        loadingView.setVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
          onClickSignIn();
        }
        break;
      case 9007:
      case 9008:
        loadingView.setVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
          if (pendingEmail != null) {
            recoverPassword(pendingEmail, requestCode);
          }
        }
        // Cleared whatever the result, so a later result with no new address does not start
        // recovery.
        pendingEmail = null;
        break;
    }
  }

  public final void onClickSignIn() {

    // Delay after the sign in button clicked.
    signInBtn.setClickable(false);
    // Kind 2 makes the button clickable again after 2000 ms, whatever the outcome of this attempt.
    signInBtn.postDelayed(new DelayedAction(this, 2), 2000);

    // From here on, the watchers update the errors on every edit.
    emailErrorEnabled = true;
    passwordErrorEnabled = true;
    String email = emailEditor.getText().toString().trim();
    String password = passwordEditor.getText().toString();

    // Only one error is shown per click: with a bad email and an empty password, only the email
    // error appears.
    if (!EmailAddressUtil.isValidEmail(email)) {
      ErrorMsgHelper.updateErrorState(emailSection, false, getString(R.string.error_invalid_email));
    } else if (TextUtils.isEmpty(password)) {
      ErrorMsgHelper.updateErrorState(passwordSection, false, getString(R.string.error_invalid_password));
    } else {
      signInWithEmail(email, password);
    }
    // Logged on every click, including ones that fail validation.
    Blaster.e("button_click_email_signin", null);
  }

  @Override public final void onErrorCode(int requestCode) {
    // resumed is inherited. Without this check, a dialog could be shown while the activity is not
    // in the foreground.
    if (!resumed) {
      return;
    }

    View forgetView = View.inflate(this, R.layout.sign_in_forgot_password_dialog, null);
    AutoCompleteTextView forgetPasswordEditor =
        (AutoCompleteTextView) forgetView.findViewById(R.id.email);
    // The dialog's field starts with the sign-in email text.
    forgetPasswordEditor.setText(emailEditor.getText());
    // The helper is built for the dialog's field, but unlike onCreate this sets no prefill or
    // adapter from its account names.
    new EmailAutoCompleteTextViewHelper(this, forgetPasswordEditor);

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setTitle(R.string.sign_in_forgot_password_dialog_title);
    builder.setView(forgetView);
    builder.setNegativeButton(R.string.dialog_cancel_button, null);
    builder.setPositiveButton(R.string.sign_in_forgot_password_dialog_send,
        new DialogChoiceHandler(this, forgetPasswordEditor, requestCode, 0));
    builder.show();
  }

  public final void recoverPassword(final String email, final int requestCode) {
    // Shown here and hidden by LoadingHider when the request terminates, on success or error.
    loadingView.setVisibility(View.VISIBLE);
    emailEditor.setText(email);

    Observable<JsonDataResponse<JsonObject>> request = userService2.recoverPassword(pendingEmail);
    Observable eventFinished = (Observable) SwitchingCallback.drmEventFinished.call(request);
    // The subscription is bound to the lifecycle up to STOP.
    Observable.Transformer transformer = bindUntilEvent(ActivityLifeCycleEvent.STOP);
    ((Observable) transformer.call(eventFinished))
        .doOnTerminate(new LoadingHider(this))
        .subscribe(new MFASuccessAction() {
            @Override public final void onSuccess(JsonResponse response) {
              // rc 0 shows a success toast. rc 3021 or 3025 shows a not-registered dialog only
              // while resumed, offering sign-up (listener kind 0) or another try (kind 1). Any
              // other rc is ignored.
              switch (((JsonDataResponse) response).getRc()) {
                case 0:
                  showMessageRes(R.string.forgot_password_recovery_password_success, Toast.LENGTH_SHORT);
                  break;
                case 3021:
                case 3025:
                  String email = pendingEmail;
                  if (resumed) {
                      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SignInActivity.this);
                      builder.setTitle(R.string.email_not_registered_title);
                      builder.setMessage(getString(R.string.email_not_registered_content, email));
                      builder.setPositiveButton(R.string.email_not_registered_sign_up_button,
                              new JourneyDialogClickListener(SignInActivity.this, 0));
                      builder.setNegativeButton(R.string.email_not_registered_try_again_button,
                              new JourneyDialogClickListener(SignInActivity.this, 1));
                      builder.show();
                      break;
                  }
                  break;
                default:
                  break;
              }
            }
          },
            new MFAFailAction(this, requestCode) {
              // This handler only prints the stack trace; user messages come from onNonMfaError.
              @Override public final void onError(Throwable throwable) {
                if (throwable != null) {
                  throwable.printStackTrace();
                }
              }

              @Override public final void onNonMfaError(Throwable throwable) {
                // A Retrofit failure with HTTP 503 shows the maintenance message, any other
                // Retrofit failure the connection message, and any other throwable the I/O error.
                if (throwable instanceof RetrofitException) {
                  RetrofitException e = (RetrofitException)throwable;
                  if (e.response != null && e.response.code() == 503) {
                    showMessageRes(R.string.maintenance_error, Toast.LENGTH_LONG);
                  } else {
                    showMessageRes(R.string.common_connect_server_failed, Toast.LENGTH_LONG);
                  }
                } else {
                  showMessageRes(R.string.io_error, Toast.LENGTH_LONG);
                }
              }
            });
  }

  @Override public final void onSignInSucceeded(String email, String password,
      boolean enableSmartLock, String name) {
    Intent intent;
    // When enableSmartLock is true, a Credential is built only if both the email and the password
    // are valid, otherwise null is passed on. The pull-required flag is also set before
    // MainActivity opens. When false, the user goes to journey selection with the given name.
    if (enableSmartLock) {
      Credential credential = null;
      if (EmailAddressUtil.isValidEmail(email) && PasswordChecker.isValidPassword(password)) {
        credential = new Credential.Builder(email).setPassword(password).build();
      }
      Context applicationContext = getApplicationContext();
      LocalUserPrefs userPrefs = new LocalUserPrefs(applicationContext);
      userPrefs.setPullRequired(true);
      intent = MainActivity.Companion.createIntent(this, credential);
    } else {
      OnboardingData data = new OnboardingData();
      data.name = name;
      intent = ChooseJourneyActivity.createIntent(this, data);
    }
    startActivity(intent);
    // Finishing removes the sign-in screen, so back does not return to it.
    finish();
  }
}
