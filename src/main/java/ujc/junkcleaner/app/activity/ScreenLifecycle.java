/*
 * A one-method check that ad loaders call to learn whether their screen is resumed.
 */
package ujc.junkcleaner.app.activity;

/**
 * Tells an ad loader whether its screen is in the foreground, so it shows an ad only then.
 */
public interface ScreenLifecycle {
    boolean isActivityResumed();
}
