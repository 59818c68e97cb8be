/*
 * Lets a user choose a new password from a reset link, and closes the screen when the link carries
 * no ut token. The two fields keep the submit button enabled only while both hold text. A click
 * first compares them, then sends token and password through UserService. The reply's code decides
 * between saving the returned account with ResetPasswordActivitySaveAccountTask and showing an
 * error toast.
 */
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

public class ResetPasswordActivity extends BaseActivity
  implements TextWatcher
{
  /**
   * glowAccounts, userManager and userService are filled by ResetPasswordActivity_MembersInjector;
   * glowAccounts is read later by the save task.
   */
  GlowAccounts glowAccounts;
  EditText passwordField;
  EditText confirmPasswordField;

  private View.OnClickListener submitClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      final ResetPasswordActivity activity = ResetPasswordActivity.this;
      Editable passwordText = Preconditions.checkNotNull(activity.passwordField.getText());
      Editable confirmPasswordText = Preconditions.checkNotNull(ResetPasswordActivity.this.confirmPasswordField.getText());
      String str = passwordText.toString();
      // On a mismatch only a toast is shown and no request is made, so the matching rule is
      // enforced here and not in updateSubmitButton.
      if (!Objects.equal(str, confirmPasswordText.toString()))
      {
        Context context = ResetPasswordActivity.this.getApplicationContext();
        if (context != null)
          Toast.makeText(context, 2131297274, Toast.LENGTH_LONG).show();
      }
      else
      {
        final ProgressDialog progressDialog = ProgressDialog.show(ResetPasswordActivity.this, null, ResetPasswordActivity.this.getString(2131296387), false);
        // The Gson JsonObject reply is converted to an org.json JSONObject, and the subscription
        // is ended once the activity reaches DESTROY.
        ResetPasswordActivity.this.userService.resetPassword(ResetPasswordActivity.this.resetToken, str).map(new Func1<JsonObject, JSONObject>()
        {
          public JSONObject call(JsonObject jsonObject)
          {
            return RXUtil.toJSONObject(jsonObject);
          }
        }).compose(RXUtil.applySchedulers()).compose(ResetPasswordActivity.this.bindUntilEvent(ActivityLifeCycleEvent.DESTROY)).subscribe(new Action1<JSONObject>()
        {
          public void call(JSONObject response)
          {
            // Each callback closes the progress dialog before acting on the result.
            if (progressDialog.isShowing())
              progressDialog.dismiss();
            // rc 0 means success; known error codes get their own message
            switch (response.optInt("rc", 0))
            {
            // optInt falls back to 0, so a reply with no rc field at all is treated like a success
            // and its account is saved.
            case 0:
              new ResetPasswordActivitySaveAccountTask(activity, response).execute(new Void[0]);
              break;
            case 3022:
              activity.showToast(2131297277);
              break;
            case 3023:
              activity.showToast(2131297275);
              break;
            // Any other rc, for example 5000, ends with the dialog closed and no message shown.
            default:
              break;
            }
          }
        }
        , new Action1<Throwable>()
        {
          // Failures raised by the request or by the mapping step land here and get a generic
          // error toast instead of a code-specific one.
          public void call(Throwable throwable)
          {
            if (progressDialog.isShowing())
              progressDialog.dismiss();
            Context context = activity.getApplicationContext();
            if (context != null)
              Toast.makeText(context, 2131296980, Toast.LENGTH_LONG).show();
          }
        });
      }
    }
  };
  private View submitButton;

  UserManager userManager;

  UserService userService;
  String resetToken;

  public void afterTextChanged(Editable s)
  {
    updateSubmitButton();
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    GlowApplication.inject(this, this);
    ActionBar actionBar = Preconditions.checkNotNull(getSupportActionBar());
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setHomeButtonEnabled(false);
    actionBar.setTitle(2131297276);
    Uri uri = getIntent().getData();
    // Without a link URI or a ut parameter the activity finishes before setContentView, so the
    // view fields are never assigned on that path.
    if (uri == null)
    {
      finish();
    }
    else
    {
      this.resetToken = uri.getQueryParameter("ut");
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
        // Saved text is restored before the listeners are attached, so restoring does not call
        // afterTextChanged; the explicit updateSubmitButton call below sets the first button state
        // instead.
        if (savedInstanceState != null)
        {
          String password = savedInstanceState.getString("pwd1", "");
          this.passwordField.setText(password);
          String confirmPassword = savedInstanceState.getString("pwd2", "");
          this.confirmPasswordField.setText(confirmPassword);
        }
        this.passwordField.addTextChangedListener(this);
        this.confirmPasswordField.addTextChangedListener(this);
        this.submitButton.setOnClickListener(this.submitClickListener);
        updateSubmitButton();
      }
    }
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    Editable passwordText = this.passwordField.getText();
    // A null Editable is saved as an empty string, the same value onCreate falls back to when
    // restoring.
    outState.putString("pwd1", passwordText == null ? "" : passwordText.toString());
    Editable confirmPasswordText = this.confirmPasswordField.getText();
    outState.putString("pwd2", confirmPasswordText == null ? "" : confirmPasswordText.toString());
    super.onSaveInstanceState(outState);
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  private void showToast(int resId)
  {
    Context context = getApplicationContext();
    if (context != null)
      Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
  }

  /**
   * Enables the button only when both fields hold text: "abc" and "" leave it disabled, while
   * "abc" and "abd" enable it even though the click will then reject the mismatch.
   */
  private void updateSubmitButton()
  {
    Editable passwordText = this.passwordField.getText();
    Editable confirmPasswordText = this.confirmPasswordField.getText();
    if ((passwordText == null) || (confirmPasswordText == null))
      this.submitButton.setEnabled(false);
    else if ((TextUtils.isEmpty(passwordText.toString())) || (TextUtils.isEmpty(confirmPasswordText.toString())))
      this.submitButton.setEnabled(false);
    else
      this.submitButton.setEnabled(true);
  }
}
