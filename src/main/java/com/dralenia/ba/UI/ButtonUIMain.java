/*
 * Scene2d button actor drawn centred on (x, y). Its art comes either from a one-column, four-frame
 * sprite sheet or from one texture reused for every state. A touch listener swaps to the active
 * frame on press and back on release, showing the disabled frame instead when `state` is 3.
 * Drawing tints the image red when `availiable` is false and overlays optional text with the
 * shared game font. The centre is kept in its own fields, and `setBounds` converts it to the
 * lower-left corner that Actor hit testing uses.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dralenia.ba.BlocksAdventures;

public class ButtonUIMain extends Actor {
    private TextureRegion image_default, image_hover, image_active, image_disabled, image;
    /**
     * Plain int; `touchUp` treats 3 as disabled, which matches the ordinal of `States.DISABLED`.
     */
    private int state = 0;
    private boolean availiable = true;
    private float x, y, width, height;
    private float startX, startY, offsetX, offsetY;
    private int id;
    private String text;

    public enum States {
        DEFAULT, ACTIVE, HOVER, DISABLED
    }

    public ButtonUIMain(Texture reg, float x, float y, float width, float height, boolean isSpritesheet) {
        if (isSpritesheet) {
            // Cuts the sheet into 200x85 cells and uses only column 0: row 0 is default, row 1
            // active, row 2 hover and row 3 disabled. The texture therefore needs at least four
            // rows (340 pixels tall), or the row index goes out of bounds.
            TextureRegion[][] regs = TextureRegion.split(reg, 200, 85);
            image_default = regs[0][0];
            image_hover = regs[2][0];
            image_active = regs[1][0];
            image_disabled = regs[3][0];
            image = image_default;
        } else {
            // A single texture gives each state its own region over the whole image, so every
            // state looks the same.
            image = new TextureRegion(reg);
            image_active = new TextureRegion(reg);
            image_default = new TextureRegion(reg);
            image_disabled = new TextureRegion(reg);
            image_hover = new TextureRegion(reg);
        }
        this.x = x;
        this.y = y;
        startX = x;
        startY = y;
        this.width = width;
        this.height = height;
        id = 0;
        setTouchable(Touchable.enabled);
        // Actor bounds start at the lower-left corner, so a 200x85 button centred at (400, 300)
        // gets bounds starting at (300, 257.5).
        setBounds(x - width / 2, y - height / 2, width, height);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                image = image_active;
                // Returning true claims the touch, so Scene2d delivers the matching `touchUp` to
                // this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                image = image_default;
                if (state == 3) {
                    image = image_disabled;
                }

            }
        });

    }

    @Override
    public void draw(Batch sb, float parentAlpha) {
        // The batch colour is saved and restored afterwards, so the red tint does not carry over
        // to later draws.
        Color color = sb.getColor();
        if (!availiable)
            sb.setColor(1, 0, 0, 1);
        sb.draw(image, x - width / 2, y - height / 2, width, height);
        if (text != null)
            BlocksAdventures.font.drawMultiLine(sb, text, x, y + height / 2 - height / 7, 0f, BitmapFont.HAlignment.CENTER);
        sb.setColor(color);
    }

    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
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

    public int getState() {
        return state;
    }

    @Override
    public void setPosition(float x, float y, int align) {
        this.x = x;
        this.y = y;
        setBounds(x - width / 2, y - height / 2, width, height);
    }

    @Override
    public void setSize(float w, float h) {
        width = w;
        height = h;
    }

    /**
     * The offset is only stored and returned by `getOffset`; `draw` does not apply it.
     */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String s) {
        text = s;
    }
}
