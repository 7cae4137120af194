/*
 * A Button with white text in the regular Roboto font, whose background and text size come from
 * custom attributes and the screen size. Each constructor stores the context first, because
 * setAppearance reads it, then applies the font and finally the appearance. The code-only
 * constructor passes null attrs, so both defaults apply.
 */
package com.evmevo.proverbs.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.evmevo.proverbs.AppStyleables;
import com.evmevo.proverbs.R;

public class GameButton extends Button {

    private static Typeface typeface;

    private Context context;
    /**
     * Text size in pixels per thousand pixels of the screen's geometric-mean side, read from
     * attribute index 1; values of 1 or less become 32.
     */
    private int fontScale;

    public GameButton(Context context) {
        super(context);
        this.context = context;
        setTypeFace(context);
        setAppearance(null);
    }

    public GameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setTypeFace(context);
        setAppearance(attrs);
    }

    public GameButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setTypeFace(context);
        setAppearance(attrs);
    }

    private void setAppearance(AttributeSet attrs) {
        int backgroundResource = -1;
        if (attrs != null) {
            // Index 0 holds a background drawable reference and index 1 the font scale; -1 marks a
            // missing background, which falls back to the blue menu drawable.
            TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.GameButton);
            backgroundResource = ta.getResourceId(0, -1);
            fontScale = ta.getInt(1, 0);
            ta.recycle();
        }
        if (backgroundResource == -1) {
            setBackgroundResource(R.drawable.main_menu_button_blue);
        } else {
            setBackgroundResource(backgroundResource);
        }

        // Calculate font size.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int area = screenWidth * screenHeight;
        // side is the square root of the pixel area, so text grows with overall screen size rather
        // than with one dimension.
        int side = (int) Math.sqrt(area);

        if (fontScale <= 1) {
            fontScale = 32;
        }

        // Example: a 1080x1920 screen gives area 2073600 and side 1440, so scale 32 yields 1.44 *
        // 32 = 46.08 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (side / 1000f) * fontScale);
    }

    protected void setTypeFace(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.ttf");
        }
        setTypeface(typeface);
        setTextColor(Color.WHITE);
    }

}
