/*
 * Holds named int constants for Android view-id resources. Nothing here computes anything or keeps
 * state, and callers read the fields directly.
 */
package com.google.android.material;

public final class R$id {
  /**
   * Every field is static final with a constant initializer, so javac copies the value into each
   * class that reads it. Editing a number here changes nothing in classes already compiled against
   * the old value until they are rebuilt.
   */
  public static final int AxWbwEe1DGtKRWZn = 2131362114;

  public static final int BdWkH2DXT6mXI6PL = 2131362119;

  public static final int CTbgylgiby9WMDq = 2131362086;

  public static final int CWR0YkAtsEaQqqKO0sI4CP7 = 2131362116;

  public static final int DRlSVPxKjtT0IIQmAHvK9zmWdEZI = 2131362126;

  public static final int DjtzguJlsT8I6 = 2131362080;

  public static final int Ek85ycAnZ7H6KZgRX1meXPEUYxi = 2131362274;

  public static final int FZflBtOiAj = 2131362082;

  public static final int HBFL3uPZy5Kb78IQLzFL5hl1SrC = 2131362145;

  public static final int HsSd9ipm7Fys73zyxI = 2131362111;

  public static final int J0yKKGk6gH = 2131361944;

  public static final int Jj122OAQjX3uQxar0XFN7hwG = 2131362118;

  /**
   * Not every name has a counterpart in the sibling classes. This one occurs only in R$id, so
   * removing it touches id references alone.
   */
  public static final int NwWsxLzzHul7A647G5 = 2131362361;

  public static final int PEVzsRpQN4P1C = 2131362360;

  public static final int PXeD6mp8aaxaRBENF10ku = 2131362146;

  public static final int Q7F93MLOFl8IpPobWN5 = 2131362264;

  public static final int QsxB2KXih401vzOHqKs = 2131362147;

  public static final int RD3J5RAvUdQcpzFf = 2131362120;

  public static final int RN5ya5JOxB4q8yyNFpqFAV = 2131362357;

  public static final int UWOkLLX5CwMCmhpLqvmWmoR03 = 2131361972;

  /**
   * All values in this class lie between 2131361917 and 2131362395. That is below every value in
   * R$integer, R$layout, R$plurals, R$string and R$style, so an id constant never equals one of
   * theirs.
   */
  public static final int Uelzo8ufzx = 2131362395;

  public static final int UwVOFUy57BeX = 2131362129;

  public static final int VJZL3KkU5rzzpimf = 2131362359;

  public static final int Vhu9VaGvo0YAe9hHCBVVf = 2131362096;

  public static final int WFRXMoqn5vMuc1n1qdrUr = 2131362140;

  public static final int WPeAFM4YdOd4XEyCE0OI4 = 2131362123;

  public static final int Y6XfQqGj4DG4f = 2131362078;

  public static final int YVrSP2AMq7rw1JosBvu8vyv = 2131362133;

  public static final int YsEYoeYsLvv = 2131362122;

  public static final int b0x0ntnkHYb9nKXge470 = 2131362358;

  public static final int cpi0V5T7KvfIn6SRx = 2131362083;

  public static final int d20qquP3DtOWA1 = 2131362113;

  public static final int d2AiGmpn44eCeH = 2131362135;

  public static final int eLTRSYBiDOEmcC5S = 2131362115;

  public static final int gGIH7P6d4HHk = 2131362273;

  public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131361973;

  public static final int koXUGZhyRLxYinirZ68FdXYor4PE = 2131362148;

  public static final int liYV6bC1zVWQLcMpJ7eKesQJ = 2131362354;

  public static final int nIqnAW015aF = 2131361933;

  public static final int oOrW8JANdN5xJ = 2131362079;

  public static final int omWWJgVAeTQ8Bw6HRwhub7m = 2131362121;

  public static final int sWSsAKVLNwysrPlkBLG52PJ3M2 = 2131362238;

  public static final int taXIfFbZRacwu = 2131362085;

  public static final int tdJFQLYdGHktFe = 2131362127;

  /**
   * The same name recurs in R$integer, R$layout, R$plurals, R$string and R$style with a different
   * value in each. For example, it is 2131361917 here against 2131558433 in R$layout, so the class
   * must always be written together with the field.
   */
  public static final int tkyR1x2Gr1z1 = 2131361917;

  public static final int uwRiSOuPaFuCN06 = 2131362128;

  public static final int xrDLtzWbJKGHXkR = 2131362356;

  public static final int yMFz0B14f7 = 2131362088;

  public static final int z3B54dd1qR26eMoJpTTd = 2131362139;

  /**
   * The private constructor makes the class a pure namespace for constants that cannot be
   * instantiated.
   */
  private R$id() {}
}
