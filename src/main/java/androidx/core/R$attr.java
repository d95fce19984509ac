/*
 * Holds two attribute resource identifiers as int constants.
 */
package androidx.core;

public final class R$attr {
    public static final int attr_7f0402a6 = 0x7f0402a6;
    public static final int attr_7f04002d = 0x7f04002d;

    private R$attr() {
    }
}
