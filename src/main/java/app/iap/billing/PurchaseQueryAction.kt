/*
 * Starts a purchase query for one SKU type when the Single is subscribed, on a Google or Samsung
 * client chosen by kind. The secondary constructors set kind from the client type, 0 for Google
 * and 1 for Samsung, so the cast in call matches.
 */
package app.iap.billing

import com.weldetra.android.freeway.premium.iapclient.CapturedCallback
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.iapclient.IapClientWithProductCache
import com.weldetra.android.freeway.premium.iapclient.SamsungIapClient
import rx.Single
import rx.SingleSubscriber

class PurchaseQueryAction(
    private val client: IapClientWithProductCache,
    private val skuType: String,
    val kind: Int)

    : Single.OnSubscribe<Any> {
    constructor(client: GoogleIapClient,
                skuType: String) : this(client, skuType, 0)

    constructor(skuType: String, client: SamsungIapClient)
            : this(client, skuType, 1)

    override fun call(subscriber: SingleSubscriber<in Any>) {
        when (kind) {
            0 -> {
                val realClient: GoogleIapClient = client as GoogleIapClient

                // The synchronous queryPurchases result is taken first and passed to
                // CapturedCallback together with the async query.
                val purchaseResult =
                    realClient.billingClient
                        .queryPurchases(skuType)
                realClient.billingClient.queryPurchasesAsync(skuType,
                    CapturedCallback(subscriber, realClient, skuType, purchaseResult))
            }
            else -> {
                val realClient: SamsungIapClient = client as SamsungIapClient

                // Samsung queries are queued as PURCHASE tasks with an empty product id, and
                // drainQueue is called after each add.
                realClient.queryTasks.add(
                    SamsungIapClient.QueryTask(
                        SamsungIapClient.QueryTask.Type.PURCHASE, "", skuType, subscriber))
                realClient.drainQueue()
            }
        }
    }
}
