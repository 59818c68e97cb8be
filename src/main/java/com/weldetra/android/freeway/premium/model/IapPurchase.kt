/*
 * Models a purchase as a store client reports it, and turns a store's date text into epoch
 * milliseconds. IapPurchase bundles the token, ids, flags, type and store, and only orderId and
 * alcGlowId can change after construction. parsePurchaseTime reads the pattern "yyyy.MM.dd
 * HH:mm:ss" in the device's default time zone.
 */
package com.weldetra.android.freeway.premium.model

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import android.text.TextUtils
import timber.log.Timber

class IapPurchase(
  @JvmField val token: String?,
  @JvmField val productId: String?,
  @JvmField val purchaseTime: Long,
  @JvmField var orderId: String?,
  @JvmField var alcGlowId: String?,
  @JvmField val acknowledged: Boolean,
  @JvmField val consumable: Boolean,
  @JvmField val type: String,
  @JvmField val store: String
) {
  fun describe(): String {
    return """
      token              : $token
      productId          : $productId
      purchaseTime       : $purchaseTime
      orderId            : $orderId
      alcGlowId          : $alcGlowId
      isAcknowledged     : $acknowledged
      isConsumable       : $consumable
      type               : $type
      store              : $store
      """.trimIndent()
  }
}

fun parsePurchaseTime(purchaseTime: String?): Long {
  // Null text, empty text and text that fails to parse all give 0, so a caller cannot tell a
  // missing time from a bad one.
  if (TextUtils.isEmpty(purchaseTime)) {
    return 0
  }
  return try {
    val formatter: DateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH)
    formatter.timeZone = TimeZone.getDefault()
    val date = formatter.parse(purchaseTime)
    val time = date.time
    time
  } catch (e: ParseException) {
    Timber.d("Unable to Parse: $purchaseTime")
    0
  }
}
