/*
 * A menu button that is available from construction and draws its region stretched to a
 * caller-given width and height instead of the region's own size.
 */
package com.dralenia.ba.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.handlers.InputHandler;

public class MainMenuButton extends GameButton {
	
	/**
	 * These shadow the superclass size fields, so both render and update here use the given size.
	 */
	private float width;
	private float height;
	private float alpha;
	private float dt;
	private boolean transparent;
	
	public MainMenuButton() {}

	public MainMenuButton(TextureRegion reg,float x,float y,OrthographicCamera cam, float width, float heigth) {
		super(reg, x, y, cam);
		availiable = true;
		this.width = width;
		this.height = heigth;
	}
	
	/**
	 * Overloads rather than overrides the three-argument render and sets no projection matrix, so
	 * the batch's current matrix applies.
	 */
	public void render(SpriteBatch sb) {
		
		sb.begin();
		
		sb.draw(reg, x - width/2, y - height/2, width, height);
		
		sb.end();
	}
	
	public void update(float dt) {
		this.dt = dt;
		vec.set(InputHandler.x,InputHandler.y,0);
		cam.unproject(vec);
		if (InputHandler.isTouched() && availiable && (vec.x > x - width/2 - Gdx.graphics.getWidth()/25 && vec.x < x + width/2 + Gdx.graphics.getWidth()/25 && vec.y > y - height/2 - Gdx.graphics.getWidth()/25 && vec.y < y + height/2 + Gdx.graphics.getWidth()/25)){
			clicked = true;
		} else clicked = false;
		
	}
}
