package com.weldetra.android.prime.community.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;
import com.google.gson.Gson;

public class GroupPrefs extends BasePrefs {
    /**
     * This name picks the backing preference file. Renaming it orphans stored values.
     */
    public static final String PREFS_NAME = "GroupPrefs";

    /**
     * One Gson instance per prefs object.
     */
    Gson gson = new Gson();

    public GroupPrefs(Context context) {
        super(context, PREFS_NAME);
    }
}
