/*
 * Decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a key and an IV that are
 * each made once from a random UUID and then reused from LocalUserPrefs. getKey and getIv share
 * the static lock, so two first calls at the same time cannot store two different values.
 */
package com.weldetra.android.sync;

import android.content.Context;

import com.weldetra.android.prefs.LocalUserPrefs;

import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataCipherer {

  public static final Object lock = new Object();

  public Cipher cipher;
  public LocalUserPrefs prefs;

  public DataCipherer(Context context) throws GeneralSecurityException {
    cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    prefs = new LocalUserPrefs(context);
  }

  public final byte[] decrypt(byte[] cipherData) throws GeneralSecurityException {
    // The shared cipher is re-initialised on every call, so every decrypt uses the same stored key
    // and IV pair.
    cipher.init(Cipher.DECRYPT_MODE, getKey(), getIv());
    return cipher.doFinal(cipherData);
  }

  public final IvParameterSpec getIv() {
    synchronized (lock) {
      String randomStringUUID = prefs.getString2("data_encryption_iv", null);

      if (randomStringUUID == null) {
        // The UUID minus its dashes is 32 hex characters. The first 16 become the IV, which is 16
        // ASCII bytes and matches the AES block size.
        randomStringUUID = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
        prefs.putString("data_encryption_iv", randomStringUUID);
      }

      return new IvParameterSpec(randomStringUUID.getBytes());
    }
  }

  public final SecretKeySpec getKey() {
    synchronized (lock) {
      String ivUUID = prefs.getString2("data_encryption_key", null);

      if (ivUUID == null) {
        // Characters 16 to 31 of a separate UUID give a 16-byte key, so AES runs with a 128-bit
        // key.
        ivUUID = UUID.randomUUID().toString().replaceAll("-", "").substring(16, 32);
        prefs.putString("data_encryption_key", ivUUID);
      }
      return new SecretKeySpec(ivUUID.getBytes(), "AES");
    }
  }
}
