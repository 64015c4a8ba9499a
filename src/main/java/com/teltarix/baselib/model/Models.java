/*
 * Empty type that ResultMap returns when a response has neither payload nor error.
 */
package com.teltarix.baselib.model;

public class Models {
}
