/*
 * Screen that sells a premium subscription through an IapAgent whose listener callbacks drive the
 * flow. onCreate either sends users who already have premium to the premium page and closes, or
 * queries the products for productId and records each as untried in productStates. Each tap of the
 * try button launches a purchase of the next untried product. A failed purchase marks that product
 * tried and offers a retry, while a successful one is verified with the server, after which
 * onVerified opens the premium page or shows a retry view.
 */
package com.weldetra.android.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.click.ClickDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivitySamsungPremiumBinding
import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.IapAgentEventListener
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.ui.listeners2.ErrorLogger
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import timber.log.Timber

class SamsungPremiumActivity : BaseActivity(), IapAgentEventListener {

  companion object {

    const val DEFAULT_CODE = 0

    object LoggingData {
      const val pageImpressionEvent = "page_impression_instant_premium_intro"

      const val goPremiumClickEvent = "button_click_instant_go_premium"

      const val iapSuccessEvent = "android_instant_iap_success"
      const val iapFailedEvent = "android_instant_iap_failed"
      const val iapVerifiedEvent = "android_instant_iap_verified"


    }
  }

  @Inject
  lateinit var iapAgentFactory: IapAgent.Factory

  lateinit var iapAgent: IapAgent

  lateinit var binding: ActivitySamsungPremiumBinding

  private val productId = "premium.subs.12months.samsung"

  /**
   * Maps each queried product to whether a purchase of it has failed; LinkedHashMap keeps query
   * order, which findPendingProduct relies on when taking the first match, and resets replace the
   * map rather than mutate it.
   */
  var productStates = LinkedHashMap<IapProduct, Boolean>()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection has to come first because iapAgentFactory is a lateinit field filled by it; the
    // listener routes all purchase and verification callbacks back to this activity.
    AndroidInjection.inject(this)
    iapAgent = iapAgentFactory.create().apply {
      listener = this@SamsungPremiumActivity
    }
    super.onCreate(savedInstanceState)
    binding = ActivitySamsungPremiumBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.closeButton.setOnClickListener {
      finish()
    }
    binding.tryFreeButton.setOnClickListener {
      Blaster.e(LoggingData.goPremiumClickEvent, null)
      refreshPendingProducts()
    }

    val premiumManager = PremiumManager
    if (premiumManager.hasPremium()) {
      premiumManager.openPremiumPage(this, "samsunghealth")
      finish()
    } else {
      // Results are observed on the main thread, so productStates is only replaced there; query
      // errors go to ErrorLogger and leave the map empty.
      iapAgent.querySkuDetails(productId, IapProduct.TYPE_SUBS_AND_INAPP)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { products ->
                Timber.d("queryProducts ${products.joinToString { it.describe() }}")
                productStates = LinkedHashMap(products.associateWith { false })
              },
              ErrorLogger.samsungError as Action1<Throwable>
          )
    }
  }

  override fun onPlanUpdated(succeeded: Boolean, msg: String?) {

  }

  override fun onPurchased(
      succeeded: Boolean, msg: String, errorCode: Int, purchase: IapPurchase?, product: IapProduct?
  ) {
    Timber.d("onPurchased $succeeded $msg $errorCode")
    if (succeeded && purchase != null) {
      consumePurchase(purchase)
      // log
      Blaster.e(LoggingData.iapSuccessEvent, hashMapOf("product_id" to purchase.productId, "order_id" to purchase.orderId))
    } else {
      if (!isFinishing) Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

      // A failed callback must carry its product, or the !! throws; marking it true stops
      // findPendingProduct from choosing it again, so after a failed primary-type product the
      // retry offers the secondary one.
      productStates[product!!] = true
      // The retry dialog appears only while some product with productId is still untried.
      val nextPendingProduct = findPendingProduct()
      if (nextPendingProduct != null) {
        MaterialAlertDialogBuilder(this).apply {
          setMessage(R.string.retry_purchase)
          setPositiveButton(R.string.retry_purchase_action) { _, _ ->
            refreshPendingProducts()
          }
        }.show()
      }

      // log
      val err = "$errorCode"
      Blaster.e(LoggingData.iapFailedEvent, hashMapOf(
          "error_code" to err,
          "text" to msg,
          "product_id" to product.productId,
          "order_id" to "")
      )
    }
  }

  override fun onAcknowledged(
      succeeded: Boolean, msg: String?, procPurchases: List<IapPurchase>?, acknowledgedPurchases: List<IapPurchase>
  ) {
  }

  override fun onConsumed(
      succeeded: Boolean, msg: String, purchases: List<IapPurchase>, consumedPurchases: List<IapPurchase>
  ) {

  }

  override fun onResume() {
    super.onResume()
    Blaster.e(LoggingData.pageImpressionEvent, null)
  }

  override fun onVerified(
      succeeded: Boolean, msg: String, verifiedPurchases: List<IapPurchase>?, newPurchases: List<IapPurchase>?
  ) {
    // Hides the spinner that consumePurchase showed; view changes are skipped once the activity is
    // finishing.
    if (!isFinishing) binding.loadingView.visibility = View.GONE

    // Assumes at least one verified purchase is delivered, on failure as well; an empty or missing
    // list throws here.
    val purchase = verifiedPurchases!![0]
    if (succeeded) {
      if (!isFinishing) Toast.makeText(this, "Purchase success", Toast.LENGTH_LONG).show()

      PremiumManager.openPremiumPage(this, "samsunghealth")
      finish()
      // success is logged as the string 1 here and 0 in the failure branch.
      val order = "1"
      Blaster.e(LoggingData.iapVerifiedEvent, hashMapOf("product_id" to purchase.productId, "order_id" to purchase.orderId, "success" to order))
    } else {
      binding.supportText.text = getString(
          R.string.verify_purchase_retry_desc,
          msg, purchase.orderId
      )
      binding.reVerifyView.visibility = View.VISIBLE
      // Tapping retry hands this same purchase to ClickDispatcher.
      binding.retryButton.setOnClickListener(ClickDispatcher(this, purchase, 11))

      val order = "0"
      Blaster.e(LoggingData.iapVerifiedEvent, hashMapOf("product_id" to purchase.productId, "order_id" to purchase.orderId, "success" to order))
    }
  }

  // Prefers a not yet tried product of the primary type, then one of the secondary type.
  private fun findPendingProduct(): IapProduct? {
    // Only entries whose id equals productId count; products with any other id are never chosen.
    return productStates.entries.firstOrNull { !it.value && it.key.productId == productId && it.key.productType == IapProduct.PRIMARY_TYPE }?.key
        ?: productStates.entries.firstOrNull { !it.value && it.key.productId == productId && it.key.productType == IapProduct.SECONDARY_TYPE }?.key
  }

  /**
   * Verification is asynchronous: the result arrives through onVerified, which hides this loading
   * view again.
   */
  fun consumePurchase(purchase: IapPurchase) {
    if (!isFinishing) binding.loadingView.visibility = View.VISIBLE
    iapAgent.verifyWithServer(purchase)
  }

  /**
   * When no untried product remains, all states reset to false instead of launching, so the next
   * tap starts over; if nothing was queried, nothing happens. Example: primary and secondary both
   * failed, first tap resets, second tap launches primary.
   */
  fun refreshPendingProducts() {
    val product = findPendingProduct()
    if (product == null) {
      if (productStates.isNotEmpty()) {
        val newState = productStates.mapValues { false }
        productStates = LinkedHashMap(newState)
      }
    } else {
      iapAgent.launchPurchaseFlow(product, null, this)
    }
  }

}
