/*
 * Holds seventy-seven int identifiers for the dimension group. The first thirty-eight field names
 * match those in R$attr in the same order, followed by thirty-nine names that no sibling class
 * declares. Every field is a blank static final assigned exactly once in the static block, and the
 * private constructor keeps the class from being instantiated, so reading a field is the only use.
 */
package com.google.android.material;

public final class R$dimen {

  /**
   * Sharing a name with R$attr does not mean sharing a value: tkyR1x2Gr1z1 is 2131165281 here and
   * 2130968646 there, so a field must be read from the class of the group being looked up.
   */
  public static final int tkyR1x2Gr1z1;
  public static final int nIqnAW015aF;
  public static final int J0yKKGk6gH;
  public static final int UWOkLLX5CwMCmhpLqvmWmoR03;
  public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP;
  public static final int Y6XfQqGj4DG4f;
  public static final int oOrW8JANdN5xJ;
  public static final int DjtzguJlsT8I6;
  public static final int FZflBtOiAj;
  public static final int cpi0V5T7KvfIn6SRx;
  public static final int taXIfFbZRacwu;
  public static final int CTbgylgiby9WMDq;
  public static final int yMFz0B14f7;
  public static final int Vhu9VaGvo0YAe9hHCBVVf;
  public static final int HsSd9ipm7Fys73zyxI;
  public static final int d20qquP3DtOWA1;
  public static final int AxWbwEe1DGtKRWZn;
  public static final int eLTRSYBiDOEmcC5S;
  public static final int CWR0YkAtsEaQqqKO0sI4CP7;
  public static final int Jj122OAQjX3uQxar0XFN7hwG;
  public static final int BdWkH2DXT6mXI6PL;
  public static final int RD3J5RAvUdQcpzFf;
  public static final int omWWJgVAeTQ8Bw6HRwhub7m;
  public static final int YsEYoeYsLvv;
  public static final int WPeAFM4YdOd4XEyCE0OI4;
  public static final int DRlSVPxKjtT0IIQmAHvK9zmWdEZI;
  public static final int tdJFQLYdGHktFe;
  public static final int uwRiSOuPaFuCN06;
  public static final int UwVOFUy57BeX;
  public static final int YVrSP2AMq7rw1JosBvu8vyv;
  public static final int d2AiGmpn44eCeH;
  public static final int z3B54dd1qR26eMoJpTTd;
  public static final int WFRXMoqn5vMuc1n1qdrUr;
  public static final int HBFL3uPZy5Kb78IQLzFL5hl1SrC;
  public static final int PXeD6mp8aaxaRBENF10ku;
  public static final int QsxB2KXih401vzOHqKs;
  public static final int koXUGZhyRLxYinirZ68FdXYor4PE;
  public static final int sWSsAKVLNwysrPlkBLG52PJ3M2;
  /**
   * From here on the names appear in no sibling class; they follow the same blank-final pattern
   * and each needs exactly one assignment below.
   */
  public static final int Q7F93MLOFl8IpPobWN5;
  public static final int gGIH7P6d4HHk;
  public static final int Ek85ycAnZ7H6KZgRX1meXPEUYxi;
  public static final int liYV6bC1zVWQLcMpJ7eKesQJ;
  public static final int xrDLtzWbJKGHXkR;
  public static final int RN5ya5JOxB4q8yyNFpqFAV;
  public static final int b0x0ntnkHYb9nKXge470;
  public static final int VJZL3KkU5rzzpimf;
  public static final int PEVzsRpQN4P1C;
  public static final int NwWsxLzzHul7A647G5;
  public static final int Uelzo8ufzx;
  public static final int uJbhkOu1NxOqlAu;
  public static final int TGxHR4PTpCNMIjdfB;
  public static final int mo3vmAHcKEj6D1fwGxUp;
  public static final int Frz4YYG64rpipjo;
  public static final int fwggrftMJaPvOadaHp4apf;
  public static final int tSjBjxT4557zklFV4HzA4vrugz;
  public static final int EpQFr2PoIE1zqXGiFOFy;
  public static final int YFJx1mlhZHUGgm0k;
  public static final int F8ckrYkh6KEyeae4eAR0;
  public static final int xRMKUHQKfNeQ;
  public static final int stHVQniLxCxY6UJclEeNZpUmd;
  public static final int i3jDLvYQOCN8g57OaE9jl0B;
  public static final int xGG6z9wUFwPNRt8xiKixTGW7kPNeR;
  public static final int z77G8P8PWgblOkWRwabTGxjJkdT;
  public static final int PYn94rdp8ERyZg4Ngv7lwKxg;
  public static final int C6rN0rTDBdWT0xWNJoQxVyc;
  public static final int mmLtsFEyyi4y;
  public static final int NDbDTmLfjX57TbPuLI012Me;
  public static final int FLCeDffjpsQAkh7SewRqu6ftqtyyI;
  public static final int iG3ISB9x8c4VLW2NURAtd;
  public static final int WBjvVMiD7Tt1QUZN;
  public static final int uRAjLgC3cJ32yxlZfF4j5uH3bA8;
  public static final int nFcuz5q6C2bQyXQplsem4o12ZF;
  public static final int cT1AoM3Q0KziVeJp5c;
  public static final int c7pyjuYJDQw312cyqT;
  public static final int vlmh6igxuGRo5;
  public static final int oDIEAN4wLRZb747s0wA5;
  public static final int apEmP1jgv45Z211DjaJouvpy;


