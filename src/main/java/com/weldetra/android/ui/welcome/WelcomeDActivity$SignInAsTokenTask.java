/*
 * Signs in with the stored account token off the main thread and routes the user by the reply. The
 * constructor shows the activity's loading view, and doInBackground blocks on the user service
 * call and turns its reply into a JSONObject. onSuccess then hides the loading view and opens
 * either the root screen or sign-up.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.view.View;

import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.signup.SignUpActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

class WelcomeDActivity$SignInAsTokenTask extends SafeAsyncTask {
  final WelcomeDActivity activity;

  public WelcomeDActivity$SignInAsTokenTask(WelcomeDActivity activity) {
    super(activity);
    this.activity = activity;
    // SafeAsyncTask keeps onPreExecute to itself: the loading view is shown when the task is made,
    // right before it runs.
    showLoading();
  }

  private void showLoading() {
    this.activity.loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return signInWithToken();
  }

  private JSONObject signInWithToken() {
    try {
      // toBlocking().first() waits for the first reply, and the Gson object becomes an org.json
      // object by round-tripping through its string form.
      JsonObject response = this.activity.userService.signInWithToken(this.activity.glowAccounts
          .getToken()).toBlocking().first().getData();
      JSONObject result = new JSONObject(response.toString());
      return result;
    } catch (RuntimeException e) {
      return null;
    } catch (JSONException e) {
    }
    return null;
  }

  @Override
  public final void onSuccess(Object object) {
    JSONObject result = (JSONObject) object;
    this.activity.loadingView.setVisibility(View.GONE);
    // With a null result, the user stays on this screen with the loading view hidden.
    if (result != null) {
      this.activity.userManager.refresh();
      JSONObject userJson = result.optJSONObject("user");
      // A missing onboarded value defaults to 0, so such users are sent to sign-up; only values
      // above 0 go to the root screen.
      boolean isOnBoarded = userJson.optInt("onboarded", 0) > 0;
      if (isOnBoarded) {
        this.activity.glowAccounts.markSignedIn();
        new LocalUserPrefs(this.activity).setPullRequired(true);
        Intent intent = new Intent(this.activity, RootActivity.class);
        this.activity.startActivity(intent);
      } else {
        this.activity.startActivity(SignUpActivity.createIntent(this.activity, true));
      }
    }
  }
}
