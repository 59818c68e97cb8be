package com.weldetra.android.freeway.premium.model

/**
 * Maps a purchase type to its product id; null or any other value throws.
 */
fun getProductIdForType(type: String?): String {
  return when (type) {
    "item" -> IapProduct.TYPE_INAPP
    "subscription" -> IapProduct.TYPE_SUBS
    else -> {
      throw Exception("Invalid type")
    }
  }
}

/**
 * A product offered by a store (Google Play or Samsung), with its price in micro units of
 * [priceCurrencyCode]. [type] is [TYPE_SUBS] or [TYPE_INAPP]; [store] tells which client sells it.
 */
class IapProduct(
    @JvmField val sku: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val priceCurrencyCode: String,
    @JvmField val priceAmountMicros: Long,
    @JvmField val introductoryPriceAmountMicros: Long,
    @JvmField val introductoryPricePeriod: String,
    @JvmField val introductoryCycles: String,
    @JvmField val freeTrialPeriod: String,
    @JvmField val type: String,
    @JvmField val store: String
) {
  val productId: String
    get() = sku

  /**
   * The product's kind as the pricing screens order it: [PRIMARY_TYPE] or [SECONDARY_TYPE].
   */
  val productType: String
    get() = type

  /** The same kind under the name the Samsung premium screen reads. */
  val planType: String
    get() = type

  /**
   * Number of units of the introductory period, e.g. "1" for "P1W"; empty when there is none.
   */
  val introductoryPeriodNumberOfUnits: String
    get() = introductoryPricePeriod.filter { it.isDigit() }

  /**
   * Unit letter of the introductory period, e.g. "W" for "P1W"; empty when there is none.
   */
  val introductoryPeriodUnit: String
    get() = introductoryPricePeriod.removePrefix("P").filter { it.isLetter() }

  fun describe(): String {
    return """
      sku                : $sku
      title              : $title
      description        : $description
      priceCurrencyCode  : $priceCurrencyCode
      priceAmountMicros  : $priceAmountMicros
      introPriceMicros   : $introductoryPriceAmountMicros
      introPricePeriod   : $introductoryPricePeriod
      introCycles        : $introductoryCycles
      freeTrialPeriod    : $freeTrialPeriod
      type               : $type
      store              : $store
      """.trimIndent()
  }

  companion object {
    const val TYPE_SUBS = "subs"
    const val TYPE_INAPP = "inapp"
    // The same types under the names the article screens use
    const val PRODUCT_TYPE_SUBS = TYPE_SUBS
    const val INAPP = TYPE_INAPP
    // Both types at once, for queries whose ids may be either
    const val TYPE_SUBS_AND_INAPP = "subs_and_inapp"
    // The Samsung premium screen queries both kinds of its product id under this name
    const val SKU_TYPE = TYPE_SUBS_AND_INAPP

    // The pricing screens offer a subscription first, then the one-time item of the same id
    const val PRIMARY_TYPE = TYPE_SUBS
    const val SECONDARY_TYPE = TYPE_INAPP
    // The same order under the Samsung premium screen's names: the subscription is tried first,
    // the one-time item is the fallback.
    const val PRIMARY_PLAN_TYPE = PRIMARY_TYPE
    const val FALLBACK_PLAN_TYPE = SECONDARY_TYPE

    const val STORE_GOOGLE = "google"
    const val STORE_SAMSUNG = "samsung"
    // Purchases with no store of their own, and stubs built from the deprecated purchase info
    const val STORE_UNLINKED = "unlinked"
    const val STORE_LEGACY = "legacy"

    // Buying it makes the agent look up and verify the purchases again
    const val REFRESH_PRODUCT_ID = "refresh"
  }
}
