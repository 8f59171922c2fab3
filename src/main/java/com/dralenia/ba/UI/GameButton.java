/*
 * Button polled each frame rather than placed in a scene graph. The caller runs `update` to test
 * the current touch, reads `isClicked`, and calls `render`, which begins and ends the batch
 * itself. Position is the centre in the camera's world coordinates; touches are unprojected
 * through the same camera, so both sides of the hit test share one space. Numeric labels are drawn
 * with digit glyphs cut from the "hud" texture. `InfoButton` and `LevelSelectButton` extend it and
 * reuse its fields and `drawString`.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dralenia.ba.BlocksAdventures;

public class GameButton{
    protected TextureRegion reg;
    protected float x, y, width, height;
    protected float startX, startY, offsetX = 0, offsetY = 0;
    protected OrthographicCamera cam;
    /**
     * Both constructors set `availiable` to false, so a new button ignores touches and draws red
     * until `setAvailiable(true)` is called.
     */
    protected boolean availiable, clicked, visible = true, active = false;
    protected Vector3 vec;
    protected TextureRegion[] font;
    protected String text;

    public GameButton() {

    }

    public GameButton(TextureRegion reg, float x, float y, float width, float height, OrthographicCamera cam) {
        this.reg = reg;
        this.x = x;
        this.y = y;
        startX = x;
        startY = y;
        this.cam = cam;
        availiable = false;
        visible = true;
        this.width = width;
        this.height = height;
        vec = new Vector3();
        Texture tex = BlocksAdventures.res.getTexture("hud");
        // Eleven glyphs: `drawString` uses indices 0-9 for digits and 10 for '/'. Six 9x9 cells
        // come from row y=16 and five more from row y=25, both starting at x=32; for example,
        // index 7 is cell 1 of the second row, at (41, 25).
        font = new TextureRegion[11];
        int i;
        for (i = 0; i < 6; i++) {
            font[i] = new TextureRegion(tex, i * 9 + 32, 16, 9, 9);
        }
        for (i = 0; i < 5; i++) {
            font[i + 6] = new TextureRegion(tex, i * 9 + 32, 25, 9, 9);
        }
    }

    public GameButton(TextureRegion reg, float x, float y, OrthographicCamera cam) {
        this.reg = reg;
        this.x = x;
        this.y = y;
        startX = x;
        startY = y;
        this.cam = cam;
        availiable = false;
        visible = true;
        this.width = reg.getRegionWidth();
        this.height = reg.getRegionHeight();
        vec = new Vector3();
        Texture tex = BlocksAdventures.res.getTexture("hud");
        font = new TextureRegion[11];
        int i;
        for (i = 0; i < 6; i++) {
            font[i] = new TextureRegion(tex, i * 9 + 32, 16, 9, 9);
        }
        for (i = 0; i < 5; i++) {
            font[i + 6] = new TextureRegion(tex, i * 9 + 32, 25, 9, 9);
        }
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isAvailiable() {
        return availiable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAvailiable(boolean state) {
        availiable = state;
    }

    public void setVisible(boolean state) {
        visible = state;
    }

    public void setText(String s) {
        text = s;
    }

    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        Color color = sb.getColor();
        if (!availiable)
            sb.setColor(1, 0, 0, 1);
        // The drawn size is always a tenth of the screen height, whatever `width` and `height`
        // hold, while the corner still comes from them; on a 720-pixel-tall screen the button is
        // 72x72.
        sb.draw(reg, x - width / 2, y - height / 2, Gdx.graphics.getHeight() / 10, Gdx.graphics.getHeight() / 10);
        if (text != null)
            drawString(sb, text, x, y);
        sb.setColor(color);
        sb.end();
    }

    public void update(float dt) {
        // The offset shifts the raw screen touch point before unprojecting, moving the probe
        // rather than the button.
        vec.set(Gdx.input.getX() + offsetX, Gdx.input.getY() + offsetY, 0);
        cam.unproject(vec);
        if (Gdx.input.isTouched()) {
            if (availiable && visible) {
                // The box is widened on every side by a twenty-fifth of the screen width,
                // integer-divided; the vertical tests use the width too. On a 1000-pixel-wide
                // screen the margin is 40 units.
                if ((vec.x > x - width / 2 - (Gdx.graphics.getWidth() / 25))
                        && (vec.x < (x + width / 2) + Gdx.graphics.getWidth() / 25)
                        && (vec.y > y - height / 2 - (Gdx.graphics.getWidth() / 25))
                        && (vec.y < (y + height / 2) + Gdx.graphics.getWidth() / 25)) {
                    // Stays true on every frame the touch is held inside, so callers see a held
                    // state rather than a single click.
                    clicked = true;
                } else
                    clicked = false;
            } else clicked = false;
        } else clicked = false;
    }

    public Vector2 getPosition() {
        return new Vector2(x, y);
    }

    public Vector2 getStartPosition() {
        return new Vector2(startX, startY);
    }

    public Vector2 getSize() {
        return new Vector2(width, height);
    }

    public void setPosition(Vector2 pos) {
        x = pos.x;
        y = pos.y;
    }

    public void setSize(Vector2 size) {
        width = size.x;
        height = size.y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float w, float h) {
        width = w;
        height = h;
    }

    public void setOffset(Vector2 offset) {
        offsetX = offset.x;
        offsetY = offset.y;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    protected void drawString(SpriteBatch sb, String s, float x, float y) {
        int len = s.length();
        // Centres the string using the 9-pixel source glyph width: for "3/5", len 3 gives 27 / 2 =
        // 13 in integer arithmetic.
        float xo = font[0].getRegionWidth() * len / 2;
        float yo = font[0].getRegionHeight() / 2;
        // Each glyph is drawn at a thirtieth of the screen height, for example 24 units on a
        // 720-pixel-tall screen.
        float size = Gdx.graphics.getHeight() / 30;
        int i;
        for (i = 0; i < len; i++) {
            char c = s.charAt(i);
            if (c == '/') c = 10;
            else if (c >= '0' && c <= '9') {
                c -= '0';
            } else continue;
            sb.draw(font[c], i * size + x - xo, y - yo, size, size);
        }
    }
}
