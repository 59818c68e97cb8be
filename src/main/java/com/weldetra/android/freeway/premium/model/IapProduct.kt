package com.weldetra.android.freeway.premium.model

/**
 * Maps a purchase type to its product id; null or any other value throws.
 */
fun getProductIdForType(type: String?): String {
  return when (type) {
    "item" -> IapProduct.ITEM_PRODUCT_ID
    "subscription" -> IapProduct.SUBSCRIPTION_PRODUCT_ID
    else -> {
      throw Exception("Invalid type")
    }
  }
}
