package com.dralenia.ba.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

/**
 * Input processor that forwards key and touch events to InputHandler.
 */
public class InputProcessorHandler extends InputAdapter {
	/**
	 * Constructor. Also sets the catch back key function to true.
	 */
	public InputProcessorHandler() {
		// Catching the back key lets the Android back button arrive in keyDown as Keys.BACK
		// instead of closing the app.
		Gdx.input.setCatchBackKey(true);
	}
	/**
	 * Called when a key is pressed; marks the matching InputHandler key slot as down.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// Slots are fixed: Z is 0, X is 1, BACK is 2 and ESCAPE is 3. Returning true marks every
		// key event as handled.
		if(keycode == Input.Keys.Z) InputHandler.setKey(0, true);
		if(keycode == Input.Keys.X) InputHandler.setKey(1, true);
		if(keycode == Input.Keys.BACK) InputHandler.setKey(2, true);
		if(keycode == Input.Keys.ESCAPE) InputHandler.setKey(3, true);
		return true;
	}
	/**
	 * Called when a key is released; marks the matching InputHandler key slot as up.
	 */
	@Override
	public boolean keyUp(int keycode) {
		if(keycode == Input.Keys.Z) InputHandler.setKey(0, false);
		if(keycode == Input.Keys.X) InputHandler.setKey(1, false);
		if(keycode == Input.Keys.BACK) InputHandler.setKey(2, false);
		if(keycode == Input.Keys.ESCAPE) InputHandler.setKey(3, false);
		return true;
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The position comes from Gdx.input for the first pointer, in screen pixels with y counted
		// from the top.
		InputHandler.x = Gdx.input.getX();
		InputHandler.y = Gdx.input.getY();
		InputHandler.touch = true;
		return true;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Any pointer's release clears the touch flag. Returning false reports the release as
		// unhandled.
		InputHandler.touch = false;
		return false;
	}
}
