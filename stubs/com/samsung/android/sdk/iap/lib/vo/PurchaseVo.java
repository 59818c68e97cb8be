// Stand-in for com.samsung.android.sdk.iap.lib.vo.PurchaseVo (Samsung in-app purchase SDK, not served by any
// registry): the record of one completed payment.
package com.samsung.android.sdk.iap.lib.vo;

public class PurchaseVo extends BaseVo {
  private String purchaseId;
  private String purchaseDate;
  private String orderId;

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

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @Override
  public String dump() {
    return super.dump() + "\nPurchaseId   : " + purchaseId + "\nPurchaseDate : " + purchaseDate
        + "\nOrderId      : " + orderId;
  }
}
