/*
 * Hands out items in random order without repeats; undrawn items always sit at indexes
 * 0..lastIndex, and draw returns null once none remain.
 */
package com.evmevo.proverbs.game2;

import java.util.Arrays;
import java.util.Random;

public class ShuffleBag<T> {

    private Object[] items;
    private int lastIndex;
    private Random random = new Random();

    public ShuffleBag(int size) {
        // Fills the bag with the Integers 0..size-1, so a bag of 3 yields some order of 0, 1 and
        // 2.
        items = new Integer[size];
        for (int i = 0; i < size; i++) {
            items[i] = i;
        }
        lastIndex = size - 1;
    }

    public ShuffleBag(Object[] s) {
        items = Arrays.copyOfRange(s, 0, s.length);
        lastIndex = s.length - 1;
    }

    public Object draw() {
        Object res = null;
        if (lastIndex <= -1) {
            return res;
        } else if (lastIndex == 0) {
            lastIndex = -1;
            res = items[0];
        } else {
            // Example: lastIndex 3, picked 1: items[3] moves into slot 1 and lastIndex becomes 2,
            // so the drawn item can't be picked again.
            int pickedIndex = random.nextInt(lastIndex + 1);
            res = items[pickedIndex];
            // replace pickedItem with item holding lastIndex
            if (pickedIndex != lastIndex) {
                items[pickedIndex] = items[lastIndex];
            }
            lastIndex--;
        }
        return res;
    }
}
