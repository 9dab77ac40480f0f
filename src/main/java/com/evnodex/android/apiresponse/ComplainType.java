/*
 * Adds nothing to ComplainStatus; only the type name differs.
 */
package com.evnodex.android.apiresponse;

public class ComplainType extends ComplainStatus {
}
