/*
 * Small string helpers: count one character, list distinct characters in first-seen order, and
 * reverse a string.
 */
package com.evmevo.proverbs.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /**
     * Counts UTF-16 chars; an empty string gives 0.
     */
    public static int countChar(String s, char c) {
        int res = 0;
        char[] chars = s.toCharArray();
        for (char s1 : chars) {
            if (s1 == c) {
                res++;
            }
        }
        return res;
    }

    public static Character[] uniqueChars(String s) {
        List<Character> uniqueChars = new ArrayList<Character>();
        for (int i = 0; i < s.length(); i++) {
            // Linear search keeps first-seen order: "banana" gives b, a, n.
            if (!uniqueChars.contains(s.charAt(i))) {
                uniqueChars.add(s.charAt(i));
            }
        }

        return uniqueChars.toArray(new Character[uniqueChars.size()]);
    }

    public static String reverse(String str)
    {
        return new StringBuilder(str).reverse().toString();
    }
}
