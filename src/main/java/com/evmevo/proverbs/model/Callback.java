/*
 * Listener told whether the player's answer was right or wrong.
 */
package com.evmevo.proverbs.model;

public interface Callback {
    void onCorrect();
    void onWrong();
}
