/*
 * Tests edge-triggered key input through InputProcessorHandler and InputHandler, InfoButton's
 * click state following the touch, and that a jump tap lifts the player only while its foot stands
 * on a block it collides with. InfoButton reads the touch through Gdx.input, so the test moves x,
 * y and touched directly. The jump checks run real frames of level 1.
 */
package com.dralenia.ba;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Body;
import com.dralenia.ba.UI.InfoButton;
import com.dralenia.ba.handlers.ContactHandler;
import com.dralenia.ba.handlers.InputHandler;
import com.dralenia.ba.handlers.InputProcessorHandler;
import com.dralenia.ba.screens.GameScreen;

import org.junit.Test;

public class InputTest extends Headless {

    @Test
    public void keyIsPressedOncePerPressAndAgainAfterARelease() {
        // Slot 0 is Z. After an update, the held key stops counting as pressed. Only a release
        // followed by an update lets the next keyDown count again.
        InputProcessorHandler keys = new InputProcessorHandler();
        keys.keyDown(Input.Keys.Z);
        assertTrue(InputHandler.isPressed(0));
        InputHandler.update();
        assertFalse(InputHandler.isPressed(0));
        keys.keyUp(Input.Keys.Z);
        InputHandler.update();
        keys.keyDown(Input.Keys.Z);
        assertTrue(InputHandler.isPressed(0));
    }

    @Test
    public void escapeIsPressedAgainOnASecondPress() {
        InputProcessorHandler keys = new InputProcessorHandler();
        keys.keyDown(Input.Keys.ESCAPE);
        assertTrue(InputHandler.isPressed(3));
        InputHandler.update();
        keys.keyUp(Input.Keys.ESCAPE);
        InputHandler.update();
        keys.keyDown(Input.Keys.ESCAPE);
        assertTrue(InputHandler.isPressed(3));
    }

    @Test
    public void infoButtonClickEndsWhenTheTouchIsReleasedOverIt() {
        OrthographicCamera cam = new OrthographicCamera();
        cam.setToOrtho(false, 800, 600);
        InfoButton button = new InfoButton(BlocksAdventures.res.getTexture("exit"), 400, 300, 50, 50, cam, false);
        x = 400;
        y = 300;
        touched = true;
        button.update(0);
        assertTrue(button.isClicked());
        touched = false;
        // With the touch released over the button, the next update clears the click.
        button.update(0);
        assertFalse(button.isClicked());
    }

    @Test
    public void playerJumpsOnlyWithItsFootOnABlockOfTheActiveColour() {
        GameScreen screen = playLevel1();
        frames(10);
        assertTrue(this.<ContactHandler>field(screen, "cl").isPlayerOnGround());
        // A left tap changes the active colour under the foot. After two frames of falling, a jump
        // tap gives no upward speed and the velocity stays negative.
        touch(100, 300);
        frames(2);
        touch(700, 300);
        assertTrue(player(screen).getLinearVelocity().y < 0);

        // A fresh run: the first jump from the ground gives more than 2 upward. A second tap 20
        // frames later, in the air, does not add speed, so the velocity is below what was read
        // before it.
        screen = playLevel1();
        Body body = player(screen);
        frames(10);
        touch(700, 300);
        assertTrue(body.getLinearVelocity().y > 2);
        frames(20);
        float rising = body.getLinearVelocity().y;
        touch(700, 300);
        assertTrue(body.getLinearVelocity().y < rising);
    }
}
