/*
 * Checks how a semicolon-separated line becomes a proverb with up to two quizzes, how a quiz deals
 * its four choices, and how the blank replaces the answer in the text.
 */
package com.evmevo.proverbs.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ProverbTest {

    @Test
    public void aLineHoldsNoOneOrTwoQuizzes() {
        // After the text, each quiz takes four fields with the answer first. Three fields, or a
        // group with an empty field, give no quiz; in the one-quiz line the second group fails on
        // its empty choice.
        assertEquals(Proverb.ProverbType.ONLY_TEXT, new Proverb("When in Rome, do as the Romans do").getType());
        assertEquals(Proverb.ProverbType.ONLY_TEXT, new Proverb("Better late than never;never;ever;soon").getType());
        assertEquals(Proverb.ProverbType.ONLY_TEXT, new Proverb("Better late than never;;ever;soon;always").getType());
        Proverb one = new Proverb("Better late than never;never;ever;soon;always;late;;early;soon");
        assertEquals(Proverb.ProverbType.ONE_QUIZ, one.getType());
        assertEquals("Better late than never", one.getText());
        assertEquals("never", one.getFirstQuiz().getAnswer());
        Proverb two = new Proverb("Better late than never;never;ever;soon;always;late;early;soon;fast");
        assertEquals(Proverb.ProverbType.TWO_QUIZZES, two.getType());
        assertEquals("late", two.getSecondQuiz().getAnswer());
    }

    @Test
    public void aQuizHandsOutEachChoiceOncePerFourDraws() {
        Quiz quiz = Quiz.create("Better late than never", "never", "ever", "soon", "always");
        for (int round = 0; round < 2; round++) {
            Set<String> drawn = new HashSet<>();
            for (int i = 0; i < 4; i++) {
                // Every four draws deal each choice once, and the second round shows that the deal
                // starts over.
                drawn.add(quiz.takeChoice());
            }
            assertEquals(new HashSet<>(Arrays.asList("never", "ever", "soon", "always")), drawn);
        }
    }

    @Test
    public void theBlankReplacesTheAnswerAndItsSpace() {
        // Only the answer is replaced, by " ... ", which brings its own spaces: "than never"
        // becomes "than  ... " with two spaces.
        assertEquals("Better late than  ... ",
                Quiz.create("Better late than never", "never", "ever", "soon", "always").getBlankedText());
        assertEquals(" ...  late than never",
                Quiz.create("Better late than never", "Better", "Worse", "Less", "More").getBlankedText());
    }
}
