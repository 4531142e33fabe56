package com.PrideRen.Fish;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
