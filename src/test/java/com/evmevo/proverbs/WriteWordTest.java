/*
 * Plays the write-word mode through its screen under Robolectric and checks what the player sees:
 * the score text, the latest toast and the activity started. A right answer scores once the
 * editor's Done action is sent and the question fragment changes. A wrong answer sent through
 * Check keeps the same fragment until simulated time passes a second, and the score stays at 0.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteWordTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        game = Player.play(R.id.bMenuModeWriteWord);
    }

    private String toastText() {
        // Reads the last toast through its R.id.text view; with no toast shown the shadow gives
        // null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void rightWordInOtherCaseAndSpacesScoresOnDone() throws Exception {
        Fragment first = Player.question(game);
        String answer = Player.field(first, "correctAnswer");
        EditText input = game.findViewById(R.id.gameEditText);

        // Puts a space before every character and one at the end, so "never" becomes " N E V E R
        // ". This scores only if the check ignores both case and spaces.
        input.setText(answer.toUpperCase().replace("", " "));
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Player.waitUntil(() -> Player.question(game) != first);

        assertEquals("1", Player.text(game, R.id.tvScore));
        assertEquals(game.getString(R.string.good), toastText());
    }

    @Test
    public void wrongWordOnCheckShowsWrongAndMovesOnAfterASecond() {
        Fragment first = Player.question(game);
        ((EditText) game.findViewById(R.id.gameEditText)).setText("xyz");

        game.findViewById(R.id.bCheck).performClick();

        assertEquals(game.getString(R.string.wrong), toastText());
        assertSame(first, Player.question(game));
        // A new question appears only after the clock moves past one second; 1100 ms gives that
        // margin.
        Player.passTime(1100);
        assertNotSame(first, Player.question(game));
        assertEquals("0", Player.text(game, R.id.tvScore));
    }

    @Test
    public void moreAppsOpensTheWordSearchAppsStorePage() {
        game.findViewById(R.id.moreAppClick).performClick();

        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(game.getString(R.string.word_search_package), store.getData().getQueryParameter("id"));
    }
}
