package com.dralenia.ba.android;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
