/*
 * Shows the result of a finished level: it turns the completion percentage into 0 to 3 medals and
 * lays out a frame with medal images and restart and exit buttons on a scene2d Stage. On the first
 * rendered frame it records the medal count in GameData and saves it. Hiding the screen releases
 * its batch and stage.
 */
package com.dralenia.ba.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.UI.ButtonUIMain;
import com.dralenia.ba.UI.Frame;
import com.dralenia.ba.resources.Content;
import com.dralenia.ba.resources.GameData;

public class EndStage implements Screen{
	private float dt;
	private Stage stage;
	private Group buttons;
	private BlocksAdventures game;
	private int progress; 
	private int level;
	private SpriteBatch sb;
	private OrthographicCamera cam;
	private Content res;
	private int result;
	private Frame resultFrame;
	private boolean saved;
	/**
	 * End stage defines result of the play 
	 */
	public EndStage(BlocksAdventures game,int level,int progress) {
		stage = new Stage();
		buttons = new Group();
		this.game = game;
		this.progress = progress;
		this.level = level;
		saved = false;
		
		sb = new SpriteBatch();
		cam = new OrthographicCamera();
		cam.setToOrtho(false,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		sb.setProjectionMatrix(cam.combined);
		BlocksAdventures.showAdMob(true);
		// Routes touches to the stage so the button listeners below fire.
		Gdx.input.setInputProcessor(stage);
		res = game.getContentManager();
		// Progress 65 gives 1 medal and 85 gives 2; only exactly 100 gives 3, and a value above
		// 100 matches no branch and keeps the default 0.
		if( progress < 50) result = 0;
		if( progress >= 50 && progress < 70) result = 1;
		if( progress >= 70 && progress < 100) result = 2;
		if( progress == 100)result = 3;
		
		float width = Gdx.graphics.getWidth() / 1.5f;
		float height = Gdx.graphics.getHeight() / 1.5f;
		float posX = Gdx.graphics.getWidth()/2;
		float posY = Gdx.graphics.getHeight()/2;
		
		Texture  window = res.getTexture("panel_bg");
		resultFrame = new Frame(window,posX,posY,width,height);
		resultFrame.setVisible(true);
		String text;
		if(result == 0)text = "Failure"; else text = "Level passed";
		resultFrame.setText(text);
		stage.addActor(resultFrame);
		
		posX-=(width*0.25f);
		
		// On an 800x480 screen the frame is about 533 wide, posX moves from 400 to about 267, and
		// medals of size 80 start at x 277, 357 and 437.
		float size = Gdx.graphics.getWidth() / 10;
		for(int i = 0;i<result;i++) {
			Image medal = new Image(res.getTexture("medal"));
			medal.setPosition((size*i) + posX + 10, resultFrame.getPosition().y + size/2);
			medal.setSize(size, size);
			medal.setVisible(true);
			medal.setZIndex(50);
			stage.addActor(medal);
		}
		
		width = resultFrame.getSize().x / 10;
		height = width;
		// Both buttons are a tenth of the frame width; restart sits one width left of the frame's
		// x and exit, after posX += 2*width, one width right, so the pair is symmetric about that
		// x.
		posX = resultFrame.getPosition().x - width;
		posY = resultFrame.getPosition().y - (resultFrame.getSize().y/2) + width;
		
		Texture  reg = res.getTexture("restart");
		
		ButtonUIMain restart = new ButtonUIMain(reg,posX,posY,width,height,false);
		restart.setVisible(true);
		
		InputListener restartListener = new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Restarts the same level with a new GameScreen; setScreen hides this screen,
				// which disposes its stage.
				game.setScreen(new GameScreen(game,level));
				return true;
			}
		};
		
		restart.addListener(restartListener);
		buttons.addActor(restart);
		
		posX += 2 * width;
		
		reg = res.getTexture("exit");
		
		ButtonUIMain exit = new ButtonUIMain(reg,posX,posY,width,height,false);
		exit.setVisible(true);
		InputListener exitListener = new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(new Shop(game));
				try {
					// Blocks the thread handling the touch for half a second after the shop screen
					// is set.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return true;
			}
		};
		
		exit.addListener(exitListener);
		buttons.addActor(exit);
		
		stage.addActor(buttons);
		
	}
	@Override
	public void render(float delta) {
		dt = delta;
		
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		try {
			// Stretches the 320 by 240 corner of the background texture over the whole screen; an
			// exception is printed so the stage still draws.
			TextureRegion bg = new TextureRegion(BlocksAdventures.res.getTexture("bgs"), 0, 0, 320, 240);
			sb.begin();
			sb.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			sb.end();
		}catch(Exception ex) {
			System.out.println(ex.toString());
		}
		stage.act();
		stage.draw();
		showResult();
	}
	private void showResult() {
		if(!saved) {
			// Keeps the best result: a stored 2 with a new result of 1 stays 2. The save runs even
			// when nothing improved, and saved limits it to the first frame.
			if(result > GameData.levels[level])GameData.levels[level] = result;
			BlocksAdventures.data.saveGame();
			saved = true;
		}
		// The text starts left of the frame's x by the frame width divided by 2.35 and wraps at
		// the full frame width.
		float posX = resultFrame.getPosition().x - (resultFrame.getSize().x/2.35f);
		float posY = resultFrame.getPosition().y;
		float width = resultFrame.getSize().x;
		String string = "Level progress: " + progress + "%\n";
		string += "Medals: " + result + "\n";
		string+= "Your coins: " + GameData.coins + "\n";
		sb.begin();
		BlocksAdventures.font.drawMultiLine(sb,string, posX, posY, width,BitmapFont.HAlignment.LEFT);
		sb.end();
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void show() {

	}
	@Override
	public void hide() {
		// Disposing here releases the batch and stage as soon as another screen replaces this one.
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
		stage.dispose();
	}

}
