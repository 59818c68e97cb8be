/*
 * Maps an owned-product value object to its debug text by calling its dump().
 */
package com.weldetra.android.freeway.premium.iapclient

import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo

internal object OwnedProductDump : Function1<OwnedProductVo, String> {

  override fun invoke(p1: OwnedProductVo): String {
    return p1.dump()
  }
}
