/*
 * Holds one attribute resource identifier as an int constant.
 */
package androidx.coordinatorlayout;

public final class R$attr {
    public static final int attr_7f040100 = 0x7f040100;

    private R$attr() {
    }
}
