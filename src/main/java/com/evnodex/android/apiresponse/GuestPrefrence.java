/*
 * Holds one preference entry for a guest: a call description with its id, a call category id, the
 * guest id, and SystemId, LanguageCode and Code as text. Accessors store and return fields
 * unchanged, and no check links the description to its id.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

/**
 * Serializable, like most classes here. The three ids are boxed, so any of them may be null
 * when absent from the data.
 */
public class GuestPrefrence implements Serializable {
    private String  CallDescription;
    private Integer CallDescriptionId;
    private Integer CallCategoryId;
    private  Integer GuestId;
    /**
     * SystemId is text, unlike the numeric ids above, so it cannot be compared with them without
     * conversion.
     */
    private String SystemId;
    private String LanguageCode;
    private String  Code;

    public String getCallDescription() {
        return CallDescription;
    }

    public void setCallDescription(String callDescription) {
        CallDescription = callDescription;
    }

    /**
     * Returns the boxed value as-is, so assigning it to an int when it is absent throws
     * NullPointerException.
     */
    public Integer getCallDescriptionId() {
        return CallDescriptionId;
    }

    public void setCallDescriptionId(Integer callDescriptionId) {
        CallDescriptionId = callDescriptionId;
    }

    public Integer getCallCategoryId() {
        return CallCategoryId;
    }

    public void setCallCategoryId(Integer callCategoryId) {
        CallCategoryId = callCategoryId;
    }

    public Integer getGuestId() {
        return GuestId;
    }

    public void setGuestId(Integer guestId) {
        GuestId = guestId;
    }

    public String getSystemId() {
        return SystemId;
    }

    public void setSystemId(String systemId) {
        SystemId = systemId;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
