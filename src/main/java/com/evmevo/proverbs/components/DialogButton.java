/*
 * A Button that draws its label in the regular Roboto font from the app assets and in white. Each
 * constructor applies both once the superclass is built, so buttons from layouts and from code
 * look the same.
 */
package com.evmevo.proverbs.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class DialogButton extends Button {
    private static Typeface typeface;

    public DialogButton(Context context) {
        super(context);
        setTypeFace(context);
    }

    public DialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public DialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // The font is read from assets only on first use and then shared by every instance of this
        // class.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.ttf");
        }
        setTypeface(typeface);
        setTextColor(Color.WHITE);
    }
}
