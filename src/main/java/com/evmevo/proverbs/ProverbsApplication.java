/*
 * Keeps the running Application in a static field so code without a Context can reach it and its
 * resources.
 */
package com.evmevo.proverbs;

import android.app.Application;
import android.content.Context;

/**
 * The application: gives the singletons their context.
 */
public class ProverbsApplication extends Application {
    private static ProverbsApplication instance;

    public static ProverbsApplication getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Converts density-independent pixels to pixels for this screen.
     */
    public int dpToPx(int dp) {
        // For density 1.5, 3 dp gives 4.5, which Math.round turns into 5.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
