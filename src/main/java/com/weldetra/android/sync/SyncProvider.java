/*
 * Exposes the linked account's details to other apps as a single-row cursor. The insert, update
 * and delete methods change nothing and return null or zero, and getType returns null. Each query
 * builds a fresh GlowAccounts from the provider's context, so the provider itself holds no state.
 */
package com.weldetra.android.sync;

import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.weldetra.android.account.Accounts;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prima.AbstractAccountProvider;
import com.weldetra.android.prima.App;
import com.weldetra.android.utils.DeviceUtil;

public class SyncProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        // Returning true reports a successful start; there is nothing to set up here because each
        // query creates its own accounts object.
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(
        Uri uri,
        String[] projection,
        String selection,
        String[] selectionArgs,
        String sortOrder
    ) {
        Accounts accounts = new GlowAccounts(getContext());
        // A null projection means all columns, so the default list from AbstractAccountProvider is
        // used; for example, passing {"authToken"} yields a one-column row holding only the token.
        String[] actualProjection = projection == null
                ? AbstractAccountProvider.accountColumns : projection;

        // Without a linked account the caller gets an empty result
        if (!accounts.isAppLinked()) {
            return new MatrixCursor(actualProjection, 0);
        }

        // A linked app always yields exactly one row, with its values in the caller's column
        // order.
        MatrixCursor cursor = new MatrixCursor(actualProjection, 1);
        Object[] values = new Object[actualProjection.length];
        for (int i = 0; i < actualProjection.length; i++) {
            // Column names not matched below, including unknown ones, get null instead of an
            // error, so any projection is accepted.
            switch (actualProjection[i]) {
                case "accountName":
                    values[i] = "";
                    break;
                case "userName": {
                    // With no active account, userName is null; otherwise it is the account's
                    // firstName user data.
                    Account account = accounts.getActiveAccount();
                    values[i] = account != null
                            ? accounts.accountManager.getUserData(account, "firstName") : null;
                    break;
                }
                case "authToken":
                    values[i] = accounts.getAuthToken();
                    break;
                case "email": {
                    values[i] = "";
                    break;
                }
                case "appId": {
                    App app = App.EMMA;
                    // appId is always the fixed integer 1, whatever the account.
                    values[i] = 1;
                    break;
                }
                case "version":
                    values[i] = DeviceUtil.getAppVersion(getContext());
                    break;
                default:
                    values[i] = null;
                    break;
            }
        }
        cursor.addRow(values);
        return cursor;
    }
}
