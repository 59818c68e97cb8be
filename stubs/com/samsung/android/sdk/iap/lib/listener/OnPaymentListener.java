// Stand-in for com.samsung.android.sdk.iap.lib.listener.OnPaymentListener (Samsung in-app purchase SDK, not served by any
// registry).
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

public interface OnPaymentListener {
  void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo);
}
