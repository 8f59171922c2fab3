/*
 * Scene2d panel actor that draws a texture centred on (x, y), with optional multi-line text in the
 * shared game font. It starts hidden, and `onSplashFinishedRunnable` makes it visible when whoever
 * schedules that runnable runs it. Text is kept as one string that `addText` appends to, so
 * `setText` must come first.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dralenia.ba.BlocksAdventures;

public class Frame extends Actor {
    protected float x, y, width, height;
    protected float offsetX, offsetY;
    protected String text;
    protected SpriteBatch sb;
    protected float alpha;
    protected Texture image;

    public Frame(Texture tex, float x, float y, float w, float h) {
        image = tex;
        this.x = x;
        this.y = y;
        width = w;
        height = h;
        // Hidden until `onSplashFinishedRunnable` runs or `setVisible(true)` is called elsewhere.
        setVisible(false);

    }

    Runnable onSplashFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            setVisible(true);
        }
    };

    @Override
    public void draw(Batch sb, float parentAlpha) {
        // Every draw call queues another ten-second `fadeIn` action on this actor.
        this.addAction(Actions.fadeIn(10));

        sb.draw(image, x - width / 2, y - height / 2, width, height);
        if (text != null)
            BlocksAdventures.font.drawMultiLine(sb, text, x, y + height / 2 - height / 7, 0f, BitmapFont.HAlignment.CENTER);
    }

    public Vector2 getPosition() {
        return new Vector2(x, y);
    }

    public Vector2 getSize() {
        return new Vector2(width, height);
    }

    public Vector2 getOffset() {
        return new Vector2(offsetX, offsetY);
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void setSize(float w, float h) {
        width = w;
        height = h;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public void setText(String s) {
        text = s;
    }

    public void addText(String s) {
        // `concat` is called on the current text, so a `NullPointerException` is thrown if
        // `setText` was never called.
        text = text.concat(s);
    }

    public String getText() {
        return text;
    }
}
