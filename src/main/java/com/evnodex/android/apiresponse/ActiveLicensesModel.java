/*
 * Holds one active license entry: an int property id with two strings, a module code and a role
 * module. It is a plain Serializable holder with no checks, and the int id reads 0 when it is
 * never set.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class ActiveLicensesModel implements Serializable {

    private int PropertyId;
    private String MODULE_CODE;
    private String RoleModule;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getMODULE_CODE() {
        return MODULE_CODE;
    }

    public void setMODULE_CODE(String MODULE_CODE) {
        this.MODULE_CODE = MODULE_CODE;
    }

    public String getRoleModule() {
        return RoleModule;
    }

    public void setRoleModule(String roleModule) {
        RoleModule = roleModule;
    }
}
