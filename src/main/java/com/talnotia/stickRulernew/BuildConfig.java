package com.talnotia.stickRulernew;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
