package com.google.android.gms.games;

/**
 * Stand-in: the game services under their other name.
 */
public class b_2 extends Games {
}
