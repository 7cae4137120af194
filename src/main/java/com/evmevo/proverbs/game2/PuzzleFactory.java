/*
 * Generates a word-search board by picking one of eight directions and a start cell at random. It
 * fills every cell with a random capital letter, then overwrites the cells along the path with the
 * word. The Board it returns carries the cells, the word as label, the given name and the word's
 * two end cells.
 */
package com.evmevo.proverbs.game2;

import com.evmevo.proverbs.game.model.Point;
import com.evmevo.proverbs.game.model.Row;

import java.util.Arrays;
import java.util.Random;

public class PuzzleFactory {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Row and column steps of the eight straight directions.
     */
    private static final int[][] DIRECTIONS = {
            {0, 1}, {0, -1}, {1, 0}, {-1, 0}, {1, 1}, {-1, -1}, {1, -1}, {-1, 1}};
    private static final Random random = new Random();

    /**
     * Writes the word once along a row, column or diagonal, in either direction, and fills the
     * other cells with random letters. The word must fit: at most width letters across, height
     * down and both on a diagonal.
     */
    public static Board create(int width, int height, String word, String type, String name) {
        int length = word.length();
        int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
        // A span is how many rows or columns the word occupies: 1 when that step is 0, otherwise
        // the full length.
        int rowSpan = direction[0] == 0 ? 1 : length;
        int columnSpan = direction[1] == 0 ? 1 : length;
        // The first cell is chosen so that the whole word stays on the board.
        int startRow = random.nextInt(height - rowSpan + 1) + (direction[0] < 0 ? length - 1 : 0);
        int startColumn = random.nextInt(width - columnSpan + 1) + (direction[1] < 0 ? length - 1 : 0);

        char[] letters = new char[width * height];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = LETTERS.charAt(random.nextInt(LETTERS.length()));
        }
        // This runs after the random fill so that the word replaces those letters.
        for (int i = 0; i < length; i++) {
            letters[(startRow + i * direction[0]) * width + startColumn + i * direction[1]] = word.charAt(i);
        }
        Row[] rows = new Row[letters.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Row(letters[i]);
        }
        Point start = new Point(startRow, startColumn);
        Point end = new Point(startRow + (length - 1) * direction[0], startColumn + (length - 1) * direction[1]);
        return new Board(width, height, word, name, rows, Arrays.asList(start, end));
    }
}
