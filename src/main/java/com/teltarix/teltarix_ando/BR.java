/*
 * Declares one int constant, _all, equal to 0.
 */
package com.teltarix.teltarix_ando;

public class BR {
  public static final int _all = 0;
}
