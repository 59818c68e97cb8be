/*
 * Keeps the generic type HashMap<String, String> available to Gson despite erasure.
 */
package com.weldetra.android.fertility.web;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BaseWebActivityLogDataTypeToken extends TypeToken<HashMap<String, String>> {
    public BaseWebActivityLogDataTypeToken() {}
}
