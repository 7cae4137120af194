/*
 * Supplies word-search boards for the session from the shared ProverbsRepository. It keeps two
 * boards, so each call hands out one built earlier while building the next. reset drops the
 * instance, and the next getInstance then starts again with no boards.
 */
package com.evmevo.proverbs.game;

import com.evmevo.proverbs.model.Quiz;
import com.evmevo.proverbs.game2.Board;
import com.evmevo.proverbs.game2.PuzzleFactory;

public class SessionManager {

    private static SessionManager instance;
    Board firstBoard;
    Board secondBoard;
    private int turns;
    private int wordLength;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private Board generatePuzzle() {
        Board puzzle;
        ProverbsRepository repository = ProverbsRepository.getInstance();
        Quiz quiz;
        String word;
        // Skips answers that contain spaces or have one letter or fewer, so every board word has
        // at least two letters.
        do {
            quiz = repository.nextQuiz();
            word = quiz.getAnswer().toUpperCase();
        } while (word.contains(" ") || word.length() <= 1);
        wordLength = word.length();
        // The grid is square, with each side equal to the word length: for example 5x5 for a
        // 5-letter word.
        puzzle = PuzzleFactory.create(wordLength, wordLength, word, "CW", quiz.getBlankedText());
        return puzzle;
    }

    private Board createPuzzle() {
        return generatePuzzle();
    }

    public Board nextPuzzle() {
        turns++;
        // Odd turns rebuild secondBoard and return firstBoard, and even turns do the reverse. Turn
        // 1 returns null, since firstBoard is not yet built; turn 2 returns the board built on
        // turn 1.
        if (turns % 2 == 1) {
            secondBoard = createPuzzle();
            return firstBoard;
        } else {
            firstBoard = createPuzzle();
            return secondBoard;
        }
    }
}
