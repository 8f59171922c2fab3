/*
 * Game entry point: create loads every texture, sound and the font into a Content store under
 * string keys, starts the main theme looping, builds the shared GameData and shows the main menu.
 * render defers to the superclass, and dispose releases the stored resources.
 */
package com.dralenia.ba.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.dralenia.ba.handlers.GameData;
import com.dralenia.ba.resources.Content;
import com.dralenia.ba.screens.MainMenuScreen;

public class BlocksAdventures extends com.dralenia.ba.BlocksAdventures {

	private OrthographicCamera cam; 
	
	/**
	 * A fixed 800×600 virtual size, which getVSize returns as a new Vector2 on each call.
	 */
	public final float V_WIDTH = 800;
	public final float V_HEIGHT = 600;
	
	/**
	 * Static, so it is reachable as BlocksAdventures.res without an instance; it stays null until
	 * create runs.
	 */
	public static Content res;
	private Game game;
	public static GameData data;
	
	public static BitmapFont font;
	public static Sound mainTheme;
	
	public Vector2 getVSize() {
		return new Vector2(V_WIDTH, V_HEIGHT);
	}
	
	@Override
	public void create() {
		//Loading resources
		res = new Content();
		
		// Each path is registered under a key, and later lookups must use that exact key string,
		// e.g. "restart" for reset.png.
		res.loadTexture("images/hud.png","hud");
		res.loadTexture("images/bgs.png","bgs");
		res.loadTexture("images/medal.png","medal");
		res.loadTexture("images/window.png","window");
		res.loadTexture("images/failure.png","failure");
		res.loadTexture("images/pause.png","pause");
		res.loadTexture("images/button.png","button");
		res.loadTexture("images/crystal.png","crystal");
		res.loadTexture("images/coin.png","coin");
		res.loadTexture("images/warrior.png","warrior");
		res.loadTexture("images/playpause.png","play");
		res.loadTexture("images/reset.png","restart");
		res.loadTexture("images/exit.png","exit");
		res.loadTexture("images/logo.png","logo");
		res.loadTexture("images/blocks.png","blocks");
		res.loadTexture("images/transparent.png","transparent");
		res.loadTexture("images/fireball.gif","fireball");
		res.loadTexture("images/tower.png","firetower");
		
		res.loadSound("music/bbsong.ogg","mainTheme");
		res.loadSound("sfx/changeblock.wav","changeBlock");
		res.loadSound("sfx/jump.wav","jump");
		res.loadSound("sfx/hit.wav","hit");
		res.loadSound("sfx/crystal.wav","crystal");
		
		res.loadFont("newfont.fnt", "newfont");
		
		game = this;
		

		cam = new OrthographicCamera();
		
		
		// Must follow loadSound, since the sound is looked up by the key registered above.
		res.getSound("mainTheme").loop();
		//Creating game data
		data = new GameData();
		
		//Start game
		setScreen(new MainMenuScreen(this));
	}

	public void render () {
		super.render();
	}
	
	public Content getContentManager() {
		return res;
	}
	
	public void dispose() {
		res.dispose();
	}
	
}
