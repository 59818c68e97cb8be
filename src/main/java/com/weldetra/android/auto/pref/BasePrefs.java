/*
 * Wraps one named private SharedPreferences file, which is opened on first use and reused
 * afterwards. Reads pass straight through with the caller's defaults. Every write except clear
 * also stores the current time under "timeModified" in the same editor and saves with apply. The
 * class extends java.util.Observable and makes setChanged public, so callers can flag a change
 * before notifying observers.
 */
package com.weldetra.android.auto.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

public class BasePrefs extends Observable {
  public final Supplier<SharedPreferences> prefsSupplier;
  public final Context appContext;

  public BasePrefs(final Context context, final String prefsName) {
    // Only the application context is kept, so the stored reference does not depend on the
    // lifetime of the context passed in.
    this.appContext = context.getApplicationContext();
    // Suppliers.memoize runs get once and caches the result, so the file is opened the first time
    // a read or write needs it.
    this.prefsSupplier = Suppliers.memoize(new Supplier<SharedPreferences>() {
      @Override public SharedPreferences get() {
        return appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      }
    });
  }

  public final void addToStringSet(String key, String value) {
    // The set returned by SharedPreferences must not be modified, so it is copied below; a missing
    // key starts an empty set, and ("k", "x") then stores {"x"}.
    Set<String> set = getStringSet2(key, null);
    if (set == null) {
      set = new HashSet<>();
    }
    Set<String> newSet = new HashSet<>(set);
    newSet.add(value);
    putStringSet(key, newSet);
  }

  public final void clear() {
    Editor editor = prefsSupplier.get().edit();
    // Clear removes "timeModified" along with everything else and does not write a new one.
    editor.clear();
    editor.apply();
  }

  public final boolean getBoolean2(final String key, final boolean defValue) {
    return prefsSupplier.get().getBoolean(key, defValue);
  }

  /**
   * Unlike the other getters, this one has a fixed default of 0f.
   */
  public final float getFloat2(final String key) {
    return prefsSupplier.get().getFloat(key, 0f);
  }

  public final int getInt2(final String key, final int defValue) {
    return prefsSupplier.get().getInt(key, defValue);
  }

  public final long getLong2(final String key, final long defValue) {
    return prefsSupplier.get().getLong(key, defValue);
  }

  public final String getString2(final String key, final String defValue) {
    return prefsSupplier.get().getString(key, defValue);
  }

  /**
   * The same reads under the names that callers of the other prefs version use.
   */
  public final boolean getBoolean(final String key, final boolean defValue) {
    return getBoolean2(key, defValue);
  }

  public final int getInt(final String key, final int defValue) {
    return getInt2(key, defValue);
  }

  public final long getLong(final String key, final long defValue) {
    return getLong2(key, defValue);
  }

  public final String getString(final String key, final String defValue) {
    return getString2(key, defValue);
  }

  public final Set<String> getStringSet2(final String key, final Set<String> defValues) {
    return prefsSupplier.get().getStringSet(key, defValues);
  }

  public final boolean containsInStringSet(String key, String value) {
    Set<String> set = getStringSet2(key, null);
    // A missing key counts as not containing the value, and no exception is thrown.
    return set != null && set.contains(value);
  }

  public final void remove(final String key) {
    Editor editor = prefsSupplier.get().edit();
    editor.remove(key);
    // Removing a key still counts as a change, so the timestamp is updated in the same apply.
    editor.putLong("timeModified", System.currentTimeMillis());
    editor.apply();
  }

  public final void putBoolean(final String key, final boolean value) {
    Editor editor = prefsSupplier.get().edit();
    editor.putBoolean(key, value);
    editor.putLong("timeModified", System.currentTimeMillis());
    // apply updates the in-memory values at once and writes to disk in the background, so a read
    // right after a put sees the new value.
    editor.apply();
  }

  public final void putFloat(final String key, final float value) {
    Editor editor = prefsSupplier.get().edit();
    editor.putFloat(key, value);
    editor.putLong("timeModified", System.currentTimeMillis());
    editor.apply();
  }

  public final void putInt(final String key, final int value) {
    Editor editor = prefsSupplier.get().edit();
    editor.putInt(key, value);
    editor.putLong("timeModified", System.currentTimeMillis());
    editor.apply();
  }

  public final void putLong(final String key, final long value) {
    Editor editor = prefsSupplier.get().edit();
    editor.putLong(key, value);
    editor.putLong("timeModified", System.currentTimeMillis());
    editor.apply();
  }

  public final void putString(final String key, final String value) {
    Editor editor = prefsSupplier.get().edit();
    editor.putString(key, value);
    editor.putLong("timeModified", System.currentTimeMillis());
    editor.apply();
  }

  public final void putStringSet(final String key, final Set<String> values) {
    Editor editor = prefsSupplier.get().edit();
    editor.putStringSet(key, values);
    editor.putLong("timeModified", System.currentTimeMillis());
    editor.apply();
  }

  /**
   * Observable.setChanged is protected; this override makes it public so code outside subclasses
   * can mark a change before notifyObservers.
   */
  @Override public final void setChanged() {
    super.setChanged();
  }
}
