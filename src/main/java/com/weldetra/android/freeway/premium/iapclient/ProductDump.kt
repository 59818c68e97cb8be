/*
 * Maps a product value object to its debug text via dump().
 */
package com.weldetra.android.freeway.premium.iapclient

import com.samsung.android.sdk.iap.lib.vo.ProductVo

internal object ProductDump : Function1<ProductVo, String> {

  override fun invoke(p1: ProductVo): String {
    return p1.dump()
  }
}
