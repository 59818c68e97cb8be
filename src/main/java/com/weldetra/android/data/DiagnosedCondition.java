package com.weldetra.android.data;

public class DiagnosedCondition {

  /**
   * Single-bit flags, each a distinct power of two starting at 0x2, so several can be ORed into
   * one mask; one a row of the diagnosed_conditions string array.
   */
  public static final Integer[] CONDITION_FLAGS = {
      0x000002,
      0x000004,
      0x000008,
      0x000010,
      0x000020,
      0x000040,
      0x000080,
      0x000100
  };

  /**
   * Same flags as CONDITION_FLAGS plus two further bits, one a row of diagnosed_conditions_male.
   */
  public static final Integer[] EXTENDED_CONDITION_FLAGS = {
      0x000002,
      0x000004,
      0x000008,
      0x000010,
      0x000020,
      0x000040,
      0x000080,
      0x000100,
      0x000200,
      0x000400
  };

}
