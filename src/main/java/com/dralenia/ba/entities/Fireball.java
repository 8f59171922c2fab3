/*
 * Sprite whose body is tagged with the user data string "fireball" and animated with the top row
 * of the fireball texture, cut into 17×12 frames, passing 1/12 to setAnimation.
 */
package com.dralenia.ba.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.dralenia.ba.BlocksAdventures;

public class Fireball extends Sprite {
    private Array<Fireball> fireballs;

    float accum;

    public Fireball(Body body) {
        super(body);
        body.setUserData("fireball");
        accum = 0;
        Texture tex = BlocksAdventures.res.getTexture("fireball");
        TextureRegion[] sprites = TextureRegion.split(tex, 17, 12)[0];
        setAnimation(sprites, 1 / 12f);
    }
}
