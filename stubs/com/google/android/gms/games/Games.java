package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for the game services, which no registry serves: the API, the scope, and the
 * achievements and leaderboards, all kept in memory.
 */
public class Games {
    public static final String API = "games";
    public static final String SCOPE_GAMES = "games.scope";
    /**
     * Assignable here, unlike the library's constant, so tests can swap in a fresh store.
     */
    public static Achievements Achievements = new Achievements();
    public static Leaderboards Leaderboards = new Leaderboards();
}
