package com.taldara.recordingane;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
