package com.weldetra.android.community;

import android.accounts.Account;
import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.user.UserInfo;

/**
 * Exposes the signed-in user to the community module, reading the id, email and full name from
 * UserPrefs and the login state, token and account names from GlowAccounts.
 */
public class UserInfoImpl implements UserInfo {

    public final Context context;

    public final GlowAccounts accounts;
    public final UserPrefs prefs;

    public UserInfoImpl(Context context, GlowAccounts accounts) {
        this.context = context;
        this.accounts = accounts;
        this.prefs = UserPrefs.Companion.get(context);
    }

    @Override public final boolean isLoggedIn() {
        return accounts.isLoggedIn();
    }

    @Override public final boolean ensureLoaded() {
        // Prefs are read on each access, so there is nothing more to load than the login state.
        return isLoggedIn();
    }

    @Override public final String getId() {
        // Fetches UserPrefs again on each call instead of using the cached prefs field.
        return UserPrefs.Companion.get(context).getUserId();
    }

    @Override public final String getUserId() {
        return getId();
    }

    @Override public final String getToken() {
        return accounts.getToken();
    }

    @Override public final String getEmail() {
        return prefs.getEmail();
    }

    @Override public final String getUsername() {
        return accounts.getUserName();
    }

    @Override public final String getName() {
        return prefs.getFullName();
    }

    @Override public final String getFirstName() {
        return prefs.getFirstName();
    }

    @Override public final String getLastName() {
        return prefs.getLastName();
    }

    @Override public final String getProfileImage() {
        return prefs.getProfileImageUrl();
    }

    @Override public final String getBackgroundImage() {
        // Written by UserPrefs.setBackgroundImage under this key.
        return prefs.getString2("backgroundImage", null);
    }

    @Override public final String getNickname() {
        // Nickname is the account's name, or null when no account is present.
        Account account = accounts.getAccount();
        return account == null ? null : account.name;
    }

    /**
     * Intentionally does nothing here.
     */
    @Override public final void logout() {
    }
}
