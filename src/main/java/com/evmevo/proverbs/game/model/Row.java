/*
 * Holds one grid cell: a letter fixed at construction and a highlight flag that starts false and
 * that only setFilled changes.
 */
package com.evmevo.proverbs.game.model;

/**
 * One cell of a word-search board: its letter, and whether it is highlighted.
 */
public class Row {
    private final char letter;
    private boolean filled;

    public Row(char letter) {
        this.letter = letter;
    }

    public char getLetter() {
        return letter;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
