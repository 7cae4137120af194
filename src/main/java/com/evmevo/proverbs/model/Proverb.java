/*
 * Parses one semicolon-separated line: field 0 is the proverb, fields 1-4 the first quiz's answer
 * and three wrong choices, fields 5-8 a second quiz. The type says how many complete quizzes were
 * found; quizzes not found stay null.
 */
package com.evmevo.proverbs.model;

public class Proverb {
    private Quiz firstQuiz;
    private Quiz secondQuiz;
    private String text;
    private ProverbType type;

    public Proverb(String line) {

        String[] values = line.split(";");
        text = values[0];
        // Example: "Time is money;money;gold;time;luck" gives ONE_QUIZ; an empty field among the
        // first five gives ONLY_TEXT, and since split drops trailing empty fields a line ending in
        // ';' may fall short of five.
        if (values.length >= 5) {
            for (int i = 0; i < 5; i++) {
                if (values[i].length() == 0) {
                    type = ProverbType.ONLY_TEXT;
                    return;
                }
            }
            firstQuiz = Quiz.create(text, values[1], values[2], values[3], values[4]);
            if (values.length < 9) {
                type = ProverbType.ONE_QUIZ;
                return;
            }
            for (int i = 0; i < 9; i++) {
                if (values[i].length() == 0) {
                    type = ProverbType.ONE_QUIZ;
                    return;
                }
            }
            secondQuiz = Quiz.create(text, values[5], values[6], values[7], values[8]);
            type = ProverbType.TWO_QUIZZES;
        } else {
            type = ProverbType.ONLY_TEXT;
        }
    }

    public Quiz getFirstQuiz() {
        return firstQuiz;
    }

    public Quiz getSecondQuiz() {
        return secondQuiz;
    }

    public ProverbType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text + ":" + firstQuiz + ":" + secondQuiz + ":" + type;
    }

    public enum ProverbType{
        ONLY_TEXT, ONE_QUIZ, TWO_QUIZZES
    }
}
