/*
 * Pairs a physics body with an animation clock. update adds each frame's delta to stateTime, and
 * render draws the looping frame for that time at the body's position, converted to pixels with
 * Physics.PPM. setAnimation must run before the first render, because animation stays null until
 * then.
 */
package com.dralenia.ba.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.dralenia.ba.handlers.Physics;

/**
 * A Box2D body drawn with a looping animation centred on its position.
 */
public class Sprite {
    protected Body body;
    protected Animation animation;
    protected float stateTime;

    public Sprite(Body body) {
        this.body = body;
    }

    public void setAnimation(TextureRegion[] frames, float delay) {
        animation = new Animation(delay, frames);
        // Resetting the clock makes a newly set animation begin on its first frame.
        stateTime = 0;
    }

    public void update(float dt) {
        stateTime += dt;
    }

    public void render(SpriteBatch sb) {
        TextureRegion frame = animation.getKeyFrame(stateTime, true);
        // render opens and closes the batch itself, so a caller must not already be inside
        // begin/end when it calls render.
        sb.begin();
        // Subtracting half the frame size centres the image on the body; for example, a 26 px
        // frame starts 13 px left of and 13 px below the body's point.
        sb.draw(frame, body.getPosition().x * Physics.PPM - frame.getRegionWidth() / 2f,
                body.getPosition().y * Physics.PPM - frame.getRegionHeight() / 2f);
        sb.end();
    }

    public Body getBody() {
        return body;
    }

    public Vector2 getPosition() {
        return body.getPosition();
    }
}
