/*
 * Builds and migrates a SQLite database from SQL scripts bundled as assets under schema/<n>, one
 * folder per schema version. onCreate replays every folder from 1 up to the current version, and
 * onUpgrade replays only the folders above the stored version, each inside a single transaction.
 * applySchema lists one folder, keeps the files named as a number, an underscore and .sql, orders
 * them by that number and runs each semicolon-separated statement in turn.
 */
package com.weldetra.android.prime.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.weldetra.android.prime.utils.IOUtils;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseDbHelper extends SQLiteOpenHelper {

  /**
   * The whole file name must match; group 1 is the leading digits, so "3_users.sql" yields "3" and
   * a file such as "notes.txt" is ignored.
   */
  private static final Pattern SQL_FILE_PATTERN = Pattern.compile("(\\d+)_.*\\.sql");

  private final Context context;
  /**
   * Must stay equal to the version passed to super, since onCreate replays folders 1 through this
   * value, and to the Room database's version (GlowDataBase), which opens the same file.
   */
  private final int version = 32;

  public BaseDbHelper(Context context, String dbName) {
    super(context, dbName, null, 32);

    this.context = Preconditions.checkNotNull(context);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // All folders run in one transaction, so a failing statement leaves no partial schema behind.
    sqLiteDatabase.beginTransaction();
    try {
      for (int i = 1; i <= version; i++) {
        applySchema(i, sqLiteDatabase);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (IOException e) {
      Log.e("BaseDbHelper", "Create database error: " + e.toString());
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    // A downgrade fails here with IllegalArgumentException before any SQL runs.
    Preconditions.checkArgument(oldVersion <= newVersion, "Downgrade db version!");
    Log.d("BaseDbHelper", "onUpgrade from " + oldVersion + " to " + newVersion);

    sqLiteDatabase.beginTransaction();
    try {
      // Only folders newer than the stored version run: upgrading from 30 to 32 applies schema/31
      // and then schema/32.
      for (int i = oldVersion + 1; i <= newVersion; i++) {
        applySchema(i, sqLiteDatabase);
      }
      sqLiteDatabase.setTransactionSuccessful();
    } catch (IOException e) {
      Log.e("BaseDbHelper", "Updating database error: " + e.toString());
    } finally {
      sqLiteDatabase.endTransaction();
    }
  }

  /**
   * The version parameter shadows the field and names the single folder to apply.
   */
  private void applySchema(int version, SQLiteDatabase sqLiteDatabase) throws IOException {
    AssetManager assetManager = context.getAssets();
    String schemaDir =String.format(Locale.US, "schema/%d", version);

    // Get the list of files under the assets/schema/version directory
    String[] fileNames = assetManager.list(schemaDir);
    // Sort the fileNames w.r.t. the file names' numeric prefixes.
    List<String[] /* [numericSeq, fileName] */> sortedFileNames = new ArrayList<String[]>();
    for (String fileName : fileNames) {
      Matcher matcher = SQL_FILE_PATTERN.matcher(fileName);
      if (matcher.matches()) {
        sortedFileNames.add(new String[] {matcher.group(1), fileName});
      }
    }
    // Orders by numeric value rather than by text, so "2_a.sql" runs before "10_b.sql", which a
    // plain string sort would reverse; equal prefixes keep their listed order because the sort is
    // stable.
    Collections.sort(sortedFileNames, new Comparator<String[]>() {
      @Override
      public int compare(String[] arr1, String[] arr2) {
        Preconditions.checkArgument(arr1.length == 2);
        Preconditions.checkArgument(arr2.length == 2);
        // A prefix too large for an int makes valueOf throw NumberFormatException.
        Integer seq1 = Integer.valueOf(arr1[0]);
        Integer seq2 = Integer.valueOf(arr2[0]);

        return seq1.compareTo(seq2);
      }
    });

    for (String[] fileMeta : sortedFileNames) {
      Preconditions.checkArgument(fileMeta.length == 2);
      InputStream inputStream = assetManager.open(schemaDir + "/" + fileMeta[1]);
      String content = IOUtils.readStreamToString(inputStream);
      // Statements are split at each semicolon; trimming and skipping empty pieces drops the blank
      // tail after the last one, and the semicolon is put back before execSQL.
      String[] atoms = content.split(";");
      for (String atom : atoms) {
        atom = atom.trim();
        if (!TextUtils.isEmpty(atom)) {
          atom = atom + ";";
          Log.d("BaseDbHelper", "Executing sql: " + atom);
          sqLiteDatabase.execSQL(atom);
        }
      }
    }
  }
}
