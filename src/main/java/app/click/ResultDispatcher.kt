/*
 * Routes results and callbacks from billing queries, Samsung IAP consumption, RxJava streams,
 * subscriber actions and a spinner listener into per-screen handling, choosing the branch by an
 * integer kind fixed at construction. Each instance carries an untyped target and argument
 * captured when the callback was built, and every branch casts them to the types it needs, so
 * pairing a kind with the wrong target fails with a ClassCastException only when the callback
 * fires. onResult consumes values emitted to subscribers, while call and apply turn an input into
 * a new Observable; the same kind number means unrelated work in each of the two. The three
 * listener overrides ignore kind and forward straight to static helpers or to the onboarding
 * fragment.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.debug.SamsungResultHandler
import app.dispatch.CallbackDispatcher
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.data.BirthControl
import com.weldetra.android.data.CycleBrief
import com.weldetra.android.fertility.data.KeyWordsItem
import com.weldetra.android.fertility.search.FertilitySearchActivity
import com.weldetra.android.freeway.modules.GLRNStoreKitModule
import com.weldetra.android.freeway.premium.Constants
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.iapclient.IapClient
import com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
import com.weldetra.android.freeway.premium.iapclient.SamsungIapClient
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.UserPlans
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prima.gdpr.GDPRActivity
import com.weldetra.android.prima.gdpr.GDPRResponse
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.ui.GroupItemViewHolder
import com.weldetra.android.prime.security.SecurityCheck
import com.weldetra.android.prime.service.NewAgreements
import com.weldetra.android.prime.utils.IOUtils
import com.weldetra.android.rest.BaseResponse
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.swerve.IapAccountHoldActivity
import com.weldetra.android.swerve.rest.response.PlanConfig
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.LoadingBlockFragment
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.bbt.ChartView
import com.weldetra.android.ui.bbt.BbtChartFragmentLoadSampleDataToken
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.insightv2.HealthTipViewModel
import com.weldetra.android.ui.newsignup.NewSignUpActivity
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import com.weldetra.android.ui.profile.samsung.SFlowDataManager
import com.weldetra.android.ui.profile.samsung.SyncPeriodsCallback
import com.weldetra.android.ui.signup.BoardingGate
import com.weldetra.android.ui.signup.OnboardingPickerSaveLogging
import com.weldetra.android.ui.signup.SetupNTtcFragment
import com.weldetra.android.ui.widget.NoDefaultSpinner
import com.weldetra.android.video.PostVideoActivity
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.dailymotion.DailyMotionVideoListViewModel
import com.weldetra.android.video.events.DailyMotionSilenceNotifyEvent
import com.weldetra.log.Blaster
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.TreeSet
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.SingleSubscriber
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable
import timber.log.Timber

// The Func1 side comes in through Observable.Transformer.
class ResultDispatcher(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : SkuDetailsResponseListener, OnConsumePurchasedItemsListener,
    Observable.Transformer<Any?, Any?>, NoDefaultSpinner.OnItemSelectedListener {
    // datatransport's Uploader critical sections, Crashlytics' report schedule callback and remoteconfig's
    // fetch continuation are done by those libraries' own code.

    /** For the kinds that need only a target, such as 26. */
    constructor(target: Any?, kind: Int) : this(target, null, kind)

    /** The name the Java callers of the lifecycle kinds use for [call] on an Observable. */
    fun transformResponse(o: Observable<*>?): Observable<Any?>? = call(o as Observable<Any?>?)

    /**
     * The value of kind picks which branch runs, and each branch casts target, argument and result
     * to the types that branch expects. A kind that does not match a listed branch falls through
     * to the last branch.
     */
    // Observable.Transformer's call takes the name; subscribers take this member as their Action1.
    fun onResult(result: Any?) {
        // Branches are written out of numeric order (26 sits between 12 and 13), but every value
        // is distinct, so order has no effect on which branch runs.
        when (kind) {
            0 -> {
                val activity = target as FertilitySearchActivity
                val keyword = argument as String?
                val data = result as BaseResponse<MutableList<KeyWordsItem>>
                val items = data.data
                // items is the server's own mutable list; it is extended in place below, so a null
                // list or a finishing screen ends the work before any adapter change.
                if (items == null || activity.isFinishing)
                    return

                // History entries are cached on the activity: the first response builds them from
                // saved search queries, and later responses reuse that cached list.
                var historyList = activity.historyItems

                if (null == historyList) {
                    historyList = ArrayList()
                    val oldHistoryList = activity.fertilitySearchPrefs.getSearchHistory()
                    val list = oldHistoryList ?: ArrayList()

                    // Each saved query becomes a KeyWordsItem of type "history" whose click action
                    // is a search link with the raw query text appended.
                    for (query in list) {
                        val historyItem = KeyWordsItem(query, "history")
                        val searchLink = "https://deeplink.example/glow-pages/search?term=" + query
                        historyItem.clickAction = searchLink
                        historyList.add(historyItem)
                    }

                    activity.historyItems = historyList
                }

                if (keyword != null) {
                    // Copying first keeps the cached list on the activity whole; only the copy is
                    // filtered, with a case-sensitive substring match on the item name.
                    historyList = ArrayList(historyList)
                    val filteredIterator = historyList.iterator()

                    while (filteredIterator.hasNext()) {
                        val item = filteredIterator.next()
                        if (!item.getName().contains(keyword)) {
                            filteredIterator.remove()
                        }
                    }
                }

                // Search history is listed only while no keyword is typed.
                historyList = if (!TextUtils.isEmpty(keyword) || historyList.size <= 0) {
                    ArrayList()
                } else {
                    // A second copy is taken so that inserting the title header at index 0 never
                    // reaches the cache. Example: keyword "" matches every name, isEmpty is true,
                    // and a cache of [a, b] yields [title, a, b].
                    historyList = ArrayList(historyList)
                    historyList.add(0, activity.historyTitleItem!!)
                    historyList
                }
                // History rows always come after the server's keyword results, and only when the
                // title branch above was taken.
                items.addAll(historyList)
                val adapter = activity.keywordsAdapter!!
                // Locking the adapter keeps the list swap and the change notification together for
                // any other code that locks the same adapter; the unmodifiable view wraps items
                // rather than copying it.
                synchronized(adapter) {
                    adapter.items = Collections.unmodifiableList(items)
                    adapter.notifyDataSetChanged()
                }
                return
            }
            1 -> {
                GLRNStoreKitModule.onSubscriptionHistoryLoaded(
                    target as GLRNStoreKitModule,
                    argument as Promise,
                    result as Map<IapPurchase, IapProduct>
                )
                return
            }
            2 -> {
                val act = target as BaseActivity
                val userPrefs = argument as LocalUserPrefs
                val response = result as JsonDataResponse<PlanConfig>
                // The popup URL opens only if the screen is still alive, rc is 0, a premium popup
                // came back, and the prefs return a discount item for that popup.
                if (!act.isFinishing && response.rc == 0 && response.data.premiumPopup != null) {
                    val premiumPopup = response.data.premiumPopup!!
                    if (userPrefs.getDiscountPopupItem(premiumPopup) != null) {
                        act.startActivity(
                            LinkDispatcher.createLinkIntentWithLog(
                                act, Uri.parse(premiumPopup.getUrl()), true, null
                            )
                        )
                    }
                }
                return
            }
            3 -> {
                val activity = target as BaseActivity
                val urlSuffix = argument as String?

                if (!(result as JsonDataResponse<GDPRResponse>).data.accepted && activity.resumed) {
                    val fromIntent = activity.intent
                    val intent = Intent(activity as Context, GDPRActivity::class.java)
                        .putExtra("GDPRActivity.fromIntent", fromIntent)

                    if (!TextUtils.isEmpty(urlSuffix)) {
                        intent.putExtra("GDPRActivity.urlSuffix", urlSuffix)
                    }

                    activity.finish()
                    activity.startActivity(intent)
                }
                return
            }
            4 -> {
                val vh = target as GroupItemViewHolder?
                val context = argument as Context?
                if (vh!!.fragment.isVisible) {
                    Toast.makeText(context, R.string.common_network_error, Toast.LENGTH_SHORT).show()
                }
                return
            }
            5 -> {
                val securityCheck = target as SecurityCheck?
                val activity = argument as AppCompatActivity?
                val response = result as JsonDataResponse<NewAgreements>?
                SecurityCheck.showPrivacyUpdateDialog(securityCheck!!, activity!!, response!!)
                return
            }
            6 -> {
                val act = target as BaseActivity
                val userPlanPrefs = argument as UserPlanPrefs
                // A duration of 0 or below disables the reshow. Example: duration 86400,
                // shown_time 1000, now 90000 gives 90000 > 87400, so the new shown time is saved
                // and the hold screen opens.
                if (act.resumed) {
                    // Times are kept in seconds.
                    val duration = userPlanPrefs.getLong2("account_hold_reshow_duration", 0L)
                    val shown_time = userPlanPrefs.getLong2("account_hold_shown_time", 0L)
                    val now = System.currentTimeMillis() / 1000L
                    if (duration > 0L && now > shown_time + duration) {
                        userPlanPrefs.putLong(
                            "account_hold_shown_time",
                            System.currentTimeMillis() / 1000L
                        )
                        act.startActivity(
                            Intent(act as Context, IapAccountHoldActivity::class.java)
                        )
                    }
                }
                return
            }
            7 -> {
                val thiz = target as BbtChartFragment
                val periodRelatedData = argument as PeriodManager.PeriodRelatedData
                val logs = result as List<DailyLog>
                // If any log holds BBT chart data, the real chart is drawn and the sample and
                // progress layouts are hidden; the unlock mask shows only for non-premium users.
                if (logs.any { it.hasBbtChartLogs() }) {
                    thiz.showTutorialLabels = false
                    thiz.updateChart(logs)
                    thiz.updateLogVisibility(logs)
                    thiz.binding.sampleLayout.visibility = View.GONE
                    thiz.binding.progressLayout.visibility = View.GONE
                    thiz.binding.unlockMaskBtn.visibility =
                        if (thiz.premium) View.GONE else View.VISIBLE
                } else {
                    // Without BBT logs the chart shows a sample cycle.
                    val startRefDays = SimpleDate.daysSinceReferenceToday() - 28
                    // The sample cycle starts 28 days before today. Example: today at reference
                    // day 1000 gives start 972, ovulation 986 and a fertile window from 982 to
                    // 987, with a 30-day length and a 5-day period.
                    val period = CycleBrief()
                    period.length = 30
                    period.startDay = startRefDays
                    period.periodLength = 5
                    period.ovulationDay = startRefDays + 14
                    period.fertileEndDay = startRefDays + 15
                    period.fertileStartDay = startRefDays + 10
                    period.coverline = 36.43f

                    // The chart collections are reset so that the collect calls below fill them
                    // from the sample alone, not from earlier data.
                    thiz.confirmedPeriod = true
                    thiz.symptomTreeSet = TreeSet()
                    thiz.emotionTreeSet = TreeSet()
                    thiz.medicineTreeSet = TreeSet()
                    thiz.fertileDataList = ArrayList()
                    thiz.temperatureChartDataList = ArrayList()
                    thiz.symptomChartDataList = ArrayList()
                    thiz.emotionChartDataList = ArrayList()
                    thiz.medicationChartDataList = ArrayList()

                    // One empty log per cycle day, dated consecutively from the start date; every
                    // index set below has to stay under the length of 30, and the highest one used
                    // is 28.
                    val fakeLogs = ArrayList<DailyLog>()
                    val startDate = SimpleDate.referenceDate.addDays(period.startDay)
                    val cycleLength = period.length
                    var i = 0
                    while (i < cycleLength) {
                        val log = DailyLog()
                        fakeLogs.add(log)
                        log.date = startDate.addDays(i)
                        i++
                    }

                    // The fixed sample values below are written onto chosen cycle days by index
                    // into fakeLogs.
                    for (intercourseIndex in intArrayOf(6, 8, 10, 11, 13, 14)) {
                        fakeLogs[intercourseIndex].intercourse = 2
                    }

                    for (cervicalMucusIndex in intArrayOf(7, 9, 13, 15, 22, 24, 25, 28)) {
                        fakeLogs[cervicalMucusIndex].cervicalMucus = 90
                    }

                    for (cervicalMucusIndex2 in intArrayOf(12, 26, 27)) {
                        fakeLogs[cervicalMucusIndex2].cervicalMucus = 50
                    }

                    fakeLogs[14].cervicalMucus = 80

                    for (ovulationTestIndex in intArrayOf(11, 12, 14, 15)) {
                        fakeLogs[ovulationTestIndex].ovulationTest = 2
                    }

                    fakeLogs[27].ovulationTest = 1
                    fakeLogs[28].pregnancyTest = 1
                    val prefs = thiz.userPrefs
                    // Sample temperatures are added only when appPurpose is not 4; with appPurpose
                    // 4 the fertile window is hidden.
                    val fakeFertileWindow =
                        if (prefs.appPurpose != 4) {
                            val temperatures = floatArrayOf(
                                36.24f,
                                36.25f,
                                36.27f,
                                36.3f,
                                36.33f,
                                36.57f,
                                0.0f,
                                36.32f,
                                36.35f,
                                36.35f,
                                36.37f,
                                36.39f,
                                36.4f,
                                36.37f,
                                36.16f,
                                36.35f,
                                36.47f,
                                36.45f,
                                36.52f,
                                36.42f,
                                36.46f,
                                36.52f,
                                36.59f,
                                36.52f,
                                36.6f,
                                36.97f,
                                36.94f,
                                36.97f,
                                37.02f
                            )

                            // Exactly 29 readings are added, for days 0 to 28, and each entry
                            // stores its own day index j.
                            var j = 0
                            while (j < 29) {
                                thiz.temperatureChartDataList!!.add(
                                    ChartView.TemperatureChartData(
                                        j, temperatures[j]
                                    )
                                )
                                ++j
                            }

                            // Index 6 holds the 0.0f reading. Removing it after the loop leaves 28
                            // entries with their day numbers unchanged, so the chart skips day 6
                            // and does not shift later days.
                            thiz.temperatureChartDataList!!.removeAt(6)
                            // The fertile window then shows unless appPurpose is 3 and the chosen
                            // birth control hides the fertile window.
                            !(prefs.appPurpose == 3 &&
                                    BirthControl.hidesFertileWindow(prefs.birthControl))
                        } else {
                            false
                        }

                    thiz.showFertileWindow = fakeFertileWindow
                    val legacyPrefs = thiz.userPrefsLegacy
                    // The asset sample data is loaded only when the tutorial state is 4 and the
                    // chart has been viewed more than once; every other path sets fakeDataList to
                    // null.
                    if (legacyPrefs.getTutorialCycleChart() == 4) {
                        if (legacyPrefs.getBbtChartViewCount() > 1) {
                            try {
                                val activity = thiz.activity
                                if (activity != null) {
                                    val inputStream =
                                        activity.assets.open("cycle_chart_fake_data.json")
                                    val jsonStr = IOUtils.readStreamToString(inputStream)
                                    val gson = Gson()
                                    val fakeDataType = BbtChartFragmentLoadSampleDataToken().type
                                    thiz.fakeDataList = gson.fromJson(jsonStr, fakeDataType)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        } else {
                            thiz.fakeDataList = null
                        }
                    } else {
                        thiz.fakeDataList = null
                    }

                    // These calls fill the freshly reset lists from the sample period and logs,
                    // and updateChart then draws them with the tutorial labels on.
                    thiz.collectFertileData(period, periodRelatedData)
                    thiz.collectTemperatureData(fakeLogs)
                    thiz.collectSymptomData(fakeLogs)
                    thiz.collectEmotionData(fakeLogs)
                    thiz.collectMedicationData(fakeLogs)
                    thiz.showTutorialLabels = true
                    thiz.updateChart(fakeLogs)
                    thiz.binding.sampleLayout.visibility = View.VISIBLE
                    thiz.binding.unlockMaskBtn.visibility = View.GONE
                    thiz.binding.progressLayout.visibility = View.GONE
                    thiz.binding.unlockMaskBtn.visibility = View.GONE
                }

                // This runs after both the real-data branch and the sample branch.
                thiz.maybeShowTutorial()
                return
            }
            8 -> {
                val dailyLogDialogFragment = target as DailyLogDialogFragment?
                val loading = argument as LoadingBlockFragment?
                DailyLogDialogFragment.saveLog(
                    dailyLogDialogFragment!!,
                    loading!!,
                    result as DailyLog?
                )
                return
            }
            9 -> {
                val liveData = target as MutableLiveData<DailyLog?>
                val dailyLogViewModel = argument as DailyLogViewModel
                // The log is published before the loading flag is cleared; LiveData.setValue must
                // be called on the main thread.
                liveData.setValue(result as DailyLog?)
                dailyLogViewModel.loadingState.setValue(false)
                return
            }
            10 -> {
                val healthTipViewModel = target as HealthTipViewModel
                val insight = argument as Insight
                // The insight's like count and liked flag are stored by type, with liked sent as 1
                // or 0.
                healthTipViewModel.insightDao.update(
                    insight.type,
                    insight.likeCount,
                    if (insight.liked) 1L else 0L
                )
                return
            }
            11 -> {
                val newSignUpActivity = target as NewSignUpActivity
                val context = argument as Context
                val path = result as String
                // An empty path skips the promo: sign-up ends and the main screen opens with the
                // pending credential. Otherwise the promo screen gets the video as a file URI, the
                // impression is logged, and this activity stays open.
                if (TextUtils.isEmpty(path)) {
                    newSignUpActivity.startActivity(
                        MainActivity.createIntent(
                            newSignUpActivity as AppCompatActivity,
                            newSignUpActivity.pendingCredential
                        )
                    )
                    newSignUpActivity.finish()
                } else {
                    val bundle = Arguments.createMap()
                    bundle.putInt("testGroup", 1)
                    bundle.putString("videoSrc", Uri.fromFile(File(path)).toString())
                    RNShellActivity.start(
                        context,
                        "/premium/glow_on_boarding_promo",
                        bundle,
                        Arguments.createMap()
                    )
                    Blaster.logEvent("page_impression_premium_gift_gif", null)
                }

                return
            }
            12 -> {
                val thiz = target as LeavePregnancyActivity
                val reason = argument as LeavePregnancyActivity.ChangeStatusReason
                // The chosen reason's ordinal goes back to the caller on this activity's own
                // intent, with result code -1, which is Activity.RESULT_OK.
                thiz.intent.putExtra("LeavePregnancyActivity.pickedReason", reason.ordinal)
                thiz.setResult(-1, thiz.intent)
                thiz.finish()
                return
            }
            // The video topic was created, so the post screen closes.
            26 -> {
                (target as PostVideoActivity).finish()
                return
            }
            13 -> {
                val manager = target as SFlowDataManager
                val mainHandler = argument as Handler
                // In the pair, first holds the device health periods and second the daily logs;
                // when both are empty, no read is started.
                val dataPair = result as Pair<List<PeriodV2>, List<DailyLog>>
                val glowRecords = dataPair.second
                val samsungRecords = dataPair.first
                if (!glowRecords.isEmpty() || !samsungRecords.isEmpty()) {
                    val callback = SyncPeriodsCallback(
                        manager, samsungRecords, glowRecords, mainHandler
                    )
                    val resolver = HealthDataResolver(manager.healthDataStore, null)
                    val resultListener = SamsungResultHandler(callback, 2)
                    // The read asks for the cycle flow type with the listed properties, limited to
                    // the manager's package. Results go through SamsungResultHandler into
                    // SyncPeriodsCallback, which holds both lists and the main-thread handler.
                    val request = HealthDataResolver.ReadRequest.Builder()
                        .setDataType("com.samsung.health.cycle.flow")
                        .setProperties(
                            arrayOf(
                                "amount",
                                "spotting",
                                "start_time",
                                "time_offset",
                                "update_time",
                                "deviceuuid"
                            )
                        )
                        .setPackageName(manager.packageName)
                        .build()

                    try {
                        resolver.read(request).setResultListener(resultListener)
                    } catch (e: Exception) {
                        Timber.d("fetchGlowSPeriod fails. $e")
                    }
                }

                return
            }
            else -> {
                val viewModel = target as DailyMotionVideoListViewModel
                val dailyMotionVideo = argument as DailyMotionVideo
                // In each playlist the first video with a matching topicId is toggled. Example:
                // liked false with 10 upvotes becomes liked true with 11. A video found in two
                // playlists is toggled twice and the event is posted twice.
                val playLists = viewModel.playLists.value
                if (playLists != null) {
                    for (playList in playLists) {
                        val matchedVideo = playList.playList.firstOrNull{it.topicId == dailyMotionVideo.topicId}

                        if (matchedVideo != null) {
                            matchedVideo.upvotesCnt = if (matchedVideo.liked) matchedVideo.upvotesCnt - 1 else matchedVideo.upvotesCnt + 1
                            matchedVideo.liked = !matchedVideo.liked
                            Train.getInstance().post(DailyMotionSilenceNotifyEvent())
                        }
                    }
                }

                return
            }
        }
    }

    override fun onConsumePurchasedItems(errorVo: ErrorVo?, list: ArrayList<ConsumeVo>?) {
        // The purchases captured at construction go along with the consume outcome, so the helper
        // can match the consumed items against them.
        SamsungIapClient.handleConsumeResult(
            target as IapClientResponseListener, argument as List<IapPurchase>, errorVo, list
        )
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        // The billing result and SKU list go to the helper together with the stored subscriber and
        // product type string, so the Single is completed there.
        GoogleIapClient.handleSkuDetailsResult(
            target as SingleSubscriber<List<IapProduct>>, argument as String, billingResult, list
        )
    }

    /**
     * The Transformer entry point hands the upstream Observable to apply unchanged as its input.
     */
    override fun call(o: Observable<Any?>?): Observable<Any?>? = apply(o)

    // Also used as a plain Func1 (kind 0 takes the ad unit response, kind 9 the uploaded video's key path), so the
    // input is not always an Observable: such callers call this, since call's Func1 bridge casts its input to Observable.
    fun apply(o: Any?): Observable<Any?>? {
        // Every branch assigns output exactly once, and the final cast passes it back as an
        // Observable without a type check.
        val input: Any? = o
        val output: Any?
        when (kind) {
            0 -> {
                val thiz = target as BaseDFPAdsManager
                val ADUnitName = argument as String
                val data = (input as JsonDataResponse<DFPAdUnitIdResponse>).data
                // The ad unit response is cached under its name before it is emitted, so later
                // lookups can read it from the cache.
                thiz.adUnitIdCache[ADUnitName] = data
                output = ScalarSynchronousObservable.create(data)
            }
            1 -> {
                val thiz = target as RNUserPlanManager
                val plan = argument as Constants.Plans
                val hasPlan = thiz.hasActivePlan(
                    plan, input as UserPlans
                )
                // The plan check result is wrapped as a one-item Observable.
                output = ScalarSynchronousObservable.create(hasPlan)
            }
            // The purchases query returns a Single, which becomes an Observable so it fits the
            // Transformer chain.
            3 -> output = (target as IapClient).queryPurchasesWithProducts(argument as String, input as List<IapPurchase>)
                .toObservable()
            5 -> {
                val baseActivity = target as BaseActivity
                val event = argument as ActivityLifeCycleEvent
                // The upstream is unsubscribed as soon as the activity's lifecycle subject emits
                // an event passed by a CallbackDispatcher filter built from the given event.
                output = (input as Observable<*>).takeUntil(
                    baseActivity.lifeCycleSubject
                        .filter(
                            CallbackDispatcher(
                                event,
                                16
                            ) as Func1<ActivityLifeCycleEvent, Boolean>
                        )
                )
            }
            6 -> {
                val baseFragment = target as BaseFragment
                val event = argument as FragmentLifeCycleEvent
                // This works like kind 5, but on the fragment's lifecycle subject.
                output = (input as Observable<*>).takeUntil(
                    baseFragment.lifeCycleSubject
                        .filter(
                            CallbackDispatcher(
                                event,
                                17
                            ) as Func1<FragmentLifeCycleEvent, Boolean>
                        )
                )
            }
            7 -> {
                val boardingGate = target as BoardingGate?
                output = boardingGate!!.userService.updateOnBoardingInfo(
                    argument as String,
                    input as JsonObject
                )
            }
            else -> {
                val postVideoActivity = target as PostVideoActivity
                val topics = argument as List<*>
                val uploadedVideo = input as String
                // The request sends the image file as a multipart form part, the trimmed title,
                // the selected group id (which must be set), both checkboxes as 1 or 0, the
                // uploaded video string, the topics as JSON and the video length.
                output = postVideoActivity.videoApi.createVideoTopic(
                    MultipartBody.Part.createFormData(
                        "image", File(
                            postVideoActivity.imagePath
                        ).name, RequestBody.create(
                            MultipartBody.FORM, File(
                                postVideoActivity.imagePath
                            )
                        )
                    ),
                    postVideoActivity.findViewById<EditText>(R.id.topicTitle).text.toString()
                        .trim(),
                    postVideoActivity.selectedGroup!!.id,
                    if (postVideoActivity.findViewById<CheckBox>(R.id.warning).isChecked) 1 else 0,
                    if (postVideoActivity.findViewById<CheckBox>(R.id.anonymous).isChecked) 1 else 0,
                    uploadedVideo,
                    Gson().toJson(topics),
                    postVideoActivity.videoLengthSeconds
                )
            }
        }

        return output as Observable<Any?>?
    }


    override fun onItemSelected(pos: Int, fromUser: Boolean) {
        val thiz = target as SetupNTtcFragment
        val options = argument as Array<String>
        if (fromUser) {
            // Only user-made selections are saved and logged; pos indexes both
            // BirthControl.pickerValues and options, so the two arrays must stay in the same
            // order.
            thiz.userPrefs.birthControl = BirthControl.pickerValues[pos]
            thiz.userPrefs.setChanged()
            thiz.userPrefs.notifyObservers()
            OnboardingPickerSaveLogging.logPickerDone(thiz.context, options[pos], "onboarding picker birth control method")
        }
    }
}
