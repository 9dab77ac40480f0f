/*
 * Serializable tagged-staff entry with a description, a language code and a staff id. Unlike the
 * int StaffId in StaffStatus, this id is held as a String; TsCall keeps a list of these entries.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class TagStaffs implements Serializable{

    private String StaffDesc;
    private String StaffId;
    private String LanguageCode;

    public String getStaffDesc() {
        return StaffDesc;
    }

    public void setStaffDesc(String StaffDesc) {
        this.StaffDesc = StaffDesc;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String StaffId) {
        this.StaffId = StaffId;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String LanguageCode) {
        this.LanguageCode = LanguageCode;
    }
}
