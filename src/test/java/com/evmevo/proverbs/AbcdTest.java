package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.widget.Button;

import com.evmevo.proverbs.model.Scores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AbcdTest {
    private static final int[] CHOICES = {R.id.bChooseA, R.id.bChooseB, R.id.bChooseC, R.id.bChooseD};
    private Activity game;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        game = Player.play(R.id.bMenuModeABCD);
    }

    private Fragment question() {
        return Player.question(game);
    }

    private Button choice(boolean right) throws Exception {
        String answer = Player.field(question(), "correctAnswer");
        for (int id : CHOICES) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        throw new AssertionError("no such choice");
    }

    @Test
    public void rightChoiceScoresAPointAndMovesOn() throws Exception {
        Fragment first = question();

        choice(true).performClick();
        Player.waitUntil(() -> question() != first);

        assertEquals("1", Player.text(game, R.id.tvScore));
        assertEquals(1, Scores.readInt("TOTAL_POINTS_KEY"));
    }

    @Test
    public void wrongChoiceShowsRedGreenAndTheProverbThenMovesOnAfterASecond() throws Exception {
        Fragment first = question();
        String answer = Player.field(first, "correctAnswer");
        Button wrong = choice(false);
        Button right = choice(true);

        wrong.performClick();

        assertEquals(R.drawable.main_menu_button_red, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.main_menu_button_green, shadowOf(right.getBackground()).getCreatedFromResId());
        String label = Player.text(game, R.id.section_label);
        assertTrue(label, label.contains(answer.toUpperCase()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertSame(first, question());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotSame(first, question());
        assertEquals("0", Player.text(game, R.id.tvScore));
    }
}
