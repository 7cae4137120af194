/*
 * One fill-in-the-blank question built from a proverb, its answer and three wrong choices.
 * getBlankedText hides the answer in the proverb, and takeChoice deals the four choices in random
 * order without repeats, refilling all four once they run out.
 */
package com.evmevo.proverbs.model;

import java.util.ArrayList;
import java.util.Random;

public class Quiz {
    private String proverb;
    String answer;
    Random random;
    ArrayList<String> remaining;
    String firstChoice;
    String secondChoice;
    String thirdChoice;
    String fourthChoice;

    private Quiz(String proverb, String answer, String secondChoice, String thirdChoice, String fourthChoice) {
        this.proverb = proverb;
        this.answer = answer;
        this.firstChoice = answer;
        this.secondChoice = secondChoice;
        this.thirdChoice = thirdChoice;
        this.fourthChoice = fourthChoice;
        // Fills remaining before any takeChoice; the answer is always one of the four choices.
        refillChoices();
        this.random = new Random();
    }

    public static Quiz create(String proverb, String answer, String secondChoice, String thirdChoice, String fourthChoice) {
        return new Quiz(proverb, answer, secondChoice, thirdChoice, fourthChoice);
    }

    private void refillChoices() {
        remaining = new ArrayList<String>();
        remaining.add(firstChoice);
        remaining.add(secondChoice);
        remaining.add(thirdChoice);
        remaining.add(fourthChoice);
    }

    public String getAnswer() {
        return answer;
    }

    public String getBlankedText() {
        // Removing the leading space too keeps the gap's spacing: "Time is money" with answer
        // "money" gives "Time is  ... ".
        if (proverb.contains(" " + answer)) {
            return proverb.replace(" " + answer,"  ... ");
        } else {
            return proverb.replace(answer," ... ");
        }
    }

    public String takeChoice() {
        int cnt = remaining.size();
        if (cnt == 0) {
            refillChoices();
            // After four draws the next call starts a fresh round of all four choices.
            cnt = 4;
        }

        return remaining.remove(random.nextInt(cnt));
    }

    @Override
    public String toString() {
        return answer + ":" + firstChoice + ":" + secondChoice + ":" + thirdChoice + ":" + fourthChoice;
    }
}
