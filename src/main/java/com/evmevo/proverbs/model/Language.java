/*
 * Enum of three languages with no fields or methods beyond the constants.
 */
package com.evmevo.proverbs.model;

public enum Language {
    English, German, Polish;

}
