/*
 * A letter grid for the word-search mode. It takes one Board from the shared SessionManager, shows
 * the board's cells through ProverbGridAdapter and lets the player drag across them. Touch-down
 * fixes the start cell, and each move rebuilds a straight run from there, marking its cells
 * filled. Touch-up compares the run's letters with the answer word, read forwards or backwards. A
 * match sets found, calls the listener and freezes the grid; a miss clears the highlight.
 * revealWord draws the stored answer run without any touch.
 */
package com.evmevo.proverbs.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.GridView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.game.SessionManager;
import com.evmevo.proverbs.grid.ProverbGridAdapter;
import com.evmevo.proverbs.model.Callback;
import com.evmevo.proverbs.game2.Board;
import com.evmevo.proverbs.game.model.Point;
import com.evmevo.proverbs.game.model.Row;
import com.evmevo.proverbs.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WordSearchGridView extends GridView {
    /**
     * Set true on a match and never cleared here; while it is true, every touch is refused.
     */
    public boolean found = false;
    private Row[] cells;
    private int rows;
    private int columns;
    private int marginLeft;
    private int marginTop;
    private int cellWidth;
    private float density;
    /**
     * Cells, given as (column, row), where the current drag began and where its highlighted
     * straight run ends.
     */
    private Point dragStart;
    private Point dragEnd;
    private ProverbGridAdapter adapter;
    private List<Row> selectedCells;
    private Callback wordFoundListener;
    private String word;
    private String reversedWord;
    private String taskText;
    private String answerText;
    /**
     * Ends of the answer run, used only by revealWord.
     */
    private Point startPoint;
    private Point endPoint;

    public WordSearchGridView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // initPuzzle must run before the adapter is built, since it fills cells, cellWidth and
        // columns.
        initPuzzle();
        adapter = new ProverbGridAdapter(context, cells, cellWidth, columns);
        setAdapter(adapter);

        setBackgroundResource(R.drawable.grid_background);
    }

    /**
     * Converts a touch x in pixels to a column. Example: marginLeft 16, density 2 and cellWidth
     * 127 turn x = 300 into (300 - 32) / 127 = 2.
     */
    private int columnAt(int x) {
        return (int) (x - marginLeft * density) / cellWidth;
    }

    private void extendSelection(Point p) {
        //check boundaries
        if (p.getY() < 0 || p.getY() >= rows) {
            return;
        }

        if (p.getX() < 0 || p.getX() >= columns) {
            return;
        }

        if (p.equals(dragEnd)) {
            return;
        }

        // The end is stored before the straight-line test. A bent drag puts the old end back, so
        // dragEnd stays the end of the highlighted run.
        Point previousEnd = dragEnd;
        dragEnd = p;

        //verify if selection is linear
        boolean valid = false;
        // A run is straight when it is diagonal (equal absolute offsets), vertical or horizontal;
        // any other end is rejected.
        int extraX = dragEnd.getX() - dragStart.getX();
        int extraY = dragEnd.getY() - dragStart.getY();
        if (Math.abs(extraX) == Math.abs(extraY)) {
            valid = true;
        } else if (dragEnd.getX() - dragStart.getX() == 0) {
            valid = true;
        } else if (dragEnd.getY() - dragStart.getY() == 0) {
            valid = true;
        }
        if (valid) {
            // The old highlight is dropped before the new run is marked, so only one run is ever
            // filled.
            clearSelection();
        } else {
            dragEnd = previousEnd;
            return;
        }

        int defX = dragEnd.getX() - dragStart.getX();
        int defY = dragEnd.getY() - dragStart.getY();
        // Run length in steps; on a diagonal both offsets are equal, so taking |defY| when it is
        // non-zero gives the same count.
        int l = 0;
        if (defX != 0) {
            l = Math.abs(defX);
        }
        if (defY != 0) {
            l = Math.abs(defY);
        }

        // Example: start (1,1) and end (4,4) give defX = defY = 3, so l = 3 and cells (1,1),
        // (2,2), (3,3) and (4,4) are marked.
        for (int i = 0; i < l + 1; i++) {
            Point selEntry = new Point(dragStart.getX(), dragStart.getY());
            if (defX != 0) {
                selEntry.setX(selEntry.getX() + (defX > 0 ? i : -i));
            }
            if (defY != 0) {
                selEntry.setY(selEntry.getY() + (defY > 0 ? i : -i));
            }
            // Row-major index into cells; indexes outside the array are skipped rather than read.
            int ind = selEntry.getY() * columns + selEntry.getX();
            if (ind >= 0 && ind < cells.length) {
                Row cell = cells[ind];
                selectedCells.add(cell);
                cell.setFilled(true);
            }
        }
        // A single redraw after the whole run is rebuilt.
        adapter.notifyDataSetChanged();
    }

    private int rowAt(int y) {
        return (int) (y - marginTop * density) / cellWidth;
    }

    private void initPuzzle() {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.nextPuzzle(); //create both...
        Board board = null;
        // nextPuzzle returns a board built on an earlier call, which is null at the very start of
        // a session, so the loop calls it again until a board exists.
        while (board == null) {
            board = sessionManager.nextPuzzle();
        }
        // columns takes the board's height and rows its width; the boards built in SessionManager
        // have both equal to the word length.
        columns = board.getHeight();
        rows = board.getWidth();
        word = board.getLabel();
        taskText = board.getName();
        // The answer text is the task with its " ... " gap replaced by the upper-cased word.
        answerText = taskText.replace(" ... ", word.toUpperCase());
        reversedWord = StringUtils.reverse(word);

        List<Point> points = board.getPoints();
        // x and y are swapped from the board's points to match the (column, row) points built from
        // touches.
        startPoint = new Point(points.get(0).getY(), points.get(0).getX());
        endPoint = new Point(points.get(1).getY(), points.get(1).getX());

        cells = board.getRows();
        selectedCells = new ArrayList<Row>(columns);
        marginLeft = (int) getResources().getDimension(R.dimen.grid_horizontal_margin);
        marginTop = (int) getResources().getDimension(R.dimen.grid_horizontal_margin);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        // Example: a 1080 px wide screen with margin 16, density 2 and 8 columns gives (1080 - 64)
        // / 8 = 127 px per cell.
        cellWidth = (int) (dm.widthPixels - marginLeft * 2 * density) / columns;

        setColumnWidth(cellWidth);
    }

    /**
     * The selection counts as found when it equals the word or its reverse, so a drag from either
     * end wins; wordFoundListener must be set before such a touch-up.
     */
    private void checkFound() {
        String selectedString = getSelectedString();
        if (selectedString != null && word.equals(selectedString) || reversedWord.equals(selectedString)) {
            found = true;
            wordFoundListener.onCorrect();
        }
    }

    private void clearSelection() {
        for (Row cell : selectedCells) {
            cell.setFilled(false);
        }
        selectedCells.clear();
    }

    /**
     * Same as clearSelection plus a redraw. extendSelection uses clearSelection alone because it
     * redraws once after rebuilding the run.
     */
    private void clearSelectionAndRefresh() {
        for (Row cell : selectedCells) {
            cell.setFilled(false);
        }
        selectedCells.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks the same run as extendSelection and joins its letters; returns null until a drag has
     * set both ends.
     */
    private String getSelectedString() {
        if (dragEnd == null || dragStart == null) {
            return null;
        }
        int defX = dragEnd.getX() - dragStart.getX();
        int defY = dragEnd.getY() - dragStart.getY();
        int l = 0;
        if (defX != 0) {
            l = Math.abs(defX);
        }
        if (defY != 0) {
            l = Math.abs(defY);
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < l + 1; i++) {
            Point selEntry = new Point(dragStart.getX(), dragStart.getY());
            if (defX != 0) {
                selEntry.setX(selEntry.getX() + (defX > 0 ? i : -i));
            }
            if (defY != 0) {
                selEntry.setY(selEntry.getY() + (defY > 0 ? i : -i));
            }
            int ind = selEntry.getY() * columns + selEntry.getX();
            if (ind >= 0 && ind < cells.length) {
                Row cell = cells[ind];
                result.append(cell.getLetter());
            }
        }
        return result.toString();
    }

    /**
     * Highlights the stored answer run as if it had been dragged, but never calls checkFound, so
     * found is left unchanged.
     */
    public void revealWord() {
        dragStart = startPoint;
        extendSelection(endPoint);
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getTaskText() {
        return taskText;
    }

    public String getWord() {
        return word;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (found) {
            return false;
        }
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = true;
                int touchedX = (int) ev.getX();
                int touchedY = (int) ev.getY();
                // Only records the start cell; nothing is highlighted until the first move.
                dragStart = new Point(columnAt(touchedX), rowAt(touchedY));
                break;
            case MotionEvent.ACTION_MOVE:
                handled = true;
                touchedX = (int) ev.getX();
                touchedY = (int) ev.getY();
                Point selEntryPoint = new Point(columnAt(touchedX), rowAt(touchedY));
                extendSelection(selEntryPoint);
                break;
            case MotionEvent.ACTION_UP:
                handled = true;
                // A miss drops the highlight on release, while a match keeps it on screen.
                checkFound();
                if(!found) {
                    clearSelectionAndRefresh();
                }
        }
        if (handled) {
            invalidate();
        }
        return handled;
    }

    public void setWordFoundListener(Callback listener) {
        this.wordFoundListener = listener;
    }
}
