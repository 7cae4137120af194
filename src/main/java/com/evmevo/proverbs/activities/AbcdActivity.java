/*
 * Runs the timed game with an AbcdFragment for each question, reusing all of GameActivity's timer,
 * scoring and pause handling and changing only the fragment type it loads.
 */
package com.evmevo.proverbs.activities;

import android.app.FragmentTransaction;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.fragments.AbcdFragment;

public class AbcdActivity extends GameActivity {

    @Override
    protected void loadFragment() {
        if (visible) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (fragment != null) {
                ft.remove(fragment);
                fragment = null;
            }
            fragment = new AbcdFragment();
            ft.replace(R.id.fragments_placeholder, fragment, ++fragmentCount + "tag").commit();
        }
    }

}
