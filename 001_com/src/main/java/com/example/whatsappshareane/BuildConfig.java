package com.example.whatsappshareane;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
