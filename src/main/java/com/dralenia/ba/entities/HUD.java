/*
 * Heads-up display drawn in screen pixels. At top left it shows a framed block icon for the colour
 * the player's first fixture collides with; at top right it shows a medal followed by
 * GameScreen.progress. The static drawString renders digits and '/' from eleven 9×9 glyphs that
 * initFont cuts from the hud texture, and render uses it for the progress number. render opens and
 * closes the batch itself.
 */
package com.dralenia.ba.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dralenia.ba.BlocksAdventures;
import com.dralenia.ba.handlers.Physics;
import com.dralenia.ba.screens.GameScreen;

public class HUD {
    private Player player;
    private TextureRegion[] blocks;
    public static TextureRegion[] font;

    public HUD(Player player) {
        this.player = player;
        Texture tex = BlocksAdventures.res.getTexture("blocks");
        blocks = TextureRegion.split(tex, 32, 32)[0];
        initFont();
    }

    public static void initFont() {
        Texture fonttex = BlocksAdventures.res.getTexture("hud");
        // Glyphs 0 to 5 come from the row at y 16 and glyphs 6 to 10 from the row at y 25, each 9
        // wide starting at x 32; glyph 7 sits at (41, 25).
        font = new TextureRegion[11];
        int i = 0;
        for (; i < 6; i++) {
            font[i] = new TextureRegion(fonttex, (i * 9) + 32, 16, 9, 9);
        }
        for (; i < 11; i++) {
            font[i] = new TextureRegion(fonttex, ((i - 6) * 9) + 32, 16 + 9, 9, 9);
        }
    }

    public static TextureRegion[] getFont() {
        return font;
    }

    public static void drawString(SpriteBatch sb, String s, float x, float y) {
        initFont();
        int len = s.length();
        // The offsets use the 9-pixel source glyph in int division, while glyphs are drawn size
        // apart; for "12" at height 720, xo is 9, yo is 4 and size is 24.
        float xo = font[0].getRegionWidth() * len / 2, yo = font[0].getRegionHeight() / 2, size = Gdx.graphics.getHeight() / 30;
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // '/' uses the glyph after the digits
            if (c == '/') {
                c = 10;
            } else if (c >= '0' && c <= '9') {
                c -= 48;
            } else continue;
            sb.draw(font[c], (i * size) + x - xo, y - yo, size, size);
        }
    }

    public void render(SpriteBatch sb) {
        // Mask bits of the player's first fixture choose the block icon. All icons share one spot,
        // so if several bits are set, blue's icon is drawn last and on top.
        short bits = player.getBody().getFixtureList().first().getFilterData().maskBits;

        sb.begin();
        if ((bits & Physics.BIT_RED) != 0) {
            sb.draw(blocks[2], Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.9f, Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
        }
        if ((bits & Physics.BIT_GREEN) != 0) {
            sb.draw(blocks[1], Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.9f, Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
        }
        if ((bits & Physics.BIT_BLUE) != 0) {
            sb.draw(blocks[0], Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.9f, Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getWidth() * 0.05f);
        }

        // The frame is centred on the icon and has twice its side: at 1280×720 the icon is 64 wide
        // at (64, 648), so the 128-pixel frame starts at (32, 616).
        float frameX = Gdx.graphics.getWidth() * 0.05f + Gdx.graphics.getWidth() * 0.05f / 2;
        float frameY = Gdx.graphics.getHeight() * 0.9f + Gdx.graphics.getWidth() * 0.05f / 2;
        float frameSize = Gdx.graphics.getWidth() * 0.05f * 2;
        TextureRegion frame = new TextureRegion(BlocksAdventures.res.getTexture("hud"), 0, 0, 32, 32);
        sb.draw(frame, frameX - frameSize/2, frameY - frameSize/2, frameSize, frameSize);
        sb.end();

        Texture tex = BlocksAdventures.res.getTexture("medal");
        TextureRegion medal = new TextureRegion(tex);
        sb.begin();
        sb.draw(medal, Gdx.graphics.getWidth() * 0.9f, Gdx.graphics.getHeight() * 0.9f, Gdx.graphics.getWidth() / 20, Gdx.graphics.getWidth() / 20);
        // The text starts w/80 to the right of the medal, at the medal's mid-height; at 1280×720
        // the x and y passed to drawString are 1232 and 680.
        drawString(sb, Integer.toString(GameScreen.progress), Gdx.graphics.getWidth() * 0.9f + Gdx.graphics.getWidth() / 20 + Gdx.graphics.getWidth() / 80, Gdx.graphics.getHeight() * 0.9f + Gdx.graphics.getWidth() / 20 / 2);

        sb.end();
    }

}
