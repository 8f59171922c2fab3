/*
 * Specializes the button for a five-column level grid: each render derives the level number from
 * the cell position, unlocks the button once enough medals are collected, draws it, then draws one
 * medal per unit of recorded progress beneath it.
 */
package com.dralenia.ba.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.resources.GameData;

public class LevelSelectButton extends GameButton {
	
	/**
	 * These fields shadow the superclass ones and hold the same values, so this class's render
	 * reads these copies while the inherited update reads the superclass copies.
	 */
	private TextureRegion reg;
	private float x;
	private float y;
	private float width;
	private float height;
	private OrthographicCamera cam;
	private int level;
	
	Vector3 vec;
	
	public LevelSelectButton(TextureRegion reg,float x,float y,OrthographicCamera cam) {
		super(reg, x, y, cam);
		this.reg = reg;
		this.x = x;
		this.y = y;
		this.cam = cam;
		availiable = false;
		width = reg.getRegionWidth();
		height = reg.getRegionHeight();
		vec = new Vector3();
		
		Texture tex = BlocksAdventures.res.getTexture("hud");
		font = new TextureRegion[11];
		
		for (int i = 0; i < 6; i++) font[i] = new TextureRegion(tex,32 + i * 9, 16, 9, 9);
		for (int i = 0; i < 5; i++) font[i + 6] = new TextureRegion(tex,32 + i * 9, 25, 9, 9);
	}
	
	@Override
	public void render(SpriteBatch sb, int column, int row) {
		sb.setProjectionMatrix(cam.combined);
		
		// Row 1, column 2 gives level 8, which unlocks at 12 total medals; level 1 is available
		// regardless.
		level = row * 5 + column + 1;
		// Nothing here sets availiable back to false, so once unlocked the button stays available.
		if (GameData.getTotalMedals() >= level * 1.5f || level == 1) availiable = true;
		sb.begin();
		Color color = sb.getColor();
		if (!availiable) {
			sb.setColor(1f,0f,0f,1);
		}
		sb.draw(reg, x - width/2, y - height/2,Gdx.graphics.getHeight()/10,Gdx.graphics.getHeight()/10);
		if (text != null) drawString(sb, text, x, y);
		sb.setColor(color);
		sb.end();
		
		sb.begin();
		// Medals are spaced a fiftieth of screen width apart, starting just left of the button's
		// left edge and one button height below its centre.
		for (int m = 0; m < GameData.getLevelProgress(level); m++) sb.draw(BlocksAdventures.res.getTexture("medal"),x - width/2 + Gdx.graphics.getWidth() * m / 50 - Gdx.graphics.getWidth()/100,y - height - Gdx.graphics.getWidth()/100,Gdx.graphics.getWidth()/25, Gdx.graphics.getHeight()/25);
		sb.end();
		
	}
}
