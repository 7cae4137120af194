/*
 * A mutable pair of ints with value equality, usable as a map or set key as long as it is not
 * changed.
 */
package com.evmevo.proverbs.game.model;

/**
 * A cell position; two points with the same x and y are equal.
 */
public class Point {
    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof Point)) {
            return false;
        }
        Point point = (Point) o;
        return x == point.x && y == point.y;
    }

    @Override
    public int hashCode() {
        // (2, 3) hashes to 31 * 2 + 3 = 65; changing x or y after the point is put in a hash set
        // leaves it in the wrong bucket.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
