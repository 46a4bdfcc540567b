package quavomex;

public final class BuildConfig {
    public static final Boolean NOVEL_DEBUG_MODE = Boolean.FALSE;
}
