/*
 * Records whether one action in one module is allowed for a given property and department, keyed
 * by PropertyId, DeptId, ModuleCode and ActionCode. Nothing here looks entries up, so callers must
 * match all four keys themselves.
 */
package com.evnodex.android.apiresponse;

public class PropertyAuthorization {

    private int PropertyId;
    private int DeptId;
    private String ModuleCode;
    private String ActionCode;
    /**
     * Primitive, so a record whose flag was never set reads as not allowed.
     */
    private boolean IsAllowed;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int deptId) {
        DeptId = deptId;
    }

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public String getActionCode() {
        return ActionCode;
    }

    public void setActionCode(String actionCode) {
        ActionCode = actionCode;
    }

    public boolean getIsAllowed() {
        return IsAllowed;
    }

    public void setIsAllowed(boolean allowed) {
        IsAllowed = allowed;
    }
}
