/*
 * Stores named sync text blobs encrypted on disk in a private app directory and falls back to
 * bundled assets. Each key is one file in the version subdirectory: setContent encrypts with the
 * shared DataCipherer and overwrites that file, while getContent reads and decrypts it, returning
 * null when the data is missing, empty, unreadable or undecryptable. getPredictRules chains both
 * sources and, when neither yields text, clears the stored predict_rules attribute and posts a
 * ServerDataChangeEvent.
 */
package com.weldetra.android.sync;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.prime.utils.IOUtils;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Objects;

import timber.log.Timber;

 public class SyncFileManager {
  public final Context context;
  public final File rootDirectory;
  public final File versionDirectory;
  public DataCipherer dataCipherer;

  public SyncFileManager(Context context) {
     Objects.requireNonNull(context);
    this.context = context;
    this.rootDirectory = context.getDir("sync", 0);
    // Files sit in a subdirectory named "0" inside the private directory that getDir returns for
    // "sync", one file per key.
    this.versionDirectory = new File(this.rootDirectory, String.valueOf(0));
     try {
       this.dataCipherer = new DataCipherer(context);
      return;
    }
    catch (GeneralSecurityException e) {
       throw new RuntimeException(e);
    }
  }

  public final String getContent(String key) {
     // Locks on the key String object itself, so only callers passing the same instance, such as
     // the same literal, exclude each other.
     synchronized (key) {
       File file = new File(this.versionDirectory, key);
       // A directory at the key's path is deleted so the key can be a file again; if deletion
       // fails, as it does for a non-empty directory, the read returns null.
       if ((file.isDirectory()) && (!file.delete())) {
         Timber.d("Delete versionDirectory fail", new Object[0]);
        return null;
      }
       if (!file.exists()) return null;
      try {
        FileInputStream inputStream = new FileInputStream(file);
        int length = (int) file.length();
        byte[] encrypted = new byte[length];
         inputStream.read(encrypted);
         inputStream.close();
         if (length == 0) return null;
        byte[] decrypted = this.dataCipherer.decrypt(encrypted);
         if (decrypted == null) return null;
        String content = new String(decrypted);
         return content;
       } catch (IOException e) {
         Timber.d(e.toString(), new Object[0]);
        return null;
      } catch (GeneralSecurityException e) {
         Timber.d("%s%s", new Object[]{key, e.toString()});
         Blaster.reportException(e);
         // The stored content can no longer be decrypted, so it is discarded.
         file.delete();
         return null;
       }
    }
  }

  public final String getAssetContent(String key) {
     synchronized (key) {
       AssetManager assets = this.context.getAssets();
      try {
        // Assets are read from sync/ under the same key names, giving bundled defaults.
        InputStream inputStream = assets.open("sync/" + key);
        String content = IOUtils.readStreamToString(inputStream);
         inputStream.close();
         return content;
       } catch (IOException e) {
         Timber.d(e.toString(), new Object[0]);
         return null;
       }
    }
  }

  public final String getPredictRules() {
     String rules = getContent("predict_rules");
     // Stored rules win; the asset copy is used only when the stored read returns null, not when
     // it returns an empty string.
     if (rules == null) rules = getAssetContent("predict_rules");
     if (TextUtils.isEmpty(rules)) {
       // Clearing predict_rules makes SyncableAttributes.isAnyAttributeMissing report true, so
       // isSyncNeeded asks for a new sync; the posted event tells subscribers that server data
       // changed.
       new SyncableAttributes(this.context).putAttribute("predict_rules", "");
       Train.getInstance().post(new ServerDataChangeEvent());
     }
     return rules;
  }

  public final void setContent(String key, String content) throws IOException {
      Timber.d("set content for %s, content: %s", new Object[]{key, content});
     synchronized (key) {
       File file = new File(this.versionDirectory, key);
       Timber.d("set content for %s, file path: %s", new Object[]{key, file.getPath()});
       // The old file, or a directory at that path, is removed first so the new file starts empty.
       IOUtils.deleteRecursively(file);
       if ((!this.rootDirectory.exists()) && (!this.rootDirectory.mkdir()) && (!this.rootDirectory.mkdir())) Timber.d("Create root directory fail", new Object[0]);
       if ((!this.versionDirectory.exists()) && (!this.versionDirectory.mkdir()) && (!this.versionDirectory.mkdir())) Timber.d("Create versionDirectory fail", new Object[0]);
       if ((!file.exists()) && (!file.createNewFile())) Timber.d("Create file already exists", new Object[0]);
        try {
         DataCipherer cipherer = this.dataCipherer;
          byte[] plain = content.getBytes();
          byte[] encrypted;
          synchronized (cipherer) {
            // Mode 1 is Cipher.ENCRYPT_MODE; init and doFinal run under the cipherer's lock
            // because the Cipher object holds state between the two calls.
            cipherer.cipher.init(1, cipherer.getKey(), cipherer.getIv());
            encrypted = cipherer.cipher.doFinal(plain);
          }
        FileOutputStream outputStream = new FileOutputStream(file);
         outputStream.write(encrypted);
         outputStream.close();
       } catch (GeneralSecurityException e) {
         Timber.d(e.toString(), new Object[0]);
         throw new RuntimeException(e);
       }
    }
  }

  // The names most callers use for getContent, getAssetContent, getPredictRules and setContent.

  public final String readContent(String key) {
    return getContent(key);
  }

  public final String readAsset(String key) {
    return getAssetContent(key);
  }

  public final String loadPredictRules() {
    return getPredictRules();
  }

  public final void writeContent(String key, String content) throws IOException {
    setContent(key, content);
  }
}
