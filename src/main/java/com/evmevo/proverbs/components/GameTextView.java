/*
 * A TextView that shows its text in the regular Roboto font from the app assets. Each constructor
 * sets the font once the superclass is built, and colour is left to the layout.
 */
package com.evmevo.proverbs.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class GameTextView extends TextView {
    private static Typeface typeface;

    public GameTextView(Context context) {
        super(context);
        setTypeFace(context);
    }

    public GameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public GameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // Read from assets once, on first construction, and reused by every later instance of this
        // class.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.ttf");
        }
        setTypeface(typeface);
    }
}
