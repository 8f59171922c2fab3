/*
 * Draws the main menu: the background, an optional logo and a single play button that opens the
 * shop. The batch and camera are created in show, so render relies on show having run first, as
 * setScreen ensures. Hide disposes the batch. The button is rebuilt every frame from the current
 * window size. Unless the screen switches, each frame ends by installing a new input processor.
 */
package com.dralenia.ba.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.UI.MainMenuButton;
import com.dralenia.ba.handlers.InputProcessorHandler;
import com.dralenia.ba.resources.Content;

public class MainMenuScreen implements Screen{


    private OrthographicCamera cam;
    private float dt;
    private BitmapFont font;
    private Content  res;

    private SpriteBatch sb;
    private BlocksAdventures game;
    public MainMenuScreen(BlocksAdventures game){
        this.game = game;
    }
    @Override
    public void render(float delta) {
        // The clear colour is global GL state, so this white stays in effect for later screens
        // that only call glClear.
        Gdx.gl20.glClearColor(1,1, 1,1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        dt = delta;

        TextureRegion bg = new TextureRegion(BlocksAdventures.res.getTexture("bgs"), 0, 0, 320, 240);
        sb.begin();
        sb.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.end();
        // The logo is optional. A missing logo fails here, before the batch begins, so the error is
        // logged and the play button still appears.
        try {
            TextureRegion logo = new TextureRegion(BlocksAdventures.res.getTexture("logo"));
            float logoWidth = Gdx.graphics.getWidth()/2, logoHeight= Gdx.graphics.getHeight()/4;
            float logoCenterX = Gdx.graphics.getWidth()/2, logoCenterY = Gdx.graphics.getHeight()/1.2f;
            sb.begin();
            sb.draw(logo, logoCenterX - logoWidth / 2, logoCenterY - logoHeight / 2, logoWidth, logoHeight);
            sb.end();
        }catch (Exception ex){
            System.out.println(ex.toString());
        }

        int buttonsAmount = 1;
        MainMenuButton[] buttons = new MainMenuButton[buttonsAmount];
        float buttonOriginX, buttonOriginY,  buttonWidth, buttonHeight;
        buttonOriginX = Gdx.graphics.getWidth()/2;
        buttonOriginY = Gdx.graphics.getHeight()/2.5f;
        buttonWidth = Gdx.graphics.getWidth()/2;
        buttonHeight = Gdx.graphics.getHeight()/3;
        TextureRegion start = new TextureRegion(BlocksAdventures.res.getTexture("playbutton"));

        // The same height is passed for both size arguments, which makes the button a square of
        // side h / 3. At 800x480 it is placed at (400, 192) with a side of 160.
        buttons[0] = new MainMenuButton(start, buttonOriginX,buttonOriginY,cam,buttonHeight, buttonHeight);
        for(int i =0;i<buttonsAmount;i++){
            // Each button is updated before it is drawn and before the click test below reads it.
            buttons[i].update(dt);
            buttons[i].render(sb);
        }

        if(Gdx.input.justTouched()){
            if(buttons[0].isClicked()){
                game.setScreen(new Shop(game));
                // The shop has set its own input processor; the menu's must not replace it.
                return;
            }
        }
        Gdx.input.setInputProcessor(new InputProcessorHandler());

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // The batch is created here rather than in the constructor, so each show gets a fresh
        // batch after hide has disposed the old one.
        sb = new SpriteBatch();
        cam = new OrthographicCamera();
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.setProjectionMatrix(cam.combined);

        font = BlocksAdventures.res.getFont("newfont");
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        sb.dispose();
    }
}
