/*
 * Collects `GameButton` instances on a stack; it only stores them and offers no way to read them
 * back.
 */
package com.dralenia.ba.UI;

import java.util.Stack;

public class ButtonsController {
    private Stack<GameButton> buttons = new Stack<GameButton>();

    public ButtonsController() {

    }

    public void addButton(GameButton btn) {
        buttons.push(btn);
    }
}
