/*
 * Checks an ABCD round's timing: skip takes two seconds off and shows the proverb, pausing stops
 * the clock, restart resets score and time, and quit finishes.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The round's flow, on an ABCD round of 60 s.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        game = Player.play(R.id.bMenuModeABCD);
    }

    @Test
    public void skipCostsTwoSecondsRevealsTheProverbAndMovesOnAfterASecond() throws Exception {
        Fragment first = Player.question(game);
        String answer = Player.field(first, "correctAnswer");

        // Frames go on the test's clock, not on the bonus animation's.
        ShadowChoreographer.setPaused(true);
        game.findViewById(R.id.bSkip).performClick();
        // After 100 ms the timer reads 58, the 60 s start minus the 2 s penalty, and the bonus
        // text shows -2.0s.
        Player.passTime(100);

        assertEquals("58", Player.text(game, R.id.tvTimer));
        assertEquals("-2.0s", Player.text(game, R.id.bonusTextView));
        assertTrue(Player.text(game, R.id.section_label).contains(answer.toUpperCase()));
        // 1.1 s after the skip, the question has changed.
        Player.passTime(1000);
        assertNotSame(first, Player.question(game));
    }

    @Test
    public void backPausesTheClockWithScoreAndTimeUntilResume() {
        // 10 s pass, so the timer reads 50 when back opens the pause dialog with score 0.
        Player.passTime(10000);

        game.onBackPressed();
        View dialog = Player.dialog(game);

        assertEquals("0", ((TextView) dialog.findViewById(R.id.tvScorePause)).getText().toString());
        assertEquals("50", ((TextView) dialog.findViewById(R.id.tvTimePause)).getText().toString());
        // 5 s more while paused leave it at 50; 1.5 s after resume it reads 49, so the count picks
        // up where it stopped.
        Player.passTime(5000);
        assertEquals("50", Player.text(game, R.id.tvTimer));
        dialog.findViewById(R.id.bResume).performClick();
        Player.passTime(1500);
        assertEquals("49", Player.text(game, R.id.tvTimer));
    }

    @Test
    public void restartStartsOverAndQuitLeaves() throws Exception {
        Player.choice(game, true).performClick();
        // 20 s pass after the right answer, and the score is still 1.
        Player.passTime(20000);
        assertEquals("1", Player.text(game, R.id.tvScore));

        game.findViewById(R.id.bPause).performClick();
        Player.dialog(game).findViewById(R.id.bRestart).performClick();
        // Restart sets the score to 0 and the timer back to 60 within 100 ms.
        Player.passTime(100);
        assertEquals("0", Player.text(game, R.id.tvScore));
        assertEquals("60", Player.text(game, R.id.tvTimer));

        game.findViewById(R.id.bPause).performClick();
        // Quit from the same pause dialog finishes the round's activity.
        Player.dialog(game).findViewById(R.id.bQuit).performClick();
        assertTrue(game.isFinishing());
    }
}
