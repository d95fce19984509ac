/*
 * Holds 46 id resource constants in a class that serves only as a namespace. Each constant's name
 * ends in its own hex value. The values form two gap-free runs, 0x7f0a000f to 0x7f0a002f and
 * 0x7f0a0215 to 0x7f0a0221, and are declared out of numeric order.
 */
package androidx.core;

public final class R$id {
    /**
     * These are static final int constant expressions, so javac copies their values into calling
     * classes. A changed value reaches those classes only after they are recompiled.
     */
    public static final int id_7f0a001f = 0x7f0a001f;
    public static final int id_7f0a0023 = 0x7f0a0023;
    public static final int id_7f0a001a = 0x7f0a001a;
    public static final int id_7f0a0021 = 0x7f0a0021;
    public static final int id_7f0a0028 = 0x7f0a0028;
    public static final int id_7f0a0016 = 0x7f0a0016;
    public static final int id_7f0a021c = 0x7f0a021c;
    public static final int id_7f0a0017 = 0x7f0a0017;
    /**
     * Lowest value of the second run: 0x221 - 0x215 + 1 = 13 ids, which with the first run's 33
     * gives the 46 declared here.
     */
    public static final int id_7f0a0215 = 0x7f0a0215;
    public static final int id_7f0a001d = 0x7f0a001d;
    public static final int id_7f0a0011 = 0x7f0a0011;
    public static final int id_7f0a0022 = 0x7f0a0022;
    public static final int id_7f0a0216 = 0x7f0a0216;
    public static final int id_7f0a021a = 0x7f0a021a;
    public static final int id_7f0a0217 = 0x7f0a0217;
    public static final int id_7f0a0024 = 0x7f0a0024;
    public static final int id_7f0a021f = 0x7f0a021f;
    public static final int id_7f0a0012 = 0x7f0a0012;
    public static final int id_7f0a002b = 0x7f0a002b;
    public static final int id_7f0a0221 = 0x7f0a0221;
    public static final int id_7f0a001c = 0x7f0a001c;
    public static final int id_7f0a002f = 0x7f0a002f;
    public static final int id_7f0a0027 = 0x7f0a0027;
    public static final int id_7f0a0014 = 0x7f0a0014;
    public static final int id_7f0a002c = 0x7f0a002c;
    public static final int id_7f0a0026 = 0x7f0a0026;
    public static final int id_7f0a0220 = 0x7f0a0220;
    public static final int id_7f0a0018 = 0x7f0a0018;
    public static final int id_7f0a001e = 0x7f0a001e;
    public static final int id_7f0a002d = 0x7f0a002d;
    public static final int id_7f0a0020 = 0x7f0a0020;
    public static final int id_7f0a021b = 0x7f0a021b;
    public static final int id_7f0a0013 = 0x7f0a0013;
    public static final int id_7f0a0218 = 0x7f0a0218;
    public static final int id_7f0a021d = 0x7f0a021d;
    public static final int id_7f0a0010 = 0x7f0a0010;
    public static final int id_7f0a0015 = 0x7f0a0015;
    public static final int id_7f0a0025 = 0x7f0a0025;
    public static final int id_7f0a0219 = 0x7f0a0219;
    public static final int id_7f0a0019 = 0x7f0a0019;
    public static final int id_7f0a0029 = 0x7f0a0029;
    /**
     * Lowest value of the first run: 0x2f - 0x0f + 1 = 33 ids.
     */
    public static final int id_7f0a000f = 0x7f0a000f;
    public static final int id_7f0a002a = 0x7f0a002a;
    public static final int id_7f0a021e = 0x7f0a021e;
    public static final int id_7f0a001b = 0x7f0a001b;
    public static final int id_7f0a002e = 0x7f0a002e;

    /**
     * Private so that no instance can be created; every member is static.
     */
    private R$id() {
    }
}
