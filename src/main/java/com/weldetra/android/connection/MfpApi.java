/*
 * Calls the MyFitnessPal client JSON API for a day's cardio calories and food totals, using the
 * MFP user stored in UserPrefs. getCardioExercises and getFoodSummary build a date body, pass it
 * to callApi, and parse the returned JSON array into one summed model. callApi sends the request
 * through postRequest over a shared OkHttpClient. On an invalid-token reply it refreshes the
 * access token once, saves it back under the "mfp" preference and retries. The public fetches
 * return null instead of throwing when no user is stored, the token cannot be renewed, or the
 * reply is an error or cannot be parsed; network failures still throw IOException.
 */
package com.weldetra.android.connection;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MfpApi {

    public static final String API_URL = String.format(Locale.US,
            "https://api.myfitnesspal.com/client_api/json/1.0.0?client_id=%s",
            "glow");
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    public final Context context;
    public final OkHttpClient httpClient;

    public MfpApi(Context context) {
        this.context = context;

        httpClient = new OkHttpClient();
    }

    /**
     * Used by MfpAuthActivity and MfpAuthCallback to build the action body they post through
     * Retrofit.
     */
    public static JSONObject createActionPayload(String action, String accessToken) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", action);
            payload.put("access_token", accessToken);
        } catch (JSONException e) {
            throw new IllegalStateException("Wrong action " + action);
        }
        return payload;
    }


    /**
     * True only for a JSON object whose error is invalid_request and whose error_description is
     * Invalid access token. A reply that is not an object, such as the JSON array a successful
     * fetch returns, fails to parse and gives false.
     */
    public static boolean isInvalidTokenResponse(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            return false;
        }

        return Objects.equal(json.optString("error"), "invalid_request")
                && Objects.equal(json.optString("error_description"),
                "Invalid access token");
    }

    /**
     * Get user workout from MyFitnessPal
     */
    public final MfpExercise getCardioExercises(SimpleDate date) throws IOException {
        String formattedDate = date.date.toString("yyyy-MM-dd");

        JSONObject body = new JSONObject();
        try {
            body.put("date", formattedDate);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        // Null here covers no stored user, a failed token refresh and an error reply.
        String response = callApi("get_cardio_exercises", body);
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        MfpExercise[] list;
        try {
            list = new Gson().fromJson(response, MfpExercise[].class);
        } catch (Exception e) {
            return null;
        }

        // Sums the calories of every entry; for example, entries of 120 and 80 give one
        // MfpExercise with 200.
        MfpExercise mfpExercise = new MfpExercise();
        for (MfpExercise mfpExercise1 : list) {
            mfpExercise.addMfpExercise(mfpExercise1);
        }

        return mfpExercise;
    }

    public final MfpMeal getFoodSummary(SimpleDate date) throws IOException {
        String formattedDate = date.date.toString("yyyy-MM-dd");

        JSONObject body = new JSONObject();
        try {
            body.put("date", formattedDate);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        String response = callApi("get_food_summary", body);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        MfpMeal[] list;
        try {
            list = new Gson().fromJson(response, MfpMeal[].class);
        } catch (Exception e) {
            return null;
        }

        MfpMeal mfpMeal = new MfpMeal();
        for (MfpMeal mfpFood : list) {
            mfpMeal.add(mfpFood);
        }
        return mfpMeal;
    }

    public final String postRequest(String action, String accessToken, JSONObject body)
            throws IOException {
        // Throws NullPointerException when there is no access token, before any network call.
        java.util.Objects.requireNonNull(accessToken);

        try {
            // Writes into the caller's body, so a retry with the same object overwrites
            // access_token with the new token.
            body.put("action", action);
            body.put("access_token", accessToken);
        } catch (JSONException e) {
            throw new IllegalStateException("Wrong action " + action);
        }

        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, body.toString());
        Request request = new Request.Builder().url(API_URL).post(requestBody).build();
        Response response = httpClient.newCall(request).execute();
        // Returns the raw reply text whatever the HTTP status; callers inspect the JSON for
        // errors.
        return response.body().string();
    }

    public final String callApi(final String action, final JSONObject body)
            throws IOException {
        final UserPrefs prefs = UserPrefs.Companion.get(context);
        MfpUser mfpUser = prefs.getMfp();
        if (mfpUser == null) return null;

        String response = postRequest(action, mfpUser.getAccessToken(), body);
        if (isInvalidTokenResponse(response)) {
            // Refresh the access token, then retry the call once
            java.util.Objects.requireNonNull(mfpUser.getRefreshToken());
            JSONObject refreshPayload = new JSONObject();
            try {
                refreshPayload.put("refresh_token", mfpUser.getRefreshToken());
                refreshPayload.put("grant_type", "refresh_token");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }

            RequestBody requestBody = RequestBody.create(
                    JSON_MEDIA_TYPE, refreshPayload.toString());

            Request request = new Request.Builder()
                    .url("https://www.myfitnesspal.com/oauth2/token")
                    .post(requestBody).build();
            Response refreshResponse = httpClient.newCall(request).execute();

            JSONObject responseJson;
            try {
                responseJson = new JSONObject(refreshResponse.body().string());
            } catch (JSONException e) {
                throw new IOException(e);
            }
            String newToken = responseJson.optString("access_token");
            // A refresh reply without a token, such as an error object, ends the call with null
            // and leaves the stored user unchanged.
            if (TextUtils.isEmpty(newToken)) return null;

            mfpUser.setAccessToken(newToken);
            // The renewed token is persisted, so later calls start with it.
            prefs.putString("mfp", new Gson().toJson(mfpUser));
            response = postRequest(action, mfpUser.getAccessToken(), body);
            // Only one retry is made: a second invalid-token reply gives null.
            if (isInvalidTokenResponse(response)) return null;
        }

        boolean isError = false;
        try {
            // A JSON array reply throws here and is kept as success; only an object with an error
            // key is turned into null.
            JSONObject jsonObject = new JSONObject(response);
            isError = jsonObject.has("error");
        } catch (Exception ignore) {
        }

        return isError ? null : response;
    }


}
