/*
 * Entry point of the game. `create` loads every texture, sound and font into one static `Content`
 * registry under string keys, then builds the theme music, `GameData` and a default font scaled to
 * the screen width, and opens the main menu. The static fields let other classes reach shared
 * resources without holding a reference; for example, buttons read the "hud" and "medal" textures
 * through `res`. Ad display goes through an optional platform handler. `dispose` releases what
 * `create` assigned, so `create` must have run first.
 */
package com.dralenia.ba;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.dralenia.ba.resources.Content;
import com.dralenia.ba.resources.GameData;
import com.dralenia.ba.screens.MainMenuScreen;

import java.util.Stack;

public class BlocksAdventures extends Game implements ApplicationListener {
    public static Content res;
    public static Preferences prefs;
    public static GameData data;
    /**
     * Stays null when the no-argument constructor is used, which is why the static `showAdMob`
     * checks it before use.
     */
    public static IActivityRequestHandler app;
    public static Music mainTheme;
    public static BitmapFont font;
    public final float V_WIDTH = 800;
    public final float V_HEIGHT = 600;
    public static final boolean debugModeOn = false;
    private OrthographicCamera cam;
    private Game game;

    public BlocksAdventures() {
    }

    /**
     * Stores the handler statically and asks it to show ads at once, so the handler passed in must
     * not be null.
     */
    public BlocksAdventures(IActivityRequestHandler app) {
        BlocksAdventures.app = app;
        app.showAdMob(true);
    }

    public Vector2 getVSize() {
        return new Vector2(V_WIDTH, V_HEIGHT);
    }

    @Override
    public void create() {
        // The registry must be filled before any screen or button is built, because `GameButton`
        // constructors read the "hud" texture from `res`.
        res = new Content();
        res.loadTexture("images/hud.png", "hud");
        res.loadTexture("images/bgs.png", "bgs");
        res.loadTexture("images/medal.png", "medal");
        res.loadTexture("images/window.png", "window");
        res.loadTexture("images/failure.png", "failure");
        res.loadTexture("images/pause.png", "pause");
        res.loadTexture("images/button.png", "button");
        res.loadTexture("images/crystal.png", "crystal");
        res.loadTexture("images/coin.png", "coin");
        res.loadTexture("images/warrior.png", "warrior");
        res.loadTexture("images/playpause.png", "play");
        res.loadTexture("images/reset.png", "restart");
        res.loadTexture("images/exit.png", "exit");
        res.loadTexture("images/logo.png", "logo");
        res.loadTexture("images/blocks.png", "blocks");
        res.loadTexture("images/transparent.png", "transparent");
        res.loadTexture("images/fireball.gif", "fireball");
        res.loadTexture("images/tower.png", "firetower");
        res.loadTexture("images/link_shop.png", "shoplink");
        res.loadTexture("images/speeddown.png", "speeddown");
        res.loadTexture("images/speedup.png", "speedup");
        res.loadTexture("images/level.png", "levels");
        res.loadTexture("images/gui_bgs.png", "gui_bgs");
        res.loadTexture("images/panel.png", "panel_bg");
        res.loadTexture("images/mainbg.png", "mainbg");
        res.loadTexture("images/play2.png", "playbutton");
        res.loadTexture("images/money.png", "money");
        res.loadSound("sfx/changeblock.wav", "changeBlock");
        res.loadSound("sfx/jump.wav", "jump");
        res.loadSound("sfx/hit.wav", "hit");
        res.loadSound("sfx/crystal.wav", "crystal");
        res.loadFont("newfont.fnt", "newfont");
        game = this;
        mainTheme = Gdx.audio.newMusic(Gdx.files.internal("music/bbsong.ogg"));
        data = new GameData();
        font = new BitmapFont();
        // The scale follows screen width against a 600-pixel reference: a 1200-pixel-wide screen
        // gives 1200 / 600.0 = 2, so text is drawn at twice its size.
        font.setScale(Gdx.graphics.getWidth() / 600.0F);
        if (isDebugModeOn()) {
            // Prints the loader's queued messages and then calls `end` on the content manager.
            Stack<String> debug = res.getDebugMessages();
            for (int i = 0; i < debug.size(); i++) {
                System.out.println(debug.pop());
            }
            res.end();
        }
        // The menu screen receives this game so that it can switch screens later through
        // `setScreen`.
        setScreen(new MainMenuScreen(this));
    }

    public static void showAdMob(boolean state) {
        if (app != null) {
            // The call is forwarded only when the wanted state differs from the current one, so
            // repeating the same value does nothing, and with no handler the method is a no-op.
            if (app.isAdMobActive() != state)
                app.showAdMob(state);
        }
    }

    public static boolean isDebugModeOn() {
        return debugModeOn;
    }

    @Override
    public void render() {
        // `Game.render` renders whichever screen was last set.
        super.render();
    }

    public Content getContentManager() {
        return res;
    }

    @Override
    public void dispose() {
        // Releases everything loaded through res in create, the theme and the font.
        res.dispose();
        mainTheme.dispose();
        font.dispose();
    }
}
