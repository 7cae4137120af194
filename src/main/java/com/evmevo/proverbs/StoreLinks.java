/*
 * Opens an app's Play Store web page by building its details link and sending an ACTION_VIEW
 * intent.
 */
package com.evmevo.proverbs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class StoreLinks {
    /**
     * Opens the store page of the given package.
     */
    public static void openStoreLink(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
