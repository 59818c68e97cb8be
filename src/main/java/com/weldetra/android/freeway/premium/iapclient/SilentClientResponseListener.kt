/*
 * Implements every IapClientResponseListener callback as a no-op; being open, subclasses override
 * only the callbacks they need.
 */
package com.weldetra.android.freeway.premium.iapclient

import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase

internal open class SilentClientResponseListener : IapClientResponseListener {
  override fun onAcknowledged(
    success: Boolean,
    message: String?,
    originalPurchases: List<IapPurchase>?,
    acknowledgedPurchases: List<IapPurchase>
  ) {
  }

  override fun onConsumed(
    success: Boolean,
    msg: String,
    purchases: List<IapPurchase>,
    consumedPurchases: List<IapPurchase>
  ) {
  }

  override fun onPurchased(
    success: Boolean,
    msg: String,
    code: Int,
    iapPurchase: IapPurchase?,
    iapProduct: IapProduct?
  ) {
  }
}
