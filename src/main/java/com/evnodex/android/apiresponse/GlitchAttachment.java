/*
 * Holds a GlitchId, FileName, Base64String, own ID and deleted flag, each through a plain accessor
 * pair. It is Serializable so that Glitch can serialize its attachment list.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchAttachment implements Serializable {
    /**
     * Both IDs are Integer rather than int, so they may be null. IsDeleted is a primitive and
     * defaults to false.
     */
    private Integer GlitchId;
    private String FileName;
    private String Base64String;
    private Integer GlitchAttachmentId;
    private boolean IsDeleted;

    public Integer getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(Integer glitchId) {
        GlitchId = glitchId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getBase64String() {
        return Base64String;
    }

    public void setBase64String(String base64String) {
        Base64String = base64String;
    }

    public Integer getGlitchAttachmentId() {
        return GlitchAttachmentId;
    }

    public void setGlitchAttachmentId(Integer glitchAttachmentId) {
        GlitchAttachmentId = glitchAttachmentId;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }
}
