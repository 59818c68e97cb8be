package com.weldetra.android.freeway.premium;

public final class Constants {

/**
 * Each constant carries the plan key as a string; LEXIE_FACT_AND_FICTION maps to
 * "lexie_fact_or_fiction", not its own name.
 */
public enum Plans {
    PREMIUM("premium"),
    BBT_CHART("bbt_chart"),
    LEXIE_FACT_AND_FICTION("lexie_fact_or_fiction");
    
    public String value;
    
    private Plans(final String value) {
        this.value = value;
    }
}
}
