/*
 * Holds five attribute identifier arrays of sizes 3, 7, 10, 12 and 2, plus int index constants
 * giving positions within such arrays, in the form used to read values from an Android TypedArray.
 * Index values run from 0 to 11, so attrsOfSize12 is the only array that can take every one of
 * them. Several constants share a value, for example index0a through index0e are all 0.
 */
package androidx.core;

public final class R$styleable {
    public static final int index3a = 0x00000003;
    public static final int index7a = 0x00000007;
    public static final int index6a = 0x00000006;
    public static final int index5a = 0x00000005;
    public static final int index1a = 0x00000001;
    public static final int index2a = 0x00000002;
    public static final int index3b = 0x00000003;
    public static final int index9a = 0x00000009;
    public static final int index1b = 0x00000001;
    public static final int index1c = 0x00000001;
    public static final int index6b = 0x00000006;
    /**
     * 0x0a is 10. This constant and index11 (11) are in range only for attrsOfSize12, because
     * attrsOfSize10 ends at slot 9.
     */
    public static final int index10 = 0x0000000a;
    public static final int index1d = 0x00000001;
    public static final int index11 = 0x0000000b;
    public static final int index8a = 0x00000008;
    public static final int index2b = 0x00000002;
    public static final int index4a = 0x00000004;
    public static final int index0a = 0x00000000;
    public static final int index8b = 0x00000008;
    public static final int index0b = 0x00000000;
    public static final int index0c = 0x00000000;
    public static final int index5b = 0x00000005;
    public static final int index4b = 0x00000004;
    public static final int index2c = 0x00000002;
    public static final int index6c = 0x00000006;
    public static final int index4c = 0x00000004;
    public static final int index0d = 0x00000000;
    public static final int index1e = 0x00000001;
    public static final int index9b = 0x00000009;
    public static final int index0e = 0x00000000;
    public static final int index5c = 0x00000005;
    public static final int index2d = 0x00000002;
    public static final int index3c = 0x00000003;
    public static final int index7b = 0x00000007;
    /**
     * Slot 2 holds 0x7f04002d, the same value as attr_7f04002d in this package's R$attr. An index
     * of 2 used with this array therefore reads that attribute.
     */
    public static final int[] attrsOfSize3 = new int[] {
        0x010101a5,
        0x0101031f,
        0x7f04002d
    };
    public static final int[] attrsOfSize7 = new int[] {
        0x7f0401a1,
        0x7f0401a2,
        0x7f0401a3,
        0x7f0401a4,
        0x7f0401a5,
        0x7f0401a6,
        0x7f0401a7
    };
    public static final int[] attrsOfSize10 = new int[] {
        0x01010532,
        0x01010533,
        0x0101053f,
        0x0101056f,
        0x01010570,
        0x7f04019f,
        0x7f0401a8,
        0x7f0401a9,
        0x7f0401aa,
        0x7f0403b6
    };
    public static final int[] attrsOfSize12 = new int[] {
        0x0101019d,
        0x0101019e,
        0x010101a1,
        0x010101a2,
        0x010101a3,
        0x010101a4,
        0x01010201,
        0x0101020b,
        0x01010510,
        0x01010511,
        0x01010512,
        0x01010513
    };
    /**
     * The first entry equals the first entry of attrsOfSize3, and only indexes 0 and 1 are valid
     * for this array.
     */
    public static final int[] attrsOfSize2 = new int[] {
        0x010101a5,
        0x01010514
    };

    /**
     * Private constructor keeps the class from being instantiated.
     */
    private R$styleable() {
    }
}
