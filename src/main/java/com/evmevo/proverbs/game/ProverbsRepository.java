/*
 * Keeps the proverbs of the current language and a pool of quizzes drawn from them, as one shared
 * instance. Loading reads an asset file chosen by the AppSettings language, one proverb per line.
 * It runs either on a background AsyncTask through loadAsync or on the caller's thread at the
 * first nextQuiz call. nextQuiz removes a random quiz from the pool, so none repeats until the
 * pool runs out; the pool is then refilled from the loaded proverbs.
 */
package com.evmevo.proverbs.game;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evmevo.proverbs.ProverbsApplication;
import com.evmevo.proverbs.model.Proverb;
import com.evmevo.proverbs.model.Quiz;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class ProverbsRepository {

    private static ProverbsRepository instance;
    private final Context context;
    private final Random random;
    /**
     * Receives onLoaded after an asynchronous load; each loadAsync call replaces it.
     */
    ProverbsLoadListener listener;
    private ArrayList<Proverb> proverbs;
    private ArrayList<Quiz> quizzes;

    private ProverbsRepository() {
        context = ProverbsApplication.getAppContext();
        random = new Random();
    }

    public static ProverbsRepository getInstance() {
        if (instance == null) {
            instance = new ProverbsRepository();
        }
        return instance;
    }

    /**
     * Rebuilds both lists from scratch. ONLY_TEXT proverbs give no quiz, TWO_QUIZZES proverbs give
     * two and any other type gives one. An IOException while opening or reading propagates to the
     * caller.
     */
    private void loadProverbs() throws IOException {
        proverbs = new ArrayList<>();
        quizzes = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(getFileName())));
        String line;
        while ((line = reader.readLine()) != null) {
            Proverb proverb = new Proverb(line);
            proverbs.add(proverb);
            if (proverb.getType() != Proverb.ProverbType.ONLY_TEXT) {
                quizzes.add(proverb.getFirstQuiz());
                if (proverb.getType() == Proverb.ProverbType.TWO_QUIZZES) {
                    quizzes.add(proverb.getSecondQuiz());
                }
            }
        }
        reader.close();
    }

    /**
     * Maps the current language to its asset file; a language change takes effect only at the next
     * load.
     */
    private String getFileName() {
        String file = null;
        switch (AppSettings.getInstance().getLanguage()) {
            case English:
                file = "proverbs_en.txt";
                break;
            case German:
                file = "proverbs_de.txt";
                break;
            case Polish:
                file = "proverbs_pl.txt";
                break;
        }
        return file;
    }

    public void loadAsync(ProverbsLoadListener listener) {
        this.listener = listener;
        new LoadTask().execute();
    }

    public Quiz nextQuiz() {
        // Loads on the calling thread when nothing has been loaded yet; an IOException here is
        // only printed.
        if (quizzes == null) {
            try {
                loadProverbs();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int i = quizzes.size();
        // When the pool is empty, it is rebuilt with the same per-type counts as loadProverbs.
        if (i == 0) {
            for (Proverb proverb : proverbs) {
                if (proverb.getType() != Proverb.ProverbType.ONLY_TEXT) {
                    quizzes.add(proverb.getFirstQuiz());
                }
                if (proverb.getType() == Proverb.ProverbType.TWO_QUIZZES) {
                    quizzes.add(proverb.getSecondQuiz());
                }
            }
            i = quizzes.size();
        }
        // Example: with 3 quizzes left, nextInt(3) picks index 0, 1 or 2, and the pool shrinks to
        // 2.
        return quizzes.remove(random.nextInt(i));
    }

    /**
     * Returns the texts in file order. It needs a prior load, since proverbs is null until one
     * happens.
     */
    public String[] getProverbTexts() {
        String[] texts = new String[proverbs.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = proverbs.get(i).getText();
        }
        return texts;
    }

    protected void reload() throws IOException {
        loadProverbs();
    }

    public interface ProverbsLoadListener {
        void onLoaded();
    }

    /**
     * doInBackground runs load on a worker thread, and onPostExecute runs notifyLoaded on the main
     * thread; both are final and only delegate.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {
        private long startTime;

        /**
         * Failures are logged and swallowed, so the listener is still notified after a failed
         * load.
         */
        protected Void load(Void... voids) {
            try {
                startTime = System.currentTimeMillis();
                reload();
            } catch (Exception e) {
                Log.e("ProverbsRepository", "doInBackground: ", e);
            }
            return null;
        }

        protected void notifyLoaded(Void s) {
            super.onPostExecute(s);
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        protected final Void doInBackground(Void[] params) {
            return load(params);
        }

        @Override
        protected final void onPostExecute(Void result) {
            notifyLoaded(result);
        }
    }

}
