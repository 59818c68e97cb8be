/*
 * Six fixed occupation labels, held as literal English strings rather than localized resources.
 */
package com.weldetra.android.data;

public class Occupation {
  public static final String[] labels = {"Employed", "Self-employed", "Homemaker", "Unemployed",
      "Student", "Retired"};
}
