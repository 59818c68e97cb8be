/*
 * Groups the string identifiers used for feature tags and purchasable plans. Each enum constant
 * carries its own string value.
 */
package com.weldetra.android.swerve;

public class Constants {

  /**
   * The strings do not always match the constant names. BABY_CAREGIVERS maps to "baby caregivers",
   * with a space, and PREMIUM_REWARDS maps to "reward".
   */
  public enum FeatureTag {

    INSIGHTS("insights"),
    ARTICLES("articles"),
    MESSAGING("messaging"),
    CONTENT("content"),
    CUSTOMIZATION("customization"),
    GENERAL("general"),
    BABY_CAREGIVERS("baby caregivers"),
    STICKER("sticker"),
    PREMIUM_REWARDS("reward"),
    PATTERN_DETECTION("pattern_detection"),
    BBT("bbt");

    String value;

    FeatureTag(String value) {
      this.value = value;
    }

    public final String getValue() {
      return value;
    }
  }

  /**
   * The various plans offered in the app
   */
  public enum Plans {
    /**
     * LEXIE_FACT_AND_FICTION maps to "lexie_fact_or_fiction". The value field is public and not
     * final.
     */
    PREMIUM("premium"), BBT_CHART("bbt_chart"), LEXIE_FACT_AND_FICTION("lexie_fact_or_fiction");
    public String value;

    Plans(String value) {
      this.value = value;
    }
  }
}
