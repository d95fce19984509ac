/*
 * Holds fixed data for reading styled view attributes: plain int constants whose values run from 0
 * to 64, and int arrays of attribute resource IDs. Under Android's styleable scheme, an array is
 * handed to obtainStyledAttributes, and the returned TypedArray keeps that array's order. So a
 * constant marks a slot in one particular array; it is not an attribute ID itself. No method here
 * computes anything, and every array lists its IDs in ascending numeric order.
 */
package com.google.android.material;

/**
 * The class is final and has only static members. It acts as a holder of values, not a type to
 * extend or instantiate.
 */
public final class R$styleable {
    /**
     * Every int constant from here down is a compile-time constant, so javac copies its value into
     * each class that reads it. Changing a number here has no effect on already-compiled callers
     * until they are rebuilt. Each value only makes sense as a position below the length of the
     * array it is paired with.
     */
    public static final int A6fcb0JalNIv9wCaPXB = 0;
    public static final int A8hLJQ6gc0Dwit = 1;
    public static final int ACS0la3Kax6dHflO4m = 18;
    public static final int AHlAqwkIX8Sjojvyv4OY7 = 1;
    public static final int AKmaUiy9RGO9IgG = 51;
    public static final int AMIkcoYr0Mr9zVBF13Mb49S6fezA = 7;
    public static final int AR6vXY4aMlY8FetrpnD = 10;
    public static final int AYZaYCHMm61kttT07b = 1;
    public static final int AbaSdj0lK4Kgw1TF = 1;
    public static final int AsqGWVbjQFYwqQ4sNem = 9;
    /**
     * A value of 59 is past the end of every array except the 65-entry one at the bottom. There,
     * 59 selects the sixtieth ID, so this constant can only pair with that array.
     */
    public static final int AvS6zmhzImSlph = 59;
    public static final int AvpGbUbOHo = 2;
    public static final int AxWbwEe1DGtKRWZn = 3;
    public static final int AzUex6bPp8P68LN4eNAY = 10;
    public static final int B4RLUJKI53vG52i = 27;
    public static final int B9Qnz2ajH27zIZA53FPHxSjnyDZa = 10;
    public static final int BIIX3is2s3BGT15xIuaGhW = 19;
    public static final int BIUyydWyhVmW4jP = 1;
    public static final int BQdYrKbYOwEIeEWqB = 5;
    /**
     * The value 58 needs an array of at least 59 entries. The only such array here is the 65-entry
     * one, so this constant can only index that array.
     */
    public static final int BRaaBHHxal = 58;
    public static final int Bf21bBlbCKMGCtRUH7WqG72IrEJvW = 0;
    public static final int BlWZhCzpj9tyfJ = 5;
    public static final int Br9hgFCDVy16 = 1;
    public static final int C6D5XycrhKL0KjPqidQdf = 7;
    public static final int C6rN0rTDBdWT0xWNJoQxVyc = 0;
    public static final int CSS5KXh714vT6l = 8;
    public static final int CTbgylgiby9WMDq = 1;
    public static final int CWR0YkAtsEaQqqKO0sI4CP7 = 5;
    public static final int CfX57Y8cYfNL19JdQ4OYX = 14;
    public static final int CkjI3jN8LZ3bppsxyvg = 7;
    public static final int ClTbc0gvRrqpegE5mpPsVR8qLVUI = 16;
    public static final int CsphR0WqEQdshNMIx2dmVGyxjh = 24;
    /**
     * Value 0 is the one position every array has, including the single-entry arrays. It is
     * therefore the only value that is valid against all of them.
     */
    public static final int DL37gJUk0B8ibnctz = 0;
    public static final int DRlSVPxKjtT0IIQmAHvK9zmWdEZI = 5;
    public static final int DjtzguJlsT8I6 = 6;
    public static final int Dsexda3pfTYCsRaW7xvPD6E8Ht = 2;
    public static final int DufMrmxedbQyHQDn = 6;
    public static final int E1LYwhTzYuFgM1G6e3whjh = 0;
    /**
     * At 64, this is the largest constant in the file and the last valid position of the 65-entry
     * array: 65 entries give positions 0 through 64. Any larger index would fall outside every
     * array here.
     */
    public static final int E3BMkiaVbNwgpsiNTzikDgGLCpQt = 64;
    public static final int E7pduA8JQsnEnGQfuAHINdwSk4t = 3;
    public static final int E87OKH1n2F8F9nAK2ynv5dC7y = 35;
    public static final int EKXvGRhtlUkCob5aIIzsSF = 0;
    public static final int ERWIH4VWKTeFyjp9705P = 1;
    /**
     * Value 40 fits only arrays longer than 40 entries. Only two qualify: the 42-entry array and
     * the 65-entry array.
     */
    public static final int ESQ5EE9yPH1oTL2uAH = 40;
    public static final int EV3L7453l0mu2cUTikgMjBqC = 0;
    public static final int Ek85ycAnZ7H6KZgRX1meXPEUYxi = 10;
    public static final int Ekp2rAfBBsDeyyZA = 2;
    public static final int Ep2RsW44Wd4 = 3;
    public static final int EpQFr2PoIE1zqXGiFOFy = 11;
    public static final int F8ckrYkh6KEyeae4eAR0 = 13;
    public static final int FLCeDffjpsQAkh7SewRqu6ftqtyyI = 3;
    public static final int FOx9fyfl2CfyL4RMB91 = 0;
    public static final int FZflBtOiAj = 7;
    public static final int Fl54ulsCABOiedXZefSsCAApFc = 30;
    public static final int FpmtMsGKu4OhCdafz = 1;
    public static final int Frz4YYG64rpipjo = 8;
    public static final int FtTXhKpHJzrOMtxfwzOVoF9seaL = 6;
    public static final int FxpmviX3KHMG = 1;
    public static final int G6YZkpXInAS0gm5hQbW0JEtZEm5os = 10;
    public static final int GCz6WCemRFN = 11;
    public static final int GGm7CWl4v7Udt = 8;
    public static final int GO1ukb8R9oNBGxj = 9;
    public static final int GTob1VlO9JLw3ES = 1;
    public static final int GWjzXwzKojzguhmxck3U2l722wxj = 15;
    public static final int GYRRGJg96fZCCXBv3lXsrmL = 0;
    public static final int GrfAP7dYii2Ti = 0;
    public static final int Gyc1cc1eXNjD = 1;
    public static final int H1sXFJIWpptv90rNOAMPSZ = 9;
    public static final int H27ODbE8lLVku9Ty1YzSukPOvCM = 8;
    public static final int HBFL3uPZy5Kb78IQLzFL5hl1SrC = 3;
    public static final int HBQIOz0m7VWPrCZd0Ua = 1;
    public static final int HCg5MEkTRwP1prHG8EBX = 1;
    public static final int HQBFlIltzIltoS71u = 0;
    public static final int HRndSv1mfBWIZTjK6mHlTyc8zeHG = 4;
    public static final int Ha7UpiWe6ckGZLz = 16;
    public static final int HfDDrYHfdP = 6;
    public static final int HsSd9ipm7Fys73zyxI = 1;
    public static final int IHihqEZXJV = 14;
    public static final int IVpz48mqNe0hVvd = 12;
    public static final int IiDL87P6R70pV2C8NUWRMn = 6;
    public static final int ImdpuOyWd5T3yu7JAQK5DuH = 57;
    public static final int IuBc4RaFH2mIcW2kPcKeiShuiYHh = 29;
    public static final int J0yKKGk6gH = 1;
    public static final int JAvi5k4w1u58P = 2;
    public static final int JBm0qVB9oy5upvhZCdJ7yPA9bAX = 16;
    public static final int JHeQJ75UOvsBJ1uSgN1frH = 14;
    public static final int JNOJ3oM4x7dlw2XRdobQ3 = 5;
    public static final int JRdcbyVM9VngLkpM035 = 12;
    public static final int JS6S2X11rFga = 6;
    public static final int JUK0T4S9gqxbMWdY5Etm0LS1 = 14;
    public static final int JXyb5cCJQE2Y7VYVC = 2;
    public static final int JadiTF2jaBE4BOaiSm = 9;
    public static final int Jj122OAQjX3uQxar0XFN7hwG = 6;
    /**
     * Value 39, like every value from 26 to 41, fits only the 42-entry and 65-entry arrays. The
     * next longest array has 26 entries, so its last position is 25.
     */
    public static final int K997RCkncga0yW1o = 39;
    public static final int Kk1TJLFpdtH89ncyt8bXDuBwbu = 24;
    public static final int KtM9GjZrkr3RCmtm2DEyd = 6;
    public static final int Kv7o23wJfwAOhe9 = 1;
    public static final int KyOnpsWhgmlhaFO = 20;
    public static final int L3OYu9yF47XA = 22;
    public static final int LJX5CAUZBeUa = 8;
    public static final int LJxyVpRcs5qJRC35r1e = 6;
    public static final int LOOWqgWltz = 19;
    public static final int LWVHaUsITmEgeTefvYTteEokzBKH = 46;
    public static final int LX6Dtp5bezoHUT57NYWnC = 1;
    public static final int LZgAdLuVbn5kH03DxwCXSGDdaN = 23;
    public static final int Le3xP1qE2fZ3bTsKe3N7xFw8EKvd = 23;
    public static final int LvJS2Bl07U = 0;
    public static final int MJnam2wsr61z1naR = 20;
    public static final int Mfjf0NMlDBgkd44Ru1ZN = 4;
    public static final int NCR324Trjbjjfd1gogviY = 2;
    public static final int NDbDTmLfjX57TbPuLI012Me = 2;
    public static final int NF4lr28zZIjynnnb5OLpqmuHZi6d = 0;
    /**
     * Value 60 is the sixty-first slot and exists only in the 65-entry array.
     */
    public static final int NIyZYeWePxsi5YNA = 60;
    public static final int NJc28o1jEiA6A = 2;
    public static final int NOr0YOzOWc07ZmiJFJWzQDnMpOM = 26;
    public static final int NVF0SmgDv3J = 9;
    public static final int Nl1RCaeRZT5pWzc08LPHK = 1;
    public static final int NwWsxLzzHul7A647G5 = 3;
    public static final int O7pzeZcg3FeKWMAqv = 2;
    public static final int ODgD10u7B7WRA = 5;
    public static final int OFXpx6JyG2w4GdbQ5xssq2Z7 = 40;
    public static final int OHk2uB6g2zUzPf = 13;
    public static final int OOLvRXUT86OYmZ = 3;
    public static final int OU11tUT33UTBSZAZwY = 0;
    public static final int OabqwZctVm7 = 15;
    public static final int Ofu4ScX15BzjSfj185 = 16;
    /**
     * Value 63 is the second-to-last slot of the 65-entry array. Slot 64 follows, and then the
     * array ends.
     */
    public static final int OgubfKuRgni5RSCcfy = 63;
    public static final int P9dd1Pc6MIS9pe = 8;
    public static final int PBGBvpqYVLNGTBwjOlE73gJHAOXG = 6;
    public static final int PEVzsRpQN4P1C = 2;
    public static final int PJlSHQjc3eDWBcb = 15;
    public static final int PWNhHhgQpCh = 1;
    public static final int PXeD6mp8aaxaRBENF10ku = 4;
    public static final int Pd5qhwwyQG7bs8b6ILAMpT = 7;
    public static final int PiYZwiuKrHrc6Wcc93iBgCHCsBE = 10;
    public static final int PjMXacwDRxHS5bp9 = 0;
    public static final int Q7F93MLOFl8IpPobWN5 = 8;
    public static final int QJsg2kkJdeWP = 11;
    public static final int QV1TSuEKAfXMitfAUkrGCRVqp61 = 22;
    public static final int QeZ51oGDpU = 3;
    public static final int QgiuZaTUAPnH = 19;
    public static final int Qh8F8OJCsJ = 16;
    public static final int QsxB2KXih401vzOHqKs = 5;
    /**
     * Value 41 is the final position of the 42-entry array: 42 entries give positions 0 through
     * 41. It is also a valid mid-array position in the 65-entry array, so the number alone does
     * not show which array it pairs with.
     */
    public static final int R1NuHq3oXOavBE = 41;
    public static final int R6hGJwiAo6cRGz2H6jb = 7;
    public static final int RD3J5RAvUdQcpzFf = 1;
    public static final int RS1qLtMmfEwz8kIgVniuzzahbN = 0;
    public static final int RVbsq0PaEjSmcl9co = 3;
    public static final int RmjlJrINi2cpabHvfoAG = 38;
    public static final int Rs72CbgqcH26HtjOuC = 12;
    public static final int RsdJ1SCa0EA75YbuzMY3JDDaVj = 10;
    public static final int SJs1XTxs9tJyYvyal = 26;
    public static final int SO2uAfWkyNrWHck5F = 31;
    public static final int T0bkyGuXd8XPYEikFN9sTGitu6 = 0;
    public static final int T2sgVrUorTmi = 15;
    public static final int T8R1WmALjJPzifdjp7Oh4qaa = 6;
    public static final int TAXlgM91V65YDIEV8qdOWGeo = 17;
    public static final int TBMJyRrj1GGpJDgxUsPs2KO = 39;
    public static final int TGxHR4PTpCNMIjdfB = 6;
    public static final int TObVMsBUgMjOpK = 19;
    public static final int TTJomaH3jmaRSeeNzwhZvIVM2AXv7 = 2;
    public static final int TTOEQbuYtbwW3EBC = 0;
    public static final int TYle0b7SPsV1 = 9;
    public static final int TyoH6Sz7d67sRtxovnxGVrF4rKv = 1;
    public static final int UQG6cVelw7SvWuCv4GbCTzFRB0BNj = 6;
    public static final int UWOkLLX5CwMCmhpLqvmWmoR03 = 2;
    public static final int UWsRK0MwUHI = 16;
    public static final int UZ8v4gOfQ8L0I3hIkfguW5 = 8;
    public static final int Uelzo8ufzx = 4;
    public static final int UkrOvMHL3Jrr6rVykt2g0sd = 7;
    public static final int UlpsiXs1OMP = 1;
    public static final int UwVOFUy57BeX = 8;
    public static final int V1xnYn7Oo6yw9zi7FS = 0;
    public static final int V3CTmAjeTump6BfWdcLKd = 17;
    public static final int V8Clk87IvrqEU5a5pOx7z = 14;
    public static final int VBl21gMZoJlZCs7 = 9;
    public static final int VDXTMUpt0KaHE = 15;
    public static final int VJZL3KkU5rzzpimf = 1;
    public static final int VO3T4MkTA7wo = 2;
    public static final int VhHVxiwArwpU47w9fyLVCPp6aJ8fR = 0;
    public static final int Vhu9VaGvo0YAe9hHCBVVf = 0;
    public static final int VnIIjTaSJC5dM = 1;
    public static final int Vyhcnbfap8tJVs = 27;
    public static final int VzCH4luXTf8xURZGGpMJ = 13;
    public static final int WAAB8kH2YeQ4khMcoubhC8 = 9;
    public static final int WBjvVMiD7Tt1QUZN = 5;
    public static final int WFRXMoqn5vMuc1n1qdrUr = 2;
    public static final int WK5AbMlz5JD9Ti = 18;
    public static final int WPeAFM4YdOd4XEyCE0OI4 = 4;
    public static final int WXGsxriFlto9ZGfJbrB = 11;
    public static final int WYOHuQnGgCPzA3 = 4;
    public static final int Wbyq5xE1RYQ = 35;
    public static final int WwNEpqY3KqyY0oFfUydafyOj2YO = 4;
    public static final int WwxjMMMwiTbw0Uz3XnH = 2;
    public static final int X3mCp9x8jE = 16;
    /**
     * Values 42 through 64 exceed the 42-entry array's last position of 41, which leaves the
     * 65-entry array as their only possible target. Value 44 is one of them.
     */
    public static final int X59nBq147QwsdxaDkajc7UcF61eZ = 44;
    public static final int XIobXUGruU1D3v6QhVCVHF2C6G = 4;
    public static final int XoL8Slq0z1uGlkgVrFb1NI0tB3uvO = 4;
    public static final int XovTgFNZfpZJ8pE = 9;
    public static final int Xs4C8R3zTkmX52IdUCUJpdj = 5;
    public static final int Y6XfQqGj4DG4f = 4;
    public static final int YA6bTszzutP = 1;
    public static final int YFJx1mlhZHUGgm0k = 12;
    public static final int YRQzxDhGQccfDXuOmAvAcbrP9 = 43;
    public static final int YsEYoeYsLvv = 3;
    public static final int YutYzOM34L = 12;
    public static final int Z7csHimgTHzo = 21;
    public static final int ZHapXkfnQw4OBC47cTLEo6m2g46oW = 13;
    public static final int ZJeXcpyTB2a20g6Bdv5gbOkOSKf = 5;
    public static final int ZMUkI6fHbC0Rxa2x2OiojPAK0 = 12;
    public static final int ZYoeAnN3gDoVOo = 13;
    public static final int ZvG6b33IbU4mKzUbowENvj07X49 = 2;
    public static final int a2h6YeeWTHGR1P1Y43heEd = 13;
    public static final int a3nBQZ1s4678ISU7BZauJnt7Hh = 3;
    public static final int aDc8sRc5c1 = 4;
    public static final int aQgQ7hL2Un89e = 17;
    public static final int apEmP1jgv45Z211DjaJouvpy = 12;
    public static final int b0x0ntnkHYb9nKXge470 = 0;
    public static final int b50r4Daj0FseNcx8AZQmnQ = 4;
    public static final int b6lqgYvnMV8Jb4ZAe317bfP1T9 = 21;
    public static final int b9QAurii5hoZvtL0I8wDEFXt5 = 7;
    public static final int bMnQ6ae924qnBaYbScv9P = 18;
    public static final int bTC20gnbVcj23DRRjGDhzlh3lDd1Y = 0;
    public static final int bVpGDOal6l7aIHJpDL6WzWsx = 6;
    public static final int bhy5m0kFNE4r1OGSFrU = 1;
    public static final int bllJc2xdrXCDONVmc2iLtCBw2HT = 0;
    public static final int boHHSoDF5X47l8Nj1evGYtv5VF = 20;
    public static final int bsdwxMcv3DOlwC8 = 8;
    public static final int bxiQHUhjnxF6CQzcUYF1GLPU8DmHk = 8;
    public static final int byR6hKkpLFqFE9P = 2;
    public static final int c7pyjuYJDQw312cyqT = 9;
    public static final int cNHneS19BzJiAQUVqkApoJ = 0;
    public static final int cT1AoM3Q0KziVeJp5c = 8;
    public static final int caXnqCEzMYTCN5b4xZTCj1 = 4;
    public static final int cm1qYLw5N2BVdECdWHI39xtxCw = 0;
    public static final int cokojzAHMsWBL5OFR0BxrG = 0;
    public static final int cxsm3vOb2pVlFoRZCKcCQgJ3QP = 0;
    public static final int d20qquP3DtOWA1 = 2;
    public static final int d2AiGmpn44eCeH = 0;
    public static final int d5rVv46KyHRE0yaQNbf9Hh4w = 11;
    public static final int dIzD6jcPHX4Y67ZunW3NBMLqXiw = 0;
    public static final int deeiOWIUgohur5wqz9vnKkJWQVlP = 32;
    public static final int dlFsUH7BBbNP5mvTRyXvKAhJQbu = 2;
    public static final int dvhecpgc67A3F = 6;
    public static final int dvw2zbSHMVUFwmWYqcdWV = 4;
    public static final int e1Nu7hOLF9pNvkMvxThi3C = 13;
    public static final int eGRppdVoJ3SuuQZM7qO0RmKcxG = 19;
    public static final int eIKMnzHknlB79FNSWh = 9;
    public static final int eIS97rDiiRALDRDfucD2GZM = 0;
    public static final int eLTRSYBiDOEmcC5S = 4;
    public static final int eQzqoQvfOCkRCNolfZMfOSt4veb = 5;
    public static final int eRjPL9OW845feSVWOPIj5gYDjVV = 0;
    public static final int eSFcUbKm13fD = 0;
    public static final int eXlqmrU6M8WcVhMXyFnJm = 18;
    public static final int ebBV9KD6wx3cnv920w = 7;
    public static final int ecQeilFadXFpL0UePDjOPSw8sHh0l = 3;
    public static final int ej5wT1E87K = 2;
    public static final int eqJbRQ7cv1CIIfC9dWDe = 18;
    public static final int f14QM1Pt9fqhMzrgfLTyCLNlrdE = 17;
    public static final int fAOTMeTgfcGvpjiAscLc = 0;
    public static final int fCNk2UGEwCK9NPW47Mn4mFVS = 6;
    public static final int fD2EiNVoGER9eCS = 5;
    public static final int fLvbXWUKKpL7 = 0;
    public static final int fURbINHuTYa3iFn8Nl4ue1VYR1gCv = 4;
    public static final int fXm4HGZ441SmzPo9zO4kST = 5;
    public static final int fi3Ivs9sfcuDjS3 = 1;
    public static final int fkkt5w0NJTrjqKy07Wr2ThMpDG = 25;
    public static final int fuuvHnVRTZ5ND1gC4HqIm = 10;
    public static final int fwggrftMJaPvOadaHp4apf = 9;
    public static final int fwznc9z44KtBoIREoMIVy9feEA = 7;
    public static final int fxZM4LKr3gkbrnXN = 0;
    public static final int g6CPl1LBMyp7m = 1;
    public static final int g8isJfqKlTKrvZ36oaV1 = 5;
    public static final int gB8uio8oLrcShcNOlTKGvbJo = 10;
    public static final int gGIH7P6d4HHk = 9;
    public static final int gHOhgygDd5jDk = 20;
    public static final int gHhSH7mKgohDaF = 15;
    public static final int gOkzvaI2H3lkOmeg7D = 5;
    public static final int gREMXtqhmBTgoSIrAfZutb = 15;
    public static final int gnjLZBYvjHAk = 20;
    public static final int gwQUiumWGIuz6lykupiiRolf8XIbf = 3;
    public static final int gx2bGTKZmMOc58A2JIXOhfm33rQ = 3;
    public static final int gz9jHbH8OFTk = 3;
    public static final int h5DWuVRvdP0U8crmBUW8J2q = 6;
    public static final int h5Nf9dHynAYYFGY2x4jWbo9Uyjr6 = 5;
    public static final int h6QRkr7sOaiAH3rVfwgJ3N = 2;
    public static final int h8RLxDZfv98fuKdFxOghS8F = 28;
    public static final int hTET4PZ2m3oWSgFoqzQjeiF = 17;
    public static final int hgfoZuTMqKiQcbzT7oX = 2;
    public static final int hiFeqXz1sKJjCJXH6 = 48;
    public static final int hkN7UbUiStaL = 1;
    public static final int hr8C9jD1Ab = 3;
    public static final int i0ArtCqsLIsNiLYh6p = 33;
    public static final int i3jDLvYQOCN8g57OaE9jl0B = 16;
    public static final int i4BpPg1JzqFZMWGXcLedMsch3MUU = 0;
    public static final int iG3ISB9x8c4VLW2NURAtd = 4;
    public static final int iNExBdNfMoeLANH = 11;
    public static final int iUNRntjFkPuPnG = 4;
    /**
     * Value 52 falls in the range that only the 65-entry array can hold.
     */
    public static final int ifzy5DVJHF0o1A6d7u84l6p = 52;
    public static final int iipXr2CvvzNlSik = 9;
    public static final int iqaZIovLFpkda3nma0VEemk = 7;
    public static final int j9SW2Gxqh8NBF = 5;
    public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP = 3;
    public static final int jCEpI1CzorZqxrBE4q9jJYUi = 41;
    public static final int jqSoo2Jqohu2Svonqk = 4;
    public static final int k3V1EtX2wyWc3OPCgTHlrju5Aj = 50;
    public static final int kApfg3oD8LoaDJjMPRR = 12;
    public static final int kMNICQAAJf = 3;
    public static final int kYRxiUYk2CZloQTWItMq7BBX = 2;
    public static final int koXUGZhyRLxYinirZ68FdXYor4PE = 6;
    /**
     * Value 42 is the first position that no array except the 65-entry one has. A 42-entry array
     * stops at position 41.
     */
    public static final int kpf73FhbFJIXANj = 42;
    public static final int l2TP49cfeuwTreS = 1;
    public static final int lTShADn4Zs = 19;
    public static final int lfqIFkLDzKeazxf8I = 32;
    public static final int ljyXWr2lUf4vwCJqSbpM = 62;
    public static final int mF9jSZ51IU6yB8vM7yt3XeC5Pf = 7;
    public static final int mb07cvVPSBAKHhhQOt = 12;
    public static final int mmLtsFEyyi4y = 1;
    public static final int mo3vmAHcKEj6D1fwGxUp = 7;
    public static final int moqM1kzUjOCTw = 19;
    public static final int n0dYenPGlGN1bB2ACU2Q = 1;
    public static final int n43l86AQYAEwDfpAmNkdf = 8;
    public static final int nFcuz5q6C2bQyXQplsem4o12ZF = 7;
    public static final int nIqnAW015aF = 0;
    public static final int nRMM2RZUGgx7RNh7ePelMRC = 1;
    public static final int nXq8nOkS3za52tUZ = 5;
    public static final int nYp5OlXOkiepDCFtMheKQWIsNgfP = 0;
    public static final int npvQUHh654HFC3Xin = 4;
    public static final int nwEAr58FY7is3BFMPW8Mx93Hymt = 2;
    public static final int nxZMcS7oUB2tu = 47;
    public static final int o5BH80WODa4lG663TlIK52h9a3M = 5;
    public static final int oDIEAN4wLRZb747s0wA5 = 11;
    public static final int oFXWzLIaAEIoDwCfhosgOfKPZ = 0;
    public static final int oOrW8JANdN5xJ = 5;
    public static final int oh0SZUGBF0ujYybeJ = 15;
    public static final int omWWJgVAeTQ8Bw6HRwhub7m = 2;
    public static final int otWBBCHnTts85A6 = 25;
    public static final int p5MDdHF7u3Jf7zsgbeslz = 0;
    public static final int p9atXSYMcp7gjHtYUZ6 = 10;
    public static final int pCCbkB1DFrRTP6b4xke = 20;
    public static final int pIWyrctaKkWBknEsmJnv3XjXxD = 1;
    /**
     * Two constants can share a value, as 36 appears here and on the next line. Each still means a
     * slot in whichever array it is paired with, and arrays place different IDs at the same
     * position.
     */
    public static final int pQGTWbUmGIdYXuAbynrLvIXgRvbc = 36;
    public static final int pRA0M88Bb1FglxKRI0ymkvRXk6ywN = 36;
    public static final int pa8kDC3qyGn35yzebK1n6F8N = 1;
    public static final int poGsL5YMebUiGEyXVEbzH6 = 34;
    public static final int poIroPOQf9ySirKKZ = 2;
    public static final int poSK6or8J9prkVWy = 3;
    public static final int pyNDYuP27iHJz6EQYk = 34;
    public static final int q0o7IZQxoii9i4Wom61p6WUjQ8ct = 49;
    public static final int qBVxJ6mQQmQlVyvKeBcfFj6rwlP6t = 6;
    public static final int qDABKBDLqYyitNBsoB = 21;
    public static final int qTVErvpCsTIjZrB9KI = 61;
    public static final int qc2ufUUgvoDW0u7IV = 28;
    public static final int qonAbp6Dq9H1HEYKim43Gykcqk = 6;
    public static final int qrAxF3U2fF = 33;
    public static final int qzJWfUwrxyCSOIB82A6Y = 6;
    public static final int rBResJ0FLGEYfL = 13;
    public static final int rKIigGnB9CYfO = 29;
    public static final int rOGpic0iB0DOP37S1ZcIMuiaZM = 17;
    public static final int rYHvmkhAXo = 54;
    public static final int rbk6dYox0opsbErp30TIzKWNWdyxO = 3;
    public static final int roFhJDn8c5QM = 2;
    public static final int rpRV3B7GyuSUDcM = 23;
    public static final int rpgI5wirnO = 8;
    public static final int s2QszC0cxzV3q = 11;
    public static final int s79o07N28d = 4;
    public static final int sHOrAcBV7zwLuBafcooUI = 25;
    public static final int sINUUXjs2bwprwXQ2zlJc = 4;
    public static final int sOcA6mQJazkTdIZVBrO6sEyCYuC = 37;
    public static final int sWSsAKVLNwysrPlkBLG52PJ3M2 = 7;
    public static final int scwQTRwLrWQ6OqYdwWyxSctu8Kze7 = 12;
    public static final int sdPM1RIyt0B = 2;
    public static final int sg6tBrp8kajsiFe1FI = 30;
    public static final int so6QS3mAfOccl2ILZ0O5TF88LQJa = 53;
    public static final int sr1lX4UFTRYKe = 10;
    public static final int stHVQniLxCxY6UJclEeNZpUmd = 15;
    public static final int swm4BKbLY0ZZlq73JnX9tL = 2;
    public static final int sx2E6eW3EQoqe9WixbwJpkQ6x8t3 = 4;
    public static final int sxJMP2JIZCoB = 5;
    public static final int t3W9Lt5WEvbLseA9mC3zDYf9ozfE3 = 0;
    public static final int tLSFwgk27Y7WDpo05x4xrOTFt = 1;
    public static final int tLeI7S8U6zYhyWZuNHAyEiAsIGDi = 3;
    public static final int tMeYJBLl9AeWLMN3 = 1;
    public static final int tSjBjxT4557zklFV4HzA4vrugz = 10;
    public static final int tWUrwuRlzGaVyzm6g = 24;
    public static final int taXIfFbZRacwu = 0;
    public static final int tdJFQLYdGHktFe = 6;
    public static final int tmGuZNh2JQwMidIu0bhPl8vxN = 14;
    public static final int uHoxFajypvcEFQl7TlNZMl4X = 11;
    public static final int uJbhkOu1NxOqlAu = 5;
    public static final int uRAjLgC3cJ32yxlZfF4j5uH3bA8 = 6;
    public static final int uewJuGOPeIzuJ3 = 45;
    public static final int uwRiSOuPaFuCN06 = 7;
    public static final int v4l3ghE7VeOo = 7;
    public static final int v60AIFQ3M9oK = 14;
    public static final int vF0qoOFa2mB1bq3l6h9gatmeJbs8m = 2;
    public static final int vTP5Y7yS6qP75CDNsG3siH9 = 0;
    public static final int vXtaGuGguAJUHWT9hyM6rq2 = 0;
    public static final int vkQn7je1Ol6 = 31;
    public static final int vlmh6igxuGRo5 = 10;
    public static final int vq1YNwc2LXbzihcH = 0;
    public static final int vqKpmGatVWusUb0c2Aidu2 = 22;
    public static final int wCIxsEl47XoSV = 9;
    public static final int wHWuxOAPxuCQCl91 = 16;
    public static final int wUQulh8xBHeia1LL = 1;
    public static final int wg1hiDyivavpzwPj = 3;
    public static final int wlWwH6JihOQ = 4;
    public static final int wmYutniKsKYxLW = 10;
    public static final int wsRPUdR6bEqT0n = 2;
    public static final int wzQ87GVR9JTpyx4bCAfp = 0;
    public static final int x051wZdn64XSiJfyJCKkNwpY5kx = 8;
    public static final int xHejtxGBdsHqOYItpXO = 10;
    public static final int xRMKUHQKfNeQ = 14;
    public static final int xTCldCtw3nE = 7;
    public static final int xWfZrfWFjx = 9;
    public static final int xaH7vhjxQF = 8;
    public static final int xdQynPIIsHRQyRbOVbZwKUr3Hbnq = 11;
    public static final int xrDLtzWbJKGHXkR = 0;
    public static final int y5CtuX7omRSHx = 1;
    public static final int y6DBFwxb2zmqlbnt = 0;
    public static final int y6xtQQU5Bhegp0g = 37;
    public static final int ygqXPef0RPqW42xJnDprOj3TQHv = 11;
    public static final int ykZl8BMwUxyA7IX = 21;
    public static final int z3B54dd1qR26eMoJpTTd = 1;
    public static final int z5aHgonjtDk7s0FRYpstqEL5M = 18;
    public static final int z77G8P8PWgblOkWRwabTGxjJkdT = 3;
    public static final int zCVSdoeHTnsqxVYyA6ve = 3;
    public static final int zI4cKvznpZWq5AI8 = 3;
    public static final int zT3uoq8OQZpmIn1iV5E = 9;
    public static final int zX5fqwemySnZvnLeXlRq5t = 2;
    public static final int zuPdsL38EY6PVvK = 5;
    public static final int zyWbBoUzllDwVv8mAHyMtG2hI = 14;
    /**
     * The arrays from here to the end are not compile-time constants, so callers read them at
     * runtime rather than copying their contents. This one has 8 IDs in ascending order. Its
     * smaller IDs sort before the larger ones, so positions 0 to 2 hold the smaller range and 3 to
     * 7 the larger.
     */
    public static final int[] tkyR1x2Gr1z1 = {16842964, 16843919, 16844096, 2130968923, 2130968945, 2130969151, 2130969152, 2130969384};
    /**
     * This two-entry array holds two adjacent IDs, so only positions 0 and 1 exist in it.
     */
    public static final int[] cpi0V5T7KvfIn6SRx = {2130969149, 2130969150};
    public static final int[] yMFz0B14f7 = {2130968654, 2130968664, 2130968666, 2130969030, 2130969205, 2130969256, 2130969530};
    public static final int[] BdWkH2DXT6mXI6PL = {16843065, 2130969020, 2130969046, 2130969215, 2130969346, 2130969348, 2130969510, 2130969513, 2130969515};
    /**
     * This array has 11 entries, so valid positions run from 0 to 10. Entries at positions 2
     * through 6 are five consecutive IDs.
     */
    public static final int[] YVrSP2AMq7rw1JosBvu8vyv = {2130968662, 2130968923, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130969023, 2130969267, 2130969269, 2130969270};
    /**
     * A single-entry array has only position 0, so any paired constant must be 0. The same holds
     * for every other one-element array in the file.
     */
    public static final int[] liYV6bC1zVWQLcMpJ7eKesQJ = {2130969058};
    /**
     * This array has 18 entries. Its last four IDs at positions 11 through 14 also make up the
     * four-entry array further down, but at positions 0 to 3 there. A constant for one array
     * therefore cannot be reused for the other.
     */
    public static final int[] RN5ya5JOxB4q8yyNFpqFAV = {16843039, 16843840, 2130968662, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130969008, 2130969267, 2130969269, 2130969270, 2130969273, 2130969340, 2130969343};
    public static final int[] xGG6z9wUFwPNRt8xiKixTGW7kPNeR = {16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968822, 2130968823, 2130968825, 2130968826, 2130968828};
    /**
     * This 42-entry array is the second longest here, with positions 0 through 41. It begins with
     * seven IDs from the smaller range, so anything from the larger range starts at position 7.
     */
    public static final int[] PYn94rdp8ERyZg4Ngv7lwKxg = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968726, 2130968727, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968748, 2130968749, 2130968750, 2130968752, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968936, 2130969021, 2130969033, 2130969037, 2130969324, 2130969340, 2130969343, 2130969350, 2130969460, 2130969465};
    public static final int[] lTj0CUcxDhEsXI5LS3 = {2130968725, 2130968744, 2130968745, 2130968746, 2130969338, 2130969356, 2130969357};
    /**
     * The 20 IDs here lie entirely in the larger numeric range, so position 0 already holds one of
     * those. Valid positions are 0 to 19.
     */
    public static final int[] FICBONDw3MEYLIpaFnMVK41ds = {2130968875, 2130968900, 2130968901, 2130968905, 2130968927, 2130968969, 2130969005, 2130969010, 2130969011, 2130969047, 2130969049, 2130969050, 2130969303, 2130969304, 2130969307, 2130969308, 2130969309, 2130969371, 2130969457, 2130969464};
    public static final int[] tVFhB0WABj = {2130968766, 2130968769};
    /**
     * Of these three IDs, the last one also appears alone in the single-entry array further down.
     * The same attribute can occur in many arrays at different positions.
     */
    public static final int[] sL9HDLQ64P3WeaYhe6Ac0 = {2130968767, 2130969197, 2130969339};
    public static final int[] sGqgKrN6iTXFwC8avY3fMtgIdDZ2d = {2130968781, 2130968782, 2130968829, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968956, 2130969003, 2130969208, 2130969329, 2130969331, 2130969385, 2130969486, 2130969488, 2130969489, 2130969499};
    public static final int[] gAf5wrJdZrrOGYMkKucz = {2130969093, 2130969094};
    public static final int[] lFWt5OyZi1IGndERqYiGmwjUfFz = {2130968780, 2130968923, 2130968954, 2130969021, 2130969350, 2130969354};
    public static final int[] jliKZD1fhxMtv = {2130968671, 2130968672};
    /**
     * This array has 17 entries, positions 0 through 16. Its first ID is shared with the 22-entry
     * and 65-entry arrays below, and it sits at position 0 in each of them.
     */
    public static final int[] Ba5bO8hbo04Y538qF5rb = {16842766, 2130968662, 2130968663, 2130968682, 2130968923, 2130968936, 2130968962, 2130968963, 2130969021, 2130969031, 2130969207, 2130969302, 2130969324, 2130969340, 2130969343, 2130969350, 2130969527};
    public static final int[] PoEVOGzy9FSUozJmKnY = {2130968671};
    public static final int[] TpgUwSqtMlJR = {2130969072, 2130969155};
    public static final int[] wbsPQAhjbSZ2Y9DZHw1kGZHBV = {16843017, 16843264, 2130969004};
    /**
     * These four IDs reappear at positions 11 to 14 of the 18-entry array above. The same
     * attributes are reached by index 0 to 3 here and by 11 to 14 there.
     */
    public static final int[] uePGuP8KmLj9VT72i = {2130969267, 2130969269, 2130969270, 2130969273};
    public static final int[] MbuoxQTs7bMlIekwXeSC = {2130969044, 2130969048};
    /**
     * This array has one entry, so its only position is 0.
     */
    public static final int[] VGbOY4gYHBE8h = {16843296};
    /**
     * This array has 21 entries, positions 0 through 20. Its second through fifth IDs are the same
     * four consecutive values that open the 10-entry array two lines down.
     */
    public static final int[] yfNiANHU74VoMTfdVgiz = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968838, 2130968923, 2130969032, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969324, 2130969340, 2130969343, 2130969386, 2130969387};
    public static final int[] yUgtxBY2CtALdjHQ6CZOWVPs = {2130968724, 2130969338, 2130969357};
    public static final int[] rtr3ydtLrS3LGDQA7zOir = {16843277, 2130968862, 2130968863, 2130968864, 2130968865, 2130969255, 2130969314, 2130969550, 2130969551, 2130969552};
    public static final int[] FjUZ1BGxC7NbejxEVRX0rWyUs5nvz = {16843191, 16843192, 16843193, 16843194, 2130969056, 2130969065, 2130969066, 2130969073, 2130969074, 2130969078};
    public static final int[] dGy21bHSFkQDD3eHn17OX = {16843237, 2130968717, 2130968726, 2130968728, 2130968729, 2130968730, 2130969324, 2130969340, 2130969343, 2130969380, 2130969386, 2130969387};
    /**
     * This array and the next have identical contents, but they are separate objects. Writing into
     * an element of one does not change the other; the final modifier fixes only the reference,
     * not the elements.
     */
    public static final int[] F7EqNxDhY2X94uS7 = {2130968712, 2130969528};
    public static final int[] WQVp5Q7pNCkFta9jbS3BzY = {2130968712, 2130969528};
    /**
     * These two IDs also end several larger arrays, for example positions 21 and 22 of the
     * 23-entry array below.
     */
    public static final int[] SgWzFZ6dWdwc2dfMD6 = {2130969340, 2130969343};
    /**
     * This array shares its second and third IDs with the next one, which differs only in its
     * first entry. Both therefore keep the same positions 1 and 2.
     */
    public static final int[] jAl3acK0JGK4tX = {16843958, 16844159, 2130969154};
    public static final int[] VFNZyOfhr3kXrJy2nA5pd9Qj4U9 = {16842804, 16844159, 2130969154};
    public static final int[] HBqRl6epuKxFq = {2130969249, 2130969391, 2130969487};
    public static final int[] WgcUuLz5dZ8FxKqx8Q91Ivtt2V = {2130968662, 2130968923, 2130969055, 2130969060, 2130969061, 2130969064, 2130969076, 2130969077, 2130969078, 2130969084, 2130969212};
    public static final int[] DwQsJ4ManIrQYSyyWVZgG = {2130969014, 2130969213};
    /**
     * This array has 23 entries, positions 0 through 22. Its largest index, 22, is below the
     * smallest index (26) that requires the 42-entry array.
     */
    public static final int[] uXqYByoc9q = {16842964, 16842973, 16843039, 2130968923, 2130969014, 2130969055, 2130969057, 2130969059, 2130969060, 2130969061, 2130969062, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969075, 2130969078, 2130969212, 2130969340, 2130969343};
    public static final int[] bq2PnwBF04 = {2130969197};
    public static final int[] dJVuwgbVWTf = {2130969216, 2130969529};
    public static final int[] pjuc3VF0pwCx9Tai8TaCX = {2130969052};
    public static final int[] OgBiKxLjgPMAZakii5 = {2130968678};
    /**
     * This array has 10 entries running upward in steps of one, except for a gap between positions
     * 4 and 5. The skipped ID appears instead in the 21-entry array above.
     */
    public static final int[] GN8Mx8a6SsAGmnhb7wGF3CiJ9wgff = {2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843};
    public static final int[] LhufjL6bN9 = {2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130969340, 2130969343, 2130969386, 2130969387};
    /**
     * This array has 22 entries, positions 0 through 21. It starts with five IDs from the smaller
     * range, so its other IDs begin at position 5.
     */
    public static final int[] KIng7Yr6HEB8Bz7wq7TPu = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969012, 2130969013, 2130969082, 2130969083, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969477, 2130969478, 2130969479, 2130969483, 2130969510, 2130969511, 2130969512, 2130969514};
    public static final int[] QozwJE2lGpDAGSv = {16843039, 2130968610, 2130968625, 2130968659, 2130968662, 2130968663, 2130968923, 2130969203};
    public static final int[] RwTR6UggRBcr545or21c0EF = {2130969528};
    /**
     * This is the longest array to hold only larger-range IDs, with 26 entries and positions 0
     * through 25. Positions 0 to 22 are consecutive IDs. One value is then skipped before the
     * final three, so from position 23 on, an entry no longer equals the first ID plus its
     * position.
     */
    public static final int[] HnVov4KkF8i = {2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969427, 2130969428, 2130969429};
    /**
     * This array has 16 entries. Twelve come from the smaller range, so the larger-range IDs
     * occupy only positions 12 through 15.
     */
    public static final int[] hcWnEMY7mjH1vwFs9swUA = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968992, 2130969001, 2130969434, 2130969463};
    public static final int[] OF9soNx8V8 = {2130969461};
    /**
     * This 65-entry array is the only one long enough for constant values 42 to 64, with positions
     * 0 through 64. It opens with five smaller-range IDs, and its other entries follow in runs of
     * consecutive IDs.
     */
    public static final int[] KWyiWlTYSNUQqCH71jkWi0Ikuenn = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968946, 2130969016, 2130969017, 2130969018, 2130969019, 2130969024, 2130969025, 2130969026, 2130969027, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969290, 2130969291, 2130969292, 2130969298, 2130969299, 2130969300, 2130969340, 2130969343, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969395, 2130969396, 2130969397};
    public static final int[] oj9tOxKXiG = {16842804, 2130968934, 2130968935};
    /**
     * This array has seven entries, and only the last one is from the larger range, at position 6.
     * It shares its first ID with the three-entry array on the line above, at position 0 in both.
     */
    public static final int[] Tgi2MyKn7sfYJv = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};

    /**
     * The private constructor blocks instantiation from outside the class. All use goes through
     * the static fields.
     */
    private R$styleable() {
    }
}
