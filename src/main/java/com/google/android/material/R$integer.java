/*
 * Two int constants naming integer resources, read directly like the identifiers in R$id.
 */
package com.google.android.material;

public final class R$integer {
  public static final int nIqnAW015aF = 2131427350;

  public static final int tkyR1x2Gr1z1 = 2131427330;

  private R$integer() {}
}
