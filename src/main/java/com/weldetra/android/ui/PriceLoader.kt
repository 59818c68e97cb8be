package com.weldetra.android.ui

import android.content.Context
import app.ui.listeners2.ErrorLogger
import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.trion.di.Injection
import javax.inject.Inject
import rx.functions.Action1

/**
 * Creates an IapAgent from the injected factory when the loader is built.
 */
class PriceLoader(context: Context) {

    @Inject
    lateinit var iapAgentFactory: IapAgent.Factory
    var iapAgent: IapAgent

    init {
        // Injection must happen before the factory is used.
        Injection.inject(context, this)
        iapAgent = iapAgentFactory.create()
    }

    /**
     * Looks up the products of the user's purchases in the stores, which keep them in their
     * product cache, so their prices are at hand when a premium screen asks for them.
     */
    fun loadPrices() {
        iapAgent.queryPurchases(IapProduct.TYPE_SUBS_AND_INAPP)
            .flatMap { purchases ->
                iapAgent.querySkuDetails(
                    purchases.mapNotNull { it.productId }.distinct().joinToString(","),
                    IapProduct.TYPE_SUBS_AND_INAPP)
            }
            .subscribe(ErrorLogger.priceLoadSuccess, ErrorLogger.loadError as Action1<Throwable>)
    }
}
