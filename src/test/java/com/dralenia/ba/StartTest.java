/*
 * Checks that the game started by the Headless base has loaded exactly 27 textures, 4 sounds and 1
 * font, the main theme and the save data with its 4 abilities, and has opened the main menu.
 */
package com.dralenia.ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralenia.ba.resources.GameData;
import com.dralenia.ba.screens.MainMenuScreen;

import org.junit.Test;

public class StartTest extends Headless {

    @Test
    public void createLoadsEveryAssetAndTheSaveThenShowsTheMainMenu() {
        // The asset counts are exact, so adding or removing an asset means updating these numbers.
        assertEquals(27, BlocksAdventures.res.getTexturesAmount());
        assertEquals(4, BlocksAdventures.res.getSoundsAmount());
        assertEquals(1, BlocksAdventures.res.getFontsAmount());
        assertNotNull(BlocksAdventures.mainTheme);
        assertNotNull(BlocksAdventures.data);
        assertTrue(GameData.isGameLoaded());
        assertEquals(4, GameData.abilities.length);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }
}
