package com.green;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
