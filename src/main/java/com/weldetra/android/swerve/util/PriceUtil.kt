package com.weldetra.android.swerve.util

import com.anjlab.android.iab.v3.SkuDetails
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

  /**
   * A store listing's price in its own currency; empty when no listing came for the product.
   */
  @JvmStatic
  fun formatPrice(details: SkuDetails?): String {
    if (details == null) return ""
    val format = NumberFormat.getCurrencyInstance()
    format.currency = Currency.getInstance(details.currency)
    return format.format(details.priceLong / 1000000.0)
  }

  /**
   * A subscription's price spread over the months it runs, e.g. $59.99 for 12 months gives "$5.00";
   * empty when no listing came for the product.
   */
  @JvmStatic
  fun formatMonthlyPrice(details: SkuDetails?, months: Int): String {
    if (details == null) return ""
    val format = NumberFormat.getCurrencyInstance()
    format.currency = Currency.getInstance(details.currency)
    return format.format(details.priceLong / 1000000.0 / months)
  }

  /**
   * The symbol of the listing's currency, e.g. "$" for USD.
   */
  @JvmStatic
  fun getCurrencySymbol(details: SkuDetails): String = Currency.getInstance(details.currency).symbol
}
