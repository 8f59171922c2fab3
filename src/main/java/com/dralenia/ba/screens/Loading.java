/*
 * Loads every texture, sound and the bitmap font synchronously in the constructor, each under a
 * short key, then hands over to the main menu on the first rendered frame. Other screens fetch
 * these assets from the shared content store by the keys given here.
 */
package com.dralenia.ba.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dralenia.ba.BlocksAdventures;

public class Loading implements Screen{

	private boolean loaded = false;
    private BlocksAdventures game;

    public Loading(BlocksAdventures game){
        this.game =game;
        BlocksAdventures.res.loadTexture("images/hud.png", "hud");
        BlocksAdventures.res.loadTexture("images/bgs.png", "bgs");
        BlocksAdventures.res.loadTexture("images/medal.png","medal");
        BlocksAdventures.res.loadTexture("images/window.png", "window");
        BlocksAdventures.res.loadTexture("images/bunny.png", "bunny");
        BlocksAdventures.res.loadTexture("images/crystal.png", "crystal");
        BlocksAdventures.res.loadTexture("images/coin.png", "coin");
        BlocksAdventures.res.loadTexture("images/warrior.png", "warrior");
        BlocksAdventures.res.loadSound("music/bbsong.ogg", "mainTheme");
        BlocksAdventures.res.loadSound("sfx/changeblock.wav", "changeBlock");
        BlocksAdventures.res.loadSound("sfx/jump.wav","jump");
        BlocksAdventures.res.loadSound("sfx/hit.wav", "hit");
        BlocksAdventures.res.loadSound("sfx/crystal.wav", "crystal");

        // If the custom font fails to load, the exception is printed and the finally block
        // substitutes libGDX's default font, so this step does not leave BlocksAdventures.font
        // null.
        try {
            BlocksAdventures.font = new BitmapFont(Gdx.files.internal("newfont.fnt"),false);
        }catch (Exception ex){
            System.out.println(ex.toString());
        }
        finally {
            if(BlocksAdventures.font==null){
                BlocksAdventures.font = new BitmapFont();
            }
        }
        // This is set only after every load above has returned; a load that throws stops the
        // constructor before this line.
        loaded = true;
        System.out.println("Loading");
    }

    @Override
	public void render(float delta) {
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if(loaded){
            game.setScreen(new MainMenuScreen(game));
        }

	}

	@Override
	public void resize(int width, int height) {
		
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

	}
}
