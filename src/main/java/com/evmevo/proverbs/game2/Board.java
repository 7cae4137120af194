/*
 * Holds one generated puzzle for the views. The rows array and points list are stored as passed,
 * not copied, so setting a cell filled through getRows changes this board's own cells.
 */
package com.evmevo.proverbs.game2;

import com.evmevo.proverbs.game.model.Point;
import com.evmevo.proverbs.game.model.Row;

import java.util.List;

/**
 * A word-search puzzle: the cells row by row, the hidden word (the label), the proverb it comes
 * from (the name), and the word's first and last cells as (row, column).
 */
public class Board {
    private final int width;
    private final int height;
    private final String label;
    private final String name;
    private final Row[] rows;
    private final List<Point> points;

    /**
     * Package-private, so only game2 code builds boards; rows must hold width * height cells
     * indexed row * width + column, and points must hold the start and then the end.
     */
    Board(int width, int height, String label, String name, Row[] rows, List<Point> points) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.name = name;
        this.rows = rows;
        this.points = points;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public Row[] getRows() {
        return rows;
    }

    public List<Point> getPoints() {
        return points;
    }
}
