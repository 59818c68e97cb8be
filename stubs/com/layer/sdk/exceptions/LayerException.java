// Stand-in for com.layer.sdk.exceptions.LayerException (the Layer messaging SDK, not served by any registry).
package com.layer.sdk.exceptions;

public class LayerException extends RuntimeException {
  public LayerException(String message) {
    super(message);
  }
}
