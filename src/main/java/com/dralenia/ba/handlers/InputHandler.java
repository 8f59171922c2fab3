package com.dralenia.ba.handlers;

/**
 * Key and touch state shared by InputProcessorHandler and the screens. Key slots: Z 0, X 1, BACK 2,
 * ESCAPE 3. Screens call update() once at the end of each frame, so isPressed is true only in the
 * frame in which a key went down.
 */
public class InputHandler {
	public static int x, y;
	public static boolean touch;
	private static final int NUM_KEYS = 4;
	private static boolean[] keys = new boolean[NUM_KEYS];
	private static boolean[] pkeys = new boolean[NUM_KEYS];

	public static void update() {
		for (int i = 0; i < NUM_KEYS; i++) {
			pkeys[i] = keys[i];
		}
	}

	public static void setKey(int i, boolean down) {
		keys[i] = down;
	}

	public static boolean isPressed(int i) {
		return keys[i] && !pkeys[i];
	}

	public static boolean isTouched() {
		return touch;
	}
}
