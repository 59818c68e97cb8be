/*
 * Carries a user token, an alcGlowId and a consumable flag as a data class extending UnStripable.
 * The one-argument constructor leaves alcGlowId empty and the flag false.
 */
package com.weldetra.android.freeway.premium.model

import com.weldetra.android.prime.data.UnStripable

data class RNPlayStorePayLoad constructor(
  var userToken: String = "",
  var alcGlowId: String = "",
  var isConsumable: Boolean = false
): UnStripable() {
  constructor(userToken: String) : this(userToken, "", false)

  override fun toString(): String {
    return "RNPlayStorePayLoad(" +
      "userToken=$userToken, " +
      "alcGlowId=$alcGlowId, " +
      "isConsumable=$isConsumable)"
  }

  /**
   * Equality and the hash use the same three fields, so equal payloads always hash alike, and
   * toString prints those same fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RNPlayStorePayLoad) return false

    if (userToken != other.userToken) return false
    if (alcGlowId != other.alcGlowId) return false
    return isConsumable == other.isConsumable
  }

  override fun hashCode(): Int {
    var result = userToken.hashCode()
    result = 31 * result + alcGlowId.hashCode()
    result = 31 * result + (if (isConsumable) 1 else 0)
    return result
  }

}
