/*
 * Request-side type with exactly the fields and accessors of AttachmentObjects, adding nothing.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.AttachmentObjects;

public class Attachment extends AttachmentObjects {
}
