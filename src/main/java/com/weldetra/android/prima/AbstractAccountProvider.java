/*
 * Base account content provider whose column names AppAccountManager requests from each sister
 * app's provider.
 */
package com.weldetra.android.prima;

import android.content.ContentProvider;

public abstract class AbstractAccountProvider extends ContentProvider {

  public static String[] accountColumns =
      new String[] {"appId", "email", "accountName", "userName", "authToken", "version"};
}
