/*
 * Yields the same label as PurchaseLabelFormatter: the purchase time as yyyy/MM/dd hh:mm on a
 * 12-hour clock, a colon, then the product id.
 */
package com.weldetra.android.freeway.premium

import com.weldetra.android.freeway.premium.model.IapPurchase
import org.joda.time.LocalDateTime

object PurchaseLabelFormatterTwo : (IapPurchase) -> String {
  override fun invoke(purchase: IapPurchase) =
      "${LocalDateTime(purchase.purchaseTime).toString("yyyy/MM/dd hh:mm")}:${purchase.productId}"
}
