/*
 * Checks the two sign-up validators, each with one accepted input, one rejected input and null, so
 * a change to either rule is caught.
 */
package com.weldetra.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that sign-up checks an e-mail address and a password against. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpRulesTest {

    @Test
    public void emailMustBeAnAddress() {
        assertTrue(EmailAddressUtil.isValidEmail("jane@example.com"));
        assertFalse(EmailAddressUtil.isValidEmail("jane@"));
        assertFalse(EmailAddressUtil.isValidEmail(null));
    }

    @Test
    public void passwordNeedsSixCharacters() {
        assertTrue(PasswordChecker.isValidPassword("secret"));
        // Between them these two pin the boundary at six characters: "secret" has six and passes,
        // while "short" has five and fails.
        assertFalse(PasswordChecker.isValidPassword("short"));
        assertFalse(PasswordChecker.isValidPassword(null));
    }
}
