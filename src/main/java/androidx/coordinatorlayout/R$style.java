/*
 * Holds one style resource identifier as an int constant.
 */
package androidx.coordinatorlayout;

public final class R$style {
    public static final int style_7f1202da = 0x7f1202da;

    private R$style() {
    }
}
