/*
 * Registers SyncProvider under its authority and queries its account URI through the application's
 * content resolver. The query runs first with no account and then after one is added through
 * GlowAccounts, and the second query checks the columns returned for a projection.
 */
package com.weldetra.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import com.weldetra.android.model.GlowAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Apps of the family read the signed-in account through the sync provider; with no account they read nothing. */
@RunWith(RobolectricTestRunner.class)
public class SyncProviderTest {

    @Test
    public void sharesTheSignedInAccountOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SyncProvider.class, "com.weldetra.android.sync");
        Uri uri = Uri.parse("content://com.weldetra.android.sync/account");

        // With no signed-in account the provider returns a cursor with zero rows, not null;
        // try-with-resources closes each cursor.
        try (Cursor none = app.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(0, none.getCount());
        }

        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        // Columns come back in projection order, so index 0 is userName, 1 is authToken and 2 is
        // appId; the name column holds the first name passed to addAccount, and appId reads 1.
        try (Cursor one = app.getContentResolver().query(uri, new String[] {"userName", "authToken", "appId"}, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals("Jane", one.getString(0));
            assertEquals("t0k3n", one.getString(1));
            assertEquals(1, one.getInt(2));
        }
    }
}
