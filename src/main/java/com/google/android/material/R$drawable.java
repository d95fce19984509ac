/*
 * Holds eight int identifiers for the drawable group as blank static finals set once by the static
 * block; the private constructor keeps the class from being instantiated.
 */
package com.google.android.material;

public final class R$drawable {

  public static final int tkyR1x2Gr1z1;
  public static final int nIqnAW015aF;
  public static final int J0yKKGk6gH;
  public static final int UWOkLLX5CwMCmhpLqvmWmoR03;
  public static final int j9UQJ7j8TdJF2gNfdH9cgAeBP;
  public static final int Y6XfQqGj4DG4f;
  public static final int oOrW8JANdN5xJ;
  public static final int DjtzguJlsT8I6;


  static {
    // Values span 2131230850 to 2131230912 and are distinct; tkyR1x2Gr1z1 lies well below the
    // other seven, which start at 2131230887.
    DjtzguJlsT8I6 = 2131230912;
    J0yKKGk6gH = 2131230889;
    UWOkLLX5CwMCmhpLqvmWmoR03 = 2131230901;
    Y6XfQqGj4DG4f = 2131230904;
    j9UQJ7j8TdJF2gNfdH9cgAeBP = 2131230902;
    nIqnAW015aF = 2131230887;
    oOrW8JANdN5xJ = 2131230906;
    tkyR1x2Gr1z1 = 2131230850;
  }

  private R$drawable() {}

}
