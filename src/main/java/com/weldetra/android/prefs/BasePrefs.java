package com.weldetra.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldetra.android.utils.CalendarUtil;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

@SuppressWarnings("unchecked")
public class BasePrefs extends Observable {

    final Context context;
    public final Supplier<SharedPreferences> preferencesSupplier;

    protected BasePrefs(Context context) {
        this.context = context;
        // The lookup runs inside the supplier, so the subclass field is read on first access
        // rather than during this constructor.
        preferencesSupplier =
            Suppliers.memoize(new Supplier<SharedPreferences>() {
                // The file name is read from the subclass's public static PREFS_NAME field.
                public SharedPreferences get() {
                    final Class<? extends BasePrefs> clazz = BasePrefs.this.getClass();
                    try {
                        Field f = clazz.getField("PREFS_NAME");
                        // Passing null works only because PREFS_NAME is static; a value that is
                        // not a String makes this cast throw ClassCastException.
                        String name = (String) f.get(null);
                        return BasePrefs.this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    } catch (NoSuchFieldException e) {
                        // getField sees only public fields, so a private or protected PREFS_NAME
                        // also ends up here.
                        throw new IllegalStateException("PREFS_NAME is not specified.");
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("PREFS_NAME is not a string.");
                    }
                }
            }
        );
    }

    protected final String getString(String key, String defValue) {
        return preferencesSupplier.get().getString(key, defValue);
    }

    protected final void putString(String key, String value) {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        // Every write also stamps "timeModified", so readers can tell when this file last changed.
        editor.putString(key, value).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    public final int getInt(String key, int defValue) {
        return preferencesSupplier.get().getInt(key, defValue);
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.putInt(key, value).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return preferencesSupplier.get().getBoolean(key, defValue);
    }

    protected final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.putBoolean(key, value).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    public final long getLong(String key, long defValue) {
        return preferencesSupplier.get().getLong(key, defValue);
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.putLong(key, value).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    /**
     * A missing key reads as 0.0f, with no way to pass another default.
     */
    protected final float getFloat(String key) {
        return preferencesSupplier.get().getFloat(key, 0.0f);
    }

    protected final void putFloat(String key, float value) {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.putFloat(key, value).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    protected final Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return preferencesSupplier.get().getStringSet(key, null);
    }

    protected final boolean contains(String key) {
        return BasePrefs.this.preferencesSupplier.get().contains(key);
    }

    protected final void remove(String key) {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.remove(key).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    protected final void addToStringSet(String key, String item) {
        Set<String> set = getStringSet(key);
        if (set == null) set = new HashSet<String>();

        // The set from getStringSet is copied before adding, because SharedPreferences does not
        // allow the set it returns to be modified.
        set = new HashSet(set);
        set.add(item);

        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.putStringSet(key, set).putLong("timeModified", CalendarUtil.currentTimestamp());
        editor.apply();
    }

    protected final boolean containsInStringSet(String key, String item) {
        Set<String> set = getStringSet(key);
        if (set == null) return false;

        return set.contains(item);
    }

    /**
     * Unlike the other writers, clear leaves no "timeModified" stamp behind.
     */
    public final void clear() {
        SharedPreferences.Editor editor = preferencesSupplier.get().edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Made public so code outside the subclass can mark the prefs changed before notifying
     * observers.
     */
    @Override
    public void setChanged() {
        super.setChanged();
    }
}
