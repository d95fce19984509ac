/*
 * Maps names to int identifiers of layout resources. Many names repeat those in R$id and R$string,
 * but each class holds its own numbers, and these final fields are only read, never changed.
 */
package com.google.android.material;

public final class R$layout {
  /**
   * Values here run from 2131558433 to 2131558496. As in R$id, they are compile-time constants
   * inlined into callers, so renumbering requires rebuilding every class that uses them.
   */
  public static final int AxWbwEe1DGtKRWZn = 2131558472;

  public static final int BdWkH2DXT6mXI6PL = 2131558486;

  public static final int CTbgylgiby9WMDq = 2131558466;

  public static final int CWR0YkAtsEaQqqKO0sI4CP7 = 2131558482;

  public static final int DRlSVPxKjtT0IIQmAHvK9zmWdEZI = 2131558496;

  public static final int DjtzguJlsT8I6 = 2131558444;

  public static final int FZflBtOiAj = 2131558445;

  public static final int HsSd9ipm7Fys73zyxI = 2131558470;

  public static final int J0yKKGk6gH = 2131558438;

  public static final int Jj122OAQjX3uQxar0XFN7hwG = 2131558484;

  public static final int RD3J5RAvUdQcpzFf = 2131558489;

  public static final int UWOkLLX5CwMCmhpLqvmWmoR03 = 2131558440;

  public static final int Vhu9VaGvo0YAe9hHCBVVf = 2131558468;

  public static final int WPeAFM4YdOd4XEyCE0OI4 = 2131558495;

  public static final int Y6XfQqGj4DG4f = 2131558442;

  public static final int YsEYoeYsLvv = 2131558493;

  public static final int cpi0V5T7KvfIn6SRx = 2131558446;

  public static final int d20qquP3DtOWA1 = 2131558471;

  public static final int eLTRSYBiDOEmcC5S = 2131558481;

  public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131558441;

  public static final int nIqnAW015aF = 2131558437;

  public static final int oOrW8JANdN5xJ = 2131558443;

  public static final int omWWJgVAeTQ8Bw6HRwhub7m = 2131558490;

  public static final int taXIfFbZRacwu = 2131558447;

  public static final int tkyR1x2Gr1z1 = 2131558433;

  public static final int yMFz0B14f7 = 2131558467;

  /**
   * Blocks construction, so the static fields are the only way to use this class.
   */
  private R$layout() {}
}
