/*
 * Stage whose no-argument act() is overridden to do nothing, so calling it never advances actors.
 */
package com.dralenia.ba.UI;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class MoveableStage extends Stage {
    protected float offsetX;
    protected float offsetY;

    @Override
    public void act() {

    }
}
