/*
 * Runs the timed game with WriteWordFragment questions and its own layout. It adds a green or red
 * toast after each correct or wrong answer, a link to another app's store page and a banner ad
 * while the screen is visible. Scoring, timing and skipping stay in GameActivity.
 */
package com.evmevo.proverbs.activities;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevo.ads.AdManager;
import com.evmevo.proverbs.ProverbsApplication;
import com.evmevo.proverbs.R;
import com.evmevo.proverbs.StoreLinks;
import com.evmevo.proverbs.fragments.WriteWordFragment;

public class WriteWordActivity extends GameActivity {

    @Override
    protected void loadFragment() {
        if (visible) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (fragment != null) {
                ft.remove(fragment);
                fragment = null;
            }
            fragment = new WriteWordFragment();
            ft.replace(R.id.fragments_placeholder, fragment, ++fragmentCount + "tag").commit();
        }
    }

    @Override
    protected void loadLayout() {
        // GameActivity.onCreate calls this method, so the layout is already in place when the
        // onCreate below looks up moreAppClick.
        setContentView(R.layout.write_word_activity);
    }

    @Override
    public void onCorrect() {
        // The base call scores the answer and loads the next question before the toast is built.
        super.onCorrect();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_green,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(R.string.good);

        Toast toast = new Toast(getApplicationContext());
        // The toast sits centred horizontally, 10 dp above the bottom edge.
        int offset = ProverbsApplication.getInstance().dpToPx(10);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, offset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onWrong() {
        // The base call treats the answer like a skip, revealing it and loading the next question
        // after one second.
        super.onWrong();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_red,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(R.string.wrong);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0,
                ProverbsApplication.getInstance().dpToPx(10));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = this;

        // A tap opens the store page for the package named by the word_search_package string.
        findViewById(R.id.moreAppClick).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                StoreLinks.openStoreLink(activity, getString(R.string.word_search_package));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance(this).destroyBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner exists only between onResume and onPause.
        AdManager.getInstance(this).showBanner((RelativeLayout) findViewById(R.id.bannerLayout));
    }


}
