/*
 * An EditText that shows its text in the bold Roboto font from the app assets. Each constructor
 * sets the font once the superclass is built, and all other styling is left to the layout.
 */
package com.evmevo.proverbs.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class GameEditTextView extends EditText {
    private static Typeface typeface;

    public GameEditTextView(Context context) {
        super(context);
        setTypeFace(context);
    }

    public GameEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public GameEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // Loaded from assets once, on first construction, and shared by all instances of this
        // class; the other components keep their own copies.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_bold.ttf");
        }
        setTypeface(typeface);
    }
}
