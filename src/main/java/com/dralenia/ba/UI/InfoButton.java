/*
 * `GameButton` variant with per-state frames. It is available from construction. `update`
 * recomputes the centre from the start position plus the offset and picks a frame: active when
 * touched inside the widened box, hover when the input position is inside but not pressed, default
 * otherwise. `render` draws the current frame at full width and height, then draws the text twice,
 * once with the bitmap font and once with digit glyphs. A listener given to `addListener` is only
 * stored.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.dralenia.ba.BlocksAdventures;

public class InfoButton extends GameButton {
    private TextureRegion image_default, image_hover, image_active, image_disabled, image;
    private InputListener listener;

    public InfoButton(Texture reg, float x, float y, float width, float height, OrthographicCamera cam, boolean isSpritesheet) {
        super(new TextureRegion(reg), x, y, width, height, cam);
        // Overrides the false set by the parent constructor, so the button responds at once.
        availiable = true;
        if (isSpritesheet) {
            // Same one-column 200x85 sheet layout as `ButtonUIMain`: default, active, hover,
            // disabled.
            TextureRegion[][] regs = TextureRegion.split(reg, 200, 85);
            image_default = regs[0][0];
            image_hover = regs[2][0];
            image_active = regs[1][0];
            image_disabled = regs[3][0];
            image = image_default;
        } else {
            image = new TextureRegion(reg);
            image_active = new TextureRegion(reg);
            image_default = new TextureRegion(reg);
            image_disabled = new TextureRegion(reg);
            image_hover = new TextureRegion(reg);
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        Color color = sb.getColor();
        if (!availiable)
            sb.setColor(1, 0, 0, 1);
        sb.draw(image, x - width / 2, y - height / 2, width, height);
        if (text != null)
            BlocksAdventures.font.drawMultiLine(sb, text, x, y + height / 2 - height / 7, 0f, BitmapFont.HAlignment.CENTER);
        // Text is drawn by both the bitmap font above and the digit glyphs, so digit-only text
        // appears in both styles.
        if (text != null)
            drawString(sb, text, x, y);
        sb.setColor(color);
        sb.end();
    }

    @Override
    public void update(float dt) {
        // Here the offset moves the button itself: a start x of 400 with an offset of -50 gives a
        // centre of 350.
        x = startX + offsetX;
        y = startY + offsetY;
        // The offset is not added to the probe, unlike the parent, so the last input position is
        // tested as is, which is what lets the hover frame appear without a press.
        vec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        cam.unproject(vec);
        if (availiable && visible) {
            if ((vec.x > x - width / 2 - (Gdx.graphics.getWidth() / 25))
                    && (vec.x < (x + width / 2) + Gdx.graphics.getWidth() / 25)
                    && (vec.y > y - height / 2 - (Gdx.graphics.getWidth() / 25))
                    && (vec.y < (y + height / 2) + Gdx.graphics.getWidth() / 25))
                if (Gdx.input.isTouched()) {
                    clicked = true;
                    image = image_active;
                } else {
                    clicked = false;
                    image = image_hover;
                }
            else {
                clicked = false;
                image = image_default;
            }
        } else {
            clicked = false;
            image = image_default;
        }
    }

    @Override
    public void setText(String s) {
        text = s;
    }

    public void addListener(InputListener listener) {
        this.listener = listener;
    }
}
