/*
 * Runs Play purchase-history queries for subscriptions, then in-app items. Both answer one
 * subscriber, which expects exactly two responses. The manager's billing client must already be
 * connected.
 */
package com.weldetra.android.freeway.premium

import com.android.billingclient.api.BillingClient

class PurchaseHistoryQueryRequest(
  private val manager: RNIapManager,
  private val historySubscriber: RNIapManager.FetchPurchaseHistorySyncOnSubscribe) : Runnable {
  override fun run() {
    manager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, historySubscriber)
    manager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, historySubscriber)
  }
}
