package com.dralenia.ba.handlers;

public class Physics {
	/**
	 * this const defines pixels to meter in the physic world.
	 * this const also used to correct positioning on the screen and size of the object.
	 */
	public static final float PPM = 200.0f;
	
	/**
	 * This const number is the category of  the object in the physics world
	 */
	public static final short BIT_NULL = 0x0001;
	/**
	 * Each category is one distinct bit, so categories can be OR-ed into masks, e.g. BIT_PLAYER |
	 * BIT_CRYSTAL = 0x0022.
	 */
	public static final short BIT_PLAYER = 0x0002;
	public static final short BIT_RED = 0x0004;
	public static final short BIT_GREEN = 0x0008;
	public static final short BIT_BLUE = 0x0010;
	public static final short BIT_CRYSTAL = 0x0020;
	public static final short BIT_FIREBALL = 0x0040;
}
