/*
 * Sets stored point totals and per-mode counts, runs the tracker with the menu's own client, and
 * reads what reached the achievements stub. Point tiers get one step per whole five points not yet
 * sent, and the sent counter moves on in those fives. The active-player unlock needs 9 in every
 * mode and is remembered once the service answers that it is already unlocked.
 */
package com.evmevo.proverbs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evmevo.proverbs.Player;
import com.evmevo.proverbs.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The achievements that the tracker sends through a signed-in menu's client.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementTrackerTest {
    /**
     * The order matches the positions in the step strings that send returns.
     */
    private static final int[] TIERS = {R.string.achievement_25_points_earned, R.string.achievement_100_points_earned,
            R.string.achievement_500_points_earned, R.string.achievement_1000_points_earned};
    private Activity menu;
    private GoogleApiClient client;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        menu = Player.launch();
        client = Player.field(menu, "apiClient");
    }

    /**
     * Sends the steps for the given total, with some already sent; returns each tier's steps.
     */
    private String send(int total, int alreadySent) throws Exception {
        // Each send starts from reset state but keeps the menu and client made once in setUp.
        Player.reset();
        Scores.putInt(total, "TOTAL_POINTS_KEY");
        Scores.putInt(alreadySent, "UPDATED_POINTS_KEY");
        AchievementTracker.getInstance().unlockAchievements(client);
        StringBuilder steps = new StringBuilder();
        for (int tier : TIERS) {
            steps.append(Games.Achievements.getSteps(menu.getString(tier))).append(' ');
        }
        return steps.toString().trim();
    }

    @Test
    public void stepsGoInWholeFivesAndTheLeftoverWaits() throws Exception {
        // 13 unsent points give two fives, so 2 steps per tier and 10 + 10 = 20 sent. Then 24 - 20
        // = 4 gives no five, and the 4 waits.
        assertEquals("2 2 2 2", send(23, 10));
        assertEquals(20, Scores.readInt("UPDATED_POINTS_KEY"));
        assertEquals("0 0 0 0", send(24, 20));
        assertEquals(20, Scores.readInt("UPDATED_POINTS_KEY"));
    }

    @Test
    public void eachTierStopsAtItsThresholdAndNothingGoesFrom1500() throws Exception {
        assertEquals("1 1 1 1", send(100, 95));
        // At 100 sent, the 25 tier is past and gets nothing while the 100 tier still takes 2. By
        // 200 that tier stops too, and the 500 tier stops by 750.
        assertEquals("0 2 2 2", send(110, 100));
        assertEquals("0 0 2 2", send(210, 200));
        assertEquals("0 0 0 2", send(760, 750));
        assertEquals("0 0 0 0", send(1510, 1500));
        // Even with no steps sent, the counter moves on by the 10 points.
        assertEquals(1510, Scores.readInt("UPDATED_POINTS_KEY"));
    }

    @Test
    public void activePlayerNeedsNineInEveryModeAndAnAlreadyUnlockedAnswerIsStored() {
        String activePlayer = menu.getString(R.string.achievement_active_player);
        Scores.putInt(9, Scores.keyForMode(GameMode.ABCD));
        Scores.putInt(9, Scores.keyForMode(GameMode.WRITE_WORD));
        Scores.putInt(8, Scores.keyForMode(GameMode.WORD_SEARCH));
        AchievementTracker.getInstance().unlockAchievements(client);
        assertFalse(Games.Achievements.isUnlocked(activePlayer));

        Scores.putInt(9, Scores.keyForMode(GameMode.WORD_SEARCH));
        AchievementTracker.getInstance().unlockAchievements(client);
        assertTrue(Games.Achievements.isUnlocked(activePlayer));
        // The first unlock answers success, so the flag is not stored yet. The next call gets the
        // already-unlocked answer and stores it.
        assertFalse(Scores.readBoolean("ACTIVE_PLAYER_UNLOCKED_KEY"));

        AchievementTracker.getInstance().unlockAchievements(client);
        assertTrue(Scores.readBoolean("ACTIVE_PLAYER_UNLOCKED_KEY"));
        Games.Achievements = new Achievements();
        AchievementTracker.getInstance().unlockAchievements(client);
        // With the flag stored, the tracker no longer asks, so a fresh achievements store stays
        // locked.
        assertFalse(Games.Achievements.isUnlocked(activePlayer));
    }
}
