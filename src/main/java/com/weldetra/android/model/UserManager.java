/*
 * Handles the account lifecycle on the device: wiping per-user data, asking screens to reload,
 * scheduling sync and signing out. The wipe clears the user preference stores, resets the period
 * manager, evicts the daily-info caches and then starts a background task. Reset, logout and
 * unlinkAllSpokes all reach it, and init does so when no account exists. Signing out logs out of
 * Firebase, unlinks the account, removes the device accounts when no linked apps remain, wipes
 * local data, cancels pending registration jobs and starts a background task with the saved auth
 * token.
 */
package com.weldetra.android.model;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evernote.android.job.JobManager;
import com.weldetra.android.account.Accounts;
import com.weldetra.android.chat.AuthenticationHandler;
import com.weldetra.android.chat.TokenService;
import com.weldetra.android.event.UserInformationUpdatedEvent;
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs;
import com.weldetra.android.job.SyncJob;
import com.weldetra.android.prefs.FertilitySearchPrefs;
import com.weldetra.android.prefs.FertilityTestPrefs;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.LogPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.ReminderPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.mfa.prefs.MFAPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.ClearDBHelper;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.DailyInfoManager;
import com.google.firebase.auth.FirebaseAuth;

import app.article.tab.DeferredTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.inject.Provider;

import app.tasks2.MultiTaskRunnable;

public class UserManager {

    public final Context context;
    public final UserService userService;
    public final Provider<ClearDBHelper> clearDBHelperProvider;
    public final SyncFileManager syncFileManager;
    public final DailyInfoManager dailyInfoManager;
    public final GlowAccounts glowAccounts;
    public final PeriodManager periodManager;

    public UserManager(final Context context, final UserService userService,
                       Provider<ClearDBHelper> clearDBHelperProvider, final PeriodManager periodManager,
                       final DailyInfoManager dailyInfoManager, final GlowAccounts glowAccounts,
                       SyncFileManager syncFileManager) {
        // Context, period manager and daily-info manager are checked for null here; the other
        // dependencies are stored as given.
        this.context = Objects.requireNonNull(context);
        this.periodManager = Objects.requireNonNull(periodManager);
        this.dailyInfoManager = Objects.requireNonNull(dailyInfoManager);
        this.glowAccounts = glowAccounts;
        this.userService = userService;
        this.syncFileManager = syncFileManager;
        this.clearDBHelperProvider = clearDBHelperProvider;
    }

    /**
     * Every preference store is created before any is cleared. The syncable attributes are cleared
     * through their SharedPreferences editor with apply, which writes to disk asynchronously. The
     * background task is started last, once the in-memory state is already reset, and is handed
     * this manager.
     */
    public final void clearGlowAccounts() {
        UserPrefs userPrefs = UserPrefs.Companion.create(context);
        LogPrefs logPrefs = LogPrefs.create(context, 0);
        PartnerPrefs partnerPrefs = new PartnerPrefs(context);
        SyncableAttributes attributes = new SyncableAttributes(context);
        LocalUserPrefs localUserPrefs = new LocalUserPrefs(context);
        ReminderPrefs reminderPrefs = new ReminderPrefs(context);
        FertilitySearchPrefs fertilitySearchPrefs = new FertilitySearchPrefs(context);
        MFAPrefs mfaPrefs = new MFAPrefs(context);
        ReviewCardTriggerPref reviewCardTriggerPref = ReviewCardTriggerPref.Companion.getInstance(context);
        userPrefs.clear();
        logPrefs.clear();
        partnerPrefs.clear();
        periodManager.reset();
        // Evicts all five caches, so data from the previous user is no longer served from memory.
        dailyInfoManager.getDayCache().evictAll();
        dailyInfoManager.getCycleCache().evictAll();
        dailyInfoManager.getPredictionCache().evictAll();
        dailyInfoManager.getLogCache().evictAll();
        dailyInfoManager.getInsightCache().evictAll();
        SharedPreferences.Editor editor = attributes.getPreferences().edit();
        editor.clear();
        editor.apply();
        localUserPrefs.clear();
        reminderPrefs.clear();
        fertilitySearchPrefs.clear();
        new FertilityTestPrefs(context).clear();
        mfaPrefs.clear();
        reviewCardTriggerPref.clear();
        new UserPlanPrefs(context).clear();

        Swerve.reset();

        new Thread(new DeferredTask(this, null, null, 0)).start();
    }

    /**
     * The welcome screen is shown with no one signed in: per-user data left on the device then
     * is cleared, so a new sign-up or sign-in starts from empty data.
     */
    public final void init() {
        if (!glowAccounts.hasAccount()) {
            clearGlowAccounts();
        }
    }

    /** A new sign-up starts from empty per-user data. */
    public final void reset() {
        clearGlowAccounts();
    }

    /** The user's data changed (sign-in, partner change): screens showing it read it again. */
    public final void refresh() {
        Train.getInstance().post(new UserInformationUpdatedEvent());
    }

    /**
     * Asks for a sync with the server (push, then pull), e.g. after the local tables were wiped.
     * Schedules the periodic sync job, as signing in does.
     */
    public final void sync() {
        SyncJob.schedule();
    }

    /** Signs out: unlinks this app from the account and clears the user's local data. */
    public final void logout() {
        unlinkAllSpokes();
        clearGlowAccounts();
    }

    public final void unlinkAllSpokes() {
        TokenService tokenService = AuthenticationHandler.tokenService;
        FirebaseAuth.getInstance().signOut();

        // Read before unlinkAccount, so the token is still available for the background task
        // started at the end.
        final String auth = glowAccounts.getAuthToken();

        glowAccounts.unlinkAccount();

        // A missing account is only logged; the app scan is then skipped, linkedSpokes stays
        // empty, and the accounts are removed below.
        Account mAccount = glowAccounts.getActiveAccount();
        if (mAccount == null) {
            Log.e("getLinkedApps", "no account present");
        }

        ArrayList<Accounts.GlowApp> linkedSpokes = new ArrayList<>();

        if (mAccount != null) {
            String[] Apps = glowAccounts.getApps(mAccount);
            ArrayList<String> appL = new ArrayList<>(Arrays.asList(Apps));
            for (String appName : appL) {
                String appData = glowAccounts.accountManager.getUserData(mAccount, appName);
                if (appData == null) {
                    continue;
                }
                Accounts.GlowApp gApp = null;
                // Entries have the form version|name|number; the -1 limit keeps trailing empty
                // fields, so the three-field check stays exact. Only version 1 with exactly three
                // fields yields an app; for example 1|name|5 gives an app named name with 5. A
                // non-numeric version or third field throws NumberFormatException.
                String[] Args = appData.split("\\|", -1);
                if (Args.length == 3) {
                    int version = Integer.parseInt(Args[0]);
                    switch (version) {
                        case 1:
                            gApp = new Accounts.GlowApp(Args[1], Integer.parseInt(Args[2]));
                            break;
                        default:
                            Log.e("GlowApp", "Reading from Unknown version");
                    }
                }
                if (gApp != null) {
                    linkedSpokes.add(gApp);
                }
            }
        }

        // Accounts are removed only when no other app on the account is still linked.
        if (linkedSpokes.size() == 0) {
            glowAccounts.removeAccounts();
        }

        // Runs the full local-data wipe, including its background task, before the registration
        // jobs are cancelled.
        clearGlowAccounts();
        JobManager.instance().cancelAllForTag("glow.RegistrationJob");
        // The background work gets this manager and the token saved before unlinking.
        new Thread(new MultiTaskRunnable(this, auth, 6)).start();
    }
}
