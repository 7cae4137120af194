/*
 * Takes the next quiz from ProverbsRepository when its view is created and shows the blanked
 * prompt. It fills four buttons with the quiz's choices in order A to D. The button whose text
 * matches the answer is remembered, so it can turn green on a correct click or when the host asks.
 * Clicks are reported through Callback to the host, which must be an AbcdActivity. The answered
 * flag stops click handling once the host has called fillInAnswer or markAnswer.
 */
package com.evmevo.proverbs.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.StoreLinks;
import com.evmevo.proverbs.activities.AbcdActivity;
import com.evmevo.proverbs.model.Callback;
import com.evmevo.proverbs.model.Quiz;
import com.evmevo.proverbs.model.Toggle;
import com.evmevo.proverbs.components.GameButton;
import com.evmevo.proverbs.game.ProverbsRepository;

/**
 * One four-choice question; fillInAnswer shows the filled prompt, markAnswer marks the correct
 * choice green.
 */
public class AbcdFragment extends Fragment implements View.OnClickListener, Toggle
{
	private TextView sectionLabel;
	private String correctAnswer;
	private String prompt;
	private String filledPrompt;
	private Callback listener;
	private GameButton choiceButton;
	/**
	 * Stays null when no choice text equals the answer; markAnswer then returns false.
	 */
	private GameButton correctButton;
	/**
	 * Clicks never set this; only fillInAnswer and markAnswer do.
	 */
	private boolean answered;

	public AbcdFragment()
	{
	}

	private void setupChoice(View rootView, Quiz question, int id)
	{
		choiceButton = (GameButton) rootView.findViewById(id);
		choiceButton.setOnClickListener(this);
		// Each call consumes the quiz's next choice, so the order of the setupChoice calls decides
		// which button gets which choice.
		choiceButton.setText(question.takeChoice());

		if (choiceButton.getText()
				.equals(correctAnswer))
		{
			correctButton = choiceButton;
		}
	}

	@Override
	public boolean fillInAnswer()
	{
		answered = true;
		sectionLabel.setText(filledPrompt);

		return true;
	}

	@Override
	public boolean markAnswer()
	{
		if (correctButton != null)
		{
			correctButton.setBackgroundResource(R.drawable.main_menu_button_green);
			answered = true;

			return true;
		}

		return false;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.moreAppClick:
			StoreLinks.openStoreLink(getActivity(),
					getString(R.string.word_search_package));
			break;
		default:

			// Any other clicked view is treated as a choice button. A correct pick turns the
			// remembered correct button green; a wrong pick turns the clicked button red.
			if (!answered)
			{
				GameButton button = (GameButton) v;
				CharSequence answer = button.getText();

				Log.d("GameDebug", "onClick: " + answer + ":" + correctAnswer);

				if (answer.equals(correctAnswer))
				{
					correctButton.setBackgroundResource(R.drawable.main_menu_button_green);
					listener.onCorrect();
				}
				else
				{
					button.setBackgroundResource(R.drawable.main_menu_button_red);
					listener.onWrong();
				}
			}

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.abcd_fragment,
				container,
				false);

		sectionLabel = (TextView) rootView.findViewById(R.id.section_label);
		final Quiz question = ProverbsRepository.getInstance().nextQuiz();
		correctAnswer = question.getAnswer();
		prompt = question.getBlankedText();
		// Every " ... " in the prompt, including its surrounding spaces, is replaced by the
		// upper-cased answer.
		filledPrompt = prompt.replace(" ... ", correctAnswer.toUpperCase());
		sectionLabel.setText(prompt);
		rootView.findViewById(R.id.moreAppClick)
				.setOnClickListener(this);
		setupChoice(rootView, question, R.id.bChooseA);
		setupChoice(rootView, question, R.id.bChooseB);
		setupChoice(rootView, question, R.id.bChooseC);
		setupChoice(rootView, question, R.id.bChooseD);
		// Throws ClassCastException if the host is not an AbcdActivity.
		listener = (AbcdActivity) getActivity();

		return rootView;
	}
}