  static {
    // All seventy-seven values are distinct and lie between 2131165281 and 2131165567, a range
    // that does not overlap the color values at 2131099711 to 2131099843 or the drawable values at
    // 2131230850 to 2131230912.
    AxWbwEe1DGtKRWZn = 2131165326;
    BdWkH2DXT6mXI6PL = 2131165348;
    C6rN0rTDBdWT0xWNJoQxVyc = 2131165539;
    CTbgylgiby9WMDq = 2131165306;
    CWR0YkAtsEaQqqKO0sI4CP7 = 2131165346;
    DRlSVPxKjtT0IIQmAHvK9zmWdEZI = 2131165363;
    DjtzguJlsT8I6 = 2131165292;
    Ek85ycAnZ7H6KZgRX1meXPEUYxi = 2131165392;
    EpQFr2PoIE1zqXGiFOFy = 2131165493;
    F8ckrYkh6KEyeae4eAR0 = 2131165506;
    FLCeDffjpsQAkh7SewRqu6ftqtyyI = 2131165547;
    FZflBtOiAj = 2131165296;
    Frz4YYG64rpipjo = 2131165471;
    HBFL3uPZy5Kb78IQLzFL5hl1SrC = 2131165376;
    HsSd9ipm7Fys73zyxI = 2131165321;
    J0yKKGk6gH = 2131165283;
    Jj122OAQjX3uQxar0XFN7hwG = 2131165347;
    NDbDTmLfjX57TbPuLI012Me = 2131165545;
    NwWsxLzzHul7A647G5 = 2131165445;
    PEVzsRpQN4P1C = 2131165433;
    PXeD6mp8aaxaRBENF10ku = 2131165383;
    PYn94rdp8ERyZg4Ngv7lwKxg = 2131165536;
    // Some values are consecutive, such as 2131165390, 2131165391 and 2131165392 for this field,
    // gGIH7P6d4HHk and Ek85ycAnZ7H6KZgRX1meXPEUYxi, while others leave gaps; no line here depends
    // on that spacing, since each field is assigned and read by name.
    Q7F93MLOFl8IpPobWN5 = 2131165390;
    QsxB2KXih401vzOHqKs = 2131165384;
    RD3J5RAvUdQcpzFf = 2131165353;
    RN5ya5JOxB4q8yyNFpqFAV = 2131165427;
    TGxHR4PTpCNMIjdfB = 2131165448;
    UWOkLLX5CwMCmhpLqvmWmoR03 = 2131165286;
    Uelzo8ufzx = 2131165446;
    UwVOFUy57BeX = 2131165366;
    VJZL3KkU5rzzpimf = 2131165432;
    Vhu9VaGvo0YAe9hHCBVVf = 2131165320;
    WBjvVMiD7Tt1QUZN = 2131165549;
    WFRXMoqn5vMuc1n1qdrUr = 2131165375;
    WPeAFM4YdOd4XEyCE0OI4 = 2131165362;
    Y6XfQqGj4DG4f = 2131165289;
    YFJx1mlhZHUGgm0k = 2131165505;
    YVrSP2AMq7rw1JosBvu8vyv = 2131165367;
    YsEYoeYsLvv = 2131165361;
    // This field holds the largest value in the class, 2131165567, and tkyR1x2Gr1z1 holds the
    // smallest, 2131165281, a span of 286 covered by seventy-seven fields.
    apEmP1jgv45Z211DjaJouvpy = 2131165567;
    b0x0ntnkHYb9nKXge470 = 2131165431;
    c7pyjuYJDQw312cyqT = 2131165560;
    cT1AoM3Q0KziVeJp5c = 2131165559;
    cpi0V5T7KvfIn6SRx = 2131165300;
    d20qquP3DtOWA1 = 2131165324;
    d2AiGmpn44eCeH = 2131165368;
    eLTRSYBiDOEmcC5S = 2131165327;
    fwggrftMJaPvOadaHp4apf = 2131165472;
    gGIH7P6d4HHk = 2131165391;
    i3jDLvYQOCN8g57OaE9jl0B = 2131165520;
    iG3ISB9x8c4VLW2NURAtd = 2131165548;
    j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131165288;
    koXUGZhyRLxYinirZ68FdXYor4PE = 2131165385;
    liYV6bC1zVWQLcMpJ7eKesQJ = 2131165424;
    mmLtsFEyyi4y = 2131165541;
    mo3vmAHcKEj6D1fwGxUp = 2131165449;
    nFcuz5q6C2bQyXQplsem4o12ZF = 2131165556;
    nIqnAW015aF = 2131165282;
    oDIEAN4wLRZb747s0wA5 = 2131165562;
    oOrW8JANdN5xJ = 2131165291;
    omWWJgVAeTQ8Bw6HRwhub7m = 2131165360;
    sWSsAKVLNwysrPlkBLG52PJ3M2 = 2131165386;
    stHVQniLxCxY6UJclEeNZpUmd = 2131165518;
    tSjBjxT4557zklFV4HzA4vrugz = 2131165474;
    taXIfFbZRacwu = 2131165301;
    tdJFQLYdGHktFe = 2131165364;
    // Lines are sorted by field name rather than by declaration order; because none reads another
    // field, the order can change freely, but each field must still be assigned exactly once or
    // compilation fails.
    tkyR1x2Gr1z1 = 2131165281;
    uJbhkOu1NxOqlAu = 2131165447;
    uRAjLgC3cJ32yxlZfF4j5uH3bA8 = 2131165551;
    uwRiSOuPaFuCN06 = 2131165365;
    vlmh6igxuGRo5 = 2131165561;
    xGG6z9wUFwPNRt8xiKixTGW7kPNeR = 2131165525;
    xRMKUHQKfNeQ = 2131165507;
    xrDLtzWbJKGHXkR = 2131165425;
    yMFz0B14f7 = 2131165311;
    z3B54dd1qR26eMoJpTTd = 2131165369;
    z77G8P8PWgblOkWRwabTGxjJkdT = 2131165530;
  }

  /**
   * Private and empty, so no instance is ever created and callers use the static fields directly.
   */
  private R$dimen() {}

}
