/*
 * Checks how the menu and results screens follow the game-services sign-in: the sign-in button's
 * text and the icon row's visibility, and the requests started for achievements and leaderboards.
 * It also covers a sign-out that lasts into the next launch, the games-disabled flag, and the
 * score, steps and analytics sent from results. Failed connects and sign-in results are checked
 * for what they do to the signInCancelled flag. The client stub posts connect answers to the main
 * looper, so each check after a sign-in first idles. failNextConnect queues one failure for the
 * next connect of any client.
 */
package com.evmevo.proverbs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evmevo.ads.AnalyticsTracker;
import com.evmevo.proverbs.Player;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.activities.ResultsActivity;
import com.evmevo.proverbs.model.Scores;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    @Before
    public void setUp() throws Exception {
        Player.reset();
    }

    private static void assertSignedIn(Activity menu, boolean signedIn) {
        // Signed in means the button offers sign_out and the icon row is visible; signed out means
        // it offers sign_in and the row is gone.
        assertEquals(menu.getString(signedIn ? R.string.sign_out : R.string.sign_in), Player.text(menu, R.id.bSignInGps));
        assertEquals(signedIn ? View.VISIBLE : View.GONE, menu.findViewById(R.id.lGpsIcons).getVisibility());
    }

    private static String shownMessage() {
        // Message of the latest alert dialog; with no dialog shown this throws.
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void signOutLastsToTheNextLaunchAndSignInConnectsAgain() {
        Activity menu = Player.launch();
        assertSignedIn(menu, true);
        assertEquals(View.GONE, menu.findViewById(R.id.bSignInFb).getVisibility());
        menu.findViewById(R.id.achievementsIcon).performClick();
        ShadowActivity.IntentForResult achievements = shadowOf(menu).getNextStartedActivityForResult();
        // The achievements stub ignores the client, so a null client still gives the action that
        // the menu's intent must carry.
        assertEquals(Games.Achievements.getAchievementsIntent(null).getAction(), achievements.intent.getAction());
        assertEquals(3, achievements.requestCode);
        menu.findViewById(R.id.leaderboardsIcon).performClick();
        assertEquals(2, shadowOf(menu).getNextStartedActivityForResult().requestCode);

        // Clicking while signed in signs out at once, with no looper run needed.
        menu.findViewById(R.id.bSignInGps).performClick();
        assertSignedIn(menu, false);

        Activity next = Player.launch();
        assertSignedIn(next, false);
        next.findViewById(R.id.bSignInGps).performClick();
        // The click's connect only answers once the main looper runs; without this idle the menu
        // would still read signed out.
        Player.idle();
        assertSignedIn(next, true);
    }

    @Test
    public void withGamesDisabledTheirControlsStayHidden() {
        GameServicesActivity.gamesDisabled = true;
        Activity menu = Player.launch();
        Activity results = Player.start(new Intent(menu, ResultsActivity.class).putExtra("score", 1));

        for (int id : new int[] {R.id.bSignInGps, R.id.lGpsIcons}) {
            assertEquals(View.GONE, menu.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.bResultSignIn, R.id.bShowLeaderBoards, R.id.bShowAchievements}) {
            assertEquals(View.GONE, results.findViewById(id).getVisibility());
        }
    }

    @Test
    public void resultsSubmitTheScoreAndThePointSteps() {
        Activity menu = Player.launch();
        menu.findViewById(R.id.bMenuModeWriteWord).performClick();
        Scores.putInt(12, "TOTAL_POINTS_KEY");

        Activity results = Player.start(new Intent(menu, ResultsActivity.class).putExtra("score", 7));

        assertEquals(View.VISIBLE, results.findViewById(R.id.bShowLeaderBoards).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.bResultSignIn).getVisibility());
        assertEquals(7L, (long) Games.Leaderboards.getScore(results.getString(R.string.leaderboard_write_word_game_mode)));
        // The 2 is the whole fives in the 12 points stored above: 12 / 5 rounds down to 2.
        assertEquals(2, Games.Achievements.getSteps(results.getString(R.string.achievement_25_points_earned)));
        // Exact list equality: the mode click logs Start Game first and results then log the best
        // score. Any other event in the shared tracker instance would fail this.
        assertEquals(Arrays.asList(Map.of("category", "Start Game", "label", "WRITE_WORD"),
                Map.of("category", "Best Score", "label", "score_in_mode_WRITE_WORD", "value", "7")),
                AnalyticsTracker.getInstance(results).getSentEvents());
    }

    @Test
    public void aFailedConnectShowsTheMessageAndResetsTheButton() {
        GoogleApiClient.failNextConnect(4);
        Activity menu = Player.launch();

        assertEquals(menu.getString(R.string.sign_in_failed), shownMessage());
        assertSignedIn(menu, false);
        // Code 4 shows the failure but leaves signInCancelled false, unlike code 13 below.
        assertFalse(Scores.readBoolean("signInCancelled"));

        GoogleApiClient.failNextConnect(13);
        menu.findViewById(R.id.bSignInGps).performClick();
        Player.idle();
        assertSignedIn(menu, false);
        assertTrue(Scores.readBoolean("signInCancelled"));
    }

    @Test
    public void signInResultsReconnectOrStopTheAutomaticSignIn() {
        GameServicesActivity menu = (GameServicesActivity) Player.launch();

        // The pair 5 and 10001 alone is enough to set the cancelled flag.
        menu.onActivityResult(5, 10001, null);
        assertTrue(menu.isSignInCancelled());

        // Cleared so the next assertion shows that a cancelled sign-in result sets it again.
        menu.setSignInCancelled(false);
        menu.onActivityResult(GameServicesActivity.signInRequestCode, Activity.RESULT_CANCELED, null);
        assertEquals(menu.getString(R.string.sign_in_failed), shownMessage());
        assertTrue(menu.isSignInCancelled());

        menu.findViewById(R.id.bSignInGps).performClick();
        // Right after the click the menu still reads signed out; only the sign-in request's
        // RESULT_OK followed by idling connects.
        assertSignedIn(menu, false);
        menu.onActivityResult(GameServicesActivity.signInRequestCode, Activity.RESULT_OK, null);
        Player.idle();
        assertSignedIn(menu, true);
    }
}
