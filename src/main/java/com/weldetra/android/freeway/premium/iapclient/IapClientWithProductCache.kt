/*
 * Puts an in-memory LRU map from product id to IapProduct in front of the subclass's
 * queryProducts. queryProductsCached answers from memory only when every requested id is cached.
 * Otherwise it queries all of them again and stores each returned product.
 */
package com.weldetra.android.freeway.premium.iapclient

import android.util.LruCache
import com.weldetra.android.freeway.premium.model.IapProduct
import rx.Single
import timber.log.Timber

abstract class IapClientWithProductCache : IapClient {
  /**
   * LruCache's default sizeOf counts entries, so this limit is a number of products.
   */
  val productCache = LruCache<String, IapProduct>(1024 * 1024)
  abstract fun queryProducts(productIds: String, type: String): Single<List<IapProduct>>
  fun queryProductsCached(productIds: String, type: String): Single<List<IapProduct>> {
    var productsDetailFromCache: List<IapProduct>? = null
    // An empty id string skips the cache and goes straight to queryProducts.
    if (productIds.isNotEmpty()) {
      // the cache is used only when every requested id is in it
      val products = ArrayList<IapProduct>()
      var isAllFound = true
      // For "a,b" with only "a" cached, the loop breaks at "b", and both ids are queried again.
      for (id in productIds.split(",")) {
        val productDetail = productCache.get(id)
        if (productDetail != null) {
          products.add(productDetail)
        } else {
          isAllFound = false
          break
        }
      }
      productsDetailFromCache = if (isAllFound) {
        products
      } else {
        null
      }
    }
    return if (productsDetailFromCache == null) {
      // Entries are keyed by productId only, so the same id cached under a different type is
      // reused.
      queryProducts(productIds, type)
          .doOnSuccess { products -> products.forEach { productCache.put(it.productId, it) } }
    } else {
      Timber.d("queryProductsUsingCache")
      Single.just(productsDetailFromCache)
    }
  }
}
