package com.weldetra.android.swerve;

public enum Constants$FeatureTag {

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

  Constants$FeatureTag(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
