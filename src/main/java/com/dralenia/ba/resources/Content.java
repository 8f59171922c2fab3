package com.dralenia.ba.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;
import java.util.Stack;

/**
 * Keyed caches of textures, sounds and fonts, plus a stack of load messages.
 */
public class Content {
	private HashMap<String,Texture> textures;
	private HashMap<String,Sound> sounds;
	private HashMap<String,BitmapFont> fonts;
	private Stack<String> debugMessages;
	/**
	 * Constructor
	 */
	public Content(){
		textures = new HashMap<String, Texture>();
		sounds = new HashMap<String, Sound>();
		fonts = new HashMap<String,BitmapFont>();
		debugMessages = new Stack<String>();
	}
	/**
	 * This method will load texture. Just write path and stamp it with some key
	 * @param path - path to the texture file
	 * @param key - key to store the texture under
	 */
	public void loadTexture(String path, String key) {
		Texture tex = new Texture(Gdx.files.internal(path));
		// Reusing a key replaces the stored texture, and the map keeps only the new one.
		textures.put(key, tex);
		// Messages go on a stack, so popping returns the newest first.
		debugMessages.push("Texture " + key + " loaded!");
		
	}
	/**
	 * This method will load sound.
	 * It uses same params as load texture.
	 * @param path - path to the sound file
	 * @param key - key to store the sound under
	 */
	public void loadSound(String path, String key) {
		Sound snd = Gdx.audio.newSound(Gdx.files.internal(path));
		sounds.put(key, snd);
		debugMessages.push("Sound " + key + " loaded!");
	}
	/**
	 * Loads a bitmap font (.fnt file, not a truetype one).
	 * Falls back to the default font if loading fails.
	 * @param path - here is where your font stored
	 * @param key - key to store the font under
	 */
	public void loadFont(String path, String key) {
		BitmapFont font = null;
		try{
			// The second argument false keeps glyphs unflipped, for a y-up camera.
			font = new BitmapFont(Gdx.files.internal(path),false);
		}catch(Exception ex) {
			System.out.println(ex.toString());
			// With this fallback, font is never null when it is scaled below.
			font = new BitmapFont();	}
		// Scale is relative to an 800 px wide screen. At 1600 px text draws at 2x, at 400 px at
		// 0.5x.
		font.setScale(Gdx.graphics.getWidth()/(800f));
		fonts.put(key, font);
		debugMessages.push("Font " + key + " is loaded!");
	} 
	/**
	 * This method will return a texture that has inserted key.
	 * @param key - key of the texture
	 */
	public Texture getTexture(String key) {
		return textures.get(key);
	}
	/**
	 * So, this method will return sound by given key
	 * @param key - key of the sound
	 */
	public Sound getSound(String key) {
		return sounds.get(key);
	}
	/**
	 * Returns the font stored under the given key
	 * @param key - key of the font
	 */
	public BitmapFont getFont(String key) {
		return fonts.get(key);
	}
	/**
	 * Get total textures that current content has
	 */
	public int getTexturesAmount() {
		return textures.size();
	}
	/**
	 * Get total sounds that current content has
	 */
	public int getSoundsAmount() {
		return sounds.size();
	}
	/**
	 * Get total fonts that current content has
	 */
	public int getFontsAmount() {
		return fonts.size();
	}
	/**
	 * Debug messages - a stack that collects debug information
	 * about the loaded resources.
	 * @return the debug messages stack
	 */
	public Stack<String> getDebugMessages(){
		return debugMessages;
	}
	/**
	 * Disposes the specific texture.
	 * @param key - key of the texture
	 */
	public void disposeTexture(String key) {
		Texture tex = textures.get(key);
		// An unknown key does nothing. The entry stays in the map, so getTexture still returns it
		// and the count is unchanged.
		if(tex != null) tex.dispose();
	}
	/**
	 * Dispose specific sound
	 * @param key - key of the sound
	 */
	public void disposeSound(String key) {
		Sound snd = sounds.get(key);
		if(snd != null)snd.dispose();
	}
	/**
	 * Dispose specific font
	 * @param key - key of the font
	 */
	public void disposeFont(String key) {
		BitmapFont font = fonts.get(key);
		if(font != null)font.dispose();
	}
	/**
	 * Clears all stored resources
	 */
	public void dispose() {
		// Every stored object is disposed, then the maps are emptied. All three counts become 0.
		for (BitmapFont font : fonts.values()) font.dispose();
		for (Sound snd : sounds.values()) snd.dispose();
		for (Texture tex : textures.values()) tex.dispose();
		fonts.clear();
		sounds.clear();
		textures.clear();
	}
	public void end() {
		// The header is pushed before the counts, so popping yields the fonts count first and the
		// header last.
		debugMessages.push("Debug information:");
		debugMessages.push("Total textures loaded:" + getTexturesAmount());
		debugMessages.push("Total sounds loaded:" + getSoundsAmount());
		debugMessages.push("Total fonts loaded:" + getFontsAmount());
	}
}
