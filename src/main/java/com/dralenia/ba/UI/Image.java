/*
 * Scene2d actor that draws one texture centred on the given point at a fixed size, using its own
 * coordinates rather than the Actor position and ignoring `parentAlpha`.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    private Texture texture;
    private float x, y, w, h;

    public Image(Texture tex, float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        texture = tex;
    }

    @Override
    public void draw(Batch sb, float parentAlpha) {
        sb.draw(texture, x - w / 2, y - h / 2, w, h);
    }

}
