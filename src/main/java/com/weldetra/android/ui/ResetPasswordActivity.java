package com.weldetra.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.utils.RXUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Handles a password reset link: reads the reset token from the link, takes a new password twice
 * and submits it.
 */
public class ResetPasswordActivity extends BaseActivity
  implements TextWatcher
{
  GlowAccounts glowAccounts;
  EditText passwordField;
  EditText confirmPasswordField;

  /**
   * Submit runs only after the two fields match; the button state alone guarantees they are
   * non-empty, not equal.
   */
  private View.OnClickListener submitClickListener = new View.OnClickListener()
  {
    public void onClick(View paramView)
    {
      final ResetPasswordActivity localResetPasswordActivity = ResetPasswordActivity.this;
      Editable localEditable1 = Preconditions.checkNotNull(localResetPasswordActivity.passwordField.getText());
      Editable localEditable2 = Preconditions.checkNotNull(ResetPasswordActivity.this.confirmPasswordField.getText());
      String str = localEditable1.toString();
      // A mismatch shows a toast and sends nothing; no request is made until both entries agree.
      if (!Objects.equal(str, localEditable2.toString()))
      {
        Context localContext2 = ResetPasswordActivity.this.getApplicationContext();
        if (localContext2 != null)
          Toast.makeText(localContext2, 2131297274, Toast.LENGTH_LONG).show();
      }
      else
      {
        // The dialog is not cancelable, so it stays until one of the two callbacks below dismisses
        // it.
        final ProgressDialog localProgressDialog = ProgressDialog.show(ResetPasswordActivity.this, null, ResetPasswordActivity.this.getString(2131296387), false);
        ResetPasswordActivity.this.userService.resetPassword(ResetPasswordActivity.this.resetToken, str).map(new Func1<JsonObject, JSONObject>()
        {
          public JSONObject call(JsonObject paramAnonymousJsonObject)
          {
            return RXUtil.toJSONObject(paramAnonymousJsonObject);
          }
        }).compose(RXUtil.applySchedulers()).compose(ResetPasswordActivity.this.bindUntilEvent(ActivityLifeCycleEvent.DESTROY)).subscribe(new Action1<JSONObject>()
        {
          public void call(JSONObject paramAnonymousJSONObject)
          {
            // Guarded because the dialog may already be gone when the result arrives.
            if (localProgressDialog.isShowing())
              localProgressDialog.dismiss();
            // rc 0 means success; known error codes get their own message
            switch (paramAnonymousJSONObject.optInt("rc", 0))
            {
            case 0:
              // On success, persisting the account runs off the main thread and then moves to the
              // main screen.
              new ResetPasswordActivitySaveAccountTask(localResetPasswordActivity, paramAnonymousJSONObject).execute(new Void[0]);
              break;
            case 3022:
              localResetPasswordActivity.showToast(2131297277);
              break;
            case 3023:
              localResetPasswordActivity.showToast(2131297275);
              break;
            default:
              break;
            }
          }
        }
        , new Action1<Throwable>()
        {
          // Network or parse failures land here; the dialog closes and a generic error toast is
          // shown.
          public void call(Throwable paramAnonymousThrowable)
          {
            if (localProgressDialog.isShowing())
              localProgressDialog.dismiss();
            Context localContext = localResetPasswordActivity.getApplicationContext();
            if (localContext != null)
              Toast.makeText(localContext, 2131296980, Toast.LENGTH_LONG).show();
          }
        });
      }
    }
  };
  private View submitButton;

  UserManager userManager;

  UserService userService;
  String resetToken;

  public void afterTextChanged(Editable paramEditable)
  {
    updateSubmitButton();
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * Injection comes right after super.onCreate, before any field such as userService is used.
   */
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    GlowApplication.inject(this, this);
    ActionBar localActionBar = Preconditions.checkNotNull(getSupportActionBar());
    localActionBar.setDisplayHomeAsUpEnabled(false);
    localActionBar.setHomeButtonEnabled(false);
    localActionBar.setTitle(2131297276);
    Uri localUri = getIntent().getData();
    // Without link data or a "ut" query parameter there is no token, so the screen closes before
    // any layout is set.
    if (localUri == null)
    {
      finish();
    }
    else
    {
      this.resetToken = localUri.getQueryParameter("ut");
      if (this.resetToken == null)
      {
        finish();
      }
      else
      {
        setContentView(2130969025);
        this.passwordField = ((EditText)findViewById(2131821954));
        this.confirmPasswordField = ((EditText)findViewById(2131821955));
        this.submitButton = findViewById(2131821956);
        // Restores both entries after recreation; the keys must match those written in
        // onSaveInstanceState.
        if (paramBundle != null)
        {
          String password = paramBundle.getString("pwd1", "");
          this.passwordField.setText(password);
          String confirmPassword = paramBundle.getString("pwd2", "");
          this.confirmPasswordField.setText(confirmPassword);
        }
        // Listeners are added after restoring text so the restore does not trigger updates before
        // the button exists.
        this.passwordField.addTextChangedListener(this);
        this.confirmPasswordField.addTextChangedListener(this);
        this.submitButton.setOnClickListener(this.submitClickListener);
        // Sets the initial button state, since restored or empty text would otherwise leave it at
        // its layout default.
        updateSubmitButton();
      }
    }
  }

  /**
   * Saves both entries as strings, writing "" for a null Editable so restore always finds a value.
   */
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    Editable localEditable1 = this.passwordField.getText();
    paramBundle.putString("pwd1", localEditable1 == null ? "" : localEditable1.toString());
    Editable localEditable2 = this.confirmPasswordField.getText();
    paramBundle.putString("pwd2", localEditable2 == null ? "" : localEditable2.toString());
    super.onSaveInstanceState(paramBundle);
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  private void showToast(int paramInt)
  {
    Context localContext = getApplicationContext();
    if (localContext != null)
      Toast.makeText(localContext, paramInt, Toast.LENGTH_LONG).show();
  }

  /**
   * Enables submit only when both fields hold at least one character; equality is checked on
   * click.
   */
  private void updateSubmitButton()
  {
    Editable localEditable1 = this.passwordField.getText();
    Editable localEditable2 = this.confirmPasswordField.getText();
    if ((localEditable1 == null) || (localEditable2 == null))
      this.submitButton.setEnabled(false);
    else if ((TextUtils.isEmpty(localEditable1.toString())) || (TextUtils.isEmpty(localEditable2.toString())))
      this.submitButton.setEnabled(false);
    else
      this.submitButton.setEnabled(true);
  }
}
