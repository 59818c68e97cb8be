/*
 * Fetches the basic Google profile for the account passed in the "gmail" extra and returns it to
 * the caller as a GoogleUser result. onCreate runs getGoogleUserInfo on a background task, which
 * asks GoogleAuthUtil for a profile-scope token and then calls the userinfo endpoint through
 * Retrofit. If the token needs user consent, the recovery intent is launched with request code 1
 * and inRecovery is set, so a saved state can tell a pending recovery from an abandoned one;
 * onActivityResult restarts the fetch when recovery succeeds. A fetch that gets a profile or fails
 * outright ends in fetchGoogleProfile, which finishes with RESULT_OK and the profile, or with
 * RESULT_CANCELED.
 */
package com.weldetra.android.connection;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.request.response.GoogleUser;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Helper activity to get Google user's basic profile info
 */
public class GoogleConnectionActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Set when the recovery intent is launched and saved across recreation, so a restored activity
     * knows whether a result is still expected.
     */
    public boolean inRecovery = false;
    public String gmailAccount;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        gmailAccount = getIntent().getStringExtra("gmail");
        // Without an account there is nothing to fetch.
        if (gmailAccount == null) {
            scheduleRecreate();
            return;
        }

        // A restored activity only keeps waiting while an auth recovery is pending
        if (savedInstanceState != null) {
            inRecovery = savedInstanceState.getBoolean("inRecoverConnection", false);
            if (!inRecovery) {
                scheduleRecreate();
            } else {
                // Cleared after restore; the later onActivityResult for request code 1 resumes the
                // fetch.
                inRecovery = false;
            }
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override protected Void doInBackground(Void... params) {
                    getGoogleUserInfo();
                    return null;
                }
            }.execute();
        }
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("inRecoverConnection", inRecovery);
        super.onSaveInstanceState(outState);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used for the auth recovery intent; any other code, or a
        // recovery that was not completed, does not retry.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && gmailAccount != null) {
                new AsyncTask<Void, Void, Void>() {
                    @Override protected Void doInBackground(Void... params) {
                        getGoogleUserInfo();
                        return null;
                    }
                }.execute();
            } else {
                scheduleRecreate();
            }
        } else {
            scheduleRecreate();
        }
    }

    /**
     * Runs on a background thread. It either starts the recovery flow, reports failure with null,
     * or reports the fetched profile. A failed profile request is reported as failure with null,
     * so the activity finishes.
     */
    private void getGoogleUserInfo() {
        String scope = "oauth2:https://www.googleapis.com/auth/userinfo.profile";
        String access_token = null;

        try {
            access_token = GoogleAuthUtil.getToken(getApplicationContext(),
                    gmailAccount, scope);
        } catch (UserRecoverableAuthException e) {
            // access_token stays null, so the request below is skipped and the activity waits for
            // onActivityResult.
            inRecovery = true;
            startActivityForResult(e.getIntent(), 1);
        } catch (IOException | GoogleAuthException e) {
            Timber.tag("GoogleConnection");
            Timber.d(e.toString());
            // A failed token lookup is also reported as null, so the activity finishes with
            // RESULT_CANCELED.
            fetchGoogleProfile(null);
        }

        if (access_token != null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.googleapis.com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .build();

            GoogleAPIService googleAPIService = retrofit.create(GoogleAPIService.class);
            try {
                Call<GoogleUser> userInfo = googleAPIService.getUserInfo(access_token);
                // Synchronous call on the background thread; an unsuccessful HTTP reply gives a
                // null body, which is treated as failure too.
                fetchGoogleProfile(userInfo.execute().body());
            } catch (IOException e) {
                // a failed profile request is reported as failure
                fetchGoogleProfile(null);
            }
        }
    }

    public final void fetchGoogleProfile(GoogleUser result) {
        Timber.tag("GoogleConnection");
        Timber.d("Get profile from Google account: %s", result);
        // The result touches the UI and finishes the activity, so it is posted to the main thread,
        // because getGoogleUserInfo calls this from a background thread.
        runOnUiThread(() -> {
            if (result == null) {
                showMessage(getString(R.string.error_connect_with_google), Toast.LENGTH_SHORT);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            Bundle bundle = new Bundle();
            // The profile goes back to the caller as a Parcelable under
            // ConnectionManager.KEY_GOOGLE.
            bundle.putParcelable(ConnectionManager.KEY_GOOGLE, result);
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * Retrofit interface for the profile endpoint; the token is sent as the access_token query
     * parameter.
     */
    public interface GoogleAPIService {
        @GET("/oauth2/v1/userinfo")
        Call<GoogleUser> getUserInfo(@Query("access_token") String accessToken);
    }

}
