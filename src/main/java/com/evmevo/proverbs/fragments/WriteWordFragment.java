/*
 * Free-text quiz that takes the next quiz from ProverbsRepository and shows its blanked prompt. It
 * checks what the user typed when the check button is pressed or the keyboard sends Done or Enter.
 * The result goes through onCorrect or onWrong to the host, which must be a WriteWordActivity.
 * Once the host calls fillInAnswer or markAnswer, the answered flag stops any further checks.
 */
package com.evmevo.proverbs.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.activities.WriteWordActivity;
import com.evmevo.proverbs.model.Callback;
import com.evmevo.proverbs.model.Quiz;
import com.evmevo.proverbs.model.Toggle;
import com.evmevo.proverbs.components.GameButton;
import com.evmevo.proverbs.components.GameEditTextView;
import com.evmevo.proverbs.game.ProverbsRepository;

public class WriteWordFragment extends Fragment implements View.OnClickListener,
		TextView.OnEditorActionListener, Toggle
{
	private TextView sectionLabel;
	private GameEditTextView answerInput;
	private GameButton checkButton;
	private String correctAnswer;
	private String prompt;
	private String filledPrompt;
	private Callback listener;
	private boolean answered;

	public WriteWordFragment()
	{
	}

	private void checkAnswer(String text)
	{
		// Case and all whitespace are ignored on both sides: "Than " and "th an" both match
		// "than".
		if (text.trim()
				.replaceAll("\\s+", "")
				.toLowerCase()
				.equals(correctAnswer.trim()
						.replaceAll("\\s+", "")
						.toLowerCase()))
		{
			listener.onCorrect();
		}
		else
		{
			listener.onWrong();
		}
	}

	@Override
	public boolean fillInAnswer()
	{
		answered = true;

		if (sectionLabel != null)
		{
			sectionLabel.setText(filledPrompt);
		}

		return true;
	}

	@Override
	public boolean markAnswer()
	{
		// Only blocks further input; unlike fillInAnswer the prompt is left as it is.
		answered = true;

		return true;
	}

	@Override
	public void onClick(View v)
	{
		if (!answered)
		{
			switch (v.getId())
			{
			case R.id.bCheck:
				String answer = answerInput.getText()
						.toString();

				Log.d("GameDebug", "onClick: " + answer + ":" + correctAnswer);

				checkAnswer(answer);

				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.write_word_fragment,
				container,
				false);

		sectionLabel = (TextView) rootView.findViewById(R.id.section_label);
		final Quiz question = ProverbsRepository.getInstance().nextQuiz();
		correctAnswer = question.getAnswer();
		prompt = question.getBlankedText();

		checkButton = (GameButton) rootView.findViewById(R.id.bCheck);
		checkButton.setOnClickListener(this);

		answerInput = (GameEditTextView) rootView
				.findViewById(R.id.gameEditText);
		// onClick acts only on bCheck, so taps on the input field itself do nothing.
		answerInput.setOnClickListener(this);
		answerInput.setOnEditorActionListener(this);

		// Every " ... " in the prompt, including its surrounding spaces, is replaced by the
		// upper-cased answer.
		filledPrompt = prompt.replace(" ... ", correctAnswer.toUpperCase());
		sectionLabel.setText(prompt);
		// Throws ClassCastException if the host is not a WriteWordActivity.
		listener = (WriteWordActivity) getActivity();

		return rootView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		String answer = v.getText()
				.toString();

		// For Enter, only the key-down event counts, so one press is not checked twice by its down
		// and up events.
		if (!answered)
		{
			// event is null for IME actions that are not key presses
			if (actionId == EditorInfo.IME_ACTION_DONE
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
							.getAction() == KeyEvent.ACTION_DOWN))
			{
				checkAnswer(answer);
			}
		}

		// Returning false leaves the action unconsumed, so the editor still applies its default
		// handling.
		return false;
	}
}
