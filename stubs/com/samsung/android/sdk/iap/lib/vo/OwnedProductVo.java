// Stand-in for com.samsung.android.sdk.iap.lib.vo.OwnedProductVo (Samsung in-app purchase SDK, not served by any
// registry): one product the user owns.
package com.samsung.android.sdk.iap.lib.vo;

public class OwnedProductVo extends BaseVo {
  private String purchaseId;
  private String purchaseDate;

  public String getPurchaseId() {
    return purchaseId;
  }

  public void setPurchaseId(String purchaseId) {
    this.purchaseId = purchaseId;
  }

  public String getPurchaseDate() {
    return purchaseDate;
  }

  public void setPurchaseDate(String purchaseDate) {
    this.purchaseDate = purchaseDate;
  }

  @Override
  public String dump() {
    return super.dump() + "\nPurchaseId   : " + purchaseId + "\nPurchaseDate : " + purchaseDate;
  }
}
