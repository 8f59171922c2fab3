/*
 * Starts BlocksAdventures in an 800 by 600 window on the LWJGL desktop backend, which then runs
 * the game's lifecycle and render loop.
 */
package com.dralenia.ba.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.dralenia.ba.BlocksAdventures;

public class DesktopLauncher {
    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 800;
        config.height = 600;
        new LwjglApplication(new BlocksAdventures(), config);
    }
}
