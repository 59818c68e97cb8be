/*
 * Keeps the signed-in user as an Android AccountManager account of type "Glow". Profile fields and
 * a pipe-separated "apps" list are stored as account user data, and the auth token is stored under
 * the token type "weldetra.com". createAccount either relinks the existing account for the same
 * user ID or removes the old accounts and creates a new one. Either way linkAccount then adds this
 * package to the apps list. Accounts queued for removal are tagged "removing" first, so
 * getActiveAccount skips them while AccountManager finishes removing them asynchronously.
 */
package com.weldetra.android.account;

import util.StringUtils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weldetra.android.job.SyncJob;
import com.weldetra.android.prefs.UserPrefsLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/*
 * Manage the logged in user account
 */
public abstract class Accounts {

    public final AccountManager accountManager;
    public Context context;
    /**
     * Created with a single thread in the constructor and shut down only by release.
     */
    private final ScheduledThreadPoolExecutor executor;

    /**
     * The executor is kept until release shuts it down.
     */
    public Accounts(Context context) {
        this.accountManager = AccountManager.get(context);

        final int NUM_THREADS = 1;
        executor = new ScheduledThreadPoolExecutor(NUM_THREADS);
        this.context = context;
    }

    /** Shuts the executor down; the owner calls this when it is done with the accounts. */
    public final void release() {
        executor.shutdown();
    }



    /*
     * If the active account belongs to the same user it is relinked and returned. Otherwise any
     * existing accounts are removed and a new one is created and linked.
     */
    public final Account createAccount(String email, String authToken, String firstName,
                                    String lastName, String userID) {
        Account account = getActiveAccount();
        String existingUserID = null;
        if (account != null) {
            existingUserID = accountManager.getUserData(account, "userID");
        }
        // No active account leaves existingUserID null, so the comparison is false and a new
        // account is created; userID itself must not be null, or equals throws.
        if (userID.equals(existingUserID)) {
            relinkAccount();
            return getActiveAccount();
        }
        // Removes every "Glow" account, so at most one live account of this type remains after the
        // one below is added.
        if (getActiveAccount() != null) {
            removeAccounts();
        }
        // The account is named by the email; the password is null, so the stored auth token is the
        // only credential.
        account = new Account(email, "Glow");
        Bundle userData = new Bundle();
        userData.putString("firstName", firstName);
        userData.putString("lastName", lastName);
        userData.putString("version", "2");
        userData.putString("userID", userID);
        userData.putString("email", email);
        accountManager.addAccountExplicitly(account, null, userData);
        accountManager.setAuthToken(account, "weldetra.com", authToken);
        // The version code is recorded in the legacy prefs, and a sync job is scheduled before the
        // new account is linked.
        new UserPrefsLegacy(context).putInt("versionCode", 91602);
        SyncJob.schedule();
        linkAccount(account);
        return account;
    }


    public final void removeAccounts() {
        // Tagging the account before removeAccount means getActiveAccount ignores it even while
        // the removal is still pending.
        for (Account account : accountManager.getAccountsByType("Glow")) {
            accountManager.setUserData(account, "removing", "removing");
            accountManager.removeAccount(account, null, null);
        }
    }


    /*
     * Returns the first account that is not marked as being removed.
     */
    public final Account getActiveAccount() {

        Account[] accounts = accountManager.getAccountsByType("Glow");
        if (accounts.length == 0) {
            return null;
        }
        // Returns the first untagged account in the order AccountManager lists them, or null if
        // every one is tagged.
        for (Account account : accounts) {
            if (accountManager.getUserData(account, "removing") == null) {
                return account;
            }
        }
        return null;
    }

    public final String[] getApps(Account account) {
        if (account == null) {
            return new String[0];
        }
        String result = accountManager.getUserData(account, "apps");
        if (result == null) {
            return new String[0];
        }
        // The stored list ends with a pipe, and split drops trailing empty strings, so "a|b|"
        // gives the two entries "a" and "b".
        return result.split("\\|");
    }

    /*
     * A token is used to authenticate this account.
     */
    public final String getAuthToken() {
        Account account = getActiveAccount();
        if (account == null) {
            return null;
        }
        // peekAuthToken only reads the cached token and never asks an authenticator, so it returns
        // null if no token was set.
        return accountManager.peekAuthToken(account, "weldetra.com");
    }


    /**
     * Linked means an active account, a non-empty auth token and "com.weldetra.android" in its apps
     * list.
     */
    public final boolean isAppLinked() {
        Account account = getActiveAccount();
        if (account == null) {
            return false;
        }
        String token = getAuthToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        String[] apps = getApps(account);
        List<String> appsList = new ArrayList<String>(Arrays.asList(apps));
        // All three checks must pass; if the token is empty, the apps list is never read.
        int index = appsList.indexOf("com.weldetra.android");
        if (index != -1) {
            return true;
        }
        return false;
    }

    /**
     * Pairs a package name with a version code; the no-argument constructor uses this app's
     * package and 91602.
     */
    public static class GlowApp {

        public String packageName;
        public int versionCode;

        public GlowApp(String packageName, int versionCode) {
            this.packageName = packageName;
            this.versionCode = versionCode;
        }

        public GlowApp() {
            this("com.weldetra.android", 91602);
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof GlowApp) {
                GlowApp app = (GlowApp) o;
                return (app.versionCode == this.versionCode && app.packageName.equals(this.packageName));
            }
            // o is not a GlowApp here, so Object.equals always returns false.
            return super.equals(o);
        }

        /*
         * The package name and version code of the app the account is linked with.
         */
        @Override
        public final String toString() {
            return StringUtils.newBuilderWithInt("", 1, "|")
                    .append(packageName).append("|")
                    .append(versionCode)
                    .toString();
        }
    }


    /*
     * Marks the active account as linked with this app.
     */
    public final void relinkAccount() {
        linkAccount(getActiveAccount());
    }

    public final void linkAccount(Account account) {
        if (account == null) {
            Log.e("linkAccount", "no account present");
            return;
        }
        // The package is appended and saved only when it is missing, so repeated links never
        // duplicate the entry.
        List<String> appsList = new ArrayList<String>(Arrays.asList(getApps(account)));
        int index = appsList.indexOf("com.weldetra.android");
        if (index == -1) {
            appsList.add("com.weldetra.android");
            saveApps(account, appsList);
        }
        GlowApp app = new GlowApp();
        // This is rewritten on every link, under a key equal to the package name.
        accountManager.setUserData(account, "com.weldetra.android", app.toString());
    }


    public final void saveApps(Account account, List<String> appsList) {
        // Each entry is followed by a pipe, so ["a", "b"] is stored as "a|b|", which getApps
        // splits back into the same two entries.
        String result = "";
        for (String entry : appsList) {
            result = StringUtils.concat(result, entry);
            result = StringUtils.concat(result, "|");
        }
        accountManager.setUserData(account, "apps", result);
    }


    public final void updateUserInfo(String firstName, String lastName, String email, String userID) {

        // Does nothing without an active account. Empty or null arguments leave the old values
        // alone, while "version" is always set to "2".
        Account account = getActiveAccount();
        if (account == null) {
            return;
        }
        if (!TextUtils.isEmpty(firstName)) {
            accountManager.setUserData(account, "firstName", firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            accountManager.setUserData(account, "lastName", lastName);
        }
        accountManager.setUserData(account, "version", "2");
        if (!TextUtils.isEmpty(userID)) {
            accountManager.setUserData(account, "userID", userID);
        }
        if (!TextUtils.isEmpty(email)) {
            accountManager.setUserData(account, "email", email);
        }
    }

}
