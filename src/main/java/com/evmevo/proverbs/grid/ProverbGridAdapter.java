/*
 * Feeds a GridView with one square text cell per board cell, in the array's order, showing each
 * cell's letter and painting it yellow while it is filled.
 */
package com.evmevo.proverbs.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmevo.proverbs.components.GameBoldTextView;
import com.evmevo.proverbs.game.model.Row;

/**
 * Shows the board's letters in square cells of cellWidth; highlighted cells are yellow.
 */
public class ProverbGridAdapter extends BaseAdapter {
    private final Context context;
    private final Row[] cells;
    private final int cellWidth;

    public ProverbGridAdapter(Context context, Row[] cells, int cellWidth, int columns) {
        this.context = context;
        this.cells = cells;
        this.cellWidth = cellWidth;
    }

    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return cells[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Size, gravity, colour and text size are set only when a view is created; recycled views
        // keep them, so every cell shares cellWidth.
        if (view == null) {
            view = new GameBoldTextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            // Letters are half the cell's side in pixels, e.g. 20 px in a 40 px cell.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellWidth / 2f);
        }
        Row cell = cells[position];
        view.setText(String.valueOf(cell.getLetter()));
        // Both branches set the colour because a recycled view may still carry the previous cell's
        // highlight.
        view.setBackgroundColor(cell.isFilled() ? 0xFFFFD54F : Color.TRANSPARENT);
        return view;
    }
}
