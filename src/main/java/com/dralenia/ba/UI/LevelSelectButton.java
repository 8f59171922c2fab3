/*
 * Button for one cell of a five-wide level grid. It declares its own `reg`, `x`, `y`, `width`,
 * `height`, `cam` and `vec`, initialised like the parent's, so inherited methods such as `update`
 * and `setPosition` act on the parent copies while `render` reads these. `render` takes a column
 * and a row, derives the level number, unlocks the level from the medal total, draws the button
 * and then one medal per point of level progress.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.resources.GameData;

public class LevelSelectButton extends GameButton {
    private TextureRegion reg;
    private float x, y, width, height;
    private OrthographicCamera cam;
    private int level;
    Vector3 vec;

    public LevelSelectButton(TextureRegion reg, float x, float y, OrthographicCamera cam) {
        super(reg, x, y, cam);
        this.reg = reg;
        this.x = x;
        this.y = y;
        this.cam = cam;
        availiable = false;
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

    public void render(SpriteBatch sb, int i, int j) {
        sb.setProjectionMatrix(cam.combined);
        // Five levels per row, numbered from 1: column 2 of row 1 gives 1 * 5 + 2 + 1 = 8.
        level = j * 5 + i + 1;
        // Level 1 is always open; other levels need total medals of at least 1.5 times the level
        // number, so level 8 needs 12. Once set to true, `availiable` is not reset here.
        if (GameData.getTotalMedals() >= level * 1.5F || level == 1) availiable = true;
        sb.begin();
        Color color = sb.getColor();
        if (!availiable)
            sb.setColor(1, 0, 0, 1);
        sb.draw(reg, x - width / 2, y - height / 2, Gdx.graphics.getHeight() / 10, Gdx.graphics.getHeight() / 10);
        if (text != null)
            drawString(sb, text, x, y);
        sb.setColor(color);
        sb.end();
        sb.begin();
        // The medals sit below the button, spaced a fiftieth of the screen width apart, each a
        // twenty-fifth of the screen width wide and a twenty-fifth of the screen height tall.
        for (int m = 0; m < GameData.getLevelProgress(level); m++)
            sb.draw(BlocksAdventures.res.getTexture("medal"), x - width / 2 + Gdx.graphics.getWidth() * m / 50 - Gdx.graphics.getWidth() / 100, y - height - Gdx.graphics.getWidth() / 100, Gdx.graphics.getWidth() / 25, Gdx.graphics.getHeight() / 25);
        sb.end();
    }
}
