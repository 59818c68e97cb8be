/*
 * Holds the dependencies and shared state for to-do handling. The constructor checks the database
 * model, context and period manager for null, gets user and partner preferences from the context,
 * and creates a lock object that callers can synchronize on.
 */
package com.weldetra.android.model;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.google.common.base.Preconditions;

import org.json.JSONObject;

public class TodoManager {
    /**
     * Starts as null; the constructor does not assign it.
     */
    public JSONObject todoJson;
    private static final String[] categories = new String[]{"category_food", "category_exercise_body", "category_support", "category_feel_good", "category_joint_tasks"};
    private final DbModel dbModel;
    private final Context context;
    private final PeriodManager periodManager;
    private final UserPrefs userPrefs;
    private final PartnerPrefs partnerPrefs;
    public final Object lock;

    public TodoManager(DbModel dbModel, Context context, PeriodManager periodManager) {
        this.dbModel = Preconditions.checkNotNull(dbModel);
        this.context = Preconditions.checkNotNull(context);
        this.periodManager = Preconditions.checkNotNull(periodManager);
        this.userPrefs = UserPrefs.getInstance(context);
        this.partnerPrefs = new PartnerPrefs(context);
        this.lock = new Object();
    }
}
