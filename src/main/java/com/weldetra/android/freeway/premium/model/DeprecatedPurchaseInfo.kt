/*
 * Holds one purchase record as Gson reads it from the stored purchase info map; its setters are
 * private, so outside code can only read it. Equality compares identifiers only, while the hash
 * and the text form are built from product id, alcGlowId and the two flags.
 */
package com.weldetra.android.freeway.premium.model

import com.google.gson.annotations.SerializedName

class DeprecatedPurchaseInfo {

  @SerializedName("productId")
  lateinit var productId: String
    private set

  @SerializedName("alcGlowId")
  var alcGlowId: String? = null
    private set

  @SerializedName("isConsumable")
  private var consumable: Boolean = false
  
  @SerializedName("isAcknowledged")
  private var acknowledged: Boolean = false

  @SerializedName("orderId")
  var orderId: String? = null
    private set

  @SerializedName("id")
  private var purchaseId: String? = null

  override fun equals(other: Any?): Boolean {
    if (other == null) {
      return false
    }

    if (other !is DeprecatedPurchaseInfo) {
      return false
    }

    // With an order id, two records match only when the other's order id is equal. Otherwise the
    // purchase id decides, so two records with neither order id nor purchase id compare equal.
    val thisOrderId = orderId
    return if (thisOrderId != null) {
      thisOrderId == other.orderId
    } else {
      purchaseId == other.purchaseId
    }
  }

  override fun toString(): String {
    return "DeprecatedPurchaseInfo(" +
      "productId=$productId, " +
      "alcGlowId=$alcGlowId, " +
      "isConsumable=$consumable, " +
      "isAcknowledged=$acknowledged" +
      ")"
  }

  override fun hashCode(): Int {
    var result = productId.hashCode()
    result = 31 * result + (alcGlowId?.hashCode() ?: 0)
    result = 31 * result + (if (consumable) 1 else 0)
    result = 31 * result + (if (acknowledged) 1 else 0)
    return result
  }
}
