/*
 * Holds two dimension resource identifiers as int constants.
 */
package androidx.core;

public final class R$dimen {
    public static final int dimen_7f07005f = 0x7f07005f;
    public static final int dimen_7f07005e = 0x7f07005e;

    private R$dimen() {
    }
}
