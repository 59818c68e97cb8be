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

/**
 * Signs in with the stored token in the background, then routes by onboarding state.
 */
class WelcomeBActivity$SignInAsTokenTask extends SafeAsyncTask {
    private WelcomeBActivity activity;
    
    public WelcomeBActivity$SignInAsTokenTask(final WelcomeBActivity activity) {
        super(activity);
        this.activity = activity;
        // SafeAsyncTask keeps onPreExecute to itself: the loading view is shown when the task is
        // made, right before it runs.
        showLoading();
    }
    
    private void showLoading() {
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected Object doInBackground(final Object... array) {
        return this.requestTokenSignIn();
    }
    
    private JSONObject requestTokenSignIn() {
        JsonObject response;
        try {
            response = this.activity.userService.signInWithToken(this.activity.glowAccounts.getToken())
                .toBlocking().first().getData();
            return new JSONObject(response.toString());
        }
        catch (RuntimeException retrofitError) {
            // Network and parse failures both return null, so onSuccess only hides the loading
            // view.
            return null;
        }
        catch (JSONException ex) {
            return null;
        }
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        // The loading view is hidden whether or not the call succeeded.
        this.activity.loadingView.setVisibility(View.GONE);
        if (jsonObject != null) {
            // A missing "onboarded" value counts as 0 (not onboarded); the "user" object is
            // expected in the response.
            if (jsonObject.optJSONObject("user").optInt("onboarded", 0) > 0) {
                // Onboarding is done: request a data pull and enter the main screen.
                this.activity.glowAccounts.markSignedIn();
                // The pull-required flag is set before the main screen starts.
                new LocalUserPrefs(this.activity).setPullRequired(true);
                this.activity.startActivity(new Intent(this.activity, RootActivity.class));
            }
            else {
                // Onboarding is not finished: continue the signup flow.
                this.activity.startActivity(SignUpActivity.createIntent(this.activity, true));
            }
        }
    }
}
