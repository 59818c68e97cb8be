/*
 * Builds the authenticator service under Robolectric with a plain Application, checks that binding
 * returns a binder, then asks its authenticator for a token twice through the same AccountManager:
 * first for an account added with no token, then after a token is set for that auth type.
 */
package com.weldetra.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bound authenticator hands out the token stored at sign-in, else asks to sign in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticatorServiceTest {

    @Test
    public void handsOutTheStoredToken() throws Exception {
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        assertNotNull(service.onBind(new Intent()));

        Account account = new Account("jane@example.com", "Glow");
        AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
        // The account has to be registered before any token lookup; it is added with no password
        // and no extras, so nothing is stored for it yet.
        manager.addAccountExplicitly(account, null, null);
        Bundle none = service.authenticator.getAuthToken(null, account, "weldetra.com", null);
        // With no token stored, the reply carries an error code instead of a token.
        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, none.getInt(AccountManager.KEY_ERROR_CODE));

        // The token is stored under the same auth type that the lookup asks for, so the second
        // lookup finds it.
        manager.setAuthToken(account, "weldetra.com", "t0k3n");
        Bundle token = service.authenticator.getAuthToken(null, account, "weldetra.com", null);
        assertEquals("t0k3n", token.getString(AccountManager.KEY_AUTHTOKEN));
    }
}
