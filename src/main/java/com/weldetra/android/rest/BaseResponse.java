/*
 * Holds a response's result code, message and payload of type T, read through getters only.
 */
package com.weldetra.android.rest;

import com.weldetra.android.prime.data.UnStripable;

public class BaseResponse<T> extends UnStripable {
  private int rc;
  private String msg;
  private T data;

  public T getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public int getRc() {
    return rc;
  }
}
