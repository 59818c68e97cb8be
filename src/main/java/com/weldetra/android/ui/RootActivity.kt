/*
 * Decides where a launch of the app goes: it checks that the app's resources are intact, counts
 * launches, sets up remote config, then runs CheckSignInStateTask on a background thread. The task
 * finds out whether an account exists and, for signed-in users, applies one-time upgrades keyed by
 * the stored version code; for signed-out users it starts AppsFlyer and a background thread. Its
 * result goes through onPostExecute to the main screen, to the landing flow or, after a one-second
 * delay, to the welcome screen. If onStop cancels the task, onRestart repeats the same routing
 * from the signedIn field. Every navigation goes through startActivityOnce, which finishes this
 * activity.
 */
package com.weldetra.android.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import app.callbacks2.LandingUiHandler
import app.callbacks2.PremiumStateFunc
import app.callbacks2.SwitchingCallback
import com.appsflyer.AppsFlyerLib
import com.evernote.android.job.JobManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.job.SyncJob
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.UserPrefsLegacy
import com.weldetra.android.prefs.WhatIsNewPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.conditiontrigger.BaseConditionGroup
import com.weldetra.android.prime.security.PrivacyManager
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.sync.Puller
import com.weldetra.android.sync.Pusher
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.sync.SyncableAttributes
import com.weldetra.android.triggerpref.reviewcard.HomePageConditionGroup
import com.weldetra.android.triggerpref.reviewcard.ReviewCardControlCache
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.triggerpref.reviewcard.ScenarioConditionGroup
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.welcome.WelcomeAActivity
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Lazy
import dagger.android.AndroidInjection
import javax.inject.Provider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * The root activity of the application.
 *
 * The first activity to start when open the application. Show launch screen and check if the user is
 * signed in and redirect accordingly.
 */
class RootActivity : BaseActivity(), PredictionFragment.OnDismissListener {

    /**
     * Set by AndroidInjection.inject in onCreate, so no lateinit field may be read before that
     * call; each Provider.get() asks Dagger for an instance, and each Lazy creates its value on
     * first get().
     */
    lateinit var pullerProvider: Provider<Puller>
    lateinit var pusherProvider: Provider<Pusher>
    lateinit var opkLogDaoProvider: Provider<OpkLogDao>
    lateinit var periodManager: Lazy<PeriodManager>
    lateinit var glowAccounts: GlowAccounts
    lateinit var syncFileManagerProvider: Provider<SyncFileManager>
    lateinit var premiumManager: Lazy<PremiumManager>
    lateinit var privacyManager: Lazy<PrivacyManager>
    lateinit var tutorialManagerProvider: Provider<TutorialManager>

    /**
     * Kept so onStop can cancel the task that is still running.
     */
    var signInStateTask: CheckSignInStateTask? = null

