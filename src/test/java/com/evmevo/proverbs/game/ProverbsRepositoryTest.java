/*
 * Checks that the repository deals every quiz once before repeating. All 17 draws must be new to a
 * HashSet, which compares by Quiz's equals and hashCode. The 18th draw must then match one already
 * served, so the pool starts over with the same quizzes.
 */
package com.evmevo.proverbs.game;

import static org.junit.Assert.assertTrue;

import com.evmevo.proverbs.Player;
import com.evmevo.proverbs.model.Quiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProverbsRepositoryTest {

    @Test
    public void noQuizComesTwiceUntilThePoolIsEmpty() throws Exception {
        Player.reset();
        ProverbsRepository repository = ProverbsRepository.getInstance();
        Set<Quiz> served = new HashSet<>();
        // proverbs_en.txt: 14 lines with a quiz, 3 of them with a second one.
        for (int i = 0; i < 17; i++) {
            assertTrue(served.add(repository.nextQuiz()));
        }
        assertTrue(served.contains(repository.nextQuiz()));
    }
}
