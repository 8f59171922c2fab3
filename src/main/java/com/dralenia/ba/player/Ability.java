/*
 * Builds one ability's description by scanning the abilities XML for the element whose id matches.
 * It then reads the bought level and derived price from GameData's shared arrays, so
 * GameData.abilities must be allocated before any instance is created.
 */
package com.dralenia.ba.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.dralenia.ba.resources.GameData;

import java.io.IOException;

public class Ability {
	public String name;
	public String description;
	public int maxlevel,id,cost,level;
	public String icon;
	public Ability(int abilityID) {		
		try {
			XmlReader reader = new XmlReader();
			FileHandle xml = Gdx.files.internal("xml/abilities.xml");
			Array<XmlReader.Element> items = reader.parse(xml).getChildrenByName("ability");
			
			for(XmlReader.Element child : items) {
				int id = child.getInt("id");
				String name = child.getAttribute("name");
				String description = child.getChildByName("description").getAttribute("text");
				int cost = child.getChildByName("upgrade").getInt("cost");
				int maxlevel = child.getChildByName("level").getInt("max");
				String icon = child.getChildByName("icon").get("location");
				// XML ids start at 1 and abilityID at 0, so element id 3 fills abilityID 2; with
				// base cost 10 and level 2 bought, the price is 10 + 2*10 = 30.
				if(id - 1 == abilityID) {
					this.id = abilityID;
					this.name = name;
					this.description = description;
					// The price grows by the base cost with each level already bought.
					this.cost = cost + (GameData.getAbilityLevel(abilityID) * cost);
					this.maxlevel = maxlevel;
					this.icon = icon;
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If no element matched, id keeps its default 0 and level is read from slot 0.
		level = GameData.getAbilityLevel(id);
	}
}
