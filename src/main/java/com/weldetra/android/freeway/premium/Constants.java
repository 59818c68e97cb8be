/*
 * Holds two string-backed enums: Plans maps plan kinds to their plan identifier strings, and
 * FeatureTag gives the string sent for the feature a premium page is opened for.
 */
package com.weldetra.android.freeway.premium;

public final class Constants {

public enum Plans {
    PREMIUM("premium"),
    BBT_CHART("bbt_chart"),
    LEXIE_FACT_AND_FICTION("lexie_fact_or_fiction");
    
    /**
     * The identifier for the plan, read directly since Plans has no getter.
     */
    public String value;
    
    private Plans(final String value) {
        this.value = value;
    }
}

/**
 * The feature a premium page is opened for; tag is the hashtag sent with it.
 */
public enum FeatureTag {
    INSIGHTS("insights"),
    ARTICLES("articles"),
    MESSAGING("messaging"),
    CONTENT("content"),
    CUSTOMIZATION("customization"),
    GENERAL("general"),
    /**
     * This tag contains a space, where the multi-word tags use underscores.
     */
    BABY_CAREGIVERS("baby caregivers"),
    STICKER("sticker"),
    PREMIUM_REWARDS("reward"),
    PATTERN_DETECTION("pattern_detection"),
    BBT("bbt");

    public final String tag;

    private FeatureTag(final String tag) {
        this.tag = tag;
    }

    /**
     * Returns the same string as the public tag field.
     */
    public String getValue() {
        return tag;
    }
}
}
