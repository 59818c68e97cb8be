package com.weldetra.android.model

import android.content.Context
import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.freeway.premium.RNPremiumActivity
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

object PremiumManager {

    // Callers reach the object as PremiumManager.instance (Java: a static field) or getInstance().
    @JvmField
    val instance: PremiumManager = this

    @JvmStatic
    fun getInstance(): PremiumManager = this

    fun navigateToPremium(context: Context, hashTag: String, source: String) {
        NativeNavigatorUtil.openPremiumHome(context, hashTag, source)
    }

    fun createPremiumIntent(context: Context, hashTag: String, source: String): Intent {
        return NativeNavigatorUtil.openPremiumHashtagIntent(context, hashTag, source)
    }

    fun openPremiumPage(context: Context, pageSource: String?) {
        // The hashtag is always "general" here; only the page source varies.
        openPremiumPage(context, "general", pageSource)
    }

    fun openPremiumPage(context: Context, hashTag: String, pageSource: String?) {
        val props = Arguments.createMap()
        props.putString("hashtag", hashTag)
        props.putString("page_source", pageSource)
        val initialProps = Arguments.createMap()
        RNPremiumActivity.start2(
            context,
            "/premium/my",
            props,
            initialProps
        )
    }

    /** The user's own premium page ("/premium/my"). */
    fun openMyPremiumPage(context: Context, hashTag: String, pageSource: String?) =
        openPremiumPage(context, hashTag, pageSource)

    /** The premium home, where a plan is bought. */
    fun openPurchasePage(context: Context, hashTag: String, source: String) =
        navigateToPremium(context, hashTag, source)

    /**
     * The premium center: a premium user's own premium page. Without a hashtag it opens on
     * "general", like openPremiumPage.
     */
    @JvmStatic
    fun showPremiumCenter(context: Context, hashTag: String?, source: String?) =
        openMyPremiumPage(context, hashTag ?: "general", source)

    /** The paywall: the premium home where a plan is bought, on "general" without a hashtag. */
    @JvmStatic
    fun showPaywall(context: Context, hashTag: String?, source: String?) {
        NativeNavigatorUtil.openPremiumHome(context, hashTag ?: "general", source)
    }

    fun isPremium(): Boolean = hasPremium()

    /** Fetches the user's plans again (the short-lived cache or the server). */
    fun refresh() = Swerve.getUserPlanManager().refreshUserPlans()

    fun hasPremium(): Boolean {
        return Swerve.getUserPlanManager().isPremium()
    }

    fun isTrialEligible(): Boolean {
        return Swerve.getUserPlanManager().trialEligible
    }

    fun getPremiumDiscount(context: Context): Int {
        val userPlans = UserPlanPrefs(context).loadUserPlans()
        var discount = 0
        // premiumDiscountTimeEnd is in seconds, so the current millis are divided by 1000; a
        // discount that has expired counts as 0.
        if (userPlans != null && userPlans.premiumDiscount > 0 &&
            userPlans.premiumDiscountTimeEnd > System.currentTimeMillis() / 1000
        ) {
            discount = userPlans.premiumDiscount
        }

        return discount
    }

    fun getPremiumButtonText(context: Context): String {
        // Order decides the text: an active discount wins, then trial eligibility, then the
        // default.
        if (getPremiumDiscount(context) > 0)
            // The prefs are loaded twice; the value passed in is formatted as a percent, for
            // example 30 becomes "30%".
            return context.getString(
                R.string.prime_get_premium_with_discount,
                getPremiumDiscount(context).toString() + "%"
            )

        // A user who can still start the free trial is offered it; everyone else unlocks.
        if (isTrialEligible()) return context.getString(R.string.prime_get_premium_for_free)

        return context.getString(R.string.unlock)
    }


    class DiscountPopupItem(
        @SerializedName("key")
        val key: String,
        @SerializedName(
            "lastShowTimeSec"
        )
        var lastShowTimeSec: Long
    ) : UnStripable()
}
