/*
 * Serializable holder for one attachment: its id, file name, data text, file extension and call
 * status, plus the device-side file id and saved file path. Every field is a String and starts as
 * null until set. FileExtension and CallStatus have setters only; this class offers no getter for
 * either of them.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

/**
 * FileId and SavedFilePath are set on the device only; the other fields follow the JSON names.
 */
public class AttachmentObjects implements Serializable {
    private String ID;
    private String FileName;
    private String Data;
    private String FileExtension;
    private String CallStatus;
    private String FileId;
    private String SavedFilePath;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public void setCallStatus(String callStatus) {
        CallStatus = callStatus;
    }

    public String getFileId() {
        return FileId;
    }

    public void setFileId(String fileId) {
        FileId = fileId;
    }

    public String getSavedFilePath() {
        return SavedFilePath;
    }

    public void setSavedFilePath(String savedFilePath) {
        SavedFilePath = savedFilePath;
    }
}
