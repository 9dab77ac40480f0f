/*
 * Single callback that receives a list of Attachment objects once they have loaded.
 */
package com.evnodex.android.general;

import com.evnodex.android.apirequest.Attachment;

import java.util.List;

public interface IJobAttachmentLoadListner {



    public void onAttachmentLoaded(List<Attachment> attachmentObjectsList);
}
