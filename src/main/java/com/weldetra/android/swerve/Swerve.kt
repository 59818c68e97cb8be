package com.weldetra.android.swerve

import android.content.Context
import android.content.Intent
import com.anjlab.android.iab.v3.BillingProcessor
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.premium.prefs.AfterLandingPrefs
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import rx.Observable

object Swerve {
    /**
     * Must be set before reset() runs, or lateinit access throws. The billing v3 screens read it
     * as Swerve.context.
     */
    lateinit var context: Context

    /**
     * The application context, as UserPlanManager and its prefs read it; set with [context].
     */
    lateinit var appContext: Context

    /**
     * The Play license key the billing v3 screens' BillingProcessor is made with. The app sets
     * none, so IapManager's check on it fails until one is set.
     */
    @JvmField
    var billingKey: String? = null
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
        this.appContext = context.applicationContext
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

    /** Whether Google Play's billing service can be bound on this device. */
    @JvmStatic
    fun isIabServiceAvailable(): Boolean = BillingProcessor.isIabServiceAvailable(context)

    /** A billing v3 manager for one screen, which releases it with [releaseIapManager]. */
    @JvmStatic
    fun createIapManager(handler: IapManager.IIapHandler): IapManager = IapManager(handler)

    @JvmStatic
    fun getIapManager(handler: IapManager.IIapHandler): IapManager = createIapManager(handler)

    /**
     * Releases the manager's billing processor; the manager's pending work sees it gone and stops.
     */
    @JvmStatic
    fun releaseIapManager(iapManager: IapManager?) {
        iapManager?.billingProcessor?.release()
        iapManager?.billingProcessor = null
    }

    /** The purchase screen for one plan, with the feature tag and page source it is logged under. */
    @JvmStatic
    fun createPurchaseIntent(context: Context, productId: String, featureTag: String,
                             pageSource: String): Intent =
        Intent(context, PremiumPricingActivity::class.java)
            .putExtra(BasePricingActivity.PRODUCT_ID_KEY, productId)
            .putExtra("feature_tag", featureTag)
            .putExtra("page_source", pageSource)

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

    /**
     * A page came to the front: reading the premium status refreshes the user's plans from the
     * server, at most once a minute.
     */
    fun onPageResumed() {
        userPlanManager.getPremiumStatus()
    }

    /** The premium discount in percent while it lasts, else 0. */
    fun getDiscount(): Int = userPlanManager.getPremiumDiscount()
}
