/*
 * Subclass of AttachmentObjects that declares no members of its own.
 */
package com.evnodex.android.model;

import com.evnodex.android.apiresponse.AttachmentObjects;

public class RoomAttachmentObjects extends AttachmentObjects {
}
