/*
 * Gson reads the boolean is_token_valid from the reply into isTokenValid.
 */
package com.weldetra.android.rest;

import com.google.gson.annotations.SerializedName;

public class GoogleNowCheckCredentialsResponse {
    @SerializedName(value = "is_token_valid")
    public boolean isTokenValid;
}
