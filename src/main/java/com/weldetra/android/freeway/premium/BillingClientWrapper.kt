/*
 * Wraps one BillingClient so that billing requests can wait for a Google Play connection. Each
 * subscription to connectionSingle runs ConnectionOnSubscribe. If a connection is ready, it
 * completes at once. Otherwise it queues the subscriber in pendingConnectionSubscribers and starts
 * a connection only if none is in progress. billingClientStateListener later gives that queue one
 * success or error. whenConnected, observeConnection and their aliases build on that Single, and
 * purchase updates reaching this object are passed on to purchaseListeners.
 */
package com.weldetra.android.freeway.premium

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import app.errors.ErrorLogger
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * A simple wrapper for [BillingClient].
 *
 * The actual connection is initiated by [observeConnection] / [whenConnected].
 *
 * @param application Needed only by [BillingClient.Builder]
 */
class BillingClientWrapper(application: Application) : PurchasesUpdatedListener {
    val billingClient: BillingClient
    /**
     * Every update from onPurchasesUpdated goes to these listeners in list order; this class only
     * reads the list.
     */
    val purchaseListeners = ArrayList<PurchasesUpdatedListener>()
    /**
     * Subscribers waiting on the connection in progress, notified in subscription order; the set
     * holds each subscriber object once and is emptied after every setup result.
     */
    val pendingConnectionSubscribers = LinkedHashSet<SingleSubscriber<in Int>>()
    /**
     * isConnecting stops a second startConnection while one is pending; isConnected lets later
     * subscribers complete at once; both are reset on a setup result or a disconnect.
     */
    var isConnecting = false
    var isConnected = false
    /**
     * This is never reassigned in this class, so every connection made through [connectionSingle]
     * emits 0; app.debug.ConnectionOnSubscribe's billing mode counts its connection attempts in it.
     */
    var connectionResult: Int = 0
    /**
     * A single-shot observable that connects to Google Play on subscription and emits the result.
     */
    private val connectionSingle: Single<Int>

    val billingClientStateListener: BillingClientStateListener

    init {
        billingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build()
        // The 2000 ms timeout limits only the wait for a connection; a subscriber not served by
        // then receives a TimeoutException.
        connectionSingle = Single.create(ConnectionOnSubscribe())
                .timeout(2000, TimeUnit.MILLISECONDS)
        billingClientStateListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isConnecting = false
                // Only OK counts as connected; any other code fails every waiting subscriber, with
                // the code and debug message in the error text.
                isConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                Timber.v("pendingConnectionQueries: " + billingResult.responseCode + " " + pendingConnectionSubscribers.size)
                if (isConnected) {
                    for (subscriber in pendingConnectionSubscribers) {
                        subscriber.onSuccess(connectionResult)
                    }
                } else {
                    for (subscriber in pendingConnectionSubscribers) {
                        subscriber.onError(Throwable("Connection failed(${billingResult.responseCode}): ${billingResult.debugMessage}"))
                    }
                }
                // Clearing after the loops means each queued subscriber gets exactly one result.
                pendingConnectionSubscribers.clear()
            }

            // With both flags false, the next subscription calls startConnection again instead of
            // completing at once.
            override fun onBillingServiceDisconnected() {
                Timber.v("onBillingServiceDisconnected")
                isConnecting = false
                isConnected = false
            }
        }
    }

    /**
     * Convenience method for chaining Rx pipeline to [connectionSingle].
     * The result is observed on the main thread.
     */
    fun <R> whenConnected(onConnected: Single.OnSubscribe<R>): Single<R> {
        // observeOn comes before flatMap, so Single.create(onConnected) is subscribed on the main
        // thread and onConnected runs there; the timeout does not cover the request itself.
        return connectionSingle
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .flatMap { Single.create(onConnected) }
    }

    /**
     * Delivers the connection result to [action] on the main thread; errors go to [ErrorLogger].
     */
    fun observeConnection(action: Action1<in Int?>) {
        // Subscribing here starts the connection immediately; the Subscription is not returned to
        // the caller.
        connectionSingle
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
                .subscribe(action, ErrorLogger.purchaseLogError as Action1<Throwable>)
    }

    /**
     * Runs [action] once connected; the emitted value is the connection result.
     */
    fun executeRequest(action: Action1<in Int?>) = observeConnection(action)

    fun runWithConnection(action: Action1<in Int?>) = observeConnection(action)

    /**
     * Like [whenConnected], typed by the caller: the request reports the value the caller expects.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> singleRequest(request: Single.OnSubscribe<in R>): Single<R> =
            whenConnected(request as Single.OnSubscribe<R>)

    /**
     * This and the following pass-throughs call billingClient directly, without waiting on
     * connectionSingle.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            billingClient.querySkuDetailsAsync(params, listener)

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
            billingClient.launchBillingFlow(activity, params)

    fun queryPurchases(skuType: String): Purchase.PurchasesResult = billingClient.queryPurchases(skuType)

    /**
     * The purchase history of [skuType], which also holds purchases no longer owned.
     */
    fun queryPurchasesAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            billingClient.queryPurchaseHistoryAsync(skuType, listener)

    /**
     * token must be non-null; the !! throws NullPointerException before any request is built.
     */
    fun acknowledgeProductSingle(token: String?, listener: AcknowledgePurchaseResponseListener) =
            billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token!!).build(), listener)

    fun consumeProductSingle(token: String?, listener: ConsumeResponseListener) =
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token!!).build(), listener)

    private inner class ConnectionOnSubscribe : Single.OnSubscribe<Int> {
        // Example: while disconnected, subscriber A takes the second branch and starts the
        // connection; B, arriving before setup finishes, takes the third and is queued; on OK both
        // receive connectionResult together.
        override fun call(subscriber: SingleSubscriber<in Int>) {
            when {
                isConnected -> {
                    Timber.v("immediate completion")
                    subscriber.onSuccess(connectionResult)
                }
                !isConnecting -> {
                    Timber.v("billingClient isConnecting")
                    isConnecting = true
                    pendingConnectionSubscribers.add(subscriber)
                    billingClient.startConnection(billingClientStateListener)
                }
                else -> {
                    Timber.v("billingClient is still being connected")
                    pendingConnectionSubscribers.add(subscriber)
                }
            }
        }
    }

    /**
     * The same result and possibly null list go to each registered listener, in order.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        for (purchaseListener in purchaseListeners) {
            purchaseListener.onPurchasesUpdated(billingResult, list)
        }
    }
}
