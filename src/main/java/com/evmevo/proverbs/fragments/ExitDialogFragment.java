/*
 * Builds the exit confirmation dialog from a custom layout and sends clicks on moreAppClick, and
 * on each direct child of clicksLayout, to one handler. Yes finishes the host activity, and no
 * only closes the dialog. rate_us opens the store page for this app's own package. moreAppClick
 * opens another app's page and leaves the dialog open.
 */
package com.evmevo.proverbs.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.StoreLinks;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener
{
	public ExitDialogFragment()
	{
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.no:
			getDialog().dismiss();
			break;
		case R.id.yes:
			// The activity is finished before the dialog is dismissed.
			getActivity().finish();
			getDialog().dismiss();
			break;
		case R.id.moreAppClick:
			StoreLinks.openStoreLink(getActivity(),
					getString(R.string.word_search_package));
			break;
		case R.id.rate_us:
			StoreLinks.openStoreLink(getActivity(), getActivity()
					.getPackageName());
			getDialog().dismiss();
			break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				R.style.Theme_CustomAlertDialog);
		View view = this.getActivity()
				.getLayoutInflater()
				.inflate(R.layout.fragment_exit_dialog, null);

		LinearLayout clicksLayout = (LinearLayout) view
				.findViewById(R.id.clicksLayout);

		view.findViewById(R.id.moreAppClick)
				.setOnClickListener(this);

		for (int i = 0; i < clicksLayout.getChildCount(); i++)
		{
			clicksLayout.getChildAt(i)
					.setOnClickListener(this);
		}

		builder.setView(view);

		Dialog dialog = builder.create();
		// A touch outside the dialog closes it without finishing the activity.
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}
}
