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
 * Signs in with the current account token off the main thread and routes to home or signup.
 */
class WelcomeActivityB$SignInAsTokenTask extends SafeAsyncTask {
    final WelcomeActivityB activity;


    public WelcomeActivityB$SignInAsTokenTask(WelcomeActivityB activity) {
        super(activity);
        this.activity = activity;
        // SafeAsyncTask keeps onPreExecute to itself: the spinner is shown when the task is made,
        // right before it runs.
        showLoading();
    }

    /** Called by SafeAsyncTask after the request, while the activity is alive. */
    @Override
    public final void onSuccess(Object param) {
        JSONObject result = (JSONObject)param;
        this.activity.loadingView.setVisibility(View.GONE);
        // A null result means the sign-in failed; the spinner is hidden and the user stays on this
        // screen.
        if(result != null) {
            this.activity.userManager.refresh();
            // An onboarded user is activated and sent home with a pull required; others continue
            // signup.
            if(result.optJSONObject("user").optInt("onboarded", 0) > 0) {
                this.activity.glowAccounts.activateCurrentAccount();
                new LocalUserPrefs(this.activity).setPullRequired(true);
                this.activity.startActivity(new Intent(this.activity, RootActivity.class));
            } else {
                this.activity.startActivity(SignUpActivity.createIntent(this.activity, true));
            }
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.signInAsToken();
    }

    private void showLoading() {
        // The spinner shows while the request runs and is hidden in onSuccess.
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Network and parse errors both yield null instead of throwing.
     */
    private JSONObject signInAsToken() {
        JSONObject tokenLoginJson = null;
        try {
            JsonObject response = this.activity.userService.signInWithToken(
                    this.activity.glowAccounts.getToken()).toBlocking().first().getData();
            tokenLoginJson = new JSONObject(response.toString());
        } catch (RuntimeException | JSONException e) {
            // a failed token sign-in leaves the result null
        }

        return tokenLoginJson;
    }
}
