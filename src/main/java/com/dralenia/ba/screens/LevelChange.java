/*
 * Shows the level-select grid: ten numbered buttons over the background, with the player's medal
 * and coin totals in the top-left corner. The constructor builds the camera, batch and buttons.
 * Render draws everything each frame. On a touch, render asks each button whether it was clicked;
 * a click on a level whose map file exists starts a GameScreen for that level. Input code 2
 * returns to the main menu. Hide disposes the batch, so each screen switch returns at once and
 * this instance cannot be shown again.
 */
package com.dralenia.ba.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.UI.LevelSelectButton;
import com.dralenia.ba.entities.HUD;
import com.dralenia.ba.handlers.InputHandler;
import com.dralenia.ba.handlers.InputProcessorHandler;
import com.dralenia.ba.resources.Content;
import com.dralenia.ba.resources.GameData;

public class LevelChange implements Screen {

    private TextureRegion[] font;
    private Content res = BlocksAdventures.res;

    private BlocksAdventures game;
    private SpriteBatch sb;
    private OrthographicCamera cam;
    private LevelSelectButton[][] buttons;
    private TextureRegion reg;

    public LevelChange(BlocksAdventures game) {
        this.game = game;
        sb = new SpriteBatch();
        cam = new OrthographicCamera();
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.setProjectionMatrix(cam.combined);

        // Five columns by two rows, with the first index as the column. The level number is j * 5
        // + i + 1, so row 0 holds levels 1 to 5 and row 1 holds levels 6 to 10.
        buttons = new LevelSelectButton[5][2];
        Gdx.input.setInputProcessor(new InputProcessorHandler());
        reg = new TextureRegion(res.getTexture("bgs"), 0,0,320,240);
        sb.begin();
        sb.draw(reg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.end();
        reg = new TextureRegion(res.getTexture("hud"),0,0,32,32);
        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < buttons[0].length; j++) {
                // The column step uses integer division. At 800x480, i = 2 gives x = 240 + 160 =
                // 400. y is (5 - j) * 480 / 6, so row 0 sits at 400 and row 1 sits lower, at 320.
                buttons[i][j] = new LevelSelectButton(reg, Gdx.graphics.getWidth() * 0.3f + Gdx.graphics.getWidth() * i / 10, (buttons.length - j) * Gdx.graphics.getHeight() / 6, cam);
                buttons[i][j].setText(j * 5 + i + 1 + "");
            }
        }

        BlocksAdventures.showAdMob(true);


    }

    @Override
    public void render(float delta) {
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        try {
            TextureRegion bg = new TextureRegion(BlocksAdventures.res.getTexture("bgs"), 0, 0, 320, 240);
            sb.begin();
            sb.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.end();
        }catch (Exception ex){
            System.out.println(ex.toString());
        }
        for (int i = 0; i < buttons.length; i++) {
            for (int j = 0; j < buttons[0].length; j++) {
                buttons[i][j].render(sb, i, j);
            }
        }

        // Buttons are updated only on the frame a touch begins, so the click test sees that touch.
        if (Gdx.input.justTouched()) {

            for (int i = 0; i < buttons.length; i++) {
                for (int j = 0; j < buttons[0].length; j++) {
                    buttons[i][j].update(delta);
                    if (buttons[i][j].isClicked()) {
                        int level = j * 5 + i + 1;
                        // A click on a level with no map file is ignored, and the loops carry on.
                        if (Gdx.files.internal("maps/level" + level + ".tmx").exists()) {
                            game.setScreen(new GameScreen(game, level));
                            // setScreen has already hidden this screen and so disposed its batch,
                            // so the rest of the frame must not run.
                            return;
                        }
                    }
                }
            }
        }
        if(InputHandler.isPressed(2)){
            game.setScreen(new MainMenuScreen(game));
            return;
        }
        Texture medal = BlocksAdventures.res.getTexture("medal");
        Texture money = BlocksAdventures.res.getTexture("money");
        int medals = GameData.getTotalMedals(), max_medals = GameData.getMaxMedals(), coins = GameData.coins;
        // x and width come from integer division. At 800x480, x = 16, y = 432 and width = 26. The
        // icons are then 39 pixels square, the coin icon sits one icon height below the medal, and
        // both labels start at x = 81.
        float x = Gdx.graphics.getWidth() / 50, y = Gdx.graphics.getHeight() * 0.9f, width = Gdx.graphics.getWidth() / 30;
        sb.begin();
        sb.draw(medal, x, y, 1.5f * width, 1.5f * width);
        sb.draw(money, x, y - 1.5f * width, width * 1.5f, width * 1.5f);
        HUD.drawString(sb, Integer.toString(medals) + "/" + Integer.toString(max_medals), 2.5f * width + x, width / 2 + y);
        HUD.drawString(sb, Integer.toString(coins), 2.5f * width + x, y - 1.5f * width + width / 2);
        sb.end();
        GameData.update();
        InputHandler.update();
    }

    @Override
    public void resize(int width, int height) {
        Gdx.graphics.setDisplayMode(width, height, false);
    }

    @Override
    public void show() {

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
