/*
 * Serializable request carrying an int EntityId, a Base64String text, a FileName and an int
 * FileSize, with plain accessors.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class UploadImageRequest implements Serializable {


    private int EntityId;

    private String Base64String;

    private String FileName;

    /**
     * Set separately from Base64String; nothing here checks that the two agree, and as an int it
     * tops out at 2,147,483,647.
     */
    private int FileSize;


    public int getEntityId() {
        return EntityId;
    }

    public void setEntityId(int entityId) {
        this.EntityId = entityId;
    }

    public String getBase64String() {
        return Base64String;
    }

    public void setBase64String(String base64String) {
        this.Base64String = base64String;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        this.FileSize = fileSize;
    }
}