    /**
     * True when the launching intent carries KEY_NO_VIEWS; it then shows no layout and skips the
     * landing flow for signed-in users.
     */
    var noViews = false
    /**
     * Written by doInBackground just before it returns, and stays false until then; onRestart
     * routes on it.
     */
    var signedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any later
        // step needs them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        if (intent != null) {
            noViews = intent.getBooleanExtra("KEY_NO_VIEWS", false)
        }


        var sideloadApk = false
        try {
            // Only a probe: if the glow_logo drawable is missing, this throws
            // Resources.NotFoundException and the catch below takes over.
            resources.getResourceName(R.drawable.glow_logo)
            val hasPremium = PremiumManager.hasPremium()
            if (!noViews) {
                // Premium users get only a window background; other users get the full
                // activity_root layout.
                if (hasPremium) {
                    window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.root_bg))
                } else {
                    setContentView(R.layout.activity_root)
                }
            } else {
                window.setBackgroundDrawable(null)
            }
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "Sideloaded apk!")
            Blaster.a(e)
            sideloadApk = true
            // The dialog cannot be cancelled, and its only button finishes the activity, so a
            // launch that lands here never gets past this screen.
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.root_sideload_msg)
                .setTitle(R.string.root_sideload_title)
                .setPositiveButton(getText(R.string.root_sideload_pos_btn)) { dialog, which -> finish() }
                .setCancelable(false)
                .show()
        }

        // Everything below, including the sign-in check, runs only when the resource probe passed.
        if (!sideloadApk) {
            Timber.d("no views $noViews")
            if (noViews) {
                window.setBackgroundDrawable(null)
            }

            // update app landing process counter
            WholeLifePrefs(this).run {
                // Counts every launch; for example, a stored 4 becomes 5, with ZERO_VALUE as the
                // start when nothing is stored yet.
                putInt("appLandingTimes", getInt2("appLandingTimes", ZERO_VALUE) + 1)
                val now = SimpleDate.now()
                val oldDateStr = getString2("appLastLandingDate", null)
                val oldSimpleDate: SimpleDate? = if (oldDateStr != null) SimpleDate.parse(oldDateStr) else null
                // The day count goes up once per calendar day: if the last launch was yesterday, 2
                // becomes 3 and today's date is stored; a second launch today finds an equal date
                // and leaves it at 3.
                if (now != oldSimpleDate) {
                    putString("appLastLandingDate", now.toString())
                    putInt(
                        "appLandingDays",
                        getInt2("appLandingDays", ZERO_VALUE) + 1
                    )
                }
            }

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L * 60)
                .build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            // Loads the XML defaults; no fetch is started in this method.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            signInStateTask = CheckSignInStateTask().also { it.execute() }

            // The returned instance is not used; the call only makes sure analytics is set up.
            FirebaseAnalytics.getInstance(applicationContext)
            // The activity-scoped listener form of the Task API drops the listener when this
            // activity stops, so it never runs after the activity has stopped.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(
                this,
                SwitchingCallback.defaultObserve
            )
        }
    }

    /**
     * Reached only when the activity comes back after onStop, which cancels the task before its
     * onPostExecute can route; this does the same routing from the signedIn field.
     */
    override fun onRestart() {
        super.onRestart()

        if (signedIn) {
            if (!noViews) {
                Timber.d("landing no views")
                startLandingTask()
            } else {
                Timber.d("landing go home")
                openMainScreen()
            }
        } else {
            Timber.d("landing no sign in")
            // If signedIn is still false because the task was cancelled before it finished, this
            // also goes to the welcome screen.
            Handler().postDelayed({ openSignInScreen() }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        // The cache loads before the condition groups below refresh.
        ReviewCardControlCache.load(this)

        val triggerChecks = ArrayList<BaseConditionGroup<ReviewCardTriggerPref>>()
        triggerChecks.add(HomePageConditionGroup(this))
        triggerChecks.add(ScenarioConditionGroup(this))
        for (cg in triggerChecks) {
            cg.refreshIfNeeded()
        }

        val triggerPref = ReviewCardTriggerPref.getInstance(this)
        val lastOpTs = SimpleDate.parse(
            triggerPref.getString2(
                "key.last.open.date.each.period",
                ""
            )
        )
        // Counts at most one open per day while the stored date is earlier than today or cannot be
        // parsed; this method only reads that date and does not write it.
        if (lastOpTs == null || lastOpTs.isBefore(SimpleDate.now())) {
            val openDaysSinceLastReview = triggerPref.openDaysInPeriod
            triggerPref.putInt(
                "key.open.days.each.period",
                openDaysSinceLastReview + 1
            )
        }

        val isPregnant = triggerPref.getBoolean2(
            "key.switch.to.pregnant",
            false
        )
        // A one-shot flag: it is copied into the static ReviewCardTriggerPref.switchedToPregnant
        // and cleared in prefs, so only the first resume after it was set sees it.
        if (isPregnant) {
            ReviewCardTriggerPref.switchedToPregnant = true
            triggerPref.putBoolean("key.switch.to.pregnant", false)
        }

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()
        Timber.d("landing task is cancelled for stopping")

        // After cancel, AsyncTask calls onCancelled rather than onPostExecute, so no navigation
        // follows from this run.
        if (signInStateTask != null) {
            signInStateTask!!.cancel(true)
        }
    }

    /** A signed-out user goes to the welcome screen (see DelayedAction kinds 0 and 1). */
    private fun openSignInScreen() {
        startActivityOnce(Intent(this, WelcomeAActivity::class.java))
    }

    fun openMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivityOnce(intent)
    }

    /**
     * The isFinishing and isDestroyed guard means only the first of several calls starts a screen,
     * since each successful call finishes this activity and removes it from the back stack.
     */
    fun startActivityOnce(intent: Intent) {
        if (isFinishing || isDestroyed) {
            return
        }

        // Assigning flags replaces any flags already on the intent with NO_ANIMATION alone.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
        finish()
    }

    fun startLandingTask() {
        // defer runs PremiumStateFunc only at subscription, which happens on the io scheduler;
        // bindUntilEvent unsubscribes at STOP, so results reach the main thread only while the
        // activity is not stopped.
        Observable.defer<Boolean>(PremiumStateFunc(this))
            .compose(bindUntilEvent<Boolean>(ActivityLifeCycleEvent.STOP))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LandingUiHandler(this, 0),
                LandingUiHandler(this, 1)
            )

    }

    /**
     * Dismissing the PredictionFragment goes straight to the main screen.
     */
    override fun onDismiss(dialog: DialogInterface) {
        openMainScreen()
    }

    /**
     * An inner class, so it reads and writes the activity's injected fields and signedIn directly.
     */
    inner class CheckSignInStateTask : AsyncTask<Void, Void, Boolean>() {

        val rootActivity: RootActivity
            get() = this@RootActivity

        /**
         * Runs off the main thread, so it reads prefs, accounts and the database without blocking
         * the UI.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            Timber.d("landing do background work")
            val activity = this@RootActivity
            val savedVersionCode = UserPrefsLegacy(activity).getVersionCode()
            // users of versions before 292 may only have a legacy token
            val isSignedIn = glowAccounts.hasAccount() ||
                (savedVersionCode > 0 && savedVersionCode < 292 &&
                    !TextUtils.isEmpty(glowAccounts.getLegacyToken()))
            if (isSignedIn) {
                val localUserPrefs = LocalUserPrefs(activity)
                val userPrefs = UserPrefs.getInstance(activity)
                val userPrefsLegacy = UserPrefsLegacy(activity)
                val partnerPrefs = PartnerPrefs(activity)
                val wholeLifePrefs = WholeLifePrefs(activity)
                val oldVersionCode = userPrefsLegacy.getVersionCode()
                // Migration runs once per upgrade: after it, 91602 is stored, so later launches
                // skip this whole block.
                if (oldVersionCode != 91602) {
                    Fresco.getImagePipeline().clearDiskCaches()
                    Timber.d("clearDiskCaches")
                    Timber.d("version check start")
                    // migrate data saved by older app versions
                    if (oldVersionCode > 0) {
                        // The checks use independent "<" tests, so an older install runs every
                        // step at or above its own code; for example, 70500 runs the 70802, 90400,
                        // 91600 and 91400 steps, then writes 91602 and "70500_91602".
                        if (oldVersionCode < 280 && userPrefs.getUserStatus() == 1) {
                            userPrefs.setUserStatus(3)
                        }
                        if (oldVersionCode < 292) {
                            glowAccounts.saveAccount(userPrefs.getAccountName(), userPrefs.getAuthToken(), null, null)
                            glowAccounts.onAccountMigrated()
                        } else {
                            localUserPrefs.setAccountState(3)
                        }
                        if (oldVersionCode < 300) {
                            // Only directories whose names parse to a non-zero number are deleted,
                            // and the loop stops at the first one that cannot be deleted;
                            // File.delete fails on a directory that still has files in it.
                            for (file in syncFileManagerProvider.get().rootDirectory.listFiles()) {
                                if (file.isDirectory && Integer.parseInt(file.name) != 0 && !file.delete()) {
                                    Timber.d("Delete file fail")
                                    break
                                }
                            }
                        }
                        // Setting the last sync time to 0 together with the resync flag makes the
                        // next sync start from the beginning.
                        if (oldVersionCode < 310) {
                            SyncableAttributes(activity).setLastSyncTime(0L)
                            LocalUserPrefs(activity).setNeedsResync(true)
                        }
                        if (oldVersionCode < 60900) {
                            SyncableAttributes(activity).setLastSyncTime(0L)
                            localUserPrefs.putBoolean("com.weldetra.android.show_what_is_new", true)
                        }
                        // Applies only to non-female users with a partner: their OPK logs are
                        // removed by numeric user id and a full resync is requested.
                        if (oldVersionCode < 70408 && !userPrefs.isFemale && partnerPrefs.hasPartner()) {
                            val userId = java.lang.Long.parseLong(userPrefs.getUserId())
                            opkLogDaoProvider.get().deleteByUserId(userId)
                            SyncableAttributes(activity).setLastSyncTime(0L)
                            LocalUserPrefs(activity).setNeedsResync(true)
                        }
                        // Carries the what's-new shown flag forward: if the key for the old
                        // version, such as "70408" plus the suffix, is true, the "70600" key is
                        // also marked as shown.
                        if (oldVersionCode < 70409) {
                            val whatIsNewPrefs = WhatIsNewPrefs(activity)
                            val version = oldVersionCode.toString()
                            val keySuffix = WhatIsNewPrefs.SUFFIX_IS_SHOWED
                            if (whatIsNewPrefs.getBoolean2(version + keySuffix, false)) {
                                whatIsNewPrefs.putBoolean("70600$keySuffix", true)
                            }
                        }
                        if (oldVersionCode < 70802) {
                            val logPrefs = LogPrefs.create(activity, 1)
                            // A mutable copy is edited, so the stored list changes only through
                            // the putString below.
                            val favorites = ArrayList(logPrefs.getFavoriteLogItems())
                            if (!favorites.isEmpty()) {
                                favorites.remove(LogConstants.Log.MEDITATION)
                            }
                            val stress = LogConstants.Log.STRESS
                            // STRESS is added only if missing, so it is never listed twice, and
                            // the list is written back serialized.
                            if (!favorites.contains(stress)) {
                                favorites.add(stress)
                            }
                            logPrefs.putString("favorite_log_items", LogConstants.Log.serialize(favorites))
                        }
                        if (oldVersionCode < 90400) {
                            localUserPrefs.setUpgradeFlag(true)
                        }
                        if (oldVersionCode < 91600) {
                            wholeLifePrefs.setShowIntro(false)
                        }
                        if (oldVersionCode < 91600) {
                            Timber.d("set whatisnew pref for upgrade user")
                            val whatIsNewPrefs = WhatIsNewPrefs(activity)
                            whatIsNewPrefs.setShouldShow(true)
                            Timber.d("whatisnew pref, should show: ${whatIsNewPrefs.shouldShow()}")
                        }
                        if (oldVersionCode < 91400) {
                            val applicationContext = activity.applicationContext
                            WholeLifePrefs(applicationContext).putBoolean("should_show_old_user_tutorial", true)
                        }
                        Timber.d("new user false")
                        // Any user who reaches this point with an earlier version is marked as not
                        // new before the tutorial manager hears of the upgrade.
                        wholeLifePrefs.putBoolean("is_new_user", false)
                        tutorialManagerProvider.get().onAppUpgraded()
                    }
                    // Schedules the sync job only when no request with that tag exists, so
                    // repeated upgrades do not queue duplicates.
                    if (JobManager.instance().getAllJobRequestsForTag("glow.SyncJob").size == 0) {
                        SyncJob.schedule()
                    }
                    userPrefsLegacy.putInt("versionCode", 91602)
                    userPrefsLegacy.putString("version_upgrade", "${oldVersionCode}_91602")
                }
            } else {
                AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, activity.application)
                AppsFlyerLib.getInstance().start(activity.application)
                val application = activity.application
                Thread(androidx.activity.CaseRunnable(application, 20)).start()
            }
            // Stored before returning so onRestart can route even when this task was cancelled and
            // onPostExecute never ran.
            this@RootActivity.signedIn = isSignedIn
            return isSignedIn
        }

        /**
         * Only logs; routing after a cancel is left to onRestart.
         */
        override fun onCancelled(result: Boolean?) {
            Timber.d("landing cancelled")
        }

        /**
         * Runs on the main thread with the value from doInBackground; the same three-way routing
         * as onRestart.
         */
        override fun onPostExecute(isSignedIn: Boolean) {
            Timber.d("landing post")

            if (isSignedIn) {
                if (!noViews) {
                    Timber.d("landing no views")
                    startLandingTask()
                } else {
                    Timber.d("landing go home")
                    openMainScreen()
                }
            } else {
                Timber.d("landing no sign in")
                // The one-second delay goes through startActivityOnce, so nothing starts if the
                // activity finished in the meantime.
                Handler().postDelayed({ this@RootActivity.openSignInScreen() }, 1000)
            }
        }
    }


    companion object {
        /**
         * Default for the launch counters read in onCreate when nothing is stored yet.
         */
        const val ZERO_VALUE = 0
    }
}
