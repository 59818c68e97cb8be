/*
 * PurchaseVerifyAction is an RxJava Action1 that runs in two modes, chosen by mode. Mode 0 takes a
 * map of queried purchases to products and updates subscriptions. It splits the purchases by
 * whether their token is already in the stored verified set. Unverified purchases are sent to the
 * server in parallel, and the zipped responses go to a new instance in mode 1, while already
 * verified ones are consumed or acknowledged on the Google or Samsung client. Mode 1 stores
 * purchases the server accepted, consumes or acknowledges them, re-queries purchases and reports
 * the result through callback.
 */
package com.weldetra.android.freeway.premium

import app.callbacks.ResponseCallbackDispatcher
import app.dispatch.CallbackDispatcher
import com.weldetra.android.freeway.premium.iapclient.SilentClientResponseListener
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.RNVerifyStatus
import com.weldetra.android.trion.rest.JsonDataResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * mode 0 expects the purchase-to-product map, and any other value expects the purchase-to-response
 * map. When callback is null, results are not reported.
 */
class PurchaseVerifyAction(
    val agent: IapAgent,
    val callback: ((Boolean, String) -> Unit)?,
    val mode:Int
) : Action1<Any?> {

    /**
     * obj is cast to a Map whose generic types are not checked, so a wrong element type only fails
     * later when a key or value is used.
     */
    override fun call(obj: Any?) {

        when( mode) {
            0-> {
                // Split the queried purchases into already verified and pending ones
                val pendingPurchaseProductMap = obj as Map<IapPurchase, IapProduct>

                // Update subscription status
                agent.userPlanManager.updateSubscriptions(
                    pendingPurchaseProductMap.filter {
                        // Only entries whose product type is TYPE_SUBS reach updateSubscriptions;
                        // other products are ignored there.
                        it.value.type == IapProduct.TYPE_SUBS
                    }
                )

                val allTokens = pendingPurchaseProductMap.keys.map { it.token }
                // For example, with tokens A, B and C where only B is in "verified_token_set",
                // verifiedTokens is [B] and newTokens is [A, C].
                val verifiedTokens = allTokens.filter {
                    agent.purchasePrefs.containsInStringSet(
                        "verified_token_set",
                        it
                    )
                }
                val newTokens = allTokens.filter { it !in verifiedTokens }

                // Separate already verified purchases and not yet verified purchases
                val verifiedPurchases = pendingPurchaseProductMap.keys.filter { it.token in verifiedTokens }
                // Purchases are split by token, so two purchases sharing a token always land on
                // the same side.
                val pendingPurchases = pendingPurchaseProductMap.keys.filter { it.token in newTokens }

                // Verify new purchases
                if (pendingPurchases.isNotEmpty()) {
                    Timber.d("verify(${pendingPurchases.size}):\n%s", pendingPurchases.joinToString("\n") { it.describe() })
                    // Each pending purchase gets its own verify request on the io scheduler,
                    // delivered on the main thread. The zip below casts each mapped value to a
                    // Pair of purchase and response.
                    val verifyResponses = pendingPurchases.map {
                        Timber.d("verify ${it.describe()}")

                        agent.glowIapApi.verify(
                            agent.iAppInfo.userId,
                            it.orderId, it.productId, it.token,
                            it.alcGlowId, it.store)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(CallbackDispatcher(it, 9))
                            // A failed request gives null, so zip still hears from every purchase
                            .onErrorReturn { null }
                    }
                    // Combine all verify responses into one purchase -> response map; the failed
                    // ones (null) are left out
                    Observable.zip(verifyResponses) { results ->
                        results.filterNotNull().associate { it as Pair<IapPurchase, JsonDataResponse<RNVerifyStatus>> }
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PurchaseVerifyAction(agent, callback, 1),
                            ResponseCallbackDispatcher(callback, 0) as Action1<Throwable>)
                } else {
                    // Reports false even though any already verified purchases are still consumed
                    // or acknowledged below.
                    callback?.invoke(false, "No purchase to verify")
                }

                // Acknowledge or consume
                if (verifiedPurchases.isNotEmpty()) {
                    Timber.d("verified(${verifiedPurchases.size}):\n%s",
                        verifiedPurchases.joinToString("\n") { it.describe() })

                    // One listener is shared by all four client calls.
                    val clientCallback = SilentClientResponseListener()

                    agent.googleClient.consumeProducts(
                        verifiedPurchases.filter {
                            it.store == IapProduct.STORE_GOOGLE &&
                                    it.consumable
                        },
                        clientCallback)
                    // Already acknowledged non-consumables are skipped, so each Google purchase
                    // goes to at most one of these two calls.
                    agent.googleClient.acknowledgeProducts(
                        verifiedPurchases.filter {
                            it.store == IapProduct.STORE_GOOGLE &&
                                    !it.consumable && !it.acknowledged
                        },
                        clientCallback)
                    // Samsung purchases follow the same consumable/acknowledged split as Google
                    // ones.
                    agent.samsungClient.consumeProducts(
                        verifiedPurchases.filter {
                            it.store == IapProduct.STORE_SAMSUNG &&
                                    it.consumable
                        },
                        clientCallback
                    )

                    agent.samsungClient.acknowledgeProducts(
                        verifiedPurchases.filter {
                            it.store == IapProduct.STORE_SAMSUNG &&
                                    !it.consumable && !it.acknowledged
                        },
                        clientCallback
                    )
                }

            } else -> {
                // Keep only the responses the server answered with rc == 0
                val verificationResponses = obj as Map<IapPurchase, JsonDataResponse<RNVerifyStatus>>
                // Requests that failed were already dropped by the zip, so only answered responses
                // are filtered here.
                val verifiedPurchases = verificationResponses.filterValues{ it.rc == 0 }

                // Store verified purchases
                verifiedPurchases.keys.forEach {
                    // The token is removed before the purchase is saved, once for each purchase
                    // the server answered with rc 0.
                    agent.purchasePrefs.removeVerifiedToken(it.token)
                    agent.purchasePrefs.saveVerifiedPurchase(it)
                }

                // Only purchases with verify status 0 are consumed or acknowledged
                val acceptedPurchases = verifiedPurchases.filterValues { it.data.status == 0 }
                val clientCallback = SilentClientResponseListener()

                // Mark consumables as consumed
                agent.googleClient.consumeProducts(
                    acceptedPurchases.keys.filter {
                        // acceptedPurchases is a subset of verifiedPurchases: a purchase with rc 0
                        // but status 2 is stored above but is neither consumed nor acknowledged.
                        it.store == IapProduct.STORE_GOOGLE &&
                                it.consumable
                    },
                    clientCallback)

                // Mark non-consumables as acknowledged
                agent.googleClient.acknowledgeProducts(
                    acceptedPurchases.keys.filter {
                        it.store == IapProduct.STORE_GOOGLE &&
                                !it.consumable && !it.acknowledged
                    },
                    clientCallback)

                agent.samsungClient.consumeProducts(
                    acceptedPurchases.keys.filter {
                        it.store == IapProduct.STORE_SAMSUNG &&
                                it.consumable
                    },
                    clientCallback
                )
                agent.samsungClient.acknowledgeProducts(
                    acceptedPurchases.keys.filter {
                        it.store == IapProduct.STORE_SAMSUNG &&
                                !it.consumable && !it.acknowledged
                    },
                    clientCallback
                )

                // Success depends on rc only, not on status. For example, 3 responses with 2 at rc
                // 0 give "2 purchase(s) have been verified.", and purchases are then re-queried
                // with a null callback.
                if (verifiedPurchases.isNotEmpty()) {
                    agent.queryAndRestoreAllPurchases(null)
                    callback?.invoke(true, "${verifiedPurchases.size} purchase(s) have been verified.")
                } else {
                    // Reached when every request failed or no response had rc 0.
                    callback?.invoke(false, "Failed to verify 1. Purchase(s) may be invalid. Please contact Brightleaf CX.")
                }
            }
        }


    }


}
