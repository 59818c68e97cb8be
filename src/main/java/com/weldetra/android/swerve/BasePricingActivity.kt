/*
 * Base purchase screen that buys one product id through an injected IapAgent and finishes with an
 * activity result. onCreate creates the agent, listens to it and queries the product's details.
 * The result resets productStates, and refreshProductStates then launches the purchase of the
 * first pending match. A failed purchase marks that product tried, then offers a retry if another
 * match is pending or else ends with RESULT_CANCELED. A successful purchase shows a progress
 * dialog and goes to server verification, and onVerified closes the screen with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.weldetra.android.swerve

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.IapAgentEventListener
import com.weldetra.android.freeway.premium.RNIapManager
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import timber.log.Timber

abstract class BasePricingActivity : BaseActivity(), IapAgentEventListener {
    /**
     * Taken from the PRODUCT_ID_KEY extra; only queried products with this id are ever bought.
     */
    protected var productId: String? = null

    @Inject
    lateinit var iapAgentFactory: IapAgent.Factory
    lateinit var iapAgent: IapAgent

    /**
     * Created on the first successful purchase and reused after that; onVerified only dismisses
     * it.
     */
    var progressDialog: ProgressDialog? = null

    open fun getGlowId(): String? {
        return null
    }

    open fun hasGlowId(): Boolean {
        return getGlowId() != null
    }

    /**
     * Maps each queried product to whether a purchase of it has already failed (true) or is still
     * pending (false); LinkedHashMap keeps the query order for the searches below.
     */
    private var productStates = LinkedHashMap<IapProduct?, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before iapAgentFactory is read on the next line, or the lateinit
        // access throws.
        AndroidInjection.inject(this)

        iapAgent = iapAgentFactory.create()
        // The listener is set before any request, so every purchase and verification callback
        // reaches this activity.
        iapAgent.listener = this
        onBillingClientSetupFinished()

        // Throws NullPointerException when the intent has no product id.
        productId = intent.getStringExtra(PRODUCT_ID_KEY)!!

        if (!hasGlowId()) {
            getGlowId()
        }

        // The same callback type serves onNext and onError, and call tells the two apart by the
        // item's type; observeOn makes both run on the main thread.
        iapAgent
            .querySkuDetails(productId!!, IapProduct.TYPE_SUBS_AND_INAPP)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProductQueryCallback(this),
                ProductQueryCallback(this)
            )
    }

    override fun onPurchased(
        success: Boolean, msg: String, resultCode: Int,
        purchase: IapPurchase?, product: IapProduct?
    ) {
        Timber.d("onPurchased: $success $msg $resultCode \npurchase: ${purchase?.describe()}")
        if (!success || purchase == null) {
            // With a null product this stores a null key with true, which findPendingProduct's
            // filters skip before they dereference the key.
            productStates[product] = true
            onPurchaseError(resultCode, msg)

            // Example: the primary-type product fails while a secondary-type one with the same id
            // is still false, so Retry calls refreshProductStates and buys the secondary.
            if (findPendingProduct() != null) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.retry_purchase)
                    .setPositiveButton(R.string.retry_purchase_action) { _, _ ->
                        refreshProductStates()
                    }
                    .show()
            } else {
                // The dialog cannot be cancelled, so the only way out is OK, which finishes with
                // RESULT_CANCELED.
                AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage(R.string.iap_purchase_failure)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        finishWithResult(Activity.RESULT_CANCELED)
                    }
                    .setCancelable(false)
                    .show()
            }

            return
        }

        onPurchase(purchase)
        // show progress while the purchase is verified
        runOnUiThread {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
                progressDialog!!.setCancelable(false)
            }
            progressDialog!!.show()
        }
        // The outcome arrives later through onVerified, which dismisses this dialog.
        iapAgent.verifyWithServer(purchase)
    }

    /**
     * Declared final with an empty body, so subclasses cannot react to acknowledgements.
     */
    final override fun onAcknowledged(
        success: Boolean, message: String?,
        requestedPurchases: List<IapPurchase>?,
        acknowledgedPurchases: List<IapPurchase>
    ) {
        // no-op
    }

    final override fun onConsumed(
        success: Boolean, msg: String, purchases: List<IapPurchase>,
        consumedPurchases: List<IapPurchase>
    ) {
        // no-op
    }

    final override fun onPlanUpdated(success: Boolean, message: String?) {
        onUserPlanCacheUpdated(success)
    }

    final override fun onVerified(
        success: Boolean, msg: String,
        verifiedPurchases: List<IapPurchase>?, rejectedPurchases: List<IapPurchase>?
    ) {
        Timber.d("onVerified: $success $msg")
        // Only the first verified purchase is reported, and info is null when none was verified.
        val verified = verifiedPurchases?.firstOrNull()
        onPurchaseVerified(success, verified?.let {
            // A missing productId becomes an empty string.
            RNIapManager.PurchaseInfo(it.productId ?: "", it.alcGlowId, it.consumable)
        })
        runOnUiThread {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        if (success) {
            showMessageRes(R.string.verify_success, Toast.LENGTH_SHORT)
            finishWithResult(Activity.RESULT_OK)
        } else {
            showMessage("Fail to verify with Example Server.", Toast.LENGTH_SHORT)
            finishWithResult(Activity.RESULT_CANCELED)
        }
    }

    /** Hooks for subclasses, called at the billing steps above; the base class does nothing more. */
    open fun onBillingClientSetupFinished() {}

    open fun onPurchase(purchase: IapPurchase) {}

    open fun onPurchaseError(responseCode: Int, billingMessage: String) {}

    open fun onPurchaseVerified(success: Boolean, info: RNIapManager.PurchaseInfo?) {}

    open fun onUserPlanCacheUpdated(success: Boolean) {}

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * Searches primary-type products first and falls back to secondary-type ones, in both cases
     * only untried products whose id matches productId.
     */
    private fun findPendingProduct(): IapProduct? {
        return productStates.entries.firstOrNull {
            !it.value && it.key!!.productId == this.productId && it.key!!.productType == IapProduct.PRIMARY_TYPE
        }?.key ?: productStates.entries.firstOrNull {
            !it.value && it.key!!.productId == this.productId && it.key!!.productType == IapProduct.SECONDARY_TYPE
        }?.key
    }

    /**
     * With no pending product, a non-empty map has every entry reset to false and nothing is
     * launched, so a later call finds the first product pending again; an empty map is left alone.
     */
    fun refreshProductStates() {
        val pendingProduct = findPendingProduct()

        if (pendingProduct == null) {
            if (productStates.isNotEmpty()) {
                // all is consumed, reset all once again
                productStates = LinkedHashMap(productStates.mapValues { false })
            }
        } else {
            launchPurchaseFlow(pendingProduct)
        }
    }

    private fun launchPurchaseFlow(product: IapProduct) {
        // Passes the glow id and this activity on to the agent's purchase flow.
        iapAgent.launchPurchaseFlow(product, getGlowId(), this)
    }

    /**
     * Generic over T so one class can act as both subscriber callbacks.
     */
    private class ProductQueryCallback<T>(private val activity: BasePricingActivity) :
        Action1<T> {
        override fun call(item: T) {
            if (item is List<*>) {
                // An unchecked cast: every list element is treated as an IapProduct.
                val products = item as List<IapProduct>
                Timber.d("queryProducts ${products.joinToString { it.describe() }}")
                // Replaces all earlier states, so a new query result makes every product pending
                // again.
                activity.productStates =
                    LinkedHashMap(products.associateWith { false })
                activity.refreshProductStates()
            } else if (item is Throwable) {
                // On failure it shows a message and logs the error, but the activity stays open.
                activity.showMessage("Fetch item detail failed, purchase canceled", Toast.LENGTH_SHORT)
                Timber.e(item.toString())
            }
        }
    }

    companion object {
        /**
         * Extra key shared by subclasses and the intent builders that start these screens.
         */
        val PRODUCT_ID_KEY = "product_id"
    }
}
