/*
 * Bridges a React Native store screen to Google Play Billing through an RNIapManager. Product-list
 * and purchase calls from JS become PremiumTasks in the shared pendingTasks list.
 * performPendingTasks runs them only after onHostResume has created the manager and its billing
 * client reports connected. Product fetches resolve with a result map built from SKU details and
 * purchase history. Purchase tasks start a billing flow and stay queued until onPurchasesUpdated
 * resolves them or onPurchaseError rejects them, while server verification enters through
 * updatePlansFromResponse and the manager's callbacks drive a progress dialog and toasts.
 */
package com.weldetra.android.freeway.modules

import android.app.Activity
import android.app.ProgressDialog
import android.text.TextUtils
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeArray
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.RNIapManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.freeway.rest.response.RNStorePlan
import com.weldetra.android.prime.R
import com.weldetra.android.trion.utils.RXUtils
import rx.Observable
import timber.log.Timber

class GLRNStoreKitModuleDeprecated(
    val iAppInfo: IAppInfo,
    val rnIapManagerFactory: RNIapManager.Factory,
    val userPlanManager: RNUserPlanManager,
    reactContext: ReactApplicationContext
) :
    BaseReactContextBaseJavaModule(iAppInfo, reactContext), LifecycleEventListener,
    RNIapManager.BillingUpdatesListener {

    /**
     * Null until the first onHostResume and again after onHostDestroy. Every entry point returns
     * early while it is null, so queued tasks just wait.
     */
    var iapManager: RNIapManager? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Set by performPurchase and cleared by onUserPlanCacheUpdated. It gates the verification
     * dialog and the result toasts, so they appear only after a purchase started through this
     * module.
     */
    private var isUserClicked = false

    var purchasePrefs: PurchasePrefs

    /**
     * Guarded by synchronizing on the list, and reassigned to a filtered copy after each drain,
     * which drops the tasks whose handled flag is set.
     */
    private var pendingTasks = mutableListOf<PremiumTask>()

    /**
     * Fetch tasks carry plans with a null plan, and purchase tasks carry plan with null plans. The
     * !! in performPendingTasks relies on this pairing.
     */
    class PremiumTask(
        val type: PremiumTaskType,
        val promise: Promise,
        val plan: RNStorePlan?,
        val plans: ArrayList<RNStorePlan>?
    ) {
        var handled: Boolean = false
    }

    enum class PremiumTaskType {
        FetchSkuDetails, Purchase
    }

    init {
        reactContext.addLifecycleEventListener(this)
        purchasePrefs = PurchasePrefs(reactContext)
    }

    override fun getName(): String {
        return "GLRNStoreKit"
    }

    override fun getConstants(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["support_introductory_price"] = true
        return map
    }

    @ReactMethod
    fun requestProducts(planConfigs: ReadableArray, promise: Promise) {

        Timber.d("RNPremiumActivity: requestProducts $planConfigs")

        // Assumes the bridge passes a ReadableNativeArray. Each entry needs a non-null product_id
        // and a renewable flag, or the !! and getBoolean calls throw.
        val list = planConfigs as ReadableNativeArray

        val arrayList = ArrayList<RNStorePlan>()

        for (i in 0 until list.size()) {
            val map = list.getMap(i)!!
            val productId = map.getString("product_id")!!
            val renewable = map.getBoolean("renewable")

            arrayList += RNStorePlan(productId, renewable)
        }

        addFetchSkuListTask(arrayList, promise)
    }

    fun addFetchSkuListTask(planConfigs: ArrayList<RNStorePlan>, promise: Promise) {
        synchronized(pendingTasks) {
            pendingTasks.add(
                PremiumTask(
                    PremiumTaskType.FetchSkuDetails, promise, null, planConfigs
                )
            )
        }

        performPendingTasks()
    }

    /**
     * Fetch tasks are flagged handled before they run, so one drain removes them. Purchase tasks
     * are not flagged here, so they stay queued and reach performPurchase again on each later
     * drain until a billing callback flags them.
     */
    private fun performPendingTasks() {
        Timber.d("RNPremiumActivity: performPendingTasks")

        val iapManager = iapManager ?: return

        // Nothing runs until the iap manager exists and its billing client is connected. Queued tasks
        // wait for onBillingClientSetupFinished or the next add call to retry.
        if (!iapManager.connected || pendingTasks.isEmpty()) {
            Timber.d("RNPremiumActivity: not ready or nothing to run")
            return
        }

        synchronized(pendingTasks) {
            pendingTasks.forEach {
                if (it.type == PremiumTaskType.FetchSkuDetails) {
                    it.handled = true
                    performFetchSkuList(it.plans!!, it.promise)
                } else if (it.type == PremiumTaskType.Purchase) {
                    performPurchase(it.plan!!, it.promise, it)
                }
            }
            pendingTasks = pendingTasks.filter {
                !it.handled
            }.toMutableList()
        }
    }

    private fun performFetchSkuList(
        productIds: ArrayList<RNStorePlan>,
        promise: Promise
    ) {
        Timber.d("RNPremiumActivity: performFetchSkuList, productIds: $productIds")

        val iapManager = iapManager ?: return

        // Purchase history is loaded first. If it fails, the fetch still goes ahead with null
        // purchased ids instead of rejecting.
        iapManager.getPurchaseHistory().compose(RXUtils.applySchedulers()).subscribe({
            performFetchSkuList(productIds, it, promise)
        }, {
            performFetchSkuList(productIds, null, promise)
        })
    }

    private fun performFetchSkuList(
        productIds: ArrayList<RNStorePlan>,
        purchasedIds: List<String>?,
        promise: Promise
    ) {
        // With no activity, or one that is finishing, it returns without resolving or rejecting
        // the promise.
        if (!isUISafe(currentActivity)) return

        val iapManager = iapManager ?: return

        val scopedIds = productIds
        Timber.d("getSubscriptionDetail#plans %s %s", scopedIds.size, scopedIds)

        val subIds = mutableListOf<String>()
        val iapIds = mutableListOf<String>()

        // Renewable plans go to the subscription query and the rest to the in-app query, because
        // each product type is queried separately.
        scopedIds.forEach {
            if (it.renewable) {
                subIds += it.productId
            } else {
                iapIds += it.productId
            }
        }

        // Two renewable plans and one one-time plan give a combined count of 3, so the subscriber
        // waits for three product answers. With no plans at all, an empty list is emitted at once.
        val skuDetailsObservable: Observable<List<SkuDetails>> = if (subIds.size + iapIds.size > 0) {
            // Emits once all subscription and in-app detail queries have answered
            val skuDetailsOnSubscribe =
                RNIapManager.FetchSkuDetailsSyncOnSubscribe(subIds.size + iapIds.size)
            Observable.create(skuDetailsOnSubscribe).also {
                if (subIds.isNotEmpty()) {
                    iapManager.querySkuDetailsSubscription(subIds, skuDetailsOnSubscribe)
                }
                if (iapIds.isNotEmpty()) {
                    iapManager.querySkuDetailsInApp(iapIds, skuDetailsOnSubscribe)
                }
            }
        } else {
            Observable.just(emptyList())
        }

        // Any requested id missing from the returned SKUs is reported as invalid. Requesting a and
        // b and getting back only a gives invalid [b].
        skuDetailsObservable.map { skuResults ->
            val invalidIds = Arguments.createArray()
            val skuIds = skuResults.map { it.sku }
            scopedIds.forEach {
                if (!skuIds.contains(it.productId)) {
                    invalidIds.pushString(it.productId)
                }
            }

            // Debug builds pass an empty purchased list, so the result map is built as if nothing
            // is owned.
            if (iAppInfo.isDebug()) {
                iapManager.toProductResultMap(skuResults, invalidIds, emptyList())
            } else {
                iapManager.toProductResultMap(skuResults, invalidIds, purchasedIds ?: emptyList())
            }
        }.compose(RXUtils.applySchedulers()).subscribe({
            if (isUISafe(currentActivity)) {
                Timber.d("RNPremiumActivity: performFetchSkuList result: $it")
                promise.resolve(it)
            }
        }, {
            if (isUISafe(currentActivity)) {
                Timber.d("RNPremiumActivity: performFetchSkuList error: $it")
                promise.reject(it)
            }
        })
    }

    @ReactMethod
    fun updatePlansFromResponse(response: ReadableMap) {
        Timber.d("RNPremiumActivity: updatePlansFromResponse $response")
        // Only rc 0 together with status 0 counts as success. The failure call passes success
        // false, which onRNVerifySuccess returns on at once.
        if (response.getInt("rc") == 0 && response.getInt("status") == 0) {
            val productId = response.getString("product_id")!!
            val purchaseToken = response.getString("token")!!

            onRNVerifySuccess(
                true,
                response.getBoolean("renewable"),
                productId,
                purchaseToken,
                response.getString("alc_glow_id")
            )
        } else {
            onRNVerifySuccess(false, false, "", "", null)
        }
    }

    fun onRNVerifySuccess(
        success: Boolean,
        renewable: Boolean,
        productId: String,
        purchaseToken: String,
        alcGlowId: String?
    ) {
        if (!success) return

        val iapManager = iapManager ?: return

        // The third argument is true exactly when alc_glow_id is non-empty.
        val purchaseInfo = RNIapManager.PurchaseInfo(productId, alcGlowId,
            !TextUtils.isEmpty(alcGlowId))

        // Branches are tried in order: consumables are consumed first. Acknowledgement runs only
        // when the purchase is not yet acknowledged and both the token and the glow id are
        // non-empty. Anything else is handed to handlePurchaseVerified.
        when {
            purchaseInfo.isConsumable -> iapManager.consumeProduct(purchaseToken, purchaseInfo)
            !purchaseInfo.acknowledged && !TextUtils.isEmpty(purchaseToken) && !TextUtils.isEmpty(purchaseInfo.alcGlowId) ->
                iapManager.acknowledgePurchase(purchaseToken, purchaseInfo)
            else -> iapManager.handlePurchaseVerified(purchaseToken, purchaseInfo)
        }
    }

    @ReactMethod
    fun buyProduct(planConfig: ReadableMap, promise: Promise) {

        Timber.d("RNPremiumActivity: buyProduct")

        // Same requirement as requestProducts: product_id must be present and renewable readable,
        // or this throws before any task is queued.
        val productId = planConfig.getString("product_id")!!
        val renewable = planConfig.getBoolean("renewable")

        val plan = RNStorePlan(productId, renewable)

        addPurchaseTask(plan, promise)
    }

    fun addPurchaseTask(planConfig: RNStorePlan, promise: Promise) {
        synchronized(pendingTasks) {
            pendingTasks.add(
                PremiumTask(
                    PremiumTaskType.Purchase, promise, planConfig, null
                )
            )
        }

        performPendingTasks()
    }

    private fun performPurchase(
        plan: RNStorePlan,
        promise: Promise,
        task: PremiumTask
    ) {
        // The flag is set before the handled check, so even a call that returns early enables the
        // purchase UI.
        isUserClicked = true
        Timber.d("RNPremiumActivity subscribe productId: $plan")

        if (task.handled) return

        val iapManager = iapManager ?: return
        // On OK with at least one SKU, the flow starts with the first one and the promise stays
        // open for onPurchasesUpdated. Otherwise the promise is rejected and the task flagged, and
        // it leaves the queue at the next filter pass.
        val listener = object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
                val responseCode = billingResult.responseCode
                // Without a usable activity the callback returns, leaving the promise unsettled.
                val activity = currentActivity ?: return
                if (!isUISafe(activity)) return

                if (responseCode == BillingClient.BillingResponseCode.OK &&
                    skuDetailsList != null && skuDetailsList.isNotEmpty()
                ) {
                    iapManager.startPurchaseFlow(activity, skuDetailsList.first())
                } else {
                    promise.reject("Client error", "Invalid subscribe request")
                    task.handled = true
                }
            }
        }
        // The plan's renewable flag picks the query type, the same way the fetch path splits its
        // ids.
        if (plan.renewable) {
            iapManager.querySkuDetailsSubscription(listOf(plan.productId), listener)
        } else {
            iapManager.querySkuDetailsInApp(listOf(plan.productId), listener)
        }
    }

    private fun isUISafe(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing
    }

    /**
     * The failure branch dismisses the dialog. The success branch leaves the dialog for
     * onUserPlanCacheUpdated to close. Both callers in this class pass true.
     */
    private fun onPurchaseDone(success: Boolean) {
        if (!isUserClicked) return

        val activity = currentActivity ?: return

        if (!isUISafe(activity)) return

        if (!success) {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
            val msg = activity.getString(R.string.freeway_verify_failed)
            showToast(msg)
        } else {
            val msg = activity.getString(R.string.freeway_verify_success)
            showToast(msg)
        }
    }

    /**
     * The manager is created lazily, with this module as its listener, on the first resume that
     * has an activity. Later resumes reuse it.
     */
    override fun onHostResume() {
        val activity = currentActivity ?: return
        if (this.iapManager == null) {
            this.iapManager = rnIapManagerFactory.create(this)
            Timber.d("GLRNStoreKitModule: init")
        }
    }

    override fun onHostPause() {

    }

    override fun onHostDestroy() {
        // The field is cleared first so later callbacks and queue drains return early. The old
        // manager is then unhooked from its listener and its billing connection ended.
        val iapManager = iapManager
        this.iapManager = null

        if (iapManager != null) {
            iapManager.endConnection()
        }
    }

    /**
     * Connection completion is one of the two triggers that drain the queue; the other is adding a
     * task.
     */
    override fun onBillingClientSetupFinished() {
        Timber.d("RNPremiumActivity: onBillingInitialized")
        performPendingTasks()
    }

    override fun onConsumeFinished(responseCode: Int, purchaseInfo: RNIapManager.PurchaseInfo) {
        onPurchaseDone(true)
    }

    /**
     * Consumable purchases get their toast from onConsumeFinished instead, so they are not
     * announced twice.
     */
    override fun onPurchaseVerified(success: Boolean, purchaseInfo: RNIapManager.PurchaseInfo) {
        if (purchaseInfo.isConsumable) {
            return
        } else {
            onPurchaseDone(true)
        }
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        Timber.d("RNPremiumActivity: onProductPurchased")

        // Each purchase is keyed by its first SKU. Purchase tasks whose plan id matches one of
        // these keys are resolved with that purchase.
        val productIds = purchases.map {
            it.skus.first()
        }

        val iapManager = iapManager ?: return

        synchronized(pendingTasks) {
            pendingTasks.filter {
                it.type == PremiumTaskType.Purchase &&
                        productIds.contains(it.plan?.productId)
            }.forEach {
                // The !! holds because the filter above kept only tasks whose id is among the
                // purchases' SKUs.
                val purchase = purchases.firstOrNull { p ->
                    it.plan?.productId == p.skus.first()
                }!!
                // Each resolved purchase's token joins the new-token set until it is verified.
                purchasePrefs.addToStringSet("new_token_set", purchase.purchaseToken)
                it.handled = true
                it.promise.resolve(iapManager.toTransactionMap(purchase))
            }

            pendingTasks = pendingTasks.filter {
                !it.handled
            }.toMutableList()
        }

        // The verification dialog opens after the promises resolve. It is closed by
        // onUserPlanCacheUpdated or by a failed onPurchaseDone.
        val activity = currentActivity ?: return

        if (isUISafe(activity) && isUserClicked) {
            progressDialog = ProgressDialog.show(
                activity, "",
                activity.getString(R.string.freeway_verify_purchase)
            )
        }
    }

    override fun onPurchaseError(responseCode: Int, errorMessage: String) {
        Timber.d("RNPremiumActivity: onBillingError, errorCode: $responseCode")
        synchronized(pendingTasks) {
            // Every pending purchase task is rejected, not just the one that failed, with the
            // response code as the error code.
            pendingTasks.filter {
                it.type == PremiumTaskType.Purchase
            }.forEach {
                it.promise.reject(responseCode.toString(), "Purchase failed")
                it.handled = true
            }
            pendingTasks = pendingTasks.filter {
                !it.handled
            }.toMutableList()
        }
        // A response code of 7 shows "Purchase Failed: code: 7".
        showToast("Purchase Failed: code: %d".format(responseCode))
    }

    override fun onUserPlanCacheUpdated(isUpdated: Boolean) {
        if (!isUISafe(currentActivity)) return

        // Reset whatever isUpdated says, so later purchase callbacks show no UI until another
        // purchase starts.
        isUserClicked = false

        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    private fun showToast(msg: String) {
        val activity = currentActivity ?: return

        if (activity.isFinishing) return

        Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show()
    }

    @ReactMethod
    fun requestSubscriptionHistory(promise: Promise) {
        // Built at once from userPlanManager, without the billing client, so this call is never
        // queued.
        val purchaseHistoryResult = Arguments.createMap().apply {
            putBoolean("usedFreeTrial", userPlanManager.hasUsedFreeTrial())

            val usedIntroductoryIds = Arguments.createArray()
            userPlanManager.usedIntroductoryIds().forEach {
                usedIntroductoryIds.pushString(it)
            }

            val usedFreeTrialIds = Arguments.createArray()
            userPlanManager.usedFreeTrialIds().forEach {
                usedFreeTrialIds.pushString(it)
            }

            putArray("usedIntroductoryIds", usedIntroductoryIds)
            putArray("usedFreeTrialIds", usedFreeTrialIds)
        }
        promise.resolve(purchaseHistoryResult)
    }
}
