/*
 * Declares thirty-eight int identifiers for the attribute group as public static final fields and
 * assigns each one in a single static initializer. The values exist once the class is initialized
 * and never change afterwards, and the class has no behavior beyond holding them.
 */
package com.google.android.material;

/**
 * Attributes.
 */
public final class R$attr {

  /**
   * Each field is a blank final with no initializer, so it is not a compile-time constant: classes
   * that read it fetch the value at run time instead of copying the number into their own code,
   * and the first read runs the static block below.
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

  static {
    // Java requires every blank static final to be assigned exactly once here, so a new field
    // needs its own line, and a duplicate or missing assignment fails to compile; the sorted order
    // differs from the declaration order but does not matter, because no line reads another field.
    AxWbwEe1DGtKRWZn = 2130968924;

    BdWkH2DXT6mXI6PL = 2130969180;

    CTbgylgiby9WMDq = 2130968797;

    CWR0YkAtsEaQqqKO0sI4CP7 = 2130969054;

    DRlSVPxKjtT0IIQmAHvK9zmWdEZI = 2130969252;

    DjtzguJlsT8I6 = 2130968764;

    FZflBtOiAj = 2130968788;

    HBFL3uPZy5Kb78IQLzFL5hl1SrC = 2130969426;

    HsSd9ipm7Fys73zyxI = 2130968805;

    J0yKKGk6gH = 2130968685;

    Jj122OAQjX3uQxar0XFN7hwG = 2130969156;

    PXeD6mp8aaxaRBENF10ku = 2130969446;

    QsxB2KXih401vzOHqKs = 2130969462;

    RD3J5RAvUdQcpzFf = 2130969181;

    UWOkLLX5CwMCmhpLqvmWmoR03 = 2130968687;

    UwVOFUy57BeX = 2130969378;

    Vhu9VaGvo0YAe9hHCBVVf = 2130968801;

    WFRXMoqn5vMuc1n1qdrUr = 2130969382;

    WPeAFM4YdOd4XEyCE0OI4 = 2130969199;

    Y6XfQqGj4DG4f = 2130968736;

    YVrSP2AMq7rw1JosBvu8vyv = 2130969379;

    YsEYoeYsLvv = 2130969198;

    cpi0V5T7KvfIn6SRx = 2130968789;

    d20qquP3DtOWA1 = 2130968922;

    d2AiGmpn44eCeH = 2130969380;

    eLTRSYBiDOEmcC5S = 2130968925;

    j9UQJ7j8TdJF2gNfdH9cgAeBP = 2130968723;

    koXUGZhyRLxYinirZ68FdXYor4PE = 2130969466;

    nIqnAW015aF = 2130968665;

    oOrW8JANdN5xJ = 2130968751;

    omWWJgVAeTQ8Bw6HRwhub7m = 2130969193;

    sWSsAKVLNwysrPlkBLG52PJ3M2 = 2130969501;

    taXIfFbZRacwu = 2130968792;

    tdJFQLYdGHktFe = 2130969255;

    // The same field names recur in sibling classes with other values, so tkyR1x2Gr1z1 is
    // 2130968646 here but 2130837505 in R$animator.
    tkyR1x2Gr1z1 = 2130968646;

    uwRiSOuPaFuCN06 = 2130969313;

    yMFz0B14f7 = 2130968798;

    z3B54dd1qR26eMoJpTTd = 2130969381;
  }

  /**
   * Private, so the holder is never instantiated and all access goes through the static fields.
   */
  private R$attr() {}

}
