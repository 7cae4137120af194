/*
 * Shows a WordSearchGridView and its task text; the grid reports found words straight to the host
 * activity, which must implement Callback. fillInAnswer swaps in the grid's answer text, and
 * markAnswer asks the grid to reveal the word. Both return false until the view has been created.
 */
package com.evmevo.proverbs.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.model.Callback;
import com.evmevo.proverbs.model.Toggle;
import com.evmevo.proverbs.components.WordSearchGridView;

public class WordSearchFragment extends Fragment implements Toggle
{
	private TextView sectionLabel;
	private WordSearchGridView gridView;

	@Override
	public boolean fillInAnswer()
	{
		if (gridView == null)
			return false;

		sectionLabel.setText(gridView.getAnswerText());

		return true;
	}

	@Override
	public boolean markAnswer()
	{
		if (gridView == null)
			return false;

		gridView.revealWord();

		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.wordsearch_fragment,
				container,
				false);

		sectionLabel = (TextView) rootView.findViewById(R.id.section_label);
		gridView = (WordSearchGridView) rootView.findViewById(R.id.gridView);
		gridView.setWordFoundListener((Callback) getActivity());
		sectionLabel.setText(gridView.getTaskText());

		return rootView;
	}
}
