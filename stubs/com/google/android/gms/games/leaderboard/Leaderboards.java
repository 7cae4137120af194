package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the leaderboards service, which no registry serves: keeps each leaderboard's best
 * submitted score in memory.
 */
public class Leaderboards {
    private final Map<String, Long> scores = new HashMap<>();

    /**
     * Submits a score.
     */
    public void submitScore(GoogleApiClient client, String id, long score) {
        // Always keeps the larger score, whereas the service follows each leaderboard's configured
        // order.
        scores.merge(id, score, Math::max);
    }

    /**
     * The screen of all leaderboards.
     */
    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    /**
     * The screen of one leaderboard.
     */
    public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
        return getAllLeaderboardsIntent(client).putExtra("leaderboard", id);
    }

    public Long getScore(String id) {
        return scores.get(id);
    }
}
