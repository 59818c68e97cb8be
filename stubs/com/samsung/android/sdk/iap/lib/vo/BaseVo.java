// Stand-in for com.samsung.android.sdk.iap.lib.vo.BaseVo (Samsung in-app purchase SDK, not served by any
// registry): the fields every item record of the store carries.
package com.samsung.android.sdk.iap.lib.vo;

public class BaseVo {
  private String itemId;
  private String itemName;
  private Double itemPrice = 0.0;
  private String currencyCode;
  private String itemDesc;
  private String type;
  private boolean consumable;

  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public Double getItemPrice() {
    return itemPrice;
  }

  public void setItemPrice(Double itemPrice) {
    this.itemPrice = itemPrice;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }

  public String getItemDesc() {
    return itemDesc;
  }

  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isConsumable() {
    return consumable;
  }

  public void setConsumable(boolean consumable) {
    this.consumable = consumable;
  }

  public String dump() {
    return "ItemId       : " + itemId + "\nItemName     : " + itemName + "\nItemPrice    : " + itemPrice
        + "\nCurrencyCode : " + currencyCode + "\nItemDesc     : " + itemDesc + "\nType         : " + type
        + "\nConsumable   : " + consumable;
  }
}
