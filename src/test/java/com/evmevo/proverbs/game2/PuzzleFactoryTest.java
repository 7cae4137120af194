/*
 * Builds a 7 by 7 board with PROVERB 400 times and walks from the first point toward the second,
 * stepping by the sign of their difference. The cells must spell the word and end six steps on,
 * and across the runs all eight directions must appear.
 */
package com.evmevo.proverbs.game2;

import static org.junit.Assert.assertEquals;

import com.evmevo.proverbs.game.model.Point;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class PuzzleFactoryTest {

    @Test
    public void theWordRunsFromStartToEndInEveryDirection() {
        Set<String> directions = new HashSet<>();
        for (int n = 0; n < 400; n++) {
            Board board = PuzzleFactory.create(7, 7, "PROVERB", "CW", "A  ... ");
            assertEquals(49, board.getRows().length);
            Point start = board.getPoints().get(0);
            Point end = board.getPoints().get(1);
            int rowStep = Integer.signum(end.getX() - start.getX());
            int columnStep = Integer.signum(end.getY() - start.getY());
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                // Cells sit row after row in one array: from start (1,2) stepping (1,-1), i = 3
                // reads index (1+3)*7 + (2-3) = 27.
                letters.append(board.getRows()[(start.getX() + i * rowStep) * 7 + start.getY() + i * columnStep].getLetter());
            }
            assertEquals("PROVERB", letters.toString());
            assertEquals(end, new Point(start.getX() + 6 * rowStep, start.getY() + 6 * columnStep));
            directions.add(rowStep + "," + columnStep);
        }
        assertEquals(8, directions.size());
    }
}
