/*
 * Plays ABCD rounds: a right answer scores and brings a new question, and a wrong one marks both
 * buttons, shows the proverb and waits before moving on.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.widget.Button;

import com.evmevo.proverbs.model.Scores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbcdTest {
    private Activity game;

    /**
     * Every test starts from cleared process state, with the first question of a fresh round on
     * screen.
     */
    @Before
    public void setUp() throws Exception {
        Player.reset();
        game = Player.play(R.id.bMenuModeABCD);
    }

    @Test
    public void rightChoiceScoresAPointAndMovesOn() throws Exception {
        Fragment first = Player.question(game);

        Player.choice(game, true).performClick();
        Player.waitUntil(() -> Player.question(game) != first);

        assertEquals("1", Player.text(game, R.id.tvScore));
        // The point is also added to the stored total under TOTAL_POINTS_KEY, not just shown.
        assertEquals(1, Scores.readInt("TOTAL_POINTS_KEY"));
    }

    @Test
    public void wrongChoiceShowsRedGreenAndTheProverbThenMovesOnAfterASecond() throws Exception {
        Fragment first = Player.question(game);
        String answer = Player.field(first, "correctAnswer");
        Button wrong = Player.choice(game, false);
        Button right = Player.choice(game, true);

        wrong.performClick();

        assertEquals(R.drawable.main_menu_button_red, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.main_menu_button_green, shadowOf(right.getBackground()).getCreatedFromResId());
        String label = Player.text(game, R.id.section_label);
        // The section label then holds the full proverb, with the answer in capitals.
        assertTrue(label, label.contains(answer.toUpperCase()));
        // At 900 ms the same question stays; by 1100 ms it has been replaced, so the move comes
        // about a second after the click.
        Player.passTime(900);
        assertSame(first, Player.question(game));
        Player.passTime(200);
        assertNotSame(first, Player.question(game));
        assertEquals("0", Player.text(game, R.id.tvScore));
    }
}
