/*
 * Shows the score passed in by the game, records a new personal best through Scores and offers
 * replay, a return to the menu and, when signed in to Google Play Games, leaderboards and
 * achievements. Without a connection the sign-in button is shown; tapping it connects apiClient,
 * and onConnected then shows the signed-in buttons and submits the score and the unlocked
 * achievements. Replay reads the last mode from AppSettings and relaunches its activity through
 * AdManager.
 */
package com.evmevo.proverbs.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.evmevo.ads.AdManager;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.base.GameServicesActivity;
import com.evmevo.proverbs.model.AchievementTracker;
import com.evmevo.proverbs.model.GameMode;
import com.evmevo.proverbs.model.Scores;
import com.evmevo.proverbs.game.AppSettings;
import com.evmevo.proverbs.game.SessionManager;

public class ResultsActivity extends GameServicesActivity
        implements View.OnClickListener {

    private Activity activity;
    /**
     * Stays -1 when the intent carries no extras; the skip count sent by the game is not read
     * here.
     */
    private int score = -1;

    private void showSignInButton() {
        findViewById(R.id.bResultSignIn).setVisibility(View.VISIBLE);
        findViewById(R.id.bShowLeaderBoards).setVisibility(View.GONE);
        findViewById(R.id.bShowAchievements).setVisibility(View.GONE);
        findViewById(R.id.bResultSignIn).setOnClickListener(this);
    }

    private void showScore() {
        TextView currentScoreView = (TextView) findViewById(R.id.tvScoreResult);
        currentScoreView.setText(Integer.toString(score));
        int bestScore = Scores.getBestScore();
        // Only a strictly higher score counts: with a best of 10, a score of 12 is submitted and
        // shown as the new best, while a score of 10 leaves the old best displayed.
        if (score > bestScore) {
            Scores.submitScore(score);
            findViewById(R.id.tvBestScoreResultNotify).setVisibility(View.VISIBLE);
            // Seven 200 ms fades in alternating directions, about 1.4 s in all, make the new-best
            // notice blink.
            Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaAnim.setDuration(200);
            alphaAnim.setStartOffset(0);
            alphaAnim.setRepeatMode(Animation.REVERSE);
            alphaAnim.setRepeatCount(6);
            findViewById(R.id.tvBestScoreResultNotify).startAnimation(alphaAnim);
            TextView bestScoreView = (TextView) findViewById(R.id.tvBestScoreResult);
            bestScoreView.setText(Integer.toString(score));
        } else {
            TextView bestScoreView = (TextView) findViewById(R.id.tvBestScoreResult);
            bestScoreView.setText(Integer.toString(bestScore));
        }
    }

    private void submitScore() {
        // Posts to the leaderboard id from Scores only while the client is connected.
        if (apiClient != null && apiClient.isConnected()
                ) {
            Games.Leaderboards.submitScore(apiClient, Scores.getLeaderboardId(), score);
        }
    }

    private void submitAchievements() {
        if (apiClient != null && apiClient.isConnected()) {
            AchievementTracker.getInstance().unlockAchievements(apiClient);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Runs after any successful connection, including one started by the sign-in button, so
        // the score and achievements are submitted at that point.
        super.onConnected(connectionHint);
        showSignedInButtons();
        submitScore();
        submitAchievements();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
        showSignInButton();
    }

    public void showSignedInButtons() {
        findViewById(R.id.bResultSignIn).setVisibility(View.GONE);
        findViewById(R.id.bShowLeaderBoards).setVisibility(View.VISIBLE);
        findViewById(R.id.bShowLeaderBoards).setOnClickListener(this);
        findViewById(R.id.bShowAchievements).setVisibility(View.VISIBLE);
        findViewById(R.id.bShowAchievements).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bResultSignIn:
                // The outcome of this connection arrives later through onConnected or
                // onConnectionFailed.
                if (apiClient != null) {
                    signInAttempted = true;
                    signInClicked = true;
                    apiClient.connect();
                }
                break;
            case R.id.bReplay:
                GameMode mode = AppSettings.getInstance().getGameMode();
                Intent intent = null;
                // Uses the same mode-to-activity mapping as the menu, and word search again resets
                // SessionManager first.
                switch (mode) {
                    case ABCD:
                        intent = new Intent(getApplicationContext(), AbcdActivity.class);
                        break;
                    case WRITE_WORD:
                        intent = new Intent(getApplicationContext(), WriteWordActivity.class);
                        break;
                    case WORD_SEARCH:
                        SessionManager.reset();
                        intent = new Intent(getApplicationContext(), GameActivity.class);
                        break;
                }
                AdManager.getInstance(activity).showAdOrLaunch(intent, true, true);
                break;
            case R.id.bReturnMenu:
                finish();
                break;
            case R.id.bShowAchievements:
                if (apiClient != null && apiClient.isConnected()) {
                    startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 3);
                }
                break;
            case R.id.bShowLeaderBoards:
                if (apiClient != null && apiClient.isConnected()
                        && Scores.getLeaderboardId() != null) {
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient,
                            Scores.getLeaderboardId()), 2);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_results);
        Bundle extras = getIntent().getExtras();
        // Without extras, no score is shown and the replay and menu buttons get no listener.
        if (extras != null) {
            score = extras.getInt("score");
            showScore();
            findViewById(R.id.bReplay).setOnClickListener(this);
            findViewById(R.id.bReturnMenu).setOnClickListener(this);
        }

        // When not yet connected, the sign-in button is shown, or all three games buttons are
        // hidden if games are disabled.
        if (apiClient == null || !apiClient.isConnected()) {
            showSignInButton();
            if (gamesDisabled)
            {
                findViewById(R.id.bResultSignIn).setVisibility(View.GONE);
                findViewById(R.id.bShowLeaderBoards).setVisibility(View.GONE);
                findViewById(R.id.bShowAchievements).setVisibility(View.GONE);
            }
            
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance(this).destroyBanner();
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showBanner((RelativeLayout) findViewById(R.id.bannerLayout));
    }

    @Override
    protected void onStart() {
        // Set before super.onStart() so that the value is already in place when the base class
        // starts.
        shouldResolve = false;
        super.onStart();
    }
}
