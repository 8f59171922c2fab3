package com.dralenia.ba.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.resources.GameData;

public class Player extends Sprite {
    private int numCrystals;
    private int totalCrystals;

    public Player(Body body) {
        super(body);
        Texture tex = BlocksAdventures.res.getTexture("warrior");
        // Frames are 26 by 26 cells, the size of the player's box, first row only.
        TextureRegion[] sprites = TextureRegion.split(tex, 26, 26)[0];
        setAnimation(sprites, 1 / 12f);
    }

    /**
     * Each crystal collected is also one coin for the shop.
     */
    public void collectCrystal() {
        numCrystals++;
        GameData.coins++;
    }

    public int getNumCrystals() {
        return numCrystals;
    }

    public int getTotalCrystals() {
        return totalCrystals;
    }

    public void setTotalCrystals(int totalCrystals) {
        this.totalCrystals = totalCrystals;
    }
}
