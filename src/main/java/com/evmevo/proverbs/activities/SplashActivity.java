/*
 * Start-up screen that records whether this is the first launch, checks Google Play services,
 * prepares analytics and ads and loads the proverbs in the background. Once loading finishes, it
 * opens MenuActivity, going through an ad first when started from the launcher.
 */
package com.evmevo.proverbs.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.evmevo.ads.AdManager;
import com.evmevo.ads.AnalyticsTracker;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.StoreConfig;
import com.evmevo.proverbs.base.BaseLocaleActivity;
import com.evmevo.proverbs.base.GameServicesActivity;
import com.evmevo.proverbs.game.ProverbsRepository;

public class SplashActivity extends BaseLocaleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        final AdManager adManager  = AdManager.getInstance(this);

        // first_connect reads true only until it is written false just below, so
        // StoreConfig.enabled is true only on the first launch, or again after the preferences are
        // cleared.
        StoreConfig.enabled = getSharedPreferences("scores", MODE_PRIVATE).getBoolean("first_connect", true);
        if (StoreConfig.enabled) {
            SharedPreferences.Editor editor = getSharedPreferences("scores", MODE_PRIVATE).edit();
            editor.putBoolean("first_connect", false);
            editor.apply();
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);
        Log.d("proverbs", "onCreate: " + result);
        // A non-zero result that the user could resolve switches the games features off for every
        // GameServicesActivity.
        if (result != 0 && availability.isUserResolvableError(result)) {
            GameServicesActivity.gamesDisabled = true;
        }
        AnalyticsTracker.getInstance(getApplicationContext()).getTracker();
        adManager.initAds(this);

        final Intent menuIntent = new Intent(getApplicationContext(), MenuActivity.class);
        final String action = getIntent().getAction();
        refreshLocale();
        ProverbsRepository.getInstance().loadAsync(new ProverbsRepository.ProverbsLoadListener() {
            @Override
            public void onLoaded() {
                // A null or MAIN action goes through the ad flow; any other action opens the menu
                // directly and closes the splash screen.
                if (action == null || action.equals(Intent.ACTION_MAIN)) {
                    adManager.setLaunchIntent(menuIntent);
                    adManager.showAdThenLaunch(menuIntent, true, true);
                } else {
                    startActivity(menuIntent);
                    finish();
                }
            }
        });


    }

}
