/*
 * Main menu that starts one of three game modes, shows the Google Play Games sign-in state and
 * opens achievements, leaderboards, the language dialog and the proverb list. Starting a mode
 * first stores it in AppSettings, so the results screen can replay the same mode, then passes the
 * chosen activity to AdManager and logs a "Start Game" analytics event. Sign-in toggles the
 * apiClient connection inherited from GameServicesActivity, and onConnected and onConnectionFailed
 * update the buttons once the outcome is known. A banner ad is shown while the menu is in front,
 * and the word-search session is reset on every resume.
 */
package com.evmevo.proverbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.evmevo.ads.AdManager;
import com.evmevo.ads.AnalyticsTracker;
import com.evmevo.proverbs.ProverbsApplication;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.base.BaseLocaleActivity.SignInProvider;
import com.evmevo.proverbs.base.GameServicesActivity;
import com.evmevo.proverbs.components.GameButton;
import com.evmevo.proverbs.model.GameMode;
import com.evmevo.proverbs.fragments.ExitDialogFragment;
import com.evmevo.proverbs.fragments.LanguageDialogFragment;
import com.evmevo.proverbs.game.AppSettings;
import com.evmevo.proverbs.game.SessionManager;

public class MenuActivity extends GameServicesActivity
        implements View.OnClickListener {

    private GameButton gpsSignInButton;
    private GameButton facebookSignInButton;
    private View gpsIcons;
    private GameMode selectedMode;

    private void bindViews() {
        gpsSignInButton = (GameButton) findViewById(R.id.bSignInGps);
        facebookSignInButton = (GameButton) findViewById(R.id.bSignInFb);
        facebookSignInButton.setOnClickListener(this);
        gpsSignInButton.setOnClickListener(this);
        gpsIcons = findViewById(R.id.lGpsIcons);
        // When games are disabled, the sign-in button and the achievements and leaderboards icons
        // stay hidden.
        if (gamesDisabled)
        {
            gpsSignInButton.setVisibility(View.GONE);
            gpsIcons.setVisibility(View.GONE);
        }
        findViewById(R.id.leaderboardsIcon).setOnClickListener(this);
        findViewById(R.id.achievementsIcon).setOnClickListener(this);
        findViewById(R.id.bMenuModeABCD).setOnClickListener(this);
        findViewById(R.id.bMenuModeWriteWord).setOnClickListener(this);
        findViewById(R.id.bMenuModeWordSearch).setOnClickListener(this);
        findViewById(R.id.bMenuLanguage).setOnClickListener(this);
        findViewById(R.id.bMenuProverbsList).setOnClickListener(this);
    }

    private void showAchievements() {
        // 3 and 2 are the request codes for these two screens; nothing opens unless apiClient
        // exists and is connected.
        if (apiClient != null && apiClient.isConnected()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 3);
        } 
    }

    private void showLeaderboards() {
        if (apiClient != null && apiClient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), 2);
        } 
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        // A successful connection switches the buttons to the signed-in GPS state.
        updateSignInUi(SignInProvider.GPS);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
        // Error code 13 records the sign-in as cancelled, and every failure returns the button to
        // its sign-in state.
        if (connectionResult.getErrorCode() == 13) {
            setSignInCancelled(true);
        }
        resetSignIn();
    }

    public void handleSignIn(SignInProvider provider) {
        // Only the GPS provider leads on to toggleSignIn; the Facebook branch takes no action.
        switch (provider) {
            case GPS:
                toggleSignIn();
                break;
            case Facebook:
                break;
        }
    }

    public void startMode(GameMode mode) {
        // The mode is stored before launching, so that ResultsActivity can read it back when the
        // player chooses replay.
        AppSettings.getInstance().setGameMode(mode);
        Intent intent = null;
        switch (mode) {
            case ABCD:
                intent = new Intent(getApplicationContext(), AbcdActivity.class);
                break;
            case WRITE_WORD:
                intent = new Intent(getApplicationContext(), WriteWordActivity.class);
                break;
            case WORD_SEARCH:
                // Word search runs in the GameActivity base class itself, and SessionManager is
                // reset before each start.
                SessionManager.reset();
                intent = new Intent(getApplicationContext(), GameActivity.class);
                break;
        }
        // AdManager decides whether an ad is shown before the intent is launched.
        AdManager.getInstance(this).showAdOrLaunch(intent, true, false);
        // The label of the analytics event is the enum name of the chosen mode.
        AnalyticsTracker.getInstance(ProverbsApplication.getInstance()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("Start Game").setLabel(mode + "").build());
    }

    public void updateSignInUi(SignInProvider provider) {
        switch (provider) {
            case GPS:
                // When signed in through GPS, the button offers sign-out, the games icons show and
                // the Facebook button is hidden; the Facebook case mirrors this.
                gpsSignInButton.setText(getString(R.string.sign_out));
                gpsIcons.setVisibility(View.VISIBLE);
                facebookSignInButton.setVisibility(View.GONE);
                break;
            case Facebook:
                facebookSignInButton.setText(getString(R.string.sign_out));
                gpsIcons.setVisibility(View.GONE);
                facebookSignInButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void toggleSignIn() {
        // Without a client there is nothing to connect or disconnect.
        if (apiClient == null) {
            return;
        }
        if (!apiClient.isConnected()) {
            signInAttempted = true;
            signInClicked = true;
            // The label changes to sign-out before connect() reports back; if the connection
            // fails, onConnectionFailed calls resetSignIn, which changes it back.
            gpsSignInButton.setText(getString(R.string.sign_out));
            apiClient.connect();
            setSignInCancelled(false);
        } else {
            // Signing out clears both sign-in flags, marks the sign-in as cancelled and hides the
            // games icons.
            apiClient.disconnect();
            gpsSignInButton.setText(getString(R.string.sign_in));
            signInAttempted = false;
            signInClicked = false;
            setSignInCancelled(true);
            gpsIcons.setVisibility(View.GONE);
        }
    }

    public void resetSignIn() {
        gpsSignInButton.setVisibility(View.VISIBLE);
        gpsSignInButton.setText(getString(R.string.sign_in));
        gpsIcons.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of closing the menu.
        showDialogIfVisible(exitDialog);
    }

    /**
     * Each dialog is created once with the activity and reused on every click; field initialisers
     * run at construction, before onClick or onBackPressed can use them.
     */
    private final LanguageDialogFragment languageDialog = new LanguageDialogFragment();
    private final ExitDialogFragment exitDialog = new ExitDialogFragment();


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bSignInGps:
                handleSignIn(SignInProvider.GPS);
                break;
            case R.id.bSignInFb:
                handleSignIn(SignInProvider.Facebook);
                break;
            case R.id.bMenuModeABCD:
                selectedMode = GameMode.ABCD;
                startMode(selectedMode);
                break;
            case R.id.bMenuModeWriteWord:
                selectedMode = GameMode.WRITE_WORD;
                startMode(selectedMode);
                break;
            case R.id.bMenuModeWordSearch:
                selectedMode = GameMode.WORD_SEARCH;
                startMode(selectedMode);
                break;
            case R.id.achievementsIcon:
                showAchievements();
                break;
            case R.id.leaderboardsIcon:
                showLeaderboards();
                break;
            case R.id.bMenuLanguage:
                showDialogIfVisible(languageDialog);
                break;
            case R.id.bMenuProverbsList:
                startActivity(new Intent(getApplicationContext(), ProverbsListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        bindViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance(this).destroyBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is reset every time the menu returns to the front, as well as when word
        // search starts.
        SessionManager.reset();
        // The banner is attached here and destroyed in onPause, so it exists only while the menu
        // is visible.
        AdManager.getInstance(this).showBanner((RelativeLayout) findViewById(R.id.bannerLayout));
    }

}
