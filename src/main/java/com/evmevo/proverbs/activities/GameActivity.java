/*
 * Runs a timed proverb quiz in which onCreate binds the views, loads the first question fragment
 * and starts a countdown from the configured time limit. Each fragment is cast to Toggle and
 * reports back through Callback: a correct answer raises the score and loads the next question,
 * while a wrong answer or the skip button reveals the answer and moves on after one second.
 * Pausing and the skip penalty replace the timer with a new one built from remainingTime. When
 * time runs out, the score and skip count are sent to ResultsActivity.
 */
package com.evmevo.proverbs.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.evmevo.proverbs.R;
import com.evmevo.proverbs.base.BaseLocaleActivity;
import com.evmevo.proverbs.model.AchievementTracker;
import com.evmevo.proverbs.model.Callback;
import com.evmevo.proverbs.model.Toggle;
import com.evmevo.proverbs.fragments.PauseDialogFragment;
import com.evmevo.proverbs.fragments.WordSearchFragment;
import com.evmevo.proverbs.game.AppSettings;

public class GameActivity extends BaseLocaleActivity
        implements View.OnClickListener, PauseDialogFragment.PauseListener, Callback {

    private final PauseDialogFragment pauseDialog = new PauseDialogFragment();

    private Activity activity;
    private long initialTime;
    /**
     * The only record of time left, updated on every tick; because a cancelled CountDownTimer
     * cannot carry on where it stopped, resume and skip rebuild the timer from this value.
     */
    protected long remainingTime;
    protected int fragmentCount;
    protected Fragment fragment;
    protected CountDownTimer timer;
    private int score, skipped;
    private TextView timerView, scoreView, bonusView;
    private int[] bonusPosition = null;
    private TranslateAnimation slideAnimation;
    private AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Holds "s" after onCreate, "p" while playing, "a" once the pause dialog is up and "f" after
     * time runs out; onResume and pauseGame branch on it.
     */
    private String state;
    private boolean finished;

    private void bindViews() {
        findViewById(R.id.bSkip).setOnClickListener(this);
        findViewById(R.id.bPause).setOnClickListener(this);
        timerView = (TextView) findViewById(R.id.tvTimer);
        scoreView = (TextView) findViewById(R.id.tvScore);
        bonusView = (TextView) findViewById(R.id.bonusTextView);
    }

    /**
     * Builds a timer that ticks every 50 ms but does not start it, and overwrites the field, so
     * callers stop any running timer first.
     */
    private void createTimer(long millis) {
        timer = new CountDownTimer(millis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // Rounds up to whole seconds, so 9,999 ms left shows 10 in red and 10,000 ms shows
                // 11 in black.
                long seconds = (remainingTime / 1000) + 1;
                timerView.setText(Long.toString(seconds));
                if (seconds <= 10) {
                    timerView.setTextColor(getResources().getColor(R.color.red));
                } else {
                    timerView.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onFinish() {
                Log.d("proverbs", "onFinish() called with: " + "");
                stopTimer();
                // The finished flag makes the answer reveal and the results launch happen at most
                // once per game.
                if (!finished) {
                    finished = true;
                    state = "f";
                    timerView.setText("0");
                    ((Toggle) fragment).markAnswer();
                    new CountDownTimer(1000, 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            Intent resultsIntent = new Intent(activity, ResultsActivity.class);
                            resultsIntent.putExtra("score", score);
                            resultsIntent.putExtra("skipped", skipped);
                            startActivity(resultsIntent);
                            finish();
                        }
                    }.start();
                }
            }
        };
    }

    private void showBonus(long millis, boolean positive) {
        if (bonusPosition == null) {
            bonusPosition = new int[2];
            timerView.getLocationOnScreen(bonusPosition);
            //do the temporary text view of the bonus time start at the end of the time view
            bonusPosition[0] = bonusPosition[0] + timerView.getWidth();
        }

        String sign = (positive) ? "+" : "-";
        bonusView.setText(String.format("%s%.1fs", sign, (float) millis / 1000));
        // Slides the label up by one and a half times its own height over one second, and
        // setFillAfter keeps it there; showBonus(2000, false) shows "-2.0s".
        slideAnimation = new TranslateAnimation(bonusPosition[0], bonusPosition[0], 0, -bonusView.getHeight() * 3 / 2);

        slideAnimation.setInterpolator(interpolator);
        slideAnimation.setDuration(1000);
        slideAnimation.setFillAfter(true);
        bonusView.setVisibility(View.VISIBLE);
        bonusView.startAnimation(slideAnimation);
    }

    private void pauseGame() {
        // Acts only when the dialog was actually shown and the game is not already paused, so
        // repeated back presses stop the timer just once.
        if (showDialogIfVisible(pauseDialog) && !state.equals("a")) {
            state = "a";
            stopTimer();
        }
    }

    private void skipQuestion() {
        Toggle toggle = (Toggle) fragment;
        // When markAnswer returns false nothing happens; otherwise the next question loads a
        // second later and only then is skipped raised.
        if (toggle.markAnswer()) {
            toggle.fillInAnswer();
            new CountDownTimer(1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    loadFragment();
                    skipped++;
                }
            }.start();
        }
    }

    private void restartGame() {
        finished = false;
        score = skipped = 0;
        remainingTime = initialTime;
        createTimer(remainingTime);
        startTimer();
        scoreView.setText("0");
        loadFragment();
    }

    private void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Does nothing unless visible is set; otherwise it swaps in a new WordSearchFragment under a
     * fresh tag such as "1tag" or "2tag". Subclasses override this to load their own fragment
     * type.
     */
    protected void loadFragment() {
        if (visible) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (fragment != null) {
                ft.remove(fragment);
                fragment = null;
            }
            fragment = new WordSearchFragment();
            ft.replace(R.id.fragments_placeholder, fragment, ++fragmentCount + "tag").commit();
        }
    }

    /**
     * Runs before bindViews, so every layout a subclass supplies must contain the ids that
     * bindViews looks up.
     */
    protected void loadLayout() {
        setContentView(R.layout.wordsearch_activity);
    }

    @Override
    public void onCorrect() {
        Log.d("proverbs", "notifySuccess: ");
        AchievementTracker.getInstance().incrementTotalPoints();
        loadFragment();
        scoreView.setText(Integer.toString(++score));
    }

    @Override
    public void onWrong() {
        skipQuestion();
    }

    @Override
    public void onQuit() {
        finish();
    }

    @Override
    public void onBackPressed() {
        pauseGame();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bSkip:
                // A skip costs two seconds, so 15,000 ms left becomes a new timer of 13,000 ms;
                // the penalty applies even when skipQuestion then declines the skip.
                stopTimer();
                showBonus(2000, false);
                createTimer(remainingTime - 2000);
                startTimer();
                skipQuestion();

                break;
            case R.id.bPause:
                pauseGame();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("proverbs", "onCreate: ");
        finished = false;
        activity = this;

        loadLayout();
        state = "s";

        bindViews();
        scoreView.setText("0");
        score = 0;
        skipped = 0;
        loadFragment();
        initialTime = AppSettings.getInstance().getTimeLimit();
        remainingTime = initialTime;
        createTimer(remainingTime);
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate, or after time has run out, only marks the game as
        // playing; any other resume opens the pause dialog instead of letting play continue.
        if (state.equals("s") || state.equals("f")) {
            state = "p";
            return;
        }
        pauseGame();
    }

    @Override
    public void onResumeGame() {
        state = "p";
        createTimer(remainingTime);
        startTimer();
    }

    @Override
    public void onRestartGame() {
        state = "p";
        restartGame();
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public int getScore() {
        return score;
    }

}
