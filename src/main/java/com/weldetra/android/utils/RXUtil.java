/*
 * Bridges org.json and Gson JSON objects for RxJava 1 code. Each converter serialises its input to
 * text and reparses it with the other library. toObservable wraps the result in Observable.just,
 * which emits it once and completes. applySchedulers forwards to RXUtils.
 */
package com.weldetra.android.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.weldetra.android.trion.utils.RXUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class RXUtil {
    /**
     * Work on a background scheduler, results on the main thread: RXUtils.applySchedulers.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return RXUtils.applySchedulers();
    }

    public static JSONObject toJSONObject(JsonObject jsonObject) {
        try {
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            // Wrapping the error in an unchecked exception spares callers a try block, and the
            // message carries the data that failed.
            throw new IllegalStateException("Invalid JSON data: " + jsonObject.toString());
        }
    }

    /**
     * "Extracts" json response as rx observable
     */
    public static Observable<JsonObject> toObservable(final JSONObject jsonObject){
        JsonParser parser = new JsonParser();
        JsonObject object = (JsonObject) parser.parse(jsonObject.toString());
        return Observable.just(object);
    }

    public static JsonObject toJsonObject(final JSONObject jsonObject){
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(jsonObject.toString());
    }
}
