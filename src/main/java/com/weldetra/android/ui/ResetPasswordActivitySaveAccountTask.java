/*
 * Runs after a successful password reset. Off the main thread it stores the server's user and
 * settings data in UserPrefs and registers the account in GlowAccounts; on the main thread it then
 * opens the main screen and closes the reset activity.
 */
package com.weldetra.android.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.sync.UserPrefsHelper;
import com.weldetra.android.ui.home.MainActivity;

import org.json.JSONObject;

class ResetPasswordActivitySaveAccountTask extends AsyncTask<Void, Void, Void>
{
  final ResetPasswordActivity activity;
  final JSONObject object;

  ResetPasswordActivitySaveAccountTask(ResetPasswordActivity paramResetPasswordActivity, JSONObject paramJSONObject)
  {
    this.activity = paramResetPasswordActivity;
    this.object = paramJSONObject;
  }

  protected Void doInBackground(Void[] paramArrayOfVoid)
  {
    UserPrefs localUserPrefs = UserPrefs.from(this.activity);
    UserPrefsHelper.INSTANCE.applyUserFromServer(this.object, localUserPrefs);
    UserPrefsHelper.INSTANCE.applySettingsFromServer(this.object.optJSONObject("settings"), localUserPrefs);
    // Email and names are read back from UserPrefs after the two apply calls; only encrypted_token
    // comes straight from the response, as "" when the key is absent.
    this.activity.glowAccounts.addAccount(localUserPrefs.getString("email", (String) null), this.object.optString("encrypted_token"), localUserPrefs.getString("firstName", (String) null), localUserPrefs.getString("lastName", (String) null), localUserPrefs.getUserId());
    return null;
  }

  protected void onPostExecute(Void paramVoid)
  {
    Intent localIntent = MainActivity.createIntent(this.activity);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
