/*
 * Queries product details for a list of SKUs on Google (kind 0) or one product on Samsung (kind
 * 1), resolving the Single when the reply arrives. The three slots are typed by kind, and the
 * secondary constructors order arguments so the casts in call hold: Google passes sku type,
 * client, sku list; Samsung passes product id, type, client.
 */
package app.iap.billing

import com.android.billingclient.api.SkuDetailsParams
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.iapclient.SamsungIapClient
import app.click.ResultDispatcher
import rx.Single
import rx.SingleSubscriber

class SkuQueryAction(
    private val idList: String,
private val owner: Any,
    private val payload: Any,
    val kind: Int
) : Single.OnSubscribe<Any> {
    constructor(client: GoogleIapClient,
                skusList: List<String>,
                skuType: String) : this(skuType, client, skusList, 0)

    constructor(productId: String,
                type: String,
                realClient: SamsungIapClient)
            : this(productId, type, realClient, 1)

    override fun call(subscriber:  SingleSubscriber<in Any>) {
        when (kind) {
            0 -> {
                val realClient = owner as GoogleIapClient
                val skusList = payload as List<String>
                // With kind 0 the idList slot holds the sku type, not ids.
                val skuType = idList

                realClient.billingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setSkusList(skusList)
                        .setType(skuType).build(),
                    ResultDispatcher(subscriber, skuType, 2)
                )
            }
            else -> {
                val productId = idList
                val type = owner as String
                val realClient = payload as SamsungIapClient
                // Samsung requests go through the client's task queue as PRODUCT tasks, and
                // drainQueue is called after each add.
                realClient.queryTasks.add(
                    SamsungIapClient.QueryTask(
                        SamsungIapClient.QueryTask.Type.PRODUCT, productId, type, subscriber))
                realClient.drainQueue()
            }
        }
    }
}
