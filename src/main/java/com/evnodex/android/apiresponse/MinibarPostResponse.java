/*
 * Carries only a posting status string, which is null until set; nothing here checks or restricts
 * its values.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class MinibarPostResponse implements Serializable {
    private String PostingStatus;

    public String getPostingStatus() {
        return PostingStatus;
    }

    public void setPostingStatus(String postingStatus) {
        PostingStatus = postingStatus;
    }
}
