/*
 * Pause menu for a running GameActivity that shows the current score and remaining seconds, with
 * resume, restart and quit buttons. Each button closes the dialog and then calls the matching
 * PauseListener method on the host. A cancel, such as the back key, counts as resume. The host
 * must implement PauseListener, which onAttach checks, and must be a GameActivity, which
 * onCreateDialog casts to; the listener is dropped in onDetach.
 */
package com.evmevo.proverbs.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.activities.GameActivity;

public class PauseDialogFragment extends DialogFragment
{
	public interface PauseListener
	{
		void onResumeGame();

		void onRestartGame();

		void onQuit();
	}

	private PauseListener listener;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try
		{
			listener = (PauseListener) activity;
		}
		catch (ClassCastException e)
		{
			// Rethrown with the activity named, so the missing interface is clear from the
			// message.
			throw new ClassCastException(activity.toString()
					+ " must implement PauseListener");
		}
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// The host resumes the game before the base class handles the cancel.
		listener.onResumeGame();

		super.onCancel(dialog);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				R.style.Theme_CustomAlertDialog);

		GameActivity activity = (GameActivity) getActivity();
		View view = activity.getLayoutInflater()
				.inflate(R.layout.fragment_gameplay_dialog, null);
		Button bResume = (Button) view.findViewById(R.id.bResume);
		Button bRestart = (Button) view.findViewById(R.id.bRestart);
		Button bQuit = (Button) view.findViewById(R.id.bQuit);

		bResume.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDialog().dismiss();
				listener.onResumeGame();
			}
		});

		bRestart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDialog().dismiss();
				listener.onRestartGame();
			}
		});

		bQuit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getDialog().dismiss();
				listener.onQuit();
			}
		});

		((TextView) view.findViewById(R.id.tvScorePause)).setText(Integer
				.toString(activity.getScore()));
		((TextView) view.findViewById(R.id.tvTimePause)).setText(Long
				.toString(activity.getRemainingTime() / 1000L + 1L));

		builder.setView(view);

		Dialog dialog = builder.create();
		// Outside touches are ignored, so the game resumes only through a button or a cancel.
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		listener = null;
	}
}
