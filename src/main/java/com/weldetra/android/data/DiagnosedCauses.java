/*
 * Two fixed tables of single-bit int flags. Each value is double the one before it, starting at
 * 0x2, so any subset can be ORed into one int without overlap.
 */
package com.weldetra.android.data;

public class DiagnosedCauses {

  public static final Integer[] CAUSE_FLAGS = {
      0x000002,
      0x000004,
      0x000008,
      0x000010,
      0x000020,
      0x000040,
      0x000080,
      0x000100,
      0x000200,
      0x000400,
      0x000800,
      0x001000,
      0x002000,
      0x004000
  };

  /**
   * The same fourteen values as CAUSE_FLAGS, in the same order, followed by two higher bits.
   */
  public static final Integer[] EXTENDED_CAUSE_FLAGS = {
      0x000002,
      0x000004,
      0x000008,
      0x000010,
      0x000020,
      0x000040,
      0x000080,
      0x000100,
      0x000200,
      0x000400,
      0x000800,
      0x001000,
      0x002000,
      0x004000,
      0x008000,
      0x010000
  };

}
