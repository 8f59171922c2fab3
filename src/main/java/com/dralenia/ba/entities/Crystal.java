/*
 * Sprite that animates its body with the top row of the coin texture, cut into 12×12 frames,
 * passing 1/12 to setAnimation.
 */
package com.dralenia.ba.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.dralenia.ba.BlocksAdventures;

public class Crystal extends Sprite {
    public Crystal(Body body) {
        super(body);
        Texture tex = BlocksAdventures.res.getTexture("coin");
        TextureRegion[] sprites = TextureRegion.split(tex, 12, 12)[0];
        setAnimation(sprites, 1 / 12f);
    }
}
