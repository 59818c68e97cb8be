/*
 * Runs each step of the MyFitnessPal connection chain for MfpAuthActivity; the step number chosen
 * at construction picks the behaviour. transform sends a payload to the activity's Retrofit
 * service with client id glow. As a subscriber, step 0 copies the fetched profile into
 * activity.user and starts the diary subscription request. Step 2 finishes the activity with the
 * user unless the reply has an error, and step 1 or any other step reports failure and calls
 * scheduleRecreate. The success path therefore runs 0 then 2, and the activity's user field is the
 * state both of those steps write.
 */
package com.weldetra.android.connection;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.utils.RXUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.rx.util.SharedFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import app.rx.RxTransformers;

public final class MfpAuthCallback implements Action1 {
    /**
     * 0 and 2 handle success replies, while 1 and any other value handle errors; transform behaves
     * the same for every step.
     */
    public final int          step;
    public final MfpAuthActivity activity;

    // Sends the payload to the MyFitnessPal client API
    public Observable<JsonObject> transform(final Object obj) {
        switch (this.step) {
            case 0: {
                return this.activity.service.query("glow", (JsonObject) obj);
            }
            default: {
                return this.activity.service.query("glow", (JsonObject) obj);
            }
        }
    }

    @Override
    public void call(final Object obj) {
        switch (this.step) {
            case 0: {
                final JSONObject response = (JSONObject) obj;

                // Only fields present in the reply are copied, so absent ones keep their current
                // value in the user.
                if (response.has("dob"))
                    activity.user.setDob(response.optString("dob"));
                if (response.has("username")) activity.user.setUserName(response.optString
                        ("username"));
                if (response.has("activity_factor"))
                    activity.user.setActivityFactor(response.optString("activity_factor"));
                if (response.has("timezone")) activity.user.setTimezone(response.optString
                        ("timezone"));
                if (response.has("sex")) activity.user.setSex(response.optString("sex"));
                if (response.has("activity_level"))
                    activity.user.setActivityLevel(response.optString("activity_level"));
                if (response.has("daily_calorie_goal"))
                    activity.user.setDailyCalorieGoal(response.optString("daily_calorie_goal"));
                if (response.has("diary_privacy_setting"))
                    activity.user.setDiaryPrivacySetting(response.optString
                            ("diary_privacy_setting"));
                // A height that is present but not numeric is stored as 0.
                if (response.has("height_in_inches"))
                    activity.user.setHeight(response.optDouble("height_in_inches", 0));

                // Uses the access token from the auth result, so the subscription is made for the
                // same account.
                JSONObject subscribePayload = MfpApi.createActionPayload("subscribe_to_user_updates", activity.user.getAccessToken());
                try {
                    subscribePayload.put("subscribe_to_events", "diary");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }

                // onErrorReturn turns a failure of this request into a value from
                // emptyListOnError, so it reaches step 2 as a reply instead of step 3.
                Observable observable = RXUtil.toObservable(subscribePayload)
                        .flatMap(new MfpAuthCallback(activity, 1)::transform)
                        .map(SharedFunctions.jsonObjectResult)
                        .onErrorReturn((Func1) SharedFunctions.emptyListOnError);
                Observable observable1 = RxTransformers.defaultTransformer.call(observable);
                Observable.Transformer transformer = activity.bindUntilEvent(ActivityLifeCycleEvent.STOP);
                ((Observable) transformer.call(observable1))
                        .subscribe(new MfpAuthCallback(activity, 2), new MfpAuthCallback(activity, 3));
                return;
            }
            case 1: {
                activity.showMessageRes(R.string.error_connect_with_mfp, Toast.LENGTH_SHORT);
                activity.scheduleRecreate();
                return;
            }
            case 2: {
                final JSONObject response = (JSONObject) obj;
                // A non-empty error field means the subscription failed, even though the request
                // itself completed.
                if (!TextUtils.isEmpty(response.optString("error", (String) null))) {
                    activity.showMessageRes(R.string.error_connect_with_mfp, Toast.LENGTH_SHORT);
                    activity.scheduleRecreate();
                    return;
                } else {
                    // The subscribed user id becomes the MfpUser id before the user is serialized
                    // into the result.
                    activity.user.setId(response.optString("subscribed_user_id"));
                    final Intent intent = new Intent();
                    // The caller reads the user back from this keyMfpUser extra as Gson JSON.
                    intent.putExtra("keyMfpUser",
                            (new Gson()).toJson(activity.user));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
            }
            default: {
                activity.showMessageRes(R.string.error_connect_with_mfp, Toast.LENGTH_SHORT);
                activity.scheduleRecreate();
            }
        }
    }

    public MfpAuthCallback(final MfpAuthActivity activity, final int step) {
        this.step = step;
        this.activity = activity;
    }
}
