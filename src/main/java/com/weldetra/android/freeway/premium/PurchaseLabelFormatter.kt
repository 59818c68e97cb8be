/*
 * Labels a purchase as its time, read by Joda LocalDateTime and formatted yyyy/MM/dd hh:mm
 * (12-hour, no AM/PM), then a colon and the product id.
 */
package com.weldetra.android.freeway.premium

import com.weldetra.android.freeway.premium.model.IapPurchase
import org.joda.time.LocalDateTime

object PurchaseLabelFormatter : (IapPurchase) -> String {
  override fun invoke(purchase: IapPurchase) =
      "${LocalDateTime(purchase.purchaseTime).toString("yyyy/MM/dd hh:mm")}:${purchase.productId}"
}
