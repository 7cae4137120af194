/*
 * Plays word-search rounds by sending touch events to the grid: dragging over the hidden word in
 * either direction scores and brings a new grid, a wrong drag clears its highlight, and running
 * out of time reveals the word before the results. The word's end cells are read from the grid's
 * private startPoint and endPoint.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evmevo.proverbs.components.WordSearchGridView;
import com.evmevo.proverbs.game.model.Point;
import com.evmevo.proverbs.game.model.Row;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        game = Player.play(R.id.bMenuModeWordSearch);
    }

    @Test
    public void dragOverTheWordScoresAndBringsTheNextPuzzle() throws Exception {
        WordSearchGridView grid = game.findViewById(R.id.gridView);
        // The cells stand where the grid's touch math expects them.
        View firstCell = grid.getChildAt(0);
        // The grid is as wide as the word is long, and the first cell sits at the padding with the
        // requested column width; touch places its points on that basis.
        assertEquals(grid.getWord().length(), grid.getNumColumns());
        assertEquals(grid.getPaddingLeft(), firstCell.getLeft());
        assertEquals(grid.getPaddingTop(), firstCell.getTop());
        assertEquals(grid.getRequestedColumnWidth(), firstCell.getWidth());

        drag(grid, Player.field(grid, "startPoint"), Player.field(grid, "endPoint"));
        // Scoring replaces the grid view, so the wait ends once a different view holds the
        // gridView id.
        Player.waitUntil(() -> game.findViewById(R.id.gridView) != grid);

        assertEquals("1", Player.text(game, R.id.tvScore));
    }

    @Test
    public void dragBackwardsOverTheWordScores() throws Exception {
        WordSearchGridView grid = game.findViewById(R.id.gridView);

        // A drag from end to start must score as well.
        drag(grid, Player.field(grid, "endPoint"), Player.field(grid, "startPoint"));
        Player.waitUntil(() -> game.findViewById(R.id.gridView) != grid);

        assertEquals("1", Player.text(game, R.id.tvScore));
    }

    @Test
    public void fingerDriftingOffTheLineBeforeReleaseKeepsTheHighlightedWord() throws Exception {
        WordSearchGridView grid = game.findViewById(R.id.gridView);
        Point start = Player.field(grid, "startPoint");
        Point end = Player.field(grid, "endPoint");
        Point drift = null;
        // Looks for a neighbour of the end cell, one step along an axis, that is on the square
        // board and on no straight line from start: dx != dy rules out diagonals, and both being
        // nonzero rules out rows and columns. With start (0,0) and end (3,3) on a 10-wide board,
        // all four qualify and the last, (3,2), is kept.
        for (int[] step : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            Point p = new Point(end.getX() + step[0], end.getY() + step[1]);
            int dx = Math.abs(p.getX() - start.getX());
            int dy = Math.abs(p.getY() - start.getY());
            boolean inside = Math.min(p.getX(), p.getY()) >= 0 && Math.max(p.getX(), p.getY()) < grid.getNumColumns();
            if (inside && dx != dy && dx != 0 && dy != 0) {
                drift = p;
            }
        }

        // The drag goes start, end, then drifts off the line and is released there; the word
        // highlighted at end must still count.
        drag(grid, start, end, drift);
        Player.waitUntil(() -> game.findViewById(R.id.gridView) != grid);

        assertEquals("1", Player.text(game, R.id.tvScore));
    }

    @Test
    public void wrongDragClearsItsHighlight() throws Exception {
        WordSearchGridView grid = game.findViewById(R.id.gridView);
        Point start = Player.field(grid, "startPoint");

        // A drag that starts and ends on one cell matches no word.
        drag(grid, start, start);
        // Lets posted work run so that any clearing has happened before the cells are checked.
        Player.idle();

        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertFalse(((Row) grid.getAdapter().getItem(i)).isFilled());
        }
        assertSame(grid, game.findViewById(R.id.gridView));
        assertEquals("0", Player.text(game, R.id.tvScore));
    }

    @Test
    public void timeOutRevealsTheWordThenOpensResultsWithTheScore() throws Exception {
        WordSearchGridView first = game.findViewById(R.id.gridView);
        drag(first, Player.field(first, "startPoint"), Player.field(first, "endPoint"));
        Player.waitUntil(() -> game.findViewById(R.id.gridView) != first);
        WordSearchGridView grid = game.findViewById(R.id.gridView);
        TextView timer = game.findViewById(R.id.tvTimer);

        // 80.5 s into the second grid the timer reads 10 in red; 9.6 s later time is up and
        // exactly the word's cells are filled, but the results wait another second.
        Player.passTime(80500);
        assertEquals("10", timer.getText().toString());
        assertEquals(game.getResources().getColor(R.color.red), timer.getCurrentTextColor());
        Player.passTime(9600);

        int filled = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            filled += ((Row) grid.getAdapter().getItem(i)).isFilled() ? 1 : 0;
        }
        assertEquals(grid.getWord().length(), filled);
        assertNull(shadowOf(game).peekNextStartedActivity());
        Player.passTime(1000);
        Activity results = Player.follow(game);
        assertEquals("1", Player.text(results, R.id.tvScoreResult));
    }

    /**
     * Touches the middle of the first cell, moves through the middles of the others and lets go on
     * the last.
     */
    private static void drag(WordSearchGridView grid, Point... path) {
        touch(grid, MotionEvent.ACTION_DOWN, path[0]);
        for (int i = 1; i < path.length; i++) {
            touch(grid, MotionEvent.ACTION_MOVE, path[i]);
        }
        touch(grid, MotionEvent.ACTION_UP, path[path.length - 1]);
    }

    private static void touch(WordSearchGridView grid, int action, Point cell) {
        int width = grid.getRequestedColumnWidth();
        long now = SystemClock.uptimeMillis();
        // Hits the middle of the cell: with padding 8, width 40 and x 2, the x position is 8 + 80
        // + 20 = 108; here x picks the column and y the row.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                grid.getPaddingLeft() + cell.getX() * width + width / 2f,
                grid.getPaddingTop() + cell.getY() * width + width / 2f, 0);
        // The event is dispatched synchronously and then recycled back to the pool.
        grid.dispatchTouchEvent(event);
        event.recycle();
    }
}
