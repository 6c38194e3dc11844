package vn.obdenor.game.doraemon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
