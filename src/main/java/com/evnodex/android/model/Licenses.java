/*
 * Serializable pair of a module code and an IsValid flag. It has the same fields as LicenseModel
 * but no Parcel support, and IsValid is false until it is set.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class Licenses implements Serializable {

    private String ModuleCode;
    private boolean IsValid;

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public boolean getIsValid() {
        return IsValid;
    }

    public void setIsValid(boolean IsValid) {
        this.IsValid = IsValid;
    }

}
