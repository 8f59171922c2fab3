/*
 * Saves and loads a star count for each of 11 levels in a local file, one digit per level, and
 * sums them into medal totals. The constructor fills the shared static array and loads any
 * existing save, so it must run before the static getters are used.
 */
package com.dralenia.ba.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class GameData {

    private FileHandle savefile;
    public static boolean loaded = false;
    /**
     * Stays null until a GameData is constructed.
     */
    public static int[] levels;
    public static int medals = 0;
    public static int max_medals = 0;

    public GameData() {
        savefile = Gdx.files.local("data/save.bin");
        levels = new int[11];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = 0;
        }
        if (savefile.exists()) {
            loadGame();
        }
    }

    public void saveGame() {
        // Writes below append, so the old file is removed first.
        savefile.delete();
        for (int i = 0; i < levels.length; i++) {
            savefile.writeString(Integer.toString(levels[i]), true);
        }
    }

    public void loadGame() {
        if (savefile.exists()) {
            for (int i = 0; i < levels.length; i++) {
                String s = savefile.readString();
                char c[] = s.toCharArray();
                // Character i of the file is level i, so "3120…" gives levels[1] = 1.
                levels[i] = Character.getNumericValue(c[i]);
            }
            loaded = true;
            update();
        }
    }

    public static void update() {
        medals = 0;
        max_medals = 0;
        for (int i = 0; i < levels.length; i++) {
            medals += levels[i];
            // Each level is worth up to 3 medals, so 11 levels give 33.
            max_medals += 3;
        }
    }

    public static boolean isGameLoaded() { return loaded; }

    public static int getLevelProgress(int l) { return levels[l]; }
    public static int getTotalMedals() { return medals; }
    public static int getMaxMedals() { return max_medals; }
}
