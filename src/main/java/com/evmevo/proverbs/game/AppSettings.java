/*
 * Holds the game settings for the whole process: the chosen language, kept in the "GameManager"
 * preferences, and the game mode with its time limit. The single instance is built on the first
 * getInstance call from the application context, and the language is loaded at that point. The
 * mode and the limit live only in memory.
 */
package com.evmevo.proverbs.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.evmevo.proverbs.ProverbsApplication;
import com.evmevo.proverbs.model.GameMode;
import com.evmevo.proverbs.model.Language;

public class AppSettings {
    private static AppSettings instance;
    /**
     * Starts at 90 s. The constructor sets gameMode directly, so the 60 s ABCD limit applies only
     * once setGameMode is called.
     */
    private long timeLimit = 90 * 1000;
    private SharedPreferences preferences;
    private Language language;
    private GameMode gameMode;

    private AppSettings() {
        Context context = ProverbsApplication.getAppContext();
        preferences = context.getSharedPreferences("GameManager", Context.MODE_PRIVATE);
        loadLanguage(context);
        gameMode = GameMode.ABCD;
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    private void loadLanguage(Context context) {
        // -1 means no language has been saved yet. The language is then derived from the device
        // locale and saved through setLanguage, so later starts read the stored ordinal.
        int lang = preferences.getInt("GameLanguage", -1);
        if (lang == -1) {
            Configuration cfg = context.getResources().getConfiguration();
            try {
                String actualLang = cfg.locale.getLanguage();
                if (actualLang.contains("pl")) {
                    setLanguage(Language.Polish);
                    return;
                }
                if (actualLang.contains("de")) {
                    setLanguage(Language.German);
                    return;
                }
                setLanguage(Language.English);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached with -1 only when reading the locale threw; English is then used but not saved.
        if (lang == -1) {
            lang = Language.English.ordinal();
        }
        // The stored value is an enum ordinal, so the order of the Language constants must stay
        // fixed for saved settings to keep their meaning.
        language = Language.values()[lang];
    }

    /**
     * Returns a new instance on every call without storing it; only getInstance keeps the one it
     * creates.
     */
    public static AppSettings create() {
        return new AppSettings();
    }

    public void setLanguage(Language language) {
        this.language = language;
        preferences.edit().putInt("GameLanguage", language.ordinal()).apply();
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        // ABCD gets 60 s, while WRITE_WORD and WORD_SEARCH get 90 s.
        switch (gameMode) {
            case ABCD:
                this.timeLimit = 60 * 1000;
                break;
            case WRITE_WORD:
                this.timeLimit = 90 * 1000;
                break;
            case WORD_SEARCH:
                this.timeLimit = 90 * 1000;
                break;
        }
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public Language getLanguage() {
        return language;
    }

    public GameMode getGameMode() {
        return gameMode;
    }
}
