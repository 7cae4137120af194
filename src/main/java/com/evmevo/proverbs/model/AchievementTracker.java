/*
 * Singleton that turns points earned in play into Google Play Games achievement progress.
 * incrementTotalPoints counts and stores each point; unlockAchievements later sends the unsent
 * points in steps of five, stores how many have been sent, and requests the active player
 * achievement once every mode has a best score of at least 9. onResult records that unlock, and
 * both counters live in Scores so they survive restarts.
 */
package com.evmevo.proverbs.model;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.evmevo.proverbs.ProverbsApplication;
import com.evmevo.proverbs.R;

public class AchievementTracker implements ResultCallback<Achievements.UpdateAchievementResult> {
    private static AchievementTracker instance;
    private int totalPoints;
    private int updatedPoints;

    AchievementTracker() {
        // Read only here; afterwards incrementTotalPoints keeps the field and the stored value in
        // step.
        totalPoints = Scores.readInt("TOTAL_POINTS_KEY");
    }

    public static AchievementTracker getInstance() {
        if (instance == null) {
            instance = new AchievementTracker();
        }
        return instance;
    }

    // Sends the point steps earned since the last update and unlocks the active player
    // achievement once every game mode has a score of at least 9.
    public void unlockAchievements(GoogleApiClient googleApiClient) {
        updatedPoints = Scores.readInt("UPDATED_POINTS_KEY");
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Context context = ProverbsApplication.getAppContext();
            // Example: total 23 with 10 already sent gives 13 / 5 = 2 steps; the sent count
            // becomes 20 and the 3 leftover points wait for the next call.
            int levels = (totalPoints - updatedPoints) / 5;
            // Each achievement stops being incremented once the sent count reaches 100, 200, 750
            // or 1500 in turn.
            if (levels > 0 && updatedPoints < 1500) {
                if (updatedPoints < 100) {
                    Games.Achievements.increment(googleApiClient, context.getString(R.string.achievement_25_points_earned), levels);
                }
                if (updatedPoints < 200) {
                    Games.Achievements.increment(googleApiClient, context.getString(R.string.achievement_100_points_earned), levels);
                }
                if (updatedPoints < 750) {
                    Games.Achievements.increment(googleApiClient, context.getString(R.string.achievement_500_points_earned), levels);
                }
                Games.Achievements.increment(googleApiClient, context.getString(R.string.achievement_1000_points_earned), levels);
            }

            // This runs even when nothing was sent, so points past 1500 are still marked as sent.
            updatedPoints += levels * 5;
            Scores.putInt(updatedPoints, "UPDATED_POINTS_KEY");

            if (Scores.readBoolean("ACTIVE_PLAYER_UNLOCKED_KEY")) {
                return;
            }
            GameMode[] values = GameMode.values();
            for (GameMode g : values) {
                // A mode never played reads 0 and blocks the unlock.
                if (Scores.readInt(Scores.keyForMode(g)) < 9) {
                    return;
                }
            }
            Games.Achievements.unlockImmediate(googleApiClient, context.getString(R.string.achievement_active_player))
                    .setResultCallback(this);

        }
    }

    /**
     * Only code 3003 sets the flag; any other result leaves it false, so the next
     * unlockAchievements call requests the unlock again.
     */
    @Override
    public void onResult(Achievements.UpdateAchievementResult updateAchievementResult) {
        // 3003: the achievement is already unlocked
        if (updateAchievementResult.getStatus().getStatusCode() == 3003) {
            Scores.putBoolean(true, "ACTIVE_PLAYER_UNLOCKED_KEY");
        }
    }

    public void incrementTotalPoints() {
        totalPoints++;
        Scores.putInt(totalPoints, "TOTAL_POINTS_KEY");
    }
}
