/*
 * Wraps a JSONObject's string form as a Retrofit body with the application/json type.
 */
package com.weldetra.android.prime.mime;

import org.json.JSONObject;

import retrofit.mime.TypedString;

public class TypedJSONObject extends TypedString {

  public TypedJSONObject(JSONObject o) {
    super(o.toString());
  }

  @Override
  public final String mimeType() {
    return "application/json";
  }

}
