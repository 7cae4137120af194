package com.evmevo.ads;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad library, which no registry serves: it shows no ad. Launching starts the
 * intent from the activity that asked, and finishes that activity when told to.
 */
public class AdManager {
    private final Activity activity;

    private AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * One manager for each activity that asks.
     */
    public static AdManager getInstance(Activity activity) {
        return new AdManager(activity);
    }

    public void initAds(Activity activity) {
    }

    /**
     * With no ad to close, nothing waits to launch it: each launch call brings its own intent.
     */
    public void setLaunchIntent(Intent intent) {
    }

    public void showAdThenLaunch(Intent intent, boolean withAd, boolean finish) {
        showAdOrLaunch(intent, withAd, finish);
    }

    public void showAdOrLaunch(Intent intent, boolean withAd, boolean finish) {
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The banner's place stays empty.
     */
    public void showBanner(RelativeLayout bannerLayout) {
    }

    public void destroyBanner() {
    }
}
