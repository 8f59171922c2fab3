/*
 * Holds the player's save state in static fields shared by every screen: medal counts per level,
 * bought ability levels and coins, persisted through libGDX Preferences named "save". The
 * constructor sizes the arrays and then loads them. saveGame and loadGame map each array slot to a
 * preference key, and update derives the medal totals from the level slots.
 */
package com.dralenia.ba.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.XmlReader;
import com.dralenia.ba.player.Ability;

import java.io.IOException;

public class GameData {
	public static int[] abilities,levels;
	public static boolean loaded = false;
	public static int medals = 0;
	public static int max_medals = 0;
	public static int abilities_amount = 0;
	public static int coins = 0;
	public GameData() {
		XmlReader reader = new XmlReader();
		try {
			XmlReader.Element root = reader.parse(Gdx.files.internal("xml/abilities.xml"));
			// Every child of the root counts as an ability; if parsing fails, the count stays 0
			// and the abilities array is empty.
			abilities_amount = root.getChildCount();
		} catch (IOException e) {
			e.printStackTrace();
		}
		levels = new int[11];
		abilities = new int[abilities_amount];
		
		for(int i=0;i<levels.length;i++) {
			levels[i] = 0;
		}
		for(int i=0;i<abilities_amount;i++) {
			abilities[i] = 0;
		}
		// This must follow the array allocation, because loadGame creates Ability objects and each
		// one reads GameData.abilities.
		loadGame();	
	}
	
	public void saveGame() {
		Preferences prefs = Gdx.app.getPreferences("save");

		/**
		 * Level progress
		 */
		for(int i=0;i<11;i++) {
			prefs.putInteger("level" + i, levels[i]);
			System.out.println("Preference for level " + i + " is " + levels[i]);
		}

		/**
		 * Abilities levels
		 */

		for(int i=0;i<abilities_amount;i++) {
			// Ability levels are keyed by the names read from XML, so renaming an ability in the
			// file makes its saved level read back as 0.
			Ability ability = new Ability(i);
			prefs.putInteger(ability.name, abilities[i]);
			System.out.println("Preference for ability " + ability.name + " is " + abilities[i]);
		}

		/**
		 * Coins
		 */
		prefs.putInteger("coins", coins);
		prefs.flush();
	}
	public void loadGame() {
		Preferences prefs = Gdx.app.getPreferences("save");
		/**
		 * Level progress
		 */

		for(int i=0;i<levels.length;i++) {
			// Missing keys read as 0, so a first run starts every level with no medals.
			levels[i] = prefs.getInteger("level" + i);
		}

		/**
		 * Abilities levels
		 */
		for(int i=0;i<abilities.length;i++) {
			Ability ability = new Ability(i);
			abilities[i] = prefs.getInteger(ability.name);
		}

		/**
		 * Coins
		 */
		coins = prefs.getInteger("coins");
		loaded = true;
		update();
	}
	/**
	 * Recounts earned and maximum medals from the level progress
	 */
	public static void update() {
		medals = 0;
		max_medals = 0;
		for(int i=0;i<levels.length;i++) {
			medals += levels[i];
			// Each level counts for 3 possible medals, so with 11 levels max_medals ends at 33.
			max_medals += 3;
		}
	}
	/**
	 * Returns true when the game state is fully loaded
	 */
	public static boolean isGameLoaded() {
		return loaded;
	}
	/**
	 * Return progress of level.
	 */
	public static int getLevelProgress(int level) {
		return levels[level];
	}
	/**
	 * Total earned medals and the maximum possible amount
	 */
	public static int getTotalMedals() {
		return medals;
	}
	public static int getMaxMedals() {
		return max_medals;
	}
	public static int getAbilityLevel(int i) {
		return abilities[i];
	}
	public static void setAbilityLevel(int i, int level) {
		abilities[i] = level;
	}
}
