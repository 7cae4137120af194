/*
 * Drives the menu's dialogs: switching language restarts the menu and reloads the proverbs,
 * choosing the current language only closes the dialog, and the exit dialog opens store pages or
 * leaves.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evmevo.proverbs.game.ProverbsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest {
    private Activity menu;

    @Before
    public void setUp() throws Exception {
        Player.reset();
        menu = Player.launch();
    }

    @Test
    public void germanRestartsTheMenuInGermanWithGermanProverbs() throws Exception {
        menu.findViewById(R.id.bMenuLanguage).performClick();
        Player.dialog(menu).findViewById(R.id.bGerman).performClick();
        // The dialog fragment must be gone before the restarted menu is followed.
        waitUntilClosed();
        Activity german = Player.follow(menu);

        // The old menu finishes, and the new one shows German labels.
        assertTrue(menu.isFinishing());
        assertEquals("Sprache", Player.text(german, R.id.bMenuLanguage));

        List<String> texts = new ArrayList<>();
        // The expected list is each line of the German asset up to its first semicolon, in file
        // order.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                german.getAssets().open("proverbs_de.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                texts.add(line.split(";")[0]);
            }
        }
        german.findViewById(R.id.bMenuProverbsList).performClick();
        ListView list = Player.follow(german).findViewById(R.id.proverbsListView);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        // The proverbs-list screen must show exactly those texts, in the same order.
        assertEquals(texts, rows);

        german.findViewById(R.id.bMenuModeABCD).performClick();
        Activity round = Player.follow(german);
        Player.waitUntil(() -> round.findViewById(R.id.section_label) != null);
        String answer = Player.field(round.getFragmentManager().findFragmentById(R.id.fragments_placeholder), "correctAnswer");
        // The ABCD label shows a proverb with " ... " in place of the missing words; putting the
        // answer back must give a German proverb.
        assertTrue(texts.contains(Player.text(round, R.id.section_label).replace(" ... ", answer)));
    }

    private void waitUntilClosed() {
        // Every dialog uses the tag dialogLanguage, so this waits for whichever dialog is open to
        // close.
        Player.waitUntil(() -> menu.getFragmentManager().findFragmentByTag("dialogLanguage") == null);
    }

    @Test
    public void theSameLanguageClosesTheDialogAtOnceWithoutAReload() throws Exception {
        Object proverbs = Player.field(ProverbsRepository.getInstance(), "proverbs");
        menu.findViewById(R.id.bMenuLanguage).performClick();

        Player.dialog(menu).findViewById(R.id.bEnglish).performClick();

        // This is checked without waiting: the dialog closes synchronously, and the repository
        // still holds the same proverbs object, so nothing was reloaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(proverbs, Player.field(ProverbsRepository.getInstance(), "proverbs"));
    }

    @Test
    public void exitDialogLinksToTheStoreAndYesCloses() {
        menu.onBackPressed();
        Player.dialog(menu).findViewById(R.id.rate_us).performClick();
        // peek leaves the intent queued; the following get consumes it, so the next get sees only
        // the next started activity.
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).peekNextStartedActivity().getAction());
        assertEquals("com.evmevo.proverbs", shadowOf(menu).getNextStartedActivity().getData().getQueryParameter("id"));
        waitUntilClosed();

        menu.onBackPressed();
        Player.dialog(menu).findViewById(R.id.moreAppClick).performClick();
        // More apps opens the store page of the package named in word_search_package and leaves
        // the dialog up for No.
        assertEquals(menu.getString(R.string.word_search_package),
                shadowOf(menu).getNextStartedActivity().getData().getQueryParameter("id"));
        Player.dialog(menu).findViewById(R.id.no).performClick();
        waitUntilClosed();
        // No closes the dialog and keeps the menu; Yes finishes it.
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        Player.dialog(menu).findViewById(R.id.yes).performClick();
        assertTrue(menu.isFinishing());
    }
}
