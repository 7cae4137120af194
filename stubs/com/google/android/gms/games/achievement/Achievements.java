package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the achievements service, which no registry serves: keeps steps and unlocks in
 * memory; unlocking an achievement that is already unlocked answers 3003.
 */
public class Achievements {
    public static final int STATUS_ALREADY_UNLOCKED = 3003;
    private final Map<String, Integer> steps = new HashMap<>();
    private final Set<String> unlocked = new HashSet<>();

    /**
     * Adds steps to an achievement.
     */
    public void increment(GoogleApiClient client, String id, int numSteps) {
        // Steps add up with no cap and never unlock anything here. In the service, reaching an
        // incremental achievement's total unlocks it, and later steps are ignored.
        steps.merge(id, numSteps, Integer::sum);
    }

    /**
     * Unlocks an achievement.
     */
    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        int code = unlocked.add(id) ? 0 : STATUS_ALREADY_UNLOCKED;
        return new PendingResult<>(new UpdateAchievementResult(new Status(code)));
    }

    /**
     * The achievements screen.
     */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    public int getSteps(String id) {
        return steps.getOrDefault(id, 0);
    }

    public boolean isUnlocked(String id) {
        return unlocked.contains(id);
    }

    public static class UpdateAchievementResult {
        private final Status status;

        UpdateAchievementResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
