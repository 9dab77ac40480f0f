/*
 * Adds nothing to Section; only the type name differs.
 */
package com.evnodex.android.apiresponse;

public class Skill extends Section {
}
