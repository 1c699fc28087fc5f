package com.valvirix.survive.jpn.lite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
