/*
 * Holds twelve named int identifiers for the animator group as public static final fields, set
 * once when the class is first initialized; other code only reads them, and the private
 * constructor keeps the class from being instantiated.
 */
package com.google.android.material;

public final class R$animator {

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


  static {
    // Every value here falls between 2130837505 and 2130837529 with gaps between them, and no two
    // fields share a value.
    CTbgylgiby9WMDq = 2130837529;
    DjtzguJlsT8I6 = 2130837522;
    FZflBtOiAj = 2130837523;
    J0yKKGk6gH = 2130837513;
    UWOkLLX5CwMCmhpLqvmWmoR03 = 2130837514;
    Y6XfQqGj4DG4f = 2130837516;
    cpi0V5T7KvfIn6SRx = 2130837524;
    j9UQJ7j8TdJF2gNfdH9cgAeBP = 2130837515;
    nIqnAW015aF = 2130837506;
    oOrW8JANdN5xJ = 2130837521;
    taXIfFbZRacwu = 2130837528;
    tkyR1x2Gr1z1 = 2130837505;
  }

  private R$animator() {}

}
