package com.weldetra.android.freeway.premium.iapclient

import android.app.Activity
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import rx.Single

interface IapClient {

    /**
     * trigger purchase flow
     * @param product purchasing product
     * @param accountId accountId for the user
     * @param activity activity
     * @param listener purchase responder
     */
    fun purchaseProduct(product: IapProduct, accountId: String?, activity: Activity, listener: IapClientResponseListener)

    /**
     * Consume products
     * @param purchases list of unconsumed items
     * @param listener consuming result responder
     */
    fun consumeProducts(purchases: List<IapPurchase>, listener: IapClientResponseListener)

    /**
     * Acknowledge products
     * @param purchases list of unacknowledged items
     * @param listener acknowledging result responder
     */
    fun acknowledgeProducts(
            purchases: List<IapPurchase>,
            listener: IapClientResponseListener
    )

    companion object {
        // Default code and message for errors that carry no billing response of their own.
        const val unknownErrorCode = -1
        const val unknownErrorMessage = "unknown error"
    }

    /**
     * Looks up product details for the given purchases; with no purchases it returns an empty map
     * without a query.
     */
    fun queryPurchasesWithProducts(type: String, purchases: List<IapPurchase>):
            Single<Map<IapPurchase, IapProduct>> {
        val skuDetail = purchases.joinToString(",") {
            it.productId ?: ""
        }
        return when {
            skuDetail.isEmpty() -> Single.just(emptyMap())
            else -> (this as IapClientWithProductCache).queryProductsCached(skuDetail, type)
                    .map { products ->
                        // Both maps key on productId; a purchase whose id has no product is dropped by the
                        // filter, so the !! on the next lookup never fails for the kept purchases.
                        val mapping = products.associateBy { it.productId }
                        val productIds = products.map { it.productId }
                        // associateWith keys on the purchase itself, so two equal purchases collapse into one
                        // entry.
                        purchases.filter { productIds.contains(it.productId) }
                            .associateWith { mapping[it.productId]!! }
                    }
        }
    }

}
