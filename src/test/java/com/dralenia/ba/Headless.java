/*
 * Gives every test a freshly started game. It loads the natives and points the Gdx statics at
 * Mockito mocks and headless parts: an Application reporting the `type` field and keeping
 * preferences in a per-test temp directory, a GL20 that reports shaders as compiled and linked, an
 * 800 by 600 Graphics with a fixed 1/60 s delta, and an Input that answers from the x, y and
 * touched fields and records the game's input processor. After create and one render, tests drive
 * the game through frames, touch, key and playLevel1, read private state through field and
 * setField, and can let autopilot play level 1.
 */
package com.dralenia.ba;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dralenia.ba.entities.Fireball;
import com.dralenia.ba.entities.Player;
import com.dralenia.ba.handlers.ContactHandler;
import com.dralenia.ba.handlers.InputHandler;
import com.dralenia.ba.screens.GameScreen;
import com.dralenia.ba.screens.LevelChange;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Starts the game as its launchers do, on the headless backend with stand-ins for the 800x600
 * window, the GPU and the touch screen, and a save of its own that is deleted afterwards.
 */
public abstract class Headless {
    protected BlocksAdventures game;
    /**
     * The answer is read on every getType call, so a test can change this after setup and before
     * playLevel1 to choose desktop or Android behaviour.
     */
    protected Application.ApplicationType type = Application.ApplicationType.HeadlessDesktop;
    /**
     * This holds whatever the game last passed to Gdx.input.setInputProcessor; touch and key send
     * their events to it.
     */
    protected InputProcessor processor;
    /**
     * Screen coordinates with y measured from the top, as Input reports them.
     */
    protected int x, y;
    protected boolean touched;
    private boolean justTouched;
    private File saveDir;

    @Before
    public void startGame() throws IOException {
        GdxNativesLoader.load();
        // A new directory per test keeps saved progress from carrying over between tests.
        saveDir = java.nio.file.Files.createTempDirectory("save").toFile();
        Application app = mock(Application.class);
        when(app.getType()).thenAnswer(i -> type);
        // Each preferences name maps to a file in saveDir, so a saveGame and a later load in the
        // same test read the same file.
        when(app.getPreferences(anyString())).thenAnswer(i -> new HeadlessPreferences(
                new HeadlessFileHandle(new File(saveDir, i.<String>getArgument(0)), Files.FileType.Absolute)));
        Gdx.app = app;
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        GL20 gl = mock(GL20.class);
        // Nonzero handles plus a status of 1 let shader compile and program link checks pass, so
        // SpriteBatch and fonts can be built without a GPU.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> i.<IntBuffer>getArgument(2).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(i -> {
            int query = i.getArgument(1);
            // Active attribute and uniform counts answer 0, so shader setup has nothing to
            // enumerate. Every other program query, such as the link status, answers 1.
            boolean count = query == GL20.GL_ACTIVE_ATTRIBUTES || query == GL20.GL_ACTIVE_UNIFORMS;
            return i.<IntBuffer>getArgument(2).put(0, count ? 0 : 1);
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(800);
        when(graphics.getHeight()).thenReturn(600);
        // With a fixed 1/60 s delta, 60 frames are one simulated second for code that reads
        // getDeltaTime.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        when(input.getX()).thenAnswer(i -> x);
        when(input.getY()).thenAnswer(i -> y);
        when(input.isTouched()).thenAnswer(i -> touched);
        when(input.justTouched()).thenAnswer(i -> justTouched);
        // The processor is recorded instead of installed, so events reach it only through touch
        // and key.
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;
        BlocksAdventures.app = null;
        // InputHandler's state is static and outlives a test. All four key slots are released and
        // copied into the previous-frame state, so nothing reads as pressed at the start.
        for (int k = 0; k < 4; k++) {
            InputHandler.setKey(k, false);
        }
        InputHandler.update();
        InputHandler.touch = false;
        game = new BlocksAdventures();
        game.create();
        // One frame runs before the test body acts.
        game.render();
    }

    @After
    public void deleteSave() {
        for (File f : saveDir.listFiles()) {
            f.delete();
        }
        saveDir.delete();
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    /** One frame with a touch at (sx, sy) in screen pixels, y from the top. */
    protected void touch(float sx, float sy) {
        x = (int) sx;
        y = (int) sy;
        // touched and justTouched are true for exactly one render, the same frame in which the
        // processor already got touchDown. touchUp arrives after that frame.
        touched = justTouched = true;
        processor.touchDown(x, y, 0, 0);
        game.render();
        touched = justTouched = false;
        processor.touchUp(x, y, 0, 0);
    }

    /** One frame in which the key goes down, then its release. */
    protected void key(int keycode) {
        processor.keyDown(keycode);
        game.render();
        processor.keyUp(keycode);
    }

    /** Opens level 1 as a player does: the level select and its first button. */
    protected GameScreen playLevel1() {
        // (240, 100) is where the level select's first button is hit in the 800 by 600 layout.
        game.setScreen(new LevelChange(game));
        game.render();
        touch(240, 100);
        return (GameScreen) game.getScreen();
    }

    protected Body player(GameScreen screen) {
        return this.<Player>field(screen, "player").getBody();
    }

    protected Array<Fireball> fireballs(GameScreen screen) {
        return field(screen, "fireballs");
    }

    /**
     * Plays level 1 for up to the given number of frames, jumping both gaps and switching to green
     * over the second, and, when asked, jumping the fireballs. Returns when the level is left.
     */
    protected void autopilot(GameScreen screen, int frames, boolean dodge) {
        for (int f = 0; f < frames && game.getScreen() == screen; f++) {
            // Positions are scaled by 200 so the thresholds below compare in the same units.
            Vector2 pos = player(screen).getPosition().cpy().scl(200);
            boolean onGround = this.<ContactHandler>field(screen, "cl").isPlayerOnGround();
            boolean fireballAhead = false;
            for (Fireball fb : fireballs(screen)) {
                float d = fb.getPosition().x * 200 - pos.x;
                // A fireball 120 to 180 units ahead of the player, in scaled units, triggers a
                // jump over it.
                fireballAhead |= d > 120 && d < 180;
            }
            // Fixture 1 is the foot. Its mask starts at 4, and each left tap moves it along 8, 16,
            // 4.
            short foot = player(screen).getFixtureList().get(1).getFilterData().maskBits;
            // A right-half tap jumps and a left-half tap switches colour. Running at 1.05 × 200 =
            // 210 units per second is 3.5 units a frame, so each 10-unit window catches the player
            // in about three frames, one of which fires while grounded.
            if (onGround && (between(pos.x, 280, 290) || between(pos.x, 600, 610) || dodge && fireballAhead)) {
                touch(700, 300);
            } else if (foot == 4 && pos.x > 650) {
                touch(100, 300);
            } else {
                game.render();
            }
        }
    }

    private static boolean between(float v, float low, float high) {
        // The range is half-open: low is included and high is excluded.
        return v >= low && v < high;
    }

    @SuppressWarnings("unchecked")
    protected <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void setField(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass is not found.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
