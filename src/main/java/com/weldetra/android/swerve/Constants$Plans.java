package com.weldetra.android.swerve;

/**
 * The various plans offered in the app
 */
public enum Constants$Plans {
  PREMIUM("premium"), BBT_CHART("bbt_chart"), LEXIE_FACT_AND_FICTION("lexie_fact_or_fiction");
  public String value;

  Constants$Plans(String value) {
    this.value = value;
  }
}
