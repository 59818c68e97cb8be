/*
 * Receives the Google Play result of one consume or acknowledge call and settles the Single
 * waiting on that purchase. Response code 0 (OK) resolves the subscriber with the purchase; any
 * other code fails it with a BillingClientError carrying the debug message. In both cases the
 * token is then removed from the client's pendingSkus, which PurchaseSingleAction uses to refuse a
 * second call for the same token while one is in flight.
 */
package app.iap.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.weldetra.android.freeway.premium.iapclient.BillingClientError
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.log.Blaster
import rx.SingleSubscriber
import timber.log.Timber

/**
 * handle consume / acknowledge response
 */
class PurchaseResponseHandler(
    private val purchase: IapPurchase,
    private val subscriber: SingleSubscriber<in IapPurchase>,
    private val client: GoogleIapClient
) : ConsumeResponseListener, AcknowledgePurchaseResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, token: String) {
        if (billingResult.responseCode == 0) {
            Timber.d("consumeProductSingle: success: ${purchase.token}")
            subscriber.onSuccess(purchase)
        } else {
            Timber.d("consumeProductSingle: fail: ${purchase.token}")
            subscriber.onError(BillingClientError(billingResult.debugMessage))
        }

        // Removal uses the token passed in by the billing library, whereas the acknowledge path
        // uses purchase.token; either way it runs after the subscriber is notified.
        client.pendingSkus.remove(token)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            // Each acknowledge outcome is also sent as an analytics event, with success "1" or "0"
            // and the code and debug message in text.
            Blaster.logEvent(
                "iap_acknowledge_to_google",
                mapOf(
                    "alc_glow_id" to purchase.alcGlowId,
                    "product_id" to purchase.productId,
                    "success" to "1",
                    "text" to "rc: ${billingResult.responseCode} + debugMsg: ${billingResult.debugMessage}"
                )
            )
            Timber.d("acknowledgeProductSingle: acknowledge success: ${purchase.token}")
            subscriber.onSuccess(purchase)
        } else {
            Blaster.logEvent(
                "iap_acknowledge_to_google",
                mapOf(
                    "alc_glow_id" to purchase.alcGlowId,
                    "product_id" to purchase.productId,
                    "success" to "0",
                    "text" to "rc: ${billingResult.responseCode} + debugMsg: ${billingResult.debugMessage}"
                )
            )
            Timber.d("acknowledgeProductSingle: acknowledge fail: ${purchase.token}")
            subscriber.onError(BillingClientError(billingResult.debugMessage))
        }

        client.pendingSkus.remove(purchase.token)
    }
}
