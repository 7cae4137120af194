package com.evmevo.proverbs.model;

/**
 * Implementations answer both methods independently; nothing here keeps them opposite.
 */
public interface Toggle {
    boolean isEnabled();
    boolean isDisabled();
}
