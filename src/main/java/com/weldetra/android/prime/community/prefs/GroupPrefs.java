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

    /**
     * Time in seconds until which the group's disclaimer stays hidden; 0 when it was never
     * confirmed. GroupDetailFragment writes it under the same key.
     */
    public long getDisclaimerLimitTime(long groupId) {
        return getLong("groupDisclaimerLimitTime" + String.valueOf(groupId), 0);
    }

    /**
     * Ids of the user's groups in the order the user arranged them (a JSON array under
     * "groupOrder"); empty when none was stored. Groups not in it are shown after the listed ones.
     */
    public long[] getGroupOrder() {
        long[] order = gson.fromJson(getString2("groupOrder", ""), long[].class);
        return order == null ? new long[0] : order;
    }

    /**
     * Whether the recommended groups tab has been seen, after which its "new" badge stays hidden.
     */
    public boolean isRecommendedBadgeSeen() {
        return getBoolean2("recommendedBadgeSeen", false);
    }

    public void setRecommendedBadgeSeen() {
        putBoolean("recommendedBadgeSeen", true);
    }
}
