/*
 * Declares an empty public class with no fields or methods.
 */
package com.teltarix.teltarix_ando;

public class DataBindingInfo {
}
