/*
 * Checks start-up: the splash loads the proverbs and opens the menu, remembers the first start,
 * and buttons scale their text.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evmevo.proverbs.activities.MenuActivity;
import com.evmevo.proverbs.components.GameButton;
import com.evmevo.proverbs.game.ProverbsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Player.reset();
    }

    @Test
    public void launchLoadsTheProverbsAndOpensTheMenu() {
        Activity menu = Player.launch();

        assertTrue(menu instanceof MenuActivity);
        // The default English set has 15 proverbs, and the early-bird one comes first.
        assertEquals(15, ProverbsRepository.getInstance().getProverbTexts().length);
        assertEquals("The early bird catches the worm", ProverbsRepository.getInstance().getProverbTexts()[0]);
    }

    @Test
    public void onlyTheFirstLaunchIsStoredAsFirst() {
        Player.launch();
        assertTrue(StoreConfig.enabled);

        // There is no reset between the two launches, so the first start stored by the first
        // launch is still there.
        Player.launch();
        assertFalse(StoreConfig.enabled);
    }

    @Test
    public void aButtonsFontScaleIsThousandthsOfTheScreensSide() {
        Activity menu = Player.launch();
        GameButton plain = new GameButton(menu);
        GameButton large = new GameButton(menu,
                Robolectric.buildAttributeSet().addAttribute(R.attr.gameFontScale, "64").build());

        // A button without the attribute must use half of 64, a scale of 32, for its text to be
        // half as large.
        assertEquals(2 * plain.getTextSize(), large.getTextSize(), 0.01f);
    }
}
