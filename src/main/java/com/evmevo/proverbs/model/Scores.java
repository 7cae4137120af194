/*
 * Keeps game progress in one private SharedPreferences file: best scores per mode under keys from
 * keyForMode, plus the counters and flags AchievementTracker stores. The context and preferences
 * are looked up on first use and kept in static fields. submitScore, getBestScore and
 * getLeaderboardId read the mode from AppSettings, so each follows whichever mode is currently
 * selected.
 */
package com.evmevo.proverbs.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmevo.ads.AnalyticsTracker;
import com.google.android.gms.analytics.HitBuilders;
import com.evmevo.proverbs.ProverbsApplication;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.game.AppSettings;

/**
 * Convenience class for dealing with Android's shared preferences more easily.
 * Provides methods for common operations.
 */
public class Scores {
    private static Context context;
    private static SharedPreferences prefs;

    public static int readInt(String key) {
        // A key never written reads as 0.
        return getPrefs().getInt(key, 0);
    }

    public static Context getContext() {
        if (context == null) {
            context = ProverbsApplication.getAppContext();
        }
        return context;
    }

    public static String keyForMode(GameMode gameMode) {
        // Uses the enum constant's name, e.g. ABCD gives "score_in_mode_ABCD".
        return "score_in_mode_" + gameMode;
    }

    public static void submitScore(int score) {
        // Overwrites the stored score without comparing it, then reports it to analytics with the
        // same key as label.
        String key = keyForMode(AppSettings.getInstance().getGameMode());
        Scores.putInt(score, key);
        AnalyticsTracker.getInstance(ProverbsApplication.getAppContext()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("Best Score").setLabel(key).setValue(score).build());
    }

    public static void putInt(int value, String key) {
        // Each write gets its own editor; apply returns at once, and a read right after already
        // sees the new value in memory.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply(); // save asynchronously
    }


    public static void putBoolean(boolean value, String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply(); // save asynchronously
    }


    public static String getLeaderboardId() {
        String leaderboardId = null;
        switch (AppSettings.getInstance().getGameMode()) {
            case ABCD:
                leaderboardId = getContext().getString(R.string.leaderboard_abcd_game_mode);
                break;
            case WRITE_WORD:
                leaderboardId = getContext().getString(R.string.leaderboard_write_word_game_mode);
                break;
            case WORD_SEARCH:
                leaderboardId = getContext().getString(R.string.leaderboard_word_search_puzzle_game_mode);
                break;
        }
        return leaderboardId;
    }

    public static boolean readBoolean(String key) {
        // A key never written reads as false, so a flag starts unset.
        return getPrefs().getBoolean(key, false);
    }

    public static int getBestScore() {
        return readInt(keyForMode(AppSettings.getInstance().getGameMode()));
    }

    static SharedPreferences getPrefs() {
        if (prefs == null) {
            // Every key in this class shares the one "scores" file.
            prefs = getContext().getSharedPreferences("scores", Context.MODE_PRIVATE);
        }

        return prefs;
    }
}
