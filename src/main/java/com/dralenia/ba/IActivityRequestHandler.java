/*
 * Platform hook through which the game asks whether ads are showing and turns them on or off.
 */
package com.dralenia.ba;

public interface IActivityRequestHandler {
    public boolean isAdMobActive();
    public void showAdMob(boolean show);

}
