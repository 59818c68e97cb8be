package app.callbacks

import android.app.ProgressDialog
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.data.ArticlesWithCategories
import com.weldetra.android.freeway.premium.iapclient.IapClientWithProductCache
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.rn.TopicDetailRnFragment
import com.weldetra.android.prime.ui.widget.MFASettingFragment
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rest.JsonResponse
import com.weldetra.android.ui.article.ScoopsViewModel
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.weldetra.android.ui.insightv2.HealthTipViewModel
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.android.ui.premiumonboarding.CalendarViewFragment
import com.weldetra.android.ui.welcome.WelcomeAActivity
import com.weldetra.android.video.rest.ChannelSectionResponse
import com.weldetra.android.video.videoeditor.melrero.MelreRoViewModel
import com.google.gson.JsonObject
import rx.functions.Action1

/**
 * One Action1 shared by many subscriptions, for results and for errors: [kind] picks the handler
 * and [target] is the object that handler updates.
 */
class ResponseCallbackDispatcher(val target: Any?, val kind: Int) : Action1<Any?> {

    /**
     * Each branch casts target and the emitted value to fixed types, so a kind paired with other
     * values throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(t: Any?) {
        when (kind) {
            // A failed verify request reports false with the error's message to the purchase callback.
            0 -> (target as ((Boolean, String) -> Unit)?)?.invoke(false, (t as Throwable).message ?: t.toString())
            // Queried products are cached by id, so a later query for the same ids skips the store.
            1 -> (target as IapClientWithProductCache).run {
                for (product in t as List<IapProduct>) {
                    productCache.put(product.productId, product)
                }
            }
            // The bookmark state was flipped before the request; only adding one is confirmed.
            4 -> (target as TopicDetailRnFragment).run {
                if (topic.isBookmarked) {
                    showMessageRes(R.string.community_bookmark_added, 0)
                }
            }
            // SecurityCheck's config result and error: nothing in this version tells what they do.
            5, 6 -> {}
            // The switch is set again from the stored state once the status call succeeds.
            7 -> (target as MFASettingFragment).run {
                if ((t as JsonResponse).rc == 0) {
                    binding?.toggle?.setChecked(mfaPrefs.mfaEnabled)
                }
            }
            // VerifyCodeView's code request result: nothing in this version tells what it does.
            9 -> {}
            // ScoopsViewModel's loaded articles: one category card a chapter, flagged with the
            // premium state, published from the first position with no footer, as ScoopsObserver
            // reads the tab data.
            10 -> (target as ScoopsViewModel).run {
                val today = SimpleDate.now()
                val cards = (t as ArticlesWithCategories).categoryList.map {
                    it.isPremium = isPremium
                    BaseHomeFeedCard.CardItem.create(today, CardType.ARTICLE_CATEGORY, it, "articles")
                }
                synchronized(tabData) {
                    tabData.value = ScoopsViewModel.ArticleTabData(ScoopsViewModel.DEFAULT_TAB_INDEX, -1, cards)
                }
            }
            // The ad unit id is published to the live data that ForecastObserver kind 0 watches.
            12 -> (target as ForecastFragment).adUnitIdLiveData.value = t as DFPAdUnitIdResponse
            // The ad unit ids are published to the live data the health tip screen watches.
            14 -> (target as HealthTipViewModel).adResponseLiveData.value = t as DFPAdUnitIdResponse
            // Once the changes are saved the screen closes, as it does when nothing changed.
            15 -> (target as MedicationNonFtActivity).finish()
            // A failed gender change closes the progress dialog.
            18 -> (target as ProgressDialog).dismiss()
            // The loaded logs are kept and handed to the calendar adapter.
            22 -> (target as CalendarViewFragment).run {
                dailyLogs = t as List<DailyLog>
                adapter.setDailyLogs(dailyLogs)
            }
            // Like the sign-up screen's test fetch: rc 0 stores the server's test group.
            23 -> (target as WelcomeAActivity).let { activity ->
                val response = t as JsonDataResponse<JsonObject>
                if (response.rc == 0) {
                    OnboardingUserPrefs(activity).signUpFlowTestType = response.data["test_group"].asInt
                }
            }
            27 -> (target as MelreRoViewModel).sectionsLiveData.value =
                    (t as JsonDataResponse<ChannelSectionResponse>).data.sections
            // PostVideoActivity's upload URL response, seen before the upload: nothing tells what it does.
            29 -> {}
        }
    }
}
