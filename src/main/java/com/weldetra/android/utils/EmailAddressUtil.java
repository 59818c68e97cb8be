/*
 * Validates an address against Patterns.EMAIL_ADDRESS, requiring the whole string to match; null
 * gives false.
 */
package com.weldetra.android.utils;

import android.util.Patterns;

public class EmailAddressUtil {

    public static boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
