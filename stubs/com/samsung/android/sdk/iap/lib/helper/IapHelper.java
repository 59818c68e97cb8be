// Stand-in for com.samsung.android.sdk.iap.lib.helper.IapHelper (Samsung in-app purchase SDK, not served by any
// registry): there is no Galaxy Store to reach, so nothing is for sale, nothing is owned and no payment goes
// through: every payment and consumption fails with IAP_ERROR_INITIALIZATION, queries answer empty lists.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

public class IapHelper {
  public static final int IAP_ERROR_NONE = 0;
  public static final int IAP_PAYMENT_IS_CANCELED = 1;
  public static final int IAP_ERROR_INITIALIZATION = -1000;

  private static final String NO_STORE = "The Samsung in-app purchase service is not available.";
  private static IapHelper instance;

  private IapHelper() {
  }

  public static synchronized IapHelper getInstance(Context context) {
    if (instance == null) {
      instance = new IapHelper();
    }
    return instance;
  }

  public boolean startPayment(String itemId, String passThroughParam, boolean showSuccessDialog,
      OnPaymentListener listener) {
    listener.onPayment(new ErrorVo(IAP_ERROR_INITIALIZATION, NO_STORE), null);
    return false;
  }

  public boolean consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
    listener.onConsumePurchasedItems(new ErrorVo(IAP_ERROR_INITIALIZATION, NO_STORE), null);
    return false;
  }

  public boolean getProductsDetails(String productIds, OnGetProductsDetailsListener listener) {
    listener.onGetProducts(new ErrorVo(IAP_ERROR_NONE, ""), new ArrayList<ProductVo>());
    return true;
  }

  public boolean getOwnedList(String productType, OnGetOwnedListListener listener) {
    listener.onGetOwnedProducts(new ErrorVo(IAP_ERROR_NONE, ""), new ArrayList<OwnedProductVo>());
    return true;
  }
}
