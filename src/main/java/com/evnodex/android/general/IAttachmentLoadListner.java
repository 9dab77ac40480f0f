/*
 * Single callback that receives a list of AttachmentObjects once they have loaded.
 */
package com.evnodex.android.general;

import com.evnodex.android.apiresponse.AttachmentObjects;

import java.util.List;

public interface IAttachmentLoadListner {
    void onAttachmentLoaded(List<AttachmentObjects> attachmentObjectsList);
}
