/*
 * Menu button drawn centred on (x, y) at width by height; update unprojects the touch through the
 * camera and sets clicked when it lands in a box grown around the button. render begins and ends
 * the batch itself, so the batch must not already be drawing when it is called.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.handlers.InputHandler;

public class MainMenuButton extends GameButton {
    private float width, height;
    private boolean transparent;
    private float alpha;
    private float dt;

    public MainMenuButton() {

    }

    public MainMenuButton(TextureRegion reg, float x, float y, OrthographicCamera cam, float width, float heigth) {
        super(reg, x, y, cam);
        availiable = true;
        this.width = width;
        this.height = heigth;
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.begin();
        sb.draw(reg, x - width / 2, y - height / 2, width, height);
        sb.end();
    }

    @Override
    public void update(float dt) {
        this.dt = dt;

        vec.set(InputHandler.x, InputHandler.y, 0);
        cam.unproject(vec);
        // The margin is screen width / 25 in int division on all four sides, the vertical ones
        // too: at width 1000, a 200-wide button at x 500 takes touches from 360 to 640.
        if (InputHandler.isTouched() && availiable && vec.x > x - width / 2 - Gdx.graphics.getWidth()/25 && vec.x < x + width / 2 + Gdx.graphics.getWidth()/25 && vec.y > y - height / 2 - Gdx.graphics.getWidth()/25 && vec.y < y + height / 2 + Gdx.graphics.getWidth()/25) {
            clicked = true;
        } else clicked = false;
    }
}
