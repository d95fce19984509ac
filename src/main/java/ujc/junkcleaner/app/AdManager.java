/*
 * Declares a single boolean query, isAdReady, for implementing classes to answer.
 */
package ujc.junkcleaner.app;

public interface AdManager {
    boolean isAdReady();
}
