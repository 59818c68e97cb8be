// Stand-in for com.samsung.android.sdk.iap.lib.vo.ErrorVo (Samsung in-app purchase SDK, not served by any
// registry): the outcome of one request to the store.
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {
  private final int errorCode;
  private final String errorString;

  public ErrorVo(int errorCode, String errorString) {
    this.errorCode = errorCode;
    this.errorString = errorString;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorString() {
    return errorString;
  }

  public String dump() {
    return "ErrorCode    : " + errorCode + "\nErrorString  : " + errorString;
  }
}
