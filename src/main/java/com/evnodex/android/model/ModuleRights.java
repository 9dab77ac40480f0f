/*
 * Pairs a module code string with a validity flag in a Serializable holder with plain accessors;
 * the flag is false until set.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class ModuleRights implements Serializable {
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

    public void setIsValid(boolean aIsValid) {
        IsValid = aIsValid;
    }
}
