/*
 * Database helper that always hands BaseDbHelper one fixed database file name; the name-taking
 * constructor is private.
 */
package com.weldetra.android.db;

import android.content.Context;

import com.weldetra.android.prime.db.BaseDbHelper;

public class DbHelper extends BaseDbHelper {

  private DbHelper(Context context, String dbName) {
    super(context, dbName);
  }

  public DbHelper(Context context) {
    this(context, "glow.db");
  }

}
