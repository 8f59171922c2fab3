/*
 * Plays level 1 through Headless taps and autopilot. It checks the automatic run speed, how left
 * taps cycle the collision masks of the player's two fixtures, that Block bodies sit at their
 * given position, and how crystals and fireballs decide progress and coins. Progress is the
 * percentage of the level's three crystals collected, as the 33, 66 and 100 results show. Coins
 * start at 0 in each test's fresh save.
 */
package com.dralenia.ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.dralenia.ba.entities.Block;
import com.dralenia.ba.entities.Fireball;
import com.dralenia.ba.handlers.ContactHandler;
import com.dralenia.ba.resources.GameData;
import com.dralenia.ba.screens.EndStage;
import com.dralenia.ba.screens.GameScreen;

import org.junit.Test;

public class PlayerTest extends Headless {

    @Test
    public void playerRunsRightOnItsOwn() {
        GameScreen screen = playLevel1();
        float start = player(screen).getPosition().x;
        frames(60);
        // The run is 1.05 per second horizontally. Sixty 1/60 s frames move the body about 1.05,
        // and the 0.03 tolerance allows for the frames before full speed.
        assertEquals(1.05f, player(screen).getLinearVelocity().x, 0.01f);
        assertEquals(start + 1.05f, player(screen).getPosition().x, 0.03f);
        assertSame(screen, game.getScreen());
    }

    @Test
    public void switchingCyclesColoursAndThePlayerStandsOnlyOnTheActiveOne() {
        GameScreen screen = playLevel1();
        Body body = player(screen);
        // Each left tap moves the foot mask to the next value. The body fixture keeps bits 32 and
        // 64 as well as the colour, for example 8 | 32 | 64 = 104.
        short[] cycle = {8, 16, 4};
        for (short foot : cycle) {
            touch(100, 300);
            assertEquals(foot, body.getFixtureList().get(1).getFilterData().maskBits);
            assertEquals(foot | 32 | 64, body.getFixtureList().get(0).getFilterData().maskBits);
        }
        frames(20);
        ContactHandler contacts = field(screen, "cl");
        assertTrue(contacts.isPlayerOnGround());
        float floor = body.getPosition().y;

        // A fourth tap moves the foot off the colour it rests on, so the player drops through.
        // About 130 frames later the level ends with 0 progress.
        touch(100, 300);
        frames(10);
        assertFalse(contacts.isPlayerOnGround());
        assertTrue(body.getPosition().y < floor);
        frames(120);
        assertTrue(game.getScreen() instanceof EndStage);
        assertEquals(0, GameScreen.progress);
    }

    @Test
    public void blockBodyIsItsOwnAndStandsAtItsPosition() {
        World world = new World(new Vector2(0, -7f), true);
        Block block = new Block(null, world, new Vector2(1, 2), 16, (short) 4);
        assertEquals(new Vector2(1, 2), block.getPosition());
        world.dispose();
    }

    @Test
    public void touchedCrystalIsCountedOnceAndEarnsACoin() {
        GameScreen screen = playLevel1();
        // In 90 frames autopilot clears the first gap and touches one crystal. That is 1 of 3 for
        // 33 progress and 1 coin, with two crystals left and the removal list already drained.
        autopilot(screen, 90, false);
        assertEquals(33, GameScreen.progress);
        assertEquals(1, GameData.coins);
        assertEquals(2, this.<Array<?>>field(screen, "crystals").size);
        assertEquals(0, this.<ContactHandler>field(screen, "cl").getBodiesToRemove().size);
    }

    @Test
    public void beingStoppedByAFireballEndsTheLevel() {
        GameScreen screen = playLevel1();
        // Without dodging, a fireball stops the player after two of three crystals, for 66.
        autopilot(screen, 600, false);
        assertTrue(game.getScreen() instanceof EndStage);
        assertEquals(66, GameScreen.progress);
    }

    @Test
    public void collectingEveryCrystalEndsTheLevelAtFullProgress() {
        GameScreen screen = playLevel1();
        autopilot(screen, 245, true);
        Array<Fireball> fireballs = fireballs(screen);
        // Keeping the first fireball shows that the refill appends to the list instead of
        // replacing it.
        Fireball first = fireballs.first();
        autopilot(screen, 10, true);
        // The refill after 4 seconds adds to the fireballs in flight.
        assertEquals(2, fireballs.size);
        assertSame(first, fireballs.first());
        // 3000 is only an upper bound, since autopilot returns as soon as the level is left.
        autopilot(screen, 3000, true);
        assertFalse(fireballs.contains(first, true));
        assertTrue(game.getScreen() instanceof EndStage);
        assertEquals(100, GameScreen.progress);
        // All three crystals at one coin each, starting from 0 coins.
        assertEquals(3, GameData.coins);
    }
}
