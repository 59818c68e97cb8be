/*
 * An Rx action that, when triggered, asks the Google billing client for SKU details and passes the
 * reply to a SkuDetailsHandler, which then starts the purchase flow for the same product,
 * activity, listener and account id.
 */
package app.iap.billing

import android.app.Activity
import com.android.billingclient.api.SkuDetailsParams
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
import com.weldetra.android.freeway.premium.model.IapProduct
import rx.functions.Action1

class LaunchPurchaseAction
(
    private val client: GoogleIapClient,
    private val params: SkuDetailsParams,
    private val activity: Activity,
    private val product: IapProduct,
    private val listener: IapClientResponseListener,
    private val accountId: String?
) : Action1<Any?> {
    // The emitted value is ignored; only the trigger matters.
    override fun call(t: Any?) {
        client.billingClient.querySkuDetailsAsync(
            params,
            SkuDetailsHandler(
                activity,
                client,
                product,
                listener,
                accountId
            )
        )
    }
}
