/*
 * Holds sixteen int identifiers for the color group as blank static finals, which the static block
 * fills in on first use of the class.
 */
package com.google.android.material;

public final class R$color {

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


  static {
    // Values run from 2131099711 to 2131099843 and are not contiguous: 2131099743, 2131099744 and
    // 2131099745 are consecutive, 2131099746 follows, and then the values jump to 2131099782.
    CTbgylgiby9WMDq = 2131099791;
    DjtzguJlsT8I6 = 2131099783;
    FZflBtOiAj = 2131099784;
    HsSd9ipm7Fys73zyxI = 2131099840;
    J0yKKGk6gH = 2131099743;
    UWOkLLX5CwMCmhpLqvmWmoR03 = 2131099744;
    Vhu9VaGvo0YAe9hHCBVVf = 2131099839;
    Y6XfQqGj4DG4f = 2131099746;
    cpi0V5T7KvfIn6SRx = 2131099785;
    d20qquP3DtOWA1 = 2131099843;
    j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131099745;
    nIqnAW015aF = 2131099739;
    oOrW8JANdN5xJ = 2131099782;
    taXIfFbZRacwu = 2131099786;
    tkyR1x2Gr1z1 = 2131099711;
    yMFz0B14f7 = 2131099816;
  }

  /**
   * Private constructor, so no instance is created; the class only carries constants.
   */
  private R$color() {}

}
