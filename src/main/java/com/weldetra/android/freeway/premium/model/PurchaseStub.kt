/*
 * Stores a purchase as a Gson record of product id, store, token, alcGlowId and order id, with
 * every field but the product id set after construction.
 */
package com.weldetra.android.freeway.premium.model

import com.google.gson.annotations.SerializedName

class PurchaseStub constructor(productId: String) {
  @SerializedName("product_id")
  val productId: String = productId

  @SerializedName("store")
  var store: String = ""

  @SerializedName("token")
  var token: String = ""

  @SerializedName("alc_glow_id")
  var alcGlowId: String? = ""

  @SerializedName("order_id")
  var orderId: String = ""

  override fun equals(other: Any?): Boolean {
    // Two stubs are equal only when all five fields match. Hashing by product id alone stays
    // consistent with this, because equal stubs share a product id.
    if (other is PurchaseStub) {
      if (other.store == store &&
        other.token == token &&
        other.productId == productId &&
        other.alcGlowId == alcGlowId &&
        other.orderId == orderId
      ) {
        return true
      }
    }

    return false
  }

  override fun hashCode(): Int {
    return productId.hashCode()
  }

  override fun toString(): String {
    return "PurchaseStub(productId=$productId)"
  }
}
