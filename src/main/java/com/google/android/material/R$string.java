/*
 * Lists int identifiers of string resources under names also used in R$id and R$layout. The
 * numbers differ between classes, so code must pick the class that matches the resource kind.
 */
package com.google.android.material;

public final class R$string {
  public static final int AxWbwEe1DGtKRWZn = 2131820687;

  public static final int BdWkH2DXT6mXI6PL = 2131820704;

  public static final int CTbgylgiby9WMDq = 2131820671;

  public static final int CWR0YkAtsEaQqqKO0sI4CP7 = 2131820702;

  public static final int DjtzguJlsT8I6 = 2131820641;

  public static final int FZflBtOiAj = 2131820659;

  public static final int HsSd9ipm7Fys73zyxI = 2131820676;

  public static final int J0yKKGk6gH = 2131820585;

  public static final int Jj122OAQjX3uQxar0XFN7hwG = 2131820703;

  public static final int RD3J5RAvUdQcpzFf = 2131820740;

  public static final int UWOkLLX5CwMCmhpLqvmWmoR03 = 2131820586;

  public static final int Vhu9VaGvo0YAe9hHCBVVf = 2131820673;

  public static final int Y6XfQqGj4DG4f = 2131820623;

  public static final int cpi0V5T7KvfIn6SRx = 2131820660;

  public static final int d20qquP3DtOWA1 = 2131820682;

  public static final int eLTRSYBiDOEmcC5S = 2131820701;

  public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131820588;

  public static final int nIqnAW015aF = 2131820584;

  public static final int oOrW8JANdN5xJ = 2131820624;

  public static final int taXIfFbZRacwu = 2131820670;

  /**
   * This is the lowest value in the class, 2131820580, and the highest is 2131820740 for
   * RD3J5RAvUdQcpzFf. The whole range sits above R$plurals and below every R$style value.
   */
  public static final int tkyR1x2Gr1z1 = 2131820580;

  public static final int yMFz0B14f7 = 2131820672;

  /**
   * Prevents instantiation; only the static constants are used.
   */
  private R$string() {}
}
