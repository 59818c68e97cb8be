/*
 * Lists the sign-up kinds with fixed int codes; fromValue maps a code back and returns TTC for
 * unknown codes.
 */
package com.weldetra.android.ui.signup;

public enum SignUpType {
  TTC(0),
  NON_TTC(1),
  FT(2),
  PARTNER(3);

  int value;

  SignUpType(int value) {
    this.value = value;
  }

  public static SignUpType fromValue(int ints) {
    for (SignUpType e : values()) {
      if (e.value == ints) {
        return e;
      }
    }
    return TTC;
  }
}
