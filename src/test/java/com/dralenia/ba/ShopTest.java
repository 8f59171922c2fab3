/*
 * Opens the shop by tapping the main menu's play button and gathers its ButtonUIMain actors in
 * stage order: the buy buttons by ability index, then the level button. press taps each button at
 * its reported position, flipped to screen y. The tests check that buying lowers coins and raises
 * the level, both saved; that a moved button is still hit where it is drawn; that too few coins
 * change nothing; how the price grows; and that a bought ability 3 lets fireballs pass the player
 * in level 1.
 */
package com.dralenia.ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dralenia.ba.UI.ButtonUIMain;
import com.dralenia.ba.player.Ability;
import com.dralenia.ba.resources.GameData;
import com.dralenia.ba.screens.GameScreen;
import com.dralenia.ba.screens.LevelChange;
import com.dralenia.ba.screens.Shop;

import org.junit.Test;

public class ShopTest extends Headless {

    /** Opens the shop from the main menu's play button; returns its buy buttons, then the level button. */
    private Array<ButtonUIMain> openShop() {
        touch(400, 360);
        assertTrue(game.getScreen() instanceof Shop);
        Array<ButtonUIMain> buttons = new Array<ButtonUIMain>();
        for (Actor actor : this.<Stage>field(game.getScreen(), "stage").getActors()) {
            if (actor instanceof ButtonUIMain) {
                buttons.add((ButtonUIMain) actor);
            }
        }
        // There is one buy button per ability plus the level button, so the list's last index
        // equals abilities_amount.
        assertEquals(GameData.abilities_amount + 1, buttons.size);
        return buttons;
    }

    private void press(ButtonUIMain button) {
        // Stage y grows upward while screen y grows downward, so 600 - y converts it for the 600
        // px window.
        touch(button.getPosition().x, 600 - button.getPosition().y);
    }

    @Test
    public void buyingRaisesTheLevelAndLowersTheCoinsAndBothAreSaved() {
        GameData.coins = 10;
        // The first level of ability 0 costs 3, so 10 coins leave 7.
        press(openShop().get(0));
        assertEquals(1, GameData.getAbilityLevel(0));
        assertEquals(7, GameData.coins);
        GameData.coins = 0;
        GameData.setAbilityLevel(0, 0);
        // A new GameData reads the save back, proving the purchase was stored and not only held in
        // memory.
        new GameData();
        assertEquals(1, GameData.getAbilityLevel(0));
        assertEquals(7, GameData.coins);
    }

    @Test
    public void movedBuyButtonIsPressedWhereItIsDrawn() {
        GameData.coins = 10;
        ButtonUIMain buy = openShop().get(0);
        // Moving the button after the shop was built checks that hits follow its current position.
        buy.setPosition(400, 300, Align.center);
        press(buy);
        assertEquals(1, GameData.getAbilityLevel(0));
    }

    @Test
    public void tooFewCoinsOrTheMaxLevelChangesNothing() {
        Array<ButtonUIMain> buttons = openShop();
        GameData.coins = 2;
        press(buttons.get(0));
        assertEquals(0, GameData.getAbilityLevel(0));
        assertEquals(2, GameData.coins);
        GameData.coins = 100;
        // Even with 100 coins, pressing ability 1's button buys nothing and spends nothing.
        press(buttons.get(1));
        assertEquals(0, GameData.getAbilityLevel(1));
        assertEquals(100, GameData.coins);
    }

    @Test
    public void priceGrowsWithTheLevel() {
        assertEquals(3, new Ability(0).cost);
        GameData.setAbilityLevel(0, 2);
        // At level 2 the price is 9, three times the level-0 price of 3.
        assertEquals(9, new Ability(0).cost);
    }

    @Test
    public void levelButtonOpensTheLevelSelect() {
        press(openShop().get(GameData.abilities_amount));
        assertTrue(game.getScreen() instanceof LevelChange);
    }

    @Test
    public void boughtFireShieldLetsFireballsPassThroughThePlayer() {
        GameData.coins = 6;
        // 6 coins are enough for the first level of ability 3.
        press(openShop().get(3));
        assertEquals(1, GameData.getAbilityLevel(3));
        GameScreen screen = playLevel1();
        autopilot(screen, 300, false);
        assertSame(screen, game.getScreen());
        // The player is still in the level after 300 frames, and the first fireball is behind it,
        // so it passed through.
        assertTrue(fireballs(screen).first().getPosition().x < player(screen).getPosition().x);
    }
}
