/*
 * Walks the flows between screens by tapping screen pixels, with y from the top, in the 800 by 600
 * layout. Covered are main menu to shop, the level select opening levels by saved medals and
 * drawing progress marks, and pause by escape on desktop and by back on Android with resume,
 * restart and exit. Also covered are end-stage medal thresholds, keeping and saving the best
 * result, end-stage buttons, and reloading the save at the next create. Static GameData and
 * BlocksAdventures fields are changed directly, and replaced fields are put back in finally
 * blocks.
 */
package com.dralenia.ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dralenia.ba.UI.LevelSelectButton;
import com.dralenia.ba.resources.GameData;
import com.dralenia.ba.screens.EndStage;
import com.dralenia.ba.screens.GameScreen;
import com.dralenia.ba.screens.LevelChange;
import com.dralenia.ba.screens.MainMenuScreen;
import com.dralenia.ba.screens.Shop;

import org.junit.Test;

import java.util.HashMap;

public class ScreensTest extends Headless {

    @Test
    public void mainMenuPlayButtonOpensTheShop() {
        // A tap at y 100 from the top does not leave the menu; the play button is hit at y 360.
        touch(400, 100);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        touch(400, 360);
        assertTrue(game.getScreen() instanceof Shop);
    }

    @Test
    public void mainMenuWithoutItsLogoStillOpensTheShop() {
        // With the logo gone from the content's texture map, the menu still renders and its play
        // button still works.
        this.<HashMap<String, Texture>>field(BlocksAdventures.res, "textures").remove("logo");
        touch(400, 360);
        assertTrue(game.getScreen() instanceof Shop);
    }

