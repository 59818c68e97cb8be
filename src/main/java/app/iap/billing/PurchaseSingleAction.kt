/*
 * Wraps one acknowledge (kind 0) or consume (any other kind) of a Google purchase as a Single. The
 * client's pendingSkus set guards each token: the token is added before the billing call and
 * PurchaseResponseHandler removes it when the result arrives, so subscribing again for the same
 * token meanwhile fails at once with ErrorTokenInProgress.
 */
package app.iap.billing

import com.weldetra.android.freeway.premium.iapclient.ErrorTokenInProgress
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.model.IapPurchase
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class PurchaseSingleAction(
    private val client: GoogleIapClient,
    private val purchase: IapPurchase,
    val kind: Int
) : Single.OnSubscribe<IapPurchase> {
    override fun call(subscriber: SingleSubscriber<in IapPurchase>) {
        when (kind) {
            0 -> {
                if (client.pendingSkus.contains(purchase.token)) {
                    Timber.d("acknowledgeProductSingle: tokenInProcessing: ${purchase.token}")
                    subscriber.onError(ErrorTokenInProgress(purchase.token))
                    // Returning here keeps the token from being added twice and a second request
                    // from starting.
                    return
                }

                client.pendingSkus.add(purchase.token)
                Timber.d("acknowledgeProductSingle: acknowledge: ${purchase.token}")
                client.billingClient.acknowledgeProductSingle(purchase.token,
                    PurchaseResponseHandler(purchase, subscriber, client))
            }
            else -> {
                if (client.pendingSkus.contains(purchase.token)) {
                    subscriber.onError(ErrorTokenInProgress(purchase.token))
                    Timber.d("consumeProductSingle: tokenInProcessing: ${purchase.token}")
                    return
                }

                client.pendingSkus.add(purchase.token)
                Timber.d("consumeProductSingle: consumeAsync: ${purchase.token}")
                // Consume and acknowledge share one handler type; which of its callbacks runs
                // depends on the billing call made.
                client.billingClient.consumeProductSingle(purchase.token,
                    PurchaseResponseHandler(purchase, subscriber, client))
            }
        }
    }
}
