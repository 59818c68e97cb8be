/*
 * Routes many callback interfaces through one class: each instance pairs a captured target with an
 * integer type, and every interface method switches on that type to cast the target and run one
 * call site's logic. call serves rx Func1 mapping steps such as uploads, purchase logging,
 * reminder and OPK saves and symptom totals, while apply builds cycle summaries and video list
 * rows, and get supplies preferences, tooltip keys and reminders. The remaining methods react to
 * UI, activity-result and task events, and onItemClick ignores type altogether. Instances share no
 * state beyond the target object they hold. A type handed to a method it was not built for falls
 * into that method's else branch, so a mismatched pair fails at the cast only when the callback
 * fires.
 */
package app.dispatch

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.widget.NestedScrollView

import com.weldetra.android.R
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.blurr.chat.ui.message.BlurrMessageComposer
import com.weldetra.android.data.BirthControl
import com.weldetra.android.event.ReminderChangeEvent
import com.weldetra.android.fertility.review.ReviewClinicFragment
import com.weldetra.android.fertility.review.ReviewDoctorFragment
import com.weldetra.android.fertility.review.ReviewGeneralFragment
import com.weldetra.android.fertility.review.ReviewsActivity
import com.weldetra.android.fertility.review.StarRater
import com.weldetra.android.fertility.data.KeyWordsItem
import com.weldetra.android.fertility.search.FertilitySearchActivity
import com.weldetra.android.fertility.search.KeywordsItemAdapter
import com.weldetra.android.freeway.premium.Constants.Plans
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.RNVerifyStatus
import com.weldetra.android.freeway.premium.model.UserPlans
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.job.ReminderJob
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.community.rest.GroupsResponse
import com.weldetra.android.prime.mime.TypedImage
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.reminder.ReminderHelper
import com.weldetra.android.rest.ApptRmdResponse
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.roomdb.entity.ReminderV27
import com.weldetra.android.swerve.rest.response.AccountHoldData
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.exception.ResponseCodeError
import com.weldetra.android.trion.file.PhotoStore
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.cycleanalysis.CycleHistoryActivity
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.ft.FertilityTestItem
import com.weldetra.android.ui.ft.FertilityTestItemViewHolder
import com.weldetra.android.ui.gg.ShareActivity
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.insightv2.InsightV2Fragment
import com.weldetra.android.ui.insightv2.InsightV2ViewModel
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.medication.MedicationDetailActivity
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.opk.OpkResultActivity
import com.weldetra.android.ui.premiumonboarding.PersonalSummaryFragment
import com.weldetra.android.ui.widget.LevelSelectorView
import com.weldetra.android.ui.widget.NoDefaultSpinner
import com.weldetra.android.video.PostVideoActivity
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.dailymotion.DailyMotionVideoAdapter
import com.weldetra.android.video.dailymotion.DailyMotionVideoListViewModel
import com.weldetra.android.video.dailymotion.DailyMotionVideoPlayList
import com.weldetra.android.video.rest.UploadPath
import com.weldetra.log.Blaster
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.base.Supplier
import com.google.common.util.concurrent.SettableFuture
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import org.joda.time.LocalDateTime

import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

import timber.log.Timber

