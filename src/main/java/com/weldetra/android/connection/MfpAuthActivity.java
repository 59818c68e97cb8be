/*
 * Connects the user's MyFitnessPal account. After checking that the MyFitnessPal app is installed,
 * it builds a Retrofit service for the client API. A result with request code DEFAULT_CODE carries
 * access and refresh tokens in its URI, and these are used to fetch the user's profile. The
 * MfpUser being filled is held in the activity and saved to the instance state as JSON, so it
 * survives recreation. MfpAuthCallback instances handle the network replies: they fill the user,
 * subscribe to diary updates and finish with the user JSON under "keyMfpUser".
 */
package com.weldetra.android.connection;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory;
import com.weldetra.android.utils.RXUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.myfitnesspal.android.sdk.MyFitnessPal;

import app.rx.util.SharedFunctions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import timber.log.Timber;

import app.rx.RxTransformers;

public class MfpAuthActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public MfpUser user;
    public MfpService service;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        PackageManager packageManager = getPackageManager();
        boolean isMfpInstalled = false;

        if (packageManager != null) {
            try {
                packageManager.getPackageInfo("com.myfitnesspal.android", PackageManager
                        .GET_META_DATA);
                // Reached only when the package lookup did not throw NameNotFoundException.
                isMfpInstalled = true;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }

        // Without the MyFitnessPal app the connection is abandoned after a long message.
        if (!isMfpInstalled) {
            showMessageRes(R.string.error_mfp_not_exist, android.widget.Toast.LENGTH_LONG);
            scheduleRecreate();
            return;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.myfitnesspal.com")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
        // Kept in a field because MfpAuthCallback reads activity.service to send each request.
        service = retrofit.create(MfpService.class);

        if (savedInstanceState != null) {
            Timber.tag("MfpAuthActivity");
            Timber.d("Recreate mfp auth activity");
            // Restores the partly filled user saved in onSaveInstanceState.
            user = new Gson().fromJson(savedInstanceState.getString("keyMfpUser"), MfpUser.class);
        } else {
            Timber.tag("MfpAuthActivity");
            Timber.d("Create mfp auth activity");
            user = new MfpUser();
            new MyFitnessPal().a(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Timber.tag("MfpAuthActivity");
        Timber.d("Save data in onSaveInstanceState");
        outState.putString("keyMfpUser", new Gson().toJson(user));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for DEFAULT_CODE (0) are handled and other codes are ignored; a non-OK
        // result for it abandons the flow.
        if (requestCode != DEFAULT_CODE) {
            return;
        } else if (resultCode != RESULT_OK) {
            scheduleRecreate();
            return;
        }

        Uri uri = data.getData();
        if (uri == null) {
            scheduleRecreate();
            return;
        }

        user.setAccessToken(uri.getQueryParameter("access_token"));
        user.setRefreshToken(uri.getQueryParameter("refresh_token"));

        // Both tokens are required; if either is missing the connection cannot continue.
        if (TextUtils.isEmpty(user.getAccessToken()) ||
                TextUtils.isEmpty(user.getRefreshToken())) {
            scheduleRecreate();
            return;
        }

        // Posts fetch_user_info with the new access token through the transform of MfpAuthCallback
        // step 0; step 0 handles the reply and step 1 handles any error.
        Observable observable = RXUtil.toObservable(MfpApi.createActionPayload("fetch_user_info", user
                .getAccessToken()))
                .flatMap(new MfpAuthCallback(this, 0)::transform)
                .map(SharedFunctions.jsonObjectResult);
        Observable observable1 = RxTransformers.defaultTransformer.call(observable);
        // The subscription is bound to the activity until its STOP lifecycle event.
        Observable.Transformer transformer = bindUntilEvent(ActivityLifeCycleEvent.STOP);
        ((Observable) transformer.call(observable1))
                .subscribe(new MfpAuthCallback(this, 0), new MfpAuthCallback(this, 1));
    }

    /**
     * MfpAuthCallback passes glow as client_id, matching MfpApi.API_URL.
     */
    public interface MfpService {
        @POST("/client_api/json/1.0.0")
        Observable<JsonObject> query(
                @Query("client_id") String clientId,
                @Body JsonObject payload
        );
    }
}
