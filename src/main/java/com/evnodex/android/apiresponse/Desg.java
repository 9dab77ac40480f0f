/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package com.evnodex.android.apiresponse;

public class Desg {
}
