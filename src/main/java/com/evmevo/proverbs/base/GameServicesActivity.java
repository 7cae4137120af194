/*
 * Adds Google Play Games sign-in on top of the locale base: onCreate builds a GoogleApiClient for
 * the Games API, onStart connects it and onStop disconnects it. All three steps are skipped while
 * the static gamesDisabled flag is set. Failed connections go to ConnectionResolver, which may
 * open a resolution screen whose outcome returns in onActivityResult under signInRequestCode. A
 * cancelled or failed sign-in is stored in Scores under signInCancelled, so later starts do not
 * connect on their own. Once connected in dev mode, stored high scores and achievements are pushed
 * to the services.
 */
package com.evmevo.proverbs.base;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.evmevo.proverbs.AppConfig;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.model.AchievementTracker;
import com.evmevo.proverbs.model.GameMode;
import com.evmevo.proverbs.model.Scores;

public abstract class GameServicesActivity extends BaseLocaleActivity
		implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Shared by every activity. apiClient is built only when this is false at onCreate; otherwise
	 * it stays null.
	 */
	public static boolean gamesDisabled = false;
	protected static int signInRequestCode = 9001;

	protected GoogleApiClient apiClient;
	protected boolean signInAttempted = false;

	/**
	 * resolvingError blocks a second resolution while one is running. shouldResolve lets the first
	 * failure after creation be resolved without a click; after that, only signInClicked allows a
	 * resolution.
	 */
	protected boolean resolvingError = false;
	protected boolean shouldResolve = true;
	protected boolean signInClicked = false;
	private boolean signInCancelled;

	private void submitScore(String leaderboard, GameMode mode)
	{
		// Only a positive stored score is sent, and only while the client is connected.
		int highScore = Scores.readInt(Scores.keyForMode(mode));

		if (apiClient != null && apiClient.isConnected())
		{
			if (highScore > 0)
				Games.Leaderboards.submitScore(apiClient, leaderboard, highScore);
		}
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		if (AppConfig.DEV_MODE)
		{
			submitScore(getString(R.string.leaderboard_abcd_game_mode),
					GameMode.ABCD);
			submitScore(
					getString(R.string.leaderboard_word_search_puzzle_game_mode),
					GameMode.WORD_SEARCH);
			submitScore(
					getString(R.string.leaderboard_write_word_game_mode),
					GameMode.WRITE_WORD);

			AchievementTracker.getInstance()
				.unlockAchievements(apiClient);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		if (resolvingError)
		{
			// Already attempting to resolve an error.
			return;
		}
		else if (signInClicked || shouldResolve)
		{
			// Try to resolve the connection failure
			shouldResolve = false;
			signInClicked = false;
			resolvingError = true;

			// If the resolver returns false, resolvingError is cleared so that a later failure may
			// try again.
			if (!ConnectionResolver.resolveConnectionFailure(this,
					apiClient,
					result,
					signInRequestCode,
					getString(R.string.sign_in_failed)))
				resolvingError = false;
		}
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
		// Attempt to reconnect
		apiClient.connect();
	}

	public void setSignInCancelled(boolean signInCancelled)
	{
		// Persists the flag and mirrors it in the field, so a newly created activity reads the
		// same value in onCreate.
		Scores.putBoolean(signInCancelled, "signInCancelled");
		this.signInCancelled = signInCancelled;
	}

	public boolean isSignInCancelled()
	{
		return signInCancelled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		// Checked before the request code, so this result code from any request counts as a
		// cancelled sign-in.
		if (resultCode == 10001)
		{
			signInAttempted = false;
			signInClicked = false;
			setSignInCancelled(true);
		}
		else if (!gamesDisabled && requestCode == signInRequestCode)
		{
			signInClicked = false;
			resolvingError = false;

			if (resultCode == RESULT_OK)
			{
				// The user resolved the problem, so the client connects again.
				apiClient.connect();
			}
			else
			{
				ConnectionResolver
						.showActivityResultError(this, requestCode, resultCode);
				setSignInCancelled(true);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (!gamesDisabled)
		{
			// Create the Google API client with access to Games
			signInCancelled = Scores.readBoolean("signInCancelled");

			apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Connect to the Google API client
		if (!gamesDisabled && !signInAttempted)
		{
			// A sign-in that the user cancelled earlier is not retried automatically.
			if (!isSignInCancelled() && apiClient != null)
				apiClient.connect();
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		if (!gamesDisabled)
		{
			if (apiClient.isConnected())
			{
				if (apiClient != null)
				{
					apiClient.disconnect();
				}
			}
		}
	}
}
