package com.weldetra.android.swerve

import android.content.Context
import android.content.Intent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.premium.prefs.AfterLandingPrefs
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import rx.Observable

object Swerve {
    /**
     * Must be set before reset() runs, or lateinit access throws.
     */
    private lateinit var context: Context
    private var initialized: Boolean = false
    private var planManager: RNUserPlanManager? = null

    /**
     * Clears plan state, purchase prefs and resets the after-landing show time to zero.
     */
    @JvmStatic
    fun reset() {
        UserPlanPrefs(context).clear()
        PurchasePrefs(context).clear()
        // Writing 0L rather than removing the key leaves a stored zero.
        AfterLandingPrefs(context).putLong("show_time", 0L)
    }

    @JvmStatic
    fun init(context: Context, debug: Boolean, userPlanManager: RNUserPlanManager) {
        this.context = context.applicationContext
        this.planManager = userPlanManager
        initialized = true
    }

    fun isInitialized() = initialized

    @JvmStatic
    fun createIntent(
        context: Context, productId: String, alcGlowId: String,
        pageSource: String
    ): Intent {
        // CLEAR_TOP with SINGLE_TOP reuses an existing AlcPricingActivity on top of the stack
        // instead of stacking a new one.
        return Intent(context, AlcPricingActivity::class.java).let {
            it.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            it.putExtra(BasePricingActivity.PRODUCT_ID_KEY, productId)
            it.putExtra("alc_glow_id", alcGlowId)
            it.putExtra("alc_page_source", pageSource)
            it
        }

    }

    /**
     * The premium home for the feature [tag], opened from [pageSource]. The older callers reach it
     * under the names below.
     */
    @JvmStatic
    fun createFeatureIntent(context: Context, tag: Constants.FeatureTag, pageSource: String): Intent =
        NativeNavigatorUtil.openPremiumHashtagIntent(context, tag.getValue(), pageSource)

    @JvmStatic
    fun createIntent(context: Context, tag: Constants.FeatureTag, pageSource: String): Intent =
        createFeatureIntent(context, tag, pageSource)

    @JvmStatic
    fun createPlanIntent(context: Context, tag: Constants.FeatureTag, pageSource: String): Intent =
        createFeatureIntent(context, tag, pageSource)

    @JvmStatic
    fun getPurchaseIntent(context: Context, tag: Constants.FeatureTag, pageSource: String): Intent =
        createFeatureIntent(context, tag, pageSource)

    @JvmStatic
    fun getPremiumIntent(context: Context, tag: Constants.FeatureTag, pageSource: String): Intent =
        createFeatureIntent(context, tag, pageSource)

    @JvmStatic
    fun newUpgradeIntent(context: Context, tag: Constants.FeatureTag, pageSource: String): Intent =
        createFeatureIntent(context, tag, pageSource)

    /** The premium home with the general tag. */
    @JvmStatic
    fun createPurchaseIntent(context: Context, pageSource: String): Intent =
        createFeatureIntent(context, Constants.FeatureTag.GENERAL, pageSource)

    // Kotlin reads it as Swerve.userPlanManager. Throws NullPointerException while it is still
    // unset.
    val userPlanManager: RNUserPlanManager
        @JvmName("requireUserPlanManager") get() = planManager!!

    @JvmStatic
    fun getUserPlanManager(): RNUserPlanManager = userPlanManager

    // Older callers reach the object as Swerve.getInstance().
    @JvmStatic
    fun getInstance(): Swerve = this

    /** Whether the user holds an active [plan], from the stored plans or else the server. */
    fun hasPlan(plan: Constants.Plans): Observable<Boolean> =
        userPlanManager.getUserPlans().map { userPlans ->
            userPlanManager.hasActivePlan(
                com.weldetra.android.freeway.premium.Constants.Plans.valueOf(plan.name), userPlans)
        }

    fun checkPlan(plan: Constants.Plans): Observable<Boolean> = hasPlan(plan)

    fun isPremium(): Boolean = userPlanManager.isPremium()

    /** The premium discount in percent while it lasts, else 0. */
    fun getDiscount(): Int = userPlanManager.getPremiumDiscount()
}
