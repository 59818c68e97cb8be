/*
 * Keeps an auth code on the server current in the background. A roughly daily alarm set by
 * scheduleAlarm starts the service with requestCode 0. onHandleIntent then asks the server whether
 * the token is still valid and calls syncAuthCode if it is not; requestCode 1 skips the check and
 * uploads at once. syncAuthCode takes a code cached in GlobalPrefs, or else requests one from
 * NowAuthService, posts it, and clears the cache only on success. Every network call blocks the
 * worker thread through BlockingObservable.
 */
package com.weldetra.android.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.GlobalPrefs;
import com.weldetra.android.rest.GoogleNowCheckCredentialsResponse;
import com.weldetra.android.rest.GoogleNowRestService;
import com.weldetra.android.rest.RcResponse;
import com.weldetra.android.trion.rx.RetrofitException;
import com.google.android.now.NowAuthService;

import java.io.IOException;

import rx.observables.BlockingObservable;

import timber.log.Timber;

public class GoogleNowIntentService extends IntentService {

    GlowAccounts glowAccounts;
    GoogleNowRestService restService;

    public GoogleNowIntentService() {
        super("GoogleNowIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills glowAccounts and restService, which onHandleIntent dereferences right away, so
        // injection must happen here before any intent is handled.
        GlowApplication.inject(this, this);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Does no work when no user is logged in or the intent is null.
        if (!glowAccounts.isLoggedIn() || intent == null)
            return;
        // A missing extra gives -1, which matches neither case, so nothing runs.
        switch (intent.getIntExtra("requestCode", -1)) {
            case 0:
                try {
                    // Blocks until the one response arrives; single() raises an error unless
                    // exactly one item is emitted.
                    GoogleNowCheckCredentialsResponse response = BlockingObservable.from(restService.checkCredentials("")).single();
                    if (!response.isTokenValid)
                        syncAuthCode();
                } catch (RetrofitException e) {
                    // A failed check is only logged, and the repeating alarm starts the next
                    // attempt.
                    Timber.e("RetrofitError when checking credentials");
                }
                break;
            case 1:
                // Uploads the code without first checking the token.
                syncAuthCode();
                break;
        }
    }

    private void syncAuthCode() {
        GlobalPrefs globalPrefs = new GlobalPrefs(this);
        // Declared outside the try so the RetrofitException handler can cache whatever code was
        // obtained.
        String authcode = null;
        try {
            authcode = globalPrefs.getString("googleNowAuthCode", null);
            // A code cached after an earlier failed upload is reused first; a new one is requested
            // only when none is stored.
            if (TextUtils.isEmpty(authcode))
                authcode = NowAuthService.a(this, "YOUR_CLIENT_ID.apps.googleusercontent.com");
            Log.e("GoogleNowIntentService", "authcode is " + (TextUtils.isEmpty(authcode) ? "empty" : "set"));
            RcResponse response = BlockingObservable.from(restService.updateAuthCode(authcode)).single();
            // If the server rejects the code, the cache is left as it was, so a code that came
            // from the cache stays there, while a freshly requested one is not stored.
            if (response.isSuccess())
                globalPrefs.remove("googleNowAuthCode");
            else
                Timber.e("GoogleNowIntentService", "Server didn't handle authcode correctly!");
        } catch (IOException e) {
            // Unlike the RetrofitException path, this handler writes nothing to the cache.
            Timber.e("Fail to connect to Google Now when requesting authcode");
        } catch (RetrofitException e) {
            Timber.e("GoogleNowIntentService", e.toString());
            Timber.e("GoogleNowIntentService", "Fail to connect to Glow to update authcode");
            // keep the authcode so that the next attempt can reuse it
            if (!TextUtils.isEmpty(authcode))
                globalPrefs.putString("googleNowAuthCode", authcode);
        } catch (NowAuthService.UnauthorizedException e) {
            // Each NowAuthService refusal below is only logged, with nothing cached.
            Log.e("GoogleNowIntentService", "NowAuthService.UnauthorizedException");
        } catch (NowAuthService.TooManyRequestsException e) {
            Log.e("GoogleNowIntentService", "NowAuthService.TooManyRequestsException");
        } catch (NowAuthService.HaveTokenAlreadyException e) {
            Log.e("GoogleNowIntentService", "NowAuthService.HaveTokenAlreadyException");
        } catch (NowAuthService.DisabledException e) {
            Log.e("GoogleNowIntentService", "NowAuthService.DisabledException");
        }
    }

    /**
     * Builds the intent for the check path, requestCode 0, which is the intent the daily alarm
     * sends.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GoogleNowIntentService.class);
        intent.putExtra("requestCode", 0);
        return intent;
    }

    /**
     * Intent matching ignores extras, so FLAG_NO_CREATE with request code 1400 finds an existing
     * alarm and it is registered only once. A trigger time of 0 elapsed time is already past, so
     * the first run fires immediately, then about daily, waking the device.
     */
    public static void scheduleAlarm(Context context) {
        Intent intent = GoogleNowIntentService.createIntent(context);
        boolean alarmUp = (PendingIntent.getService(context, 1400, intent, PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmUp) {
            final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    0, AlarmManager.INTERVAL_DAY,
                    PendingIntent.getService(context, 1400, intent, 0));
        }
    }
}
