/*
 * Provides a clickable on-screen button: the constructor stores a texture region centred on (x, y)
 * and cuts eleven 9×9 glyphs from the "hud" texture. update converts the touch point through the
 * camera and sets clicked. render draws the region, tinted red while unavailable, plus optional
 * numeric text. Subclasses reuse the glyphs, the unproject vector and the hit test.
 */
package com.dralenia.ba.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.handlers.InputHandler;

public class GameButton {
	
	/**
	 * Eleven glyphs: indices 0–9 are the digits and index 10 is '/', matching the mapping in
	 * drawString.
	 */
	protected TextureRegion[] font;
	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected TextureRegion reg;
	protected boolean clicked;
	/**
	 * Starts false here; subclasses or callers set it, and update reports no click while it is
	 * false.
	 */
	protected boolean availiable;
	protected OrthographicCamera cam;
	protected String text;
	
	Vector3 vec;
	
	public GameButton() {}
	
	public GameButton(TextureRegion reg,float x,float y,OrthographicCamera cam) {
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
		
		// Six glyphs come from the row at y=16 and five from the row at y=25, each 9 pixels apart
		// starting at x=32.
		for (int i = 0; i < 6; i++) font[i] = new TextureRegion(tex,32 + i * 9, 16, 9, 9);
		for (int i = 0; i < 5; i++) font[i + 6] = new TextureRegion(tex,32 + i * 9, 25, 9, 9);
	}

	public boolean isClicked() {
		return clicked;
	}
	
	public boolean isAvailiable() {
		return availiable;
	}
	
	public void setText(String s) {
		text = s;
	}
	
	public void render(SpriteBatch sb, int column, int row) {
		
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// The batch colour is saved and restored before end so the red tint does not carry into
		// later draws.
		Color color = sb.getColor();
		if (!availiable) {
			sb.setColor(1f,0f,0f,1);
		}
		sb.draw(reg, x - width/2, y - height/2,Gdx.graphics.getHeight()/10,Gdx.graphics.getHeight()/10);
		if (text != null) drawString(sb, text, x, y);
		sb.setColor(color);
		sb.end();
	}
	
	public void update(float dt) {
		vec.set(InputHandler.x,InputHandler.y,0);
		cam.unproject(vec);
		// The hit box is the region's bounds widened on every side by screen width/25 (integer
		// division); on an 800-wide screen that is 32, so a 64-wide button at x=100 accepts x from
		// 36 to 164.
		if (InputHandler.isTouched() && availiable && (vec.x > x - width/2 - Gdx.graphics.getWidth()/25 && vec.x < x + width/2 + Gdx.graphics.getWidth()/25 && vec.y > y - height/2 - Gdx.graphics.getWidth()/25 && vec.y < y + height/2 + Gdx.graphics.getWidth()/25)){
			clicked = true;
		} else clicked = false;
		
	}
	
	public Vector2 getPosition() {
		return new Vector2(x,y);
	}
	
	public Vector2 getSize() {
		return new Vector2(width,height);
	}
	
	protected void drawString(SpriteBatch sb, String s, float x, float y) {
		int len = s.length();
		// Offsets use the 9-pixel region size with integer division, while glyphs are spaced by
		// size; for "12" at x=100 on a 600-high screen, size is 20 and xo is 9, so the glyphs
		// start at 91 and 111.
		float xo = font[0].getRegionWidth() * len / 2;
		float yo = font[0].getRegionHeight() / 2;
		float size = Gdx.graphics.getHeight() / 30;
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			// '/' uses the glyph after the ten digits
			if (c == '/') c = 10;
			else if (c >= '0' && c <= '9') c -= '0';
			else continue;
			sb.draw(font[c], i * size + x - xo, y - yo, size, size);
		}
	}
}
