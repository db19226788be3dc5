package app.news;

/**
 * Shared by reference; PlayerCleanup.a() sets enabled to false.
 */
public final class FlagHolder {
    public boolean enabled;
}
