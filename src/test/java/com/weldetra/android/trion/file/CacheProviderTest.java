/*
 * Writes one entry into a DiskLruCache under the app's cache directory, points a newly set up
 * CacheProvider at that cache, and reads the entry back through the content resolver. The read
 * uses the URI that buildUri makes for the entry's name. The same resolver then reports image/png
 * for that name and throws FileNotFoundException for a name the cache does not hold.
 */
package com.weldetra.android.trion.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Other apps read cached files through the provider; unknown names are not found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheProviderTest {

    @Test
    public void servesCachedFilesByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiskLruCache cache = DiskLruCache.open(new File(app.getCacheDir(), "provider"));
        DiskLruCache.Editor editor = cache.edit("photo.png");
        try (OutputStream out = editor.newOutputStream()) {
            out.write("cached".getBytes());
        }
        editor.commit();
        CacheProvider provider = Robolectric.setupContentProvider(CacheProvider.class, "com.weldetra.android.cache");
        // The provider's cache source is replaced after setup, so it reads the very cache written
        // above instead of one it would open itself.
        provider.diskCacheProvider = () -> cache;

        ContentResolver resolver = app.getContentResolver();
        Uri uri = CacheProvider.buildUri(app, "photo.png");
        assertEquals("image/png", resolver.getType(uri));
        try (BufferedReader in = new BufferedReader(new InputStreamReader(resolver.openInputStream(uri)))) {
            assertEquals("cached", in.readLine());
        }
        assertThrows(FileNotFoundException.class,
                () -> resolver.openInputStream(CacheProvider.buildUri(app, "missing.png")));
    }
}
