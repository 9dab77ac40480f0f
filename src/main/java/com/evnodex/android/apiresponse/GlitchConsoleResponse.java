/*
 * Holds one batch of console rows, the GlitchConsoleDatas list, together with a MaxSequenceNumber
 * and status and error fields, all kept as text. Accessors store and return references unchanged.
 * Serializing this object serializes each row through that class's own writeObject.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class GlitchConsoleResponse implements Serializable{
    private String MaxSequenceNumber;
    private List<GlitchConsoleDatas> glitchConsoleDatas;
    /**
     * IsSuccess, ErrorNumber and IsTritonException are strings, not booleans or numbers, so
     * callers compare or parse the text and must handle null.
     */
    private String IsSuccess;
    private String ErrorMessage;
    private String ErrorNumber;
    private String IsTritonException;

    public String getMaxSequenceNumber() {
        return MaxSequenceNumber;
    }

    public void setMaxSequenceNumber(String value) {
        this.MaxSequenceNumber = value;
    }

    public List<GlitchConsoleDatas> getGlitchConsoleDatas() {
        return glitchConsoleDatas;
    }

    public void setGlitchConsoleDatas(List<GlitchConsoleDatas> glitchConsoleDatas) {
        this.glitchConsoleDatas = glitchConsoleDatas;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String value) {
        this.IsSuccess = value;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public String getErrorNumber() {
        return ErrorNumber;
    }

    public void setErrorNumber(String value) {
        this.ErrorNumber = value;
    }

    public String getIsTritonException() {
        return IsTritonException;
    }

    public void setIsTritonException(String value) {
        this.IsTritonException = value;
    }
}