// One shared implementation of many callback interfaces: [type] selects the call site's handler,
// [target] is the object that call site captured.
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val type: Int) : Function<Any?, Any?>, Supplier<Any?>, Func1<Any?, Any?>, StarRater.RatePickerListener,
    KeywordsItemAdapter.OnItemClickListener, OnCompleteListener<Any?>, ActivityResultCallback<Any?>, NoDefaultSpinner.OnItemSelectedListener, NestedScrollView.OnScrollChangeListener,
    LevelSelectorView.OnLevelChangedListener {
    // ExoPlayer's DRM session events and release callbacks and Crashlytics' component factory are done by those libraries' own code.
    override fun call(p1: Any?): Any? = when (type) {
        // Wraps the picked photo's URI string in a TypedImage built with a Picasso instance from
        // the composer's context; whatever chatService.uploadImage returns becomes the mapped
        // value.
        1 -> (target as BlurrMessageComposer).chatService.uploadImage(TypedImage(Picasso.with(target.context), (p1 as PhotoStore.PhotoInfo).uri.toString()))
        // The review JSON arrives already built and goes to createReviews unchanged; its return
        // value is the mapped result.
        5 -> (target as ReviewsActivity).fertilityService.createReviews(p1 as JsonObject)
        // retry source: resubscribes to the captured OnSubscribe after 2000 ms
        7 -> Single.create(target as Single.OnSubscribe<Any?>).delay(2000L, TimeUnit.MILLISECONDS)
        // The input is ignored: the target is logged and the step maps to an empty purchase list,
        // so later steps see no purchases rather than an error.
        8 -> {
            Timber.Forest.d("queryPurchaseFailedGoogle $target")
            emptyList<IapPurchase>()
        }
        // Pairs the purchase captured as target with its verification response and emits that pair
        // as a one-item observable; the data cast to RNVerifyStatus throws if the response carries
        // other data. The time pattern uses hh, a 12-hour clock.
        9 -> (p1 as JsonDataResponse<*>).let { response ->
            val purchase = target as IapPurchase
            Timber.Forest.d(
                "verified: rc:%d\nmsg:%s \ndata: %d\npurchase:%s: %s",
                response.getRc(),
                response.getMessage(),
                (response.getData() as RNVerifyStatus).status,
                LocalDateTime(purchase.purchaseTime).toString("yyyy/MM/dd hh:mm"),
                purchase.productId
            )
            ScalarSynchronousObservable.create(purchase to response)
        }
        // The mapped value is whatever storeUserPlans returns for the plans response.
        10 -> (target as RNUserPlanManager).storeUserPlans(p1 as JsonDataResponse<UserPlans>)
        // Saves each part the response carries; only a saved reminder triggers
        // ReminderJob.scheduleNow. It returns true even when both parts are null.
        14 -> (target as ReminderHelper).let { helper ->
            val result = p1 as ApptRmdResponse
            val appointment = result.getAppointment()
            val reminder = result.getReminder()
            if (appointment != null) {
                helper.appointmentDao.save(appointment)
            }
            if (reminder != null) {
                helper.reminderV27Dao.save(reminder)
                ReminderJob.scheduleNow(null)
            }
            true
        }
        // Stores 0 when the account is not on hold, otherwise the server's reshow duration, so a
        // cleared hold also clears any earlier duration. Returns true in both cases.
        15 -> (target as UserPlanPrefs).let { prefs ->
            val result = (p1 as JsonDataResponse<*>).getData() as AccountHoldData
            if (!result.isAccountHold) {
                prefs.putLong("account_hold_reshow_duration", 0L)
            } else if (result.isAccountHold) {
                prefs.putLong("account_hold_reshow_duration", result.getReshowDuration())
            }
            true
        }
        // Types 16 and 17 act as filters that pass only the exact event instance captured as
        // target, compared by reference, not by equals.
        16 -> (p1 as ActivityLifeCycleEvent) === (target as ActivityLifeCycleEvent)
        17 -> (p1 as FragmentLifeCycleEvent) === (target as FragmentLifeCycleEvent)
        // Delegates to the static buildGroupList, giving it the activity and the groups response.
        20 -> ShareActivity.buildGroupList(target as ShareActivity, p1 as GroupsResponse)
        // Builds the log from the editor's fields, with p1 as the saved photo path. The chosen
        // date time goes from milliseconds to seconds by integer division, e.g. 12345678 ms
        // becomes 12345 s.
        25 -> (target as OpkEditorActivity).let { activity ->
            val path = p1 as String
            val opkLog = OpkLog.create(
                activity.level,
                activity.value,
                activity.dateTime.toDate().time / 1000,
                path,
                TimeUtil.currentTimeSeconds(),
                activity.manual
            )
            // In edit mode the new record takes the existing log's uuid so update replaces that
            // row; this requires opkLog to be set, or !! throws. Any other mode inserts a new row.
            if (activity.mode == OpkEditorActivity.MODE_EDIT) {
                opkLog.uuid = activity.opkLog!!.uuid
                activity.opkLogDao.update(opkLog)
            } else {
                activity.opkLogDao.insert(opkLog)
            }
            ScalarSynchronousObservable.create(opkLog)
        }
        27 -> (target as PersonalSummaryFragment).let { fragment ->
            val dailyLogs = p1 as List<DailyLog>
            // Counts the days whose log is marked as logged; the other two totals add
            // countNonZeroNibbles of both symptom fields over every log, whether marked or not.
            val symptomDaysTotal = dailyLogs.filter { it.isLogged() }.size
            var physicalSymptomDaysTotal = 0
            var emotionalSymptomDaysTotal = 0
            for (log in dailyLogs) {
                // For one log whose two physical fields give 2 and 1, the physical total grows by
                // 3.
                physicalSymptomDaysTotal += fragment.countNonZeroNibbles(log.physicalSymptom1) + fragment.countNonZeroNibbles(log.physicalSymptom2)
                emotionalSymptomDaysTotal += fragment.countNonZeroNibbles(log.emotionalSymptom1) + fragment.countNonZeroNibbles(log.emotionalSymptom2)
            }
            // The list order is logged days, physical total, emotional total; an empty input gives
            // [0, 0, 0].
            listOf(symptomDaysTotal, physicalSymptomDaysTotal, emotionalSymptomDaysTotal)
        }
        // uploads the recorded video to the returned URL and emits its key path
        else -> (target as PostVideoActivity).let { activity ->
            val videoPath = activity.videoPath ?: ""
            val uploadPath = (p1 as JsonDataResponse<*>).getData() as UploadPath
            val contentType = "video/mp4"
            val mediaType = contentType.toMediaTypeOrNull()
            // A fresh client is built per upload, and execute blocks the calling thread until the
            // PUT finishes, so this step has to run on a background scheduler.
            val client = OkHttpClient()
            val request = Request.Builder()
                .addHeader("Content-Type", contentType)
                .url(uploadPath.url)
                .put(File(videoPath).asRequestBody(mediaType))
                .build()
            try {
                val response = client.newCall(request).execute()
                // A non-success status is turned into an IOException; it and any network error are
                // logged and rethrown, so the chain ends in an error and emits no key path.
                if (!response.isSuccessful) throw IOException("")
            } catch (e: Exception) {
                Timber.Forest.d(e.toString())
                throw e
            }
            // The key path is emitted only after the upload has succeeded.
            uploadPath.keypath
        }
    }

    override fun apply(input: Any?): Any? = when (type) {
        // Types 0 and 1 both wrap the same period data in a CycleSummary, but take their last two
        // flags from different sources: the activity's basal temperature and cycle history
        // settings, or the view model's premium and prediction settings.
        0 -> (target as CycleHistoryActivity).let { activity ->
            CycleSummary.create(
                activity.pregnantStatusManager,
                input as PeriodManager.PeriodRelatedData,
                activity.isBasalTempEnabled,
                activity.isCycleHistoryEnabled
            )
        }
        1 -> (target as InsightV2ViewModel).let { viewModel ->
            CycleSummary.create(
                viewModel.pregnantStatus,
                input as PeriodManager.PeriodRelatedData,
                viewModel.isPremium,
                viewModel.userPrefs.isPredictionOn
            )
        }
        // flattens the play lists into title and video rows
        else -> (target as DailyMotionVideoListViewModel).let { viewModel ->
            val playLists = (input as List<DailyMotionVideoPlayList>).sortedByDescending { it.priority }
            val items = ArrayList<Any>()
            // A loading row leads the list only while loadingJob is set.
            if (viewModel.loadingJob != null) {
                items.add(DailyMotionVideoAdapter.DailyMotionTopLoadingItem())
            }
            for (videoPlayList in playLists) {
                // A null or empty title skips the title row but still adds that list's videos,
                // each tagged with the title. For a priority 1 list "A" with two videos, a
                // priority 5 untitled list with one video and no loading job, the rows are:
                // untitled video, title A, video A, video A.
                if (!TextUtils.isEmpty(videoPlayList.title)) {
                    items.add(
                        DailyMotionVideoAdapter.DailyMotionTitleItem(
                            videoPlayList.title,
                            videoPlayList.titleHtml,
                            videoPlayList.titleColor,
                            videoPlayList.description,
                            videoPlayList.titleBg
                        )
                    )
                }
                items.addAll(videoPlayList.playList.map { video: DailyMotionVideo ->
                    DailyMotionVideoAdapter.DailyMotionVideoItem(video, videoPlayList.title)
                })
            }
            items
        }
    }

    override fun onActivityResult(p1: Any?) {
        when (type) {
            // Type 18 makes the last cycle brief current when the list has any, then reloads the
            // chart data in every case.
            18 -> (target as BbtChartFragment).run {
                if (cycleBriefList.isNotEmpty()) {
                    cycleBrief = cycleBriefList[cycleBriefList.lastIndex]
                    if (cycleBrief != null)
                        Timber.Forest.d("place 6 current cycle brief updated")
                }
                loadData()
            }

            else -> (target as OpkResultActivity).run {
                // The result may be null, and a null result does nothing at all, not even
                // restoring the pager page.
                val log = p1 as DailyLog?
                if (log != null) {
                    val defaultPrefs: BasePrefs = LocalUserPrefs(this)
                    val lastEdited: Int = defaultPrefs.getInt2("save_edit_opk_digita_ovulationTest", 0)
                    // Restores the pager page saved under popup_opk_page.
                    viewPager.setCurrentItem(LocalUserPrefs(this).getInt2("popup_opk_page", -1))
                    // Records the test value and the time in seconds only for a known brand value,
                    // logged today, that differs from the last saved value; saving the same value
                    // again does not refresh the timestamp.
                    if (OvulationInput.OvulationTestBrand.fromValue(log.ovulationTest) != null && log.ovulationTest != lastEdited
                        && log.date == SimpleDate.now()) {
                        defaultPrefs.putInt("save_edit_opk_digita_ovulationTest", log.ovulationTest)
                        defaultPrefs.putLong("save_edit_opk_digita_timestamp", System.currentTimeMillis() / 1000)
                    }
                }
            }
        }
    }

    override fun get(): Any? = when (type) {
        // Mode 0 is Context.MODE_PRIVATE.
        0 -> (target as Context).getSharedPreferences("ads_global_prefs", 0)
        1 -> {
            val syncFileManager: SyncFileManager = SyncFileManager(target as Context)
            // Reads the synced file first and falls back to the bundled asset when it is empty; if
            // both are empty the result is an empty array, and text that is not a JSON string
            // array makes Gson throw.
            var tooltipKeysString = syncFileManager.readContent("TOOLTIP_KEYS_SYNC_FILE_NAME")
            if (TextUtils.isEmpty(tooltipKeysString)) tooltipKeysString = syncFileManager.readAsset("TOOLTIP_KEYS_SYNC_FILE_NAME")
            if (!TextUtils.isEmpty(tooltipKeysString))
                Gson().fromJson(tooltipKeysString, Array<String>::class.java)
            else arrayOf<String>()
        }
        else -> (target as ReminderHelper).getActiveReminders().let { reminders ->
            if (reminders.isEmpty()) ArrayList<ReminderV27>() else reminders
        }
    }

    // The body of the rx Action1 this class no longer implements (Func1 holds call); subscribers take ::onResult.
    fun onResult(result: Any?) {
        when (type) {
            // Posts the change event for the fragment's reminder first, then dismisses the dialog.
            0 -> (target as ReminderEditorDialogFragment).let { fragment ->
                fragment.train.post(ReminderChangeEvent(fragment.reminder))
                fragment.dismiss()
            }
            else -> (target as Button?).run {
                // A null button is skipped; otherwise it is re-enabled and its confirm label
                // restored.
                if (this != null) {
                    setEnabled(true)
                    setText(R.string.reminder_add_confirm)
                }
            }
        }
    }

    override fun onItemSelected(i: Int, fromUser: Boolean) {
        when (type) {
            19 -> {
                val holder = target as FertilityTestItemViewHolder
                // Only user selections are recorded. An option that is neither a Clinic nor a
                // TestResult gives answer code 0, which is still stored, marks unsaved changes and
                // is logged with the question name.
                if (fromUser) {
                    var answerCode = 0
                    val options = holder.options
                    if (options[i] is FertilityTestItem.Clinic)
                        answerCode = (options[i] as FertilityTestItem.Clinic).code
                    else if (options[i] is FertilityTestItem.TestResult)
                        answerCode = (options[i] as FertilityTestItem.TestResult).code

                    holder.selectedValue = answerCode
                    holder.activity.hasUnsavedChanges = true
                    val parameters = HashMap<String, String>()
                    parameters.put("question", holder.testItem.name)
                    parameters.put("answer", answerCode.toString())
                    Blaster.logEventWithParams("button_click_ftworkup_question_choose_answer", parameters)
                }
                return
            }
            24 -> {
                val activity = target as MedicationDetailActivity
                // Refreshes the unit text on every selection, including ones made in code.
                activity.updateUnitText()
                return
            }
            else -> {
                val prefs = target as UserPrefs
                if (fromUser) {
                    // The selected index picks the entry of BirthControl.VALUES, so it must lie
                    // within that array; the change is flagged with setChanged and then observers
                    // are notified.
                    prefs.birthControl = BirthControl.VALUES[i]
                    prefs.setChanged()
                    prefs.notifyObservers()
                }
                return
            }
        }
    }

    // Type 6: a keyword row picked in FertilitySearchActivity.
    override fun onItemClick(item: KeyWordsItem) {
        (target as FertilitySearchActivity).handleItemClick(item)
    }

    /**
     * All three types log the same star event and differ only in entity uuid and section name;
     * with no doctor selected, type 3 logs an empty uuid.
     */
    override fun onRatePicked(i: Int) {
        when (type) {
            2 -> {
                val fragment = target as ReviewClinicFragment
                Blaster.logEvent("button_click_pages_review_give_stars", "entity_uuid", fragment.entityUuid,
                        "section_name", "clinic")
            }
            3 -> {
                val doctor = (target as ReviewDoctorFragment).selectedDoctor
                Blaster.logEvent("button_click_pages_review_give_stars", "entity_uuid", doctor?.getUuid() ?: "",
                        "section_name", "doctor")
            }
            else -> {
                val fragment = target as ReviewGeneralFragment
                Blaster.logEvent("button_click_pages_review_give_stars", "entity_uuid", fragment.entityUuid,
                        "section_name", fragment.category)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The target future receives the token or the failure.
        val future = target as SettableFuture<Any?>
        if (!task.isSuccessful) {
            if (task.exception != null) {
                Timber.Forest.d("getInstanceId failed: %s", task.exception.toString())
            } else {
                Timber.Forest.d("getInstanceId failed")
            }
            // A failed task with no exception fails the future with a generic exception.
            future.setException(task.exception ?: Exception("getInstanceId failed"))
        } else {
            try {
                // A successful task whose token is null or empty sets nothing, so the future is
                // left incomplete; an exception from reading or casting the result fails the
                // future instead.
                val token = task.result as String?
                if (!TextUtils.isEmpty(token)) {
                    Timber.Forest.d("The registration id is: %s", token)
                    future.set(token)
                }
            } catch (e: Exception) {
                future.setException(e)
                Timber.Forest.d("Failed to save token: %s", e.toString())
            }
        }
    }

    override fun onLevelChanged(level: LevelSelectorView.Level?) {
        val dialogFragment = (target as TodayTopsCardView.CheckDialogFragment)
        // Updates only when the level really changes; null always goes through and is treated like
        // a set level by the check below, since it is not NONE, though the fragment keeps NONE for it.
        if (level == null || level != dialogFragment.level) {
            // NONE shows the unlogged icon with the prompt asking for more input; every other
            // value shows the logged icon and the thanks text.
            if (level != LevelSelectorView.Level.NONE) {
                dialogFragment.logIcon.setAlpha(1.0f)
                dialogFragment.unlogIcon.setAlpha(0f)
                dialogFragment.titleText.setText(dialogFragment.getResources().
                    getString(R.string.thanks))
                dialogFragment.bodyText.setText(dialogFragment.getResources().
                    getString(R.string.log_result_saved))
            } else {
                dialogFragment.logIcon.setAlpha(0f)
                dialogFragment.unlogIcon.setAlpha(1.0f)
                dialogFragment.titleText.setText(dialogFragment.getResources().
                    getString(R.string.one_more_step))
                dialogFragment.bodyText.setText(Html.fromHtml(dialogFragment.
                    getResources().getString(R.string.please_let_us_know)))
            }
            dialogFragment.level = level ?: LevelSelectorView.Level.NONE
        }
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (type) {
            // Type 21 acts only for users without premium. promptPending becomes true when scrollY
            // grows, e.g. 300 after 250, which hides the scroll hint; an unchanged or smaller
            // offset shows it again.
            21 -> {
                val fragment = target as ForecastFragment

                if (!fragment.premiumManager.hasPremium()) {
                    fragment.apply {
                        promptPending = scrollY > oldScrollY
                        if (promptPending)
                            binding!!.scrollHint.setVisibility(View.GONE)
                        else binding!!.scrollHint.setVisibility(View.VISIBLE)
                        Timber.Forest.d("is scrolling up: " + promptPending)
                    }
                }
            }
            else -> {
                val fragment = target as InsightV2Fragment

                // Card views are looked up by id, and ids with no matching view are dropped.
                val cardViews = fragment.cardViewIds
                    .mapNotNull { fragment.binding!!.cardContainer.findViewById<View>(it) as BaseCard? }

                // the last card that has reached the header, or whose upper half has
                val currentCard: BaseCard? = cardViews.lastOrNull {
                    // Positions are taken relative to the scrolled content: with scrollY 500 and a
                    // header 100 high, a card whose top is at 560 counts (60 < 100), while one at
                    // 650 with height 200 does not (150 and 250).
                    it.getTop() - scrollY < fragment.binding!!.header.getHeight() ||
                        it.getHeight() / 2 + (it.getTop() - scrollY) < fragment.binding!!.header.getHeight()
                }

                // No current card, or a card type not listed in cardTypes, gives -1.
                val index = InsightV2Fragment.cardTypes.indexOfFirst { it == currentCard?.getCardType() }

                if (index >= 0) {
                    // reselect the tab without triggering the tab listener
                    fragment.binding!!.tabLayout.removeOnTabSelectedListener(fragment.onTabSelectedListener)
                    // Selecting with true also moves the tab indicator.
                    fragment.binding!!.tabLayout.selectTab(fragment.binding!!.tabLayout.getTabAt(index), true)
                    fragment.binding!!.tabLayout.addOnTabSelectedListener(fragment.onTabSelectedListener)
                }

                // The impression is logged only when a valid card differs from the last stored
                // index. Because -1 is stored as well, returning to the same card after a stretch
                // with no card logs it again.
                if (index != fragment.selectedTabIndex && index >= 0)
                    Blaster.logEvent("page_impression_insight_v2_card", "page_source",
                        fragment.viewModel.pageSource, "data_type", InsightV2Fragment.cardTypes[index].label)

                fragment.selectedTabIndex = index
            }
        }

    }

}
