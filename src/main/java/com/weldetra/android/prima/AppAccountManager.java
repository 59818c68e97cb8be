package com.weldetra.android.prima;

import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the context; the AccountManager lookup result is not kept. Reads the accounts of the
 * sister apps.
 */
public class AppAccountManager {

  public final Context context;

  public AppAccountManager(Context context) {
    this.context = context;
    AccountManager.get(this.context);
  }

  /**
   * The accounts signed in to the given sister apps, in their order, read from each app's account
   * provider (columns as in AbstractAccountProvider.accountColumns). An app that is not installed
   * or has no signed-in account adds nothing.
   */
  public List<AccountInfo> getAppAccountInfoList(App[] apps) {
    List<AccountInfo> list = new ArrayList<>();
    for (App app : apps) {
      Cursor cursor = null;
      try {
        cursor = context.getContentResolver().query(Uri.parse(app.syncUri),
            AbstractAccountProvider.accountColumns, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
          String accountName = cursor.getString(cursor.getColumnIndexOrThrow("accountName"));
          String authToken = cursor.getString(cursor.getColumnIndexOrThrow("authToken"));
          if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(authToken)) {
            list.add(new AccountInfo(accountName, authToken));
          }
        }
      } catch (RuntimeException e) {
        // The app is missing or refused the query: it has no account to offer.
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return list;
  }
}
