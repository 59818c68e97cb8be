package com.weldetra.android.swerve.util

import com.weldetra.android.freeway.premium.model.IapProduct
import java.text.NumberFormat
import java.util.Currency

/**
 * Shows store prices to the user.
 */
object PriceUtil {
  /**
   * The product's price in its own currency, e.g. 4990000 micros of USD gives "$4.99".
   */
  @JvmStatic
  fun formatPrice(product: IapProduct): String {
    val format = NumberFormat.getCurrencyInstance()
    format.currency = Currency.getInstance(product.priceCurrencyCode)
    return format.format(product.priceAmountMicros / 1000000.0)
  }
}
