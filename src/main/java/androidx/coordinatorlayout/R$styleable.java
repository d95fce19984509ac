/*
 * Holds attribute identifier arrays and int index constants that give positions within such
 * arrays, in the form used for Android TypedArray lookups.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int index3 = 0x00000003;
    public static final int index4 = 0x00000004;
    public static final int index1a = 0x00000001;
    /**
     * Equal values such as index1a and index1b stay separate constants, and nothing in the class
     * ties either one to a particular array.
     */
    public static final int index1b = 0x00000001;
    public static final int index5 = 0x00000005;
    public static final int index0a = 0x00000000;
    public static final int index0b = 0x00000000;
    public static final int index2 = 0x00000002;
    public static final int index6 = 0x00000006;
    public static final int[] attrsOfSize2 = new int[] {
        0x7f0401f9,
        0x7f040327
    };
    /**
     * Indexes 0 through 6 all fall inside this seven-entry array, while only 0 and 1 are valid for
     * attrsOfSize2.
     */
    public static final int[] attrsOfSize7 = new int[] {
        0x010100b3,
        0x7f040202,
        0x7f040203,
        0x7f040204,
        0x7f040231,
        0x7f04023a,
        0x7f04023b
    };

    private R$styleable() {
    }
}
