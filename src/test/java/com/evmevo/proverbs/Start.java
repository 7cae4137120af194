/*
 * Runs the app outside a device: main runs this class's one JUnit test, which launches the app
 * through Player and prints the opened screen's class name and its visible buttons.
 */
package com.evmevo.proverbs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: `mvn -q test-compile exec:exec` launches the app under Robolectric as
 * Android would, lets the splash open its next screen, and prints that screen and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Failure traces are printed, and the exit code is 0 on success and 1 otherwise, so a
        // script can tell the two apart.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Player.reset();
        Activity shown = Player.launch();
        System.out.println("Shown: " + shown.getClass().getSimpleName());
        printButtons(shown.getWindow().getDecorView());
    }

    private static void printButtons(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden buttons are
        // left out; other views are searched depth-first.
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
