/*
 * Builds a scene2d stage with a panel, a coin icon, one icon and buy button per ability, and a
 * button to the level select. render draws the background, then the stage, then the coin and
 * ability text on top with the batch. Each buy button's listener calls buy with its ability index.
 * buy spends coins, raises the level, saves, and rebuilds that Ability so the next frame's text
 * shows the new level and price. hide disposes the batch and stage, so the screen is not reusable
 * once left.
 */
package com.dralenia.ba.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.UI.ButtonUIMain;
import com.dralenia.ba.UI.Frame;
import com.dralenia.ba.UI.Image;
import com.dralenia.ba.player.Ability;
import com.dralenia.ba.resources.Content;
import com.dralenia.ba.resources.GameData;

/**
 * Hub between levels: shows the coins and every ability of xml/abilities.xml, buys ability levels
 * and leads to the level select.
 */
public class Shop implements Screen {
	private Stage stage;
	private SpriteBatch sb;
	private Content res;
	private Frame frame;
	private Ability[] abilities;
	private float rowHeight, top;

	public Shop(final BlocksAdventures game) {
		res = game.getContentManager();
		stage = new Stage();
		sb = new SpriteBatch();
		OrthographicCamera cam = new OrthographicCamera();
		cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		sb.setProjectionMatrix(cam.combined);
		// Taps now go to this stage, which is what makes the buttons' touchDown listeners fire.
		Gdx.input.setInputProcessor(stage);

		// The panel covers 1/1.2 of the window: 666.7 by 500 px for an 800 by 600 window.
		float width = Gdx.graphics.getWidth() / 1.2f;
		float height = Gdx.graphics.getHeight() / 1.2f;
		frame = new Frame(res.getTexture("panel_bg"), Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, width, height);
		frame.setVisible(true);
		frame.setText("Shop");
		stage.addActor(frame);

		// One row an ability under the coin line: icon on the left, text beside it, buy on the right.
		abilities = new Ability[GameData.abilities_amount];
		// There is one row for the coins, one per ability and one for the level button. For
		// example, four abilities in a 500 px panel give rows of 500 / 6 ≈ 83.3 px.
		rowHeight = height / (abilities.length + 2);
		// The coin row sits three quarters of a row below the frame's y plus half the panel
		// height. Every later row is one rowHeight lower, and render uses the same top and
		// rowHeight so text lines up with icons.
		top = frame.getPosition().y + height / 2 - rowHeight * 0.75f;
		float left = frame.getPosition().x - width / 2;
		// Icons are 0.8 of a row, so neighbouring rows keep a gap.
		float size = rowHeight * 0.8f;
		stage.addActor(new Image(res.getTexture("money"), left + size, top, size * 0.6f, size * 0.6f));
		for (int i = 0; i < abilities.length; i++) {
			abilities[i] = new Ability(i);
			// Ability i takes row i + 1 because the coin line occupies the first row.
			float y = top - rowHeight * (i + 1);
			stage.addActor(new Image(res.getTexture(abilities[i].icon), left + size, y, size, size));
			ButtonUIMain buy = new ButtonUIMain(res.getTexture("gui_bgs"), left + width - size * 1.5f, y, size * 2, size, true);
			// The loop variable cannot be captured by the listener, so each listener gets its own
			// final copy of the index.
			final int id = i;
			buy.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					buy(id);
					// Returning true claims the touch for this button.
					return true;
				}
			});
			stage.addActor(buy);
		}

		// The level button sits one row under the last ability, at the frame's x.
		ButtonUIMain levels = new ButtonUIMain(res.getTexture("levels"), frame.getPosition().x, top - rowHeight * (abilities.length + 1), size * 3, size, false);
		levels.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(new LevelChange(game));
				return true;
			}
		});
		stage.addActor(levels);
	}

	/**
	 * Buys one level of the ability when the coins cover its price and it is below its maximum.
	 */
	private void buy(int i) {
		Ability ability = abilities[i];
		// Both limits must hold. With 2 coins against a price of 3, or with the level already at
		// maxlevel, nothing is spent, changed or saved.
		if (GameData.coins >= ability.cost && ability.level < ability.maxlevel) {
			GameData.coins -= ability.cost;
			GameData.setAbilityLevel(i, ability.level + 1);
			// Saving straight after the change stores the lower coins and the new level together.
			BlocksAdventures.data.saveGame();
			// The old Ability object still holds the pre-purchase level and price. A fresh one
			// reads them again from GameData.
			abilities[i] = new Ability(i);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Only the 320 by 240 region at the texture's origin is used, stretched over the whole
		// window.
		TextureRegion bg = new TextureRegion(res.getTexture("bgs"), 0, 0, 320, 240);
		sb.begin();
		sb.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		sb.end();
		// The stage is drawn before the text so the labels land over the panel and buttons.
		stage.act();
		stage.draw();

		BitmapFont font = BlocksAdventures.font;
		// Text starts 1.6 rows in from the panel's left edge, clear of the icons. Its wrap width
		// leaves 4 rows' worth of room for the icon and the buy button.
		float x = frame.getPosition().x - frame.getSize().x / 2 + rowHeight * 1.6f;
		float width = frame.getSize().x - rowHeight * 4;
		sb.begin();
		font.draw(sb, "Coins: " + GameData.coins, x, top + font.getLineHeight() / 2);
		for (int i = 0; i < abilities.length; i++) {
			Ability a = abilities[i];
			String text = a.name + "   level " + a.level + "/" + a.maxlevel + "   price " + a.cost + "\n" + a.description;
			// Each ability's two lines begin one line height above its row's y, next to the icon
			// of that row.
			font.drawMultiLine(sb, text, x, top - rowHeight * (i + 1) + font.getLineHeight(), width, BitmapFont.HAlignment.LEFT);
		}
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
		// Leaving the shop frees its batch and stage, so returning to it means constructing a new
		// Shop.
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
