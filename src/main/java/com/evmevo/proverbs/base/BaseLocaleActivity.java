/*
 * Applies the language stored in AppSettings to the app's resources whenever an activity is
 * created. It can also restart the activity so its screens are built again in a newly chosen
 * language. It tracks whether the activity is between onStart and onStop, so that dialogs are
 * shown only while it is visible.
 */
package com.evmevo.proverbs.base;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.evmevo.proverbs.game.AppSettings;

import java.util.Locale;

public class BaseLocaleActivity extends android.support.v7.app.AppCompatActivity
{
	public enum SignInProvider
	{
		GPS, Facebook
	}

	/**
	 * True from onCreate or onStart until onStop; showDialogIfVisible reads it to decide whether a
	 * dialog may be shown.
	 */
	protected boolean visible;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// configuration changes are ignored
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		visible = true;
		applySavedLocale(false);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		visible = true;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		visible = false;
	}

	protected void refreshLocale()
	{
		applySavedLocale(false);
	}

	/**
	 * Writes the locale into the shared Resources configuration. With restart set, a new instance
	 * of the same activity class is started and this one is finished, so that its views are
	 * inflated again with the new resources.
	 */
	private void applyLocale(String language, String country, boolean restart)
	{
		Locale locale = new Locale(language, country);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();

		// API level 17 and later use setLocale; older levels assign the public locale field
		// directly.
		if (Build.VERSION.SDK_INT >= 17)
			conf.setLocale(locale);
		else
			conf.locale = locale;

		res.updateConfiguration(conf, dm);

		if (restart)
		{
			Intent refresh = new Intent(this, this.getClass());
			startActivity(refresh);
			finish();
		}
	}

	/**
	 * Returns true only when the dialog was shown now; it returns false while the activity is
	 * stopped or when the fragment is already added. Every fragment is shown under the same tag,
	 * dialogLanguage.
	 */
	protected boolean showDialogIfVisible(DialogFragment fragment)
	{
		if (visible)
		{
			if (!fragment.isAdded())
			{
				fragment.show(getFragmentManager(), "dialogLanguage");
				return true;
			}
		}

		return false;
	}

	public void applySavedLocale(boolean restart)
	{
		// A language with no case here changes nothing and never restarts, even when restart is
		// requested.
		switch (AppSettings.getInstance().getLanguage())
		{
		case English:
			applyLocale("en", Locale.US.getCountry(), restart);
			break;
		case German:
			applyLocale("de", Locale.GERMANY.getCountry(), restart);
			break;
		case Polish:
			applyLocale("pl", "PL", restart);
			break;
		}
	}
}
