/*
 * Offers three language buttons. A click stores the choice in AppSettings and has the host, which
 * must be a BaseLocaleActivity, apply it with a restart. When the language actually changed, the
 * proverbs are reloaded in the background and the dialog closes when loading ends; otherwise it
 * closes at once. The dismissed flag is cleared when the dialog is built and set in onDestroy. It
 * keeps the load callback from dismissing a fragment that is already gone.
 */
package com.evmevo.proverbs.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.base.BaseLocaleActivity;
import com.evmevo.proverbs.model.Language;
import com.evmevo.proverbs.game.AppSettings;
import com.evmevo.proverbs.game.ProverbsRepository;

public class LanguageDialogFragment extends DialogFragment implements
		View.OnClickListener
{
	private boolean dismissed;

	@Override
	public void onClick(View v)
	{
		// Read before the switch so that a change can be detected. Choosing the current language
		// still restarts the activity, but the dialog closes immediately.
		Language previous = AppSettings.getInstance()
				.getLanguage();

		switch (v.getId())
		{
		case R.id.bEnglish:
			AppSettings.getInstance()
					.setLanguage(Language.English);
			((BaseLocaleActivity) getActivity()).applySavedLocale(true);
			break;
		case R.id.bGerman:
			AppSettings.getInstance()
					.setLanguage(Language.German);
			((BaseLocaleActivity) getActivity()).applySavedLocale(true);
			break;
		case R.id.bPolish:
			AppSettings.getInstance()
					.setLanguage(Language.Polish);
			((BaseLocaleActivity) getActivity()).applySavedLocale(true);
			break;
		}

		if (AppSettings.getInstance()
				.getLanguage() != previous)
		{
			ProverbsRepository.getInstance()
					.loadAsync(new ProverbsRepository.ProverbsLoadListener()
					{
						@Override
						public void onLoaded()
						{
							if (!dismissed)
							{
								dismiss();
							}
						}
					});
		}
		else
		{
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				R.style.Theme_CustomAlertDialog);
		View view = this.getActivity()
				.getLayoutInflater()
				.inflate(R.layout.fragment_language_dialog, null);

		LinearLayout clicksLayout = (LinearLayout) view
				.findViewById(R.id.clicksLayout);

		// Only direct children of clicksLayout get the listener. A click on one with no matching
		// id leaves the language unchanged and just closes the dialog.
		for (int i = 0; i < clicksLayout.getChildCount(); i++)
		{
			clicksLayout.getChildAt(i)
					.setOnClickListener(this);
		}

		builder.setView(view);

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dismissed = false;

		return dialog;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		dismissed = true;
	}
}
