/*
 * Static Box2D body for a level tile: an open chain along its left and top edges, with no
 * friction, colliding only with the player and tagged with the caller's category bits. setPosition
 * does nothing, so the block stays where it was built.
 */
package com.dralenia.ba.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dralenia.ba.handlers.Physics;

public class Block extends Sprite {

    public Block(Body body, World world, Vector2 position, float ts, short bits) {
        super(body);

        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(position);
        ChainShape cs = new ChainShape();


        // Open three-point chain covering only the left and top edges of a ts-wide square, divided
        // by PPM. ts 32 puts the corners at ±0.08.
        Vector2[] v = new Vector2[3];
        v[0] = new Vector2(-ts / 2 / Physics.PPM, -ts / 2 / Physics.PPM);
        v[1] = new Vector2(-ts / 2 / Physics.PPM, ts / 2 / Physics.PPM);
        v[2] = new Vector2(ts / 2 / Physics.PPM, ts / 2 / Physics.PPM);

        cs.createChain(v);

        FixtureDef fd = new FixtureDef();
        fd.friction = 0f;
        fd.shape = cs;

        fd.filter.categoryBits = bits;
        fd.filter.maskBits = Physics.BIT_PLAYER;

        // this.body ends up as the body built here, not the one given to the constructor.
        this.body = world.createBody(bdef);
        this.body.createFixture(fd);
        // The fixture keeps its own copy of the shape, so the shape can be disposed right away.
        cs.dispose();
    }

    public void setPosition(float x, float y) {
    }
}
