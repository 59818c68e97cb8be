/*
 * Persists purchase state in the "Purchase" preferences: a JSON list of stubs, a JSON map of
 * deprecated purchase info, and string sets of new, verified and removed tokens. getPurchaseStubs
 * returns the stored list followed by stubs built from the deprecated map. saveVerifiedPurchase
 * moves a token from the new set into the verified set, then drops the matching stub and any
 * matching deprecated info. Each read parses a fresh copy from storage, so a change lasts only
 * once it is written back.
 */
package com.weldetra.android.freeway.premium.prefs

import android.content.Context
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.freeway.premium.model.DeprecatedPurchaseInfo
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.PurchaseStub
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import timber.log.Timber

class PurchasePrefs(context: Context) : BasePrefs(context, "Purchase") {

  companion object {
    const val VERSION = 0
  }

  fun getShouldIgnoreOldPurchases(): Boolean {
    return getBoolean2("debug_key_ignore_old_purchases", false)
  }

  fun removePurchaseStub(purchase: IapPurchase) {
    val stubs = getString2("purchase_stubs", "[]")
    val oldStubs: MutableList<PurchaseStub> = Gson().fromJson(
      stubs,
      object: TypeToken<List<PurchaseStub>>() {}.type
    )
    // Only the first stub with the purchase's token is removed. This reads the raw stored list, so
    // stubs built from the deprecated map are not part of it.
    val removeStub = oldStubs.firstOrNull { stub ->
      stub.token == purchase.token
    }

    if (removeStub != null) {
      oldStubs.remove(removeStub)
    }

    putString("purchase_stubs", Gson().toJson(oldStubs))

    // Unlinked purchases stop here and leave the deprecated info map untouched.
    if (purchase.store == IapProduct.STORE_UNLINKED) {
      return
    }

    // Also drop the deprecated purchase info that matches this purchase
    val infoMap: MutableMap<String, DeprecatedPurchaseInfo> = purchaseInfoMap
    // An entry matches on an equal non-empty order id or on the same product id. For example, an
    // entry with an empty order id but the purchase's product id is still removed.
    val matchedInfo = infoMap.entries.filter { entry ->
      val purchaseInfo = entry.value
      val orderId = purchaseInfo.orderId
      (!orderId.isNullOrEmpty() && purchaseInfo.orderId == purchase.orderId) ||
        purchaseInfo.productId == purchase.productId
    }

    if (matchedInfo.isNotEmpty()) {
      matchedInfo.forEach { entry ->
        infoMap.remove(entry.key)
      }

      putString("purchase_info_map", Gson().toJson(infoMap))
    }
  }

  fun addPurchaseStub(stub: PurchaseStub) {
    // Reading through getPurchaseStubs means stubs built from the deprecated map are also written
    // into the stored list. Removing equal stubs first keeps each stub only once, and a re-added
    // stub moves to the end.
    val oldStubs = getPurchaseStubs().toMutableList()
    oldStubs.removeIf { oldStub ->
      oldStub == stub
    }
    oldStubs.add(stub)
    Timber.d("oldStubs ${oldStubs.size}")
    putString("purchase_stubs", Gson().toJson(oldStubs.toList()))
  }

  fun addVerifiedToken(token: String) {
    val oldTokens = getStringSet2("new_token_set", null)
    // The token leaves the new set only if it was there, and only then is that set rewritten.
    if (oldTokens != null && oldTokens.remove(token)) {
      putStringSet("new_token_set", oldTokens)
    }
    addToStringSet("verified_token_set", token)
  }

  fun removeVerifiedToken(token: String?) {
    val verifiedTokens = getStringSet2("verified_token_set", null)
    if (verifiedTokens != null && verifiedTokens.remove(token)) {
      putStringSet("verified_token_set", verifiedTokens)
      // Kept for the debug screen, which lists the tokens taken out of the verified set.
      addToStringSet("removed_token_set", token)
    }
  }

  /**
   * The tokens the server has verified.
   */
  val verifiedPurchaseTokenSet: Set<String>
    get() = getStringSet2("verified_token_set", emptySet())

  /**
   * The tokens taken out of the verified set again.
   */
  val removedPurchaseTokenSet: Set<String>
    get() = getStringSet2("removed_token_set", emptySet())

  /**
   * A purchase the server has verified: its token joins the verified set and its pending stub is
   * dropped.
   */
  fun saveVerifiedPurchase(purchase: IapPurchase) {
    // A null token throws here, before any stub or info is removed.
    addVerifiedToken(purchase.token!!)
    removePurchaseStub(purchase)
  }

  val purchaseInfoMap: MutableMap<String, DeprecatedPurchaseInfo>
    get() {
      val infoMapStr = getString2("purchase_info_map", "{}")
      val type = object : TypeToken<MutableMap<String, DeprecatedPurchaseInfo>>() {}.type
      return Gson().fromJson(infoMapStr, type)
    }

  /**
   * Returns stored stubs followed by legacy records turned into STORE_LEGACY stubs with empty
   * tokens.
   */
  fun getPurchaseStubs(): List<PurchaseStub> {
    val stubsStr = getString2("purchase_stubs", "[]")
    val type: Type = object : TypeToken<List<PurchaseStub>>() {}.type
    val oldStubs: MutableList<PurchaseStub> = Gson().fromJson(stubsStr, type)

    // Deprecated purchase info is exposed as stubs as well
    val infoMap = purchaseInfoMap
    // For example, two stored stubs and one map entry give three stubs, with the stored ones
    // first. Each legacy stub keeps an empty token and turns null ids into empty text.
    val stubs = infoMap.map { entry ->
      val purchaseInfo = entry.value
      PurchaseStub(purchaseInfo.productId).also { stub ->
        stub.store = IapProduct.STORE_LEGACY
        stub.alcGlowId = purchaseInfo.alcGlowId ?: ""
        stub.orderId = purchaseInfo.orderId ?: ""
      }
    }

    return oldStubs + stubs
  }

}
