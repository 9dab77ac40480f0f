/*
 * Empty type with no fields or methods; instances hold no data.
 */
package com.evnodex.android.apiresponse;

public class DeviceType {
}
