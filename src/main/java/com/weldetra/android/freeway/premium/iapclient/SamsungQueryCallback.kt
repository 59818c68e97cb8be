/*
 * Converts Samsung IAP owned-list and product-detail responses into the app's IapPurchase and
 * IapProduct models for a query task's subscriber. Each response gives exactly one onSuccess or
 * onError and then calls client.finishTask(task), so the client is told the task is over on both
 * outcomes. Owned products take their order id and alc id from locally saved stubs. Product prices
 * are converted from decimal amounts to micro units.
 */
package com.weldetra.android.freeway.premium.iapclient

import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.getProductIdForType
import com.weldetra.android.freeway.premium.model.parsePurchaseTime
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo
import com.samsung.android.sdk.iap.lib.vo.ProductVo
import kotlin.math.roundToLong
import timber.log.Timber

/**
 * Receives Samsung IAP owned-product and product-detail responses, delivers them to the
 * query task's subscriber and then lets the client finish the task.
 */
internal class SamsungQueryCallback(
    val client: SamsungIapClient,
    val task: SamsungIapClient.QueryTask
): OnGetProductsDetailsListener, OnGetOwnedListListener {

    /**
     * Same as the primary constructor with the arguments swapped, for callers that pass the task
     * first.
     */
    constructor(task: SamsungIapClient.QueryTask, client: SamsungIapClient) : this(client, task)

    override fun onGetOwnedProducts(errorVo: ErrorVo?, ownedProducts: ArrayList<OwnedProductVo>?) {
        Timber.d(
            "queryPurchasesResp: ${errorVo?.dump() ?: "errorVo null"}"
        )

        val ownedProductLooger: (OwnedProductVo) -> CharSequence = {
            it.toString()
        }

        Timber.d(
            "queryPurchasesResp: ${ownedProducts?.joinToString("\n", transform = ownedProductLooger)}"
        )

        // A null errorVo makes errorCode null, which is not 0, so a missing error object is
        // treated as failure.
        if (errorVo?.errorCode != 0) {
            task.subscriber.onError(Exception())
        } else {
            // Stubs are read once per response. A successful response with a null ownedProducts
            // list yields an empty list rather than an error.
            val purchaseRecords = client.purchasePrefs.getPurchaseStubs()
            task.subscriber.onSuccess(ownedProducts?.map { product ->
                val type = getProductIdForType(product.type)
                val token = product.purchaseId
                val stub = purchaseRecords.firstOrNull {
                    it.token == token && it.store == IapProduct.STORE_SAMSUNG
                }

                // Every owned product is reported acknowledged; the order id and alc id come only from
                // locally saved stubs matched by purchase id and the Samsung store.
                IapPurchase(
                    token = token,
                    productId = product.itemId,
                    purchaseTime = parsePurchaseTime(product.purchaseDate),
                    orderId = stub?.orderId ?: "",
                    alcGlowId = stub?.alcGlowId,
                    acknowledged = true,
                    consumable = product.isConsumable,
                    type = type,
                    store = IapProduct.STORE_SAMSUNG
                )
            } ?: emptyList<IapPurchase>())
        }
        // finishTask runs only after the subscriber has received its result, whether success or
        // error.
        client.finishTask(task)
    }

    override fun onGetProducts(errorVo: ErrorVo?, productsList: ArrayList<ProductVo>?) {
        Timber.d(
            "queryProductsResp: ${errorVo?.dump() ?: "errorVo null"}"
        )

        val productsLogger: (ProductVo) -> CharSequence = {
            it.toString()
        }

        Timber.d(
            "queryProductsResp: ${productsList?.joinToString("\n", transform = productsLogger)}"
        )

        // Only an explicit error code of 0 counts as success; a null errorVo goes to onError.
        if (errorVo?.errorCode == 0) {
            task.subscriber.onSuccess(
                productsList?.map { product ->
                    IapProduct(
                        sku = product.itemId,
                        title = product.itemName ?: "",
                        description = product.itemDesc ?: "",
                        priceCurrencyCode = product.currencyCode ?: "",
                        // Rounded to cents, then scaled to micro units
                        priceAmountMicros = (product.itemPrice * 100).roundToLong() * 10000,
                        introductoryPriceAmountMicros = product.tieredPrice?.let {
                            // A blank tiered price means no introductory price and gives 0. For
                            // example, "2.49" becomes 249 cents and then 2490000 micros.
                            if (it.isEmpty()) {
                                0L
                            } else {
                                (it.toDouble() * 100).roundToLong() * 10000
                            }
                        } ?: 0L,
                        // The tiered duration as a period, e.g. multiplier "1" and unit "MONTH" give "P1M"
                        introductoryPricePeriod = product.tieredSubscriptionDurationMultiplier?.let {
                            "P$it${product.tieredSubscriptionDurationUnit?.take(1) ?: ""}"
                        } ?: "",
                        introductoryCycles = "",
                        freeTrialPeriod = product.freeTrialPeriod ?: "",
                        type = when (product.type) {
                            "item" -> IapProduct.TYPE_INAPP
                            "subscription" -> IapProduct.TYPE_SUBS
                            else -> ""
                        },
                        store = IapProduct.STORE_SAMSUNG
                    )
                } ?: emptyList<IapProduct>()
            )
        } else {
            // As with owned products, the error code and message are not forwarded; they appear
            // only in the debug log above.
            task.subscriber.onError(Exception())
        }
        client.finishTask(task)
    }
}
