/*
 * Handles the SKU details reply that LaunchPurchaseAction requested and, on success, starts the
 * purchase. The first SKU in the list is used; the listener, account id and product are stored on
 * the client before the flow starts, so the later purchase result can be reported against them.
 */
package app.iap.billing

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
import com.weldetra.android.freeway.premium.model.IapProduct

class SkuDetailsHandler(
    private val activity: Activity,
    private val client: GoogleIapClient,
    private val product: IapProduct,
    private val listener: IapClientResponseListener,
    private val accountId: String?
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) {
        // A non-OK code, a null list or an empty list is reported as a failed purchase to the
        // purchaseListener already stored on the client, not the listener passed in here; if none
        // is set, nothing is reported.
        if (billingResult.responseCode == 0 && skuDetails != null && skuDetails.isNotEmpty()) {
            val skuDetail = skuDetails.first()
            client.purchaseListener = listener
            client.accountId = accountId
            client.purchasingProduct = product
            client.billingClient.runWithConnection(PurchaseFlowAction(skuDetail, client, accountId, activity, 0))
        } else {
            client.purchaseListener?.onPurchased(
                false,
                billingResult.debugMessage,
                billingResult.responseCode,
                null,
                product
            )
        }
    }
}
