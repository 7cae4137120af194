package com.evmevo.proverbs.model;

/**
 * Ends a question: markAnswer shows the right answer where it was to be found and stops input,
 * fillInAnswer writes it into the proverb. Each returns whether it did so.
 */
public interface Toggle {
    boolean fillInAnswer();
    boolean markAnswer();
}
