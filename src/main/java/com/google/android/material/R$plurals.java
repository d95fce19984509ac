/*
 * A single int constant naming a plurals resource, sharing its name with fields of the sibling
 * classes.
 */
package com.google.android.material;

public final class R$plurals {
  public static final int tkyR1x2Gr1z1 = 2131689472;

  private R$plurals() {}
}
