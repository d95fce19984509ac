/*
 * Supplies int identifiers for style resources. Like its siblings, it is a static-only namespace
 * whose fields are compile-time constants, copied into each class that reads them.
 */
package com.google.android.material;

public final class R$style {
  /**
   * Names here can match a field of R$id with another value: this name is 2131362114 in R$id and
   * 2131886702 here. Swapping the class prefix therefore compiles but yields a different resource.
   */
  public static final int AxWbwEe1DGtKRWZn = 2131886702;

  public static final int BdWkH2DXT6mXI6PL = 2131886729;

  public static final int CTbgylgiby9WMDq = 2131886685;

  public static final int CWR0YkAtsEaQqqKO0sI4CP7 = 2131886711;

  public static final int DRlSVPxKjtT0IIQmAHvK9zmWdEZI = 2131886737;

  public static final int DjtzguJlsT8I6 = 2131886681;

  public static final int FZflBtOiAj = 2131886682;

  public static final int HBFL3uPZy5Kb78IQLzFL5hl1SrC = 2131886778;

  public static final int HsSd9ipm7Fys73zyxI = 2131886689;

  public static final int J0yKKGk6gH = 2131886444;

  public static final int Jj122OAQjX3uQxar0XFN7hwG = 2131886723;

  public static final int PXeD6mp8aaxaRBENF10ku = 2131886800;

  public static final int QsxB2KXih401vzOHqKs = 2131886805;

  public static final int RD3J5RAvUdQcpzFf = 2131886725;

  public static final int UWOkLLX5CwMCmhpLqvmWmoR03 = 2131886454;

  public static final int UwVOFUy57BeX = 2131886743;

  public static final int Vhu9VaGvo0YAe9hHCBVVf = 2131886688;

  public static final int WFRXMoqn5vMuc1n1qdrUr = 2131886777;

  public static final int WPeAFM4YdOd4XEyCE0OI4 = 2131886736;

  public static final int Y6XfQqGj4DG4f = 2131886615;

  public static final int YVrSP2AMq7rw1JosBvu8vyv = 2131886744;

  public static final int YsEYoeYsLvv = 2131886735;

  public static final int cpi0V5T7KvfIn6SRx = 2131886683;

  public static final int d20qquP3DtOWA1 = 2131886690;

  public static final int d2AiGmpn44eCeH = 2131886766;

  public static final int eLTRSYBiDOEmcC5S = 2131886703;

  public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131886455;

  public static final int koXUGZhyRLxYinirZ68FdXYor4PE = 2131886809;

  public static final int nIqnAW015aF = 2131886395;

  public static final int oOrW8JANdN5xJ = 2131886680;

  public static final int omWWJgVAeTQ8Bw6HRwhub7m = 2131886730;

  public static final int taXIfFbZRacwu = 2131886684;

  public static final int tdJFQLYdGHktFe = 2131886739;

  /**
   * This is the smallest value here, 2131886311, and the largest is 2131886809 for
   * koXUGZhyRLxYinirZ68FdXYor4PE, so every style value exceeds every R$string value.
   */
  public static final int tkyR1x2Gr1z1 = 2131886311;

  public static final int uwRiSOuPaFuCN06 = 2131886742;

  public static final int yMFz0B14f7 = 2131886686;

  public static final int z3B54dd1qR26eMoJpTTd = 2131886776;

  /**
   * The private constructor keeps the class from being instantiated; callers use only its static
   * fields.
   */
  private R$style() {}
}
