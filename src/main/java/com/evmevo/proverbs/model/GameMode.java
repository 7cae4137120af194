/*
 * The three game modes; their names form the per-mode score keys in Scores.
 */
package com.evmevo.proverbs.model;

public enum GameMode {
    ABCD, WRITE_WORD, WORD_SEARCH;
}
