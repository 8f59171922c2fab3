/*
 * Square menu button drawn centred on (x, y) with side size. update unprojects the touch through
 * the camera and sets clicked when it falls in the inherited width and height box, widened by
 * screen width / 25 on each side. render begins and ends the batch itself.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.handlers.InputHandler;

public class PauseMenuButton extends GameButton {
    private float size;

    public PauseMenuButton() {

    }

    public PauseMenuButton(TextureRegion reg, float x, float y, OrthographicCamera cam, float size) {
        super(reg, x, y, cam);
        // The hit test reads the inherited width, so the side length is copied there.
        this.width = size;
        availiable = true;
        this.size = size;
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.begin();
        sb.draw(reg, x - size / 2, y - size / 2, size, size);
        sb.end();
    }

    @Override
    public void update(float dt) {
        vec.set(InputHandler.x, InputHandler.y, 0);
        cam.unproject(vec);
        if (InputHandler.isTouched() && availiable && vec.x > x - width / 2 - Gdx.graphics.getWidth()/25 && vec.x < x + width / 2 + Gdx.graphics.getWidth()/25 && vec.y > y - height / 2 - Gdx.graphics.getWidth()/25 && vec.y < y + height / 2 + Gdx.graphics.getWidth()/25) {
            clicked = true;
        } else clicked = false;
    }
}
