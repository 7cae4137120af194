/*
 * Runs the app under Robolectric the way a player would. reset clears process-wide singletons and
 * static state. launch, play and follow move from screen to screen by taking the intent each
 * activity started and building that activity. waitUntil and passTime drive the main looper so
 * that queued and delayed work runs, and private fields are read by reflection.
 */
package com.evmevo.proverbs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmevo.ads.AnalyticsTracker;
import com.evmevo.proverbs.base.GameServicesActivity;
import com.evmevo.proverbs.game.AppSettings;
import com.evmevo.proverbs.game.ProverbsRepository;
import com.evmevo.proverbs.game.SessionManager;
import com.evmevo.proverbs.model.AchievementTracker;
import com.evmevo.proverbs.model.Scores;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a player would: launches it, follows the screens it opens, waits for work.
 */
public class Player {

    /**
     * Clears what the app keeps for the life of its process, as a new process starts.
     */
    public static void reset() throws Exception {
        // Each of these classes must declare a static field named instance, or getDeclaredField
        // throws NoSuchFieldException.
        for (Class<?> c : new Class<?>[] {AppSettings.class, ProverbsRepository.class,
                AchievementTracker.class, AnalyticsTracker.class}) {
            setStatic(c, "instance", null);
        }
        SessionManager.reset();
        // Scores' cached context and preferences are dropped along with the singletons.
        setStatic(Scores.class, "context", null);
        setStatic(Scores.class, "prefs", null);
        GameServicesActivity.gamesDisabled = false;
        // Game services start clean: gamesDisabled is off, failNextConnect is given 0, and Games
        // gets new Achievements and Leaderboards objects.
        GoogleApiClient.failNextConnect(0);
        Games.Achievements = new Achievements();
        Games.Leaderboards = new Leaderboards();
    }

    /**
     * Reads a private field, for what a player sees but the code keeps to itself.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) throws Exception {
        // Walks up from the object's class so that fields declared in a superclass are found; the
        // loop ends by returning, or by rethrowing NoSuchFieldException once a class with no
        // superclass has been searched.
        for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException ex) {
                if (type.getSuperclass() == null) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Unlike field, this looks only in the given class itself, not in its superclasses.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Starts the manifest's launcher activity and returns the screen the splash opens.
     */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry; the wait lets posted and
        // background work run until the splash has started its next screen.
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }

    /**
     * Launches the app, starts a round with the menu's button and waits for its first question.
     */
    public static Activity play(int menuButton) {
        Activity menu = launch();
        menu.findViewById(menuButton).performClick();
        Activity game = follow(menu);
        waitUntil(() -> question(game) != null);
        return game;
    }

    /**
     * The round's question on screen.
     */
    public static Fragment question(Activity game) {
        return game.getFragmentManager().findFragmentById(R.id.fragments_placeholder);
    }

    /**
     * The ABCD round's right choice, or a wrong one.
     */
    public static Button choice(Activity game, boolean right) throws Exception {
        // The button texts are compared with the question fragment's private correctAnswer; asking
        // for a wrong one returns the first of A to D whose text differs.
        String answer = field(question(game), "correctAnswer");
        for (int id : new int[] {R.id.bChooseA, R.id.bChooseB, R.id.bChooseC, R.id.bChooseD}) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        // Reached only if no button matches, e.g. a right choice when no text equals the answer.
        throw new AssertionError("no such choice");
    }

    /**
     * Lets the given time pass on the main thread's clock.
     */
    public static void passTime(int millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due, so
        // timers and postDelayed work fire in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Creates, starts and resumes the activity that the intent names.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and becoming
            // visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Opens the screen that the given one started last.
     */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so following twice opens the
        // next two screens in the order they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next);
    }

    /**
     * The text of the view with the given id.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view of the dialog that the activity shows; all of its dialogs take one tag.
     */
    public static View dialog(Activity activity) {
        // Waits for the tagged fragment to be added, then returns its dialog window's top view,
        // from which buttons are found by id.
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("dialogLanguage") != null);
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialogLanguage");
        return fragment.getDialog().getWindow().getDecorView();
    }

    /**
     * Runs the main thread's work that is due.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread's work, and waits for background work, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The ten-second deadline is wall-clock time, not the looper's clock, so it bounds real
        // waiting for background threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs what the main thread has queued; a condition that
            // already holds returns after one pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep hands the CPU to background threads whose results are posted
                // back to the main looper.
                Thread.sleep(5);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }
}
