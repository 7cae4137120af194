/*
 * Checks the results screen: a new best score is stored for the mode and announced, a lower score
 * leaves it, and the screen's buttons replay the mode or return.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmevo.proverbs.activities.ResultsActivity;
import com.evmevo.proverbs.activities.WriteWordActivity;
import com.evmevo.proverbs.model.GameMode;
import com.evmevo.proverbs.model.Scores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Results of a write-word round, started as the round starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private Activity menu;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        menu = Player.launch();
        // Clicking write-word picks the mode; its started intent is taken off the queue so that
        // the round itself never runs.
        menu.findViewById(R.id.bMenuModeWriteWord).performClick();
        shadowOf(menu).getNextStartedActivity();
    }

    private Activity results(int score) {
        // Builds the results screen directly, with the score in the extra named score.
        return Player.start(new Intent(menu, ResultsActivity.class).putExtra("score", score));
    }

    @Test
    public void aHigherScoreIsStoredAsTheModesBestAndALowerOneLeavesIt() {
        // With nothing stored, 5 becomes the write-word best, shown in both fields and stored
        // under that mode's key.
        Activity best = results(5);

        assertEquals("5", Player.text(best, R.id.tvScoreResult));
        assertEquals("5", Player.text(best, R.id.tvBestScoreResult));
        assertEquals(View.VISIBLE, best.findViewById(R.id.tvBestScoreResultNotify).getVisibility());
        assertEquals(5, Scores.readInt(Scores.keyForMode(GameMode.WRITE_WORD)));

        // 3 is below 5, so the best stays 5 and the notice is hidden.
        Activity lower = results(3);

        assertEquals("3", Player.text(lower, R.id.tvScoreResult));
        assertEquals("5", Player.text(lower, R.id.tvBestScoreResult));
        assertEquals(View.INVISIBLE, lower.findViewById(R.id.tvBestScoreResultNotify).getVisibility());
        assertEquals(5, Scores.readInt(Scores.keyForMode(GameMode.WRITE_WORD)));
    }

    @Test
    public void replayStartsTheSameModeAndMenuGoesBack() {
        Activity replayed = results(2);

        replayed.findViewById(R.id.bReplay).performClick();

        // Replay reopens the mode chosen in setUp and finishes the results screen; return to menu
        // only finishes it.
        assertEquals(WriteWordActivity.class.getName(),
                shadowOf(replayed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(replayed.isFinishing());
        Activity back = results(1);
        back.findViewById(R.id.bReturnMenu).performClick();
        assertTrue(back.isFinishing());
    }
}
