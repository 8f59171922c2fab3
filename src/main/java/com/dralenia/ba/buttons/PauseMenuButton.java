/*
 * A square menu button, available from construction, drawn at a caller-given side length around
 * its centre.
 */
package com.dralenia.ba.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.handlers.InputHandler;

public class PauseMenuButton extends GameButton {

	private float size;
	
	public PauseMenuButton() {}

	public PauseMenuButton(TextureRegion reg,float x,float y,OrthographicCamera cam, float size) {
		super(reg, x, y, cam);
		// Only width takes the given size; height keeps the region height from the superclass, so
		// the hit box in update is size wide and region-high, plus the margin.
		width = size;
		availiable = true;
		this.size = size;
	}
	
	public void render(SpriteBatch sb) {
		
		sb.begin();
		
		sb.draw(reg, x - size/2, y - size/2, size, size);
		
		sb.end();
	}
	
	public void update(float dt) {
			vec.set(InputHandler.x,InputHandler.y,0);
			cam.unproject(vec);
			if (InputHandler.isTouched() && availiable && (vec.x > x - width/2 - Gdx.graphics.getWidth()/25 && vec.x < x + width/2 + Gdx.graphics.getWidth()/25 && vec.y > y - height/2 - Gdx.graphics.getWidth()/25 && vec.y < y + height/2 + Gdx.graphics.getWidth()/25)){
				clicked = true;
			} else clicked = false;
	}
}