    @Test
    public void levelSelectOpensLevelsByMedalsAndShowsTheSavedProgress() {
        // Level 1 gets 3 medals and level 2 gets 2. Saving and then constructing GameData reads
        // them back from the save.
        GameData.levels[1] = 3;
        GameData.levels[2] = 2;
        BlocksAdventures.data.saveGame();
        new GameData();
        LevelChange select = new LevelChange(game);
        game.setScreen(select);
        select.render(0);
        LevelSelectButton[][] buttons = field(select, "buttons");
        // The buttons form a 5 by 2 grid indexed [column][row], so level n sits at
        // [(n-1)%5][(n-1)/5]. For example, level 7 is at [1][1].
        assertEquals(10, buttons.length * buttons[0].length);
        boolean[] open = {true, true, true, false, false, false, false, false, false, false};
        for (int level = 1; level <= 10; level++) {
            assertEquals("level " + level, open[level - 1], buttons[(level - 1) % 5][(level - 1) / 5].isAvailiable());
        }
        assertEquals(5, GameData.getTotalMedals());
        assertEquals(33, GameData.getMaxMedals());
        SpriteBatch batch = mock(SpriteBatch.class);
        // A mock batch lets the draws be counted: 3 marks for level 1, 2 for level 2 and one medal
        // by the total make 6.
        setField(select, "sb", batch);
        select.render(0);
        // Three marks under level 1, two under level 2, and the medal beside the total.
        Texture medal = BlocksAdventures.res.getTexture("medal");
        verify(batch, times(6)).draw(eq(medal), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        // Taps at x 560 and 400 on the first row keep the select open; only the tap at 240 starts
        // a level.
        touch(560, 100);
        assertSame(select, game.getScreen());
        touch(400, 100);
        assertSame(select, game.getScreen());
        touch(240, 100);
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void backKeyLeavesTheLevelSelectForTheMainMenu() {
        game.setScreen(new LevelChange(game));
        key(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void escapePausesTheDesktopGameAndResumeGoesOn() {
        // On the desktop type escape pauses, and (315, 340) hits the resume button.
        type = Application.ApplicationType.Desktop;
        GameScreen screen = playLevel1();
        frames(10);
        key(Input.Keys.ESCAPE);
        Vector2 stopped = player(screen).getPosition().cpy();
        frames(30);
        // While paused the world does not advance, so the position after 30 frames equals the
        // stopped one.
        assertEquals(stopped, player(screen).getPosition());
        touch(315, 340);
        frames(5);
        assertTrue(player(screen).getPosition().x > stopped.x);
        key(Input.Keys.ESCAPE);
        Vector2 again = player(screen).getPosition().cpy();
        frames(5);
        assertEquals(again, player(screen).getPosition());
    }

    @Test
    public void backPausesOnTouchScreensAndTheMenuResumesRestartsAndExits() {
        // On the Android type the back key opens the pause menu.
        type = Application.ApplicationType.Android;
        GameScreen screen = playLevel1();
        frames(30);
        key(Input.Keys.BACK);
        Body body = player(screen);
        Vector2 stopped = body.getPosition().cpy();
        touch(315, 340);
        // The resume tap falls in the left half, yet the foot mask is still the starting 4, so the
        // tap did not also switch colour.
        assertEquals(4, body.getFixtureList().get(1).getFilterData().maskBits);
        frames(5);
        assertTrue(body.getPosition().x > stopped.x);

        key(Input.Keys.BACK);
        // Spies stand in for the screen's batch, map and world so the test can check that restart
        // at (420, 340) disposes them.
        SpriteBatch batch = spy(this.<SpriteBatch>field(screen, "batch"));
        TiledMap map = spy(this.<TiledMap>field(screen, "tileMap"));
        World world = spy(this.<World>field(screen, "world"));
        setField(screen, "batch", batch);
        setField(screen, "tileMap", map);
        setField(screen, "world", world);
        touch(420, 340);
        assertSame(screen, game.getScreen());
        // Restart keeps the same GameScreen but builds a new player body back at x 0.3.
        assertNotSame(body, player(screen));
        assertEquals(0.3f, player(screen).getPosition().x, 0.01f);
        verify(batch).dispose();
        verify(map).dispose();
        verify(world).dispose();
        frames(5);
        assertTrue(player(screen).getPosition().x > 0.31f);

        key(Input.Keys.BACK);
        // (525, 340) is the pause menu's exit, which leads to the level select.
        touch(525, 340);
        assertTrue(game.getScreen() instanceof LevelChange);
    }

    @Test
    public void endStageGivesMedalsKeepsTheBestAndSavesOnce() {
        // Progress below 50 gives 0 medals, 50 to 69 gives 1, 70 to 99 gives 2 and 100 gives 3.
        // Each boundary is checked on both sides.
        int[][] medals = {{49, 0}, {50, 1}, {69, 1}, {70, 2}, {99, 2}, {100, 3}};
        for (int[] pair : medals) {
            assertEquals(pair[1], (int) field(new EndStage(game, 1, pair[0]), "result"));
        }
        GameData.levels[1] = 2;
        GameData.coins = 4;
        // data is spied to count saveGame calls and font is mocked to capture the text. The
        // finally restores the real font, since it is static.
        BlocksAdventures.data = spy(BlocksAdventures.data);
        BitmapFont font = BlocksAdventures.font;
        BlocksAdventures.font = mock(BitmapFont.class);
        try {
            game.setScreen(new EndStage(game, 1, 55));
            frames(3);
            verify(BlocksAdventures.font, atLeastOnce()).drawMultiLine(
                    any(SpriteBatch.class),
                    contains("Level progress: 55%\nMedals: 1\nYour coins: 4"),
                    anyFloat(), anyFloat(), anyFloat(), eq(BitmapFont.HAlignment.LEFT));
        } finally {
            BlocksAdventures.font = font;
        }
        // Three frames save exactly once. The worse result of 1 medal leaves the stored 2 in
        // place.
        verify(BlocksAdventures.data, times(1)).saveGame();
        assertEquals(2, GameData.levels[1]);

        // A 100% run scores 3, beating the stored 2. The value survives clearing memory and
        // reloading from the save.
        game.setScreen(new EndStage(game, 1, 100));
        game.render();
        GameData.levels[1] = 0;
        new GameData();
        assertEquals(3, GameData.levels[1]);
    }

    @Test
    public void endStageRestartReplaysTheLevelAndExitOpensTheShop() {
        EndStage end = new EndStage(game, 1, 0);
        game.setScreen(end);
        SpriteBatch sb = spy(this.<SpriteBatch>field(end, "sb"));
        setField(end, "sb", sb);
        // (346, 447) is restart: it opens the level again, disposes the end stage's batch and
        // empties its stage.
        touch(346, 447);
        assertTrue(game.getScreen() instanceof GameScreen);
        verify(sb).dispose();
        assertEquals(0, this.<Stage>field(end, "stage").getActors().size);
        game.setScreen(new EndStage(game, 1, 0));
        // (453, 447) is the exit, which opens the shop.
        touch(453, 447);
        assertTrue(game.getScreen() instanceof Shop);
    }

    @Test
    public void progressIsSavedAndReadAtTheNextStart() {
        GameData.levels[3] = 2;
        GameData.setAbilityLevel(2, 1);
        GameData.coins = 9;
        BlocksAdventures.data.saveGame();
        GameData.levels[3] = 0;
        GameData.setAbilityLevel(2, 0);
        GameData.coins = 0;
        // create loads the save again, restoring the level progress, ability level and coins that
        // were reset in memory.
        game.create();
        assertEquals(2, GameData.getLevelProgress(3));
        assertEquals(2, GameData.getTotalMedals());
        assertEquals(1, GameData.getAbilityLevel(2));
        assertEquals(9, GameData.coins);
    }
}
