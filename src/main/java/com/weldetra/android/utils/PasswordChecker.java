/*
 * Accepts a password only when it is non-null and has at least six characters.
 */
package com.weldetra.android.utils;

public class PasswordChecker {

    public static boolean isValidPassword(String password) {
        boolean isValid = false;
        if (password != null &&
                password.length() >= 6) {
            isValid = true;
        }
        return isValid;
    }
}
