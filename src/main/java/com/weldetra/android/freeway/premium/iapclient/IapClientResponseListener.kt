/*
 * Each callback reports a success flag and a message. Only onAcknowledged's original list and
 * onPurchased's purchase and product may be null; the other lists are non-null by type.
 */
package com.weldetra.android.freeway.premium.iapclient

import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase

/**
 * Results of a store client's purchase, consume and acknowledge requests.
 */
interface IapClientResponseListener {
  fun onAcknowledged(
    success: Boolean,
    message: String?,
    originalPurchases: List<IapPurchase>?,
    acknowledgedPurchases: List<IapPurchase>
  )

  fun onConsumed(
    success: Boolean,
    msg: String,
    purchases: List<IapPurchase>,
    consumedPurchases: List<IapPurchase>
  )

  fun onPurchased(
    status: Boolean,
    message: String,
    responseCode: Int,
    purchase: IapPurchase?,
    product: IapProduct?
  )
}
