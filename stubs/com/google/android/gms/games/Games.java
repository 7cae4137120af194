package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for the game services, which no registry serves: c the API, b the scope, f the
 * achievements and h the leaderboards, all kept in memory.
 */
public class Games {
    public static final String c = "games";
    public static final String b = "games.scope";
    public static Achievements f = new Achievements();
    public static Leaderboards h = new Leaderboards();
}
