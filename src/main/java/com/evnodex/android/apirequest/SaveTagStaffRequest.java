/*
 * Serializable request that names an entity by id and code, with a list of staff ids, optional
 * single ids to add or remove, and a list of staff names; the accessors only read and assign.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class SaveTagStaffRequest implements Serializable {

    /**
     * A primitive long, so it is 0 until set.
     */
    private long EntityId;

    private String EntityCode;

    private List<Integer> StaffIds;

    /**
     * A boxed Integer, like StaffIdToRemove, so each stays null until set; unboxing a null from
     * its getter into an int throws NullPointerException.
     */
    private Integer StaffIdToAdd;

    private Integer StaffIdToRemove;

    private List<String> StaffNames;


    public long getEntityId() {
        return EntityId;
    }

    public void setEntityId(long entityId) {
        this.EntityId = entityId;
    }

    public String getEntityCode() {
        return EntityCode;
    }

    public void setEntityCode(String entityCode) {
        this.EntityCode = entityCode;
    }

    public List<Integer> getStaffIds() {
        return StaffIds;
    }

    public void setStaffIds(List<Integer> staffIds) {
        this.StaffIds = staffIds;
    }

    public Integer getStaffIdToAdd() {
        return StaffIdToAdd;
    }

    public void setStaffIdToAdd(Integer staffIdToAdd) {
        this.StaffIdToAdd = staffIdToAdd;
    }

    public Integer getStaffIdToRemove() {
        return StaffIdToRemove;
    }

    public void setStaffIdToRemove(Integer staffIdToRemove) {
        this.StaffIdToRemove = staffIdToRemove;
    }

    public List<String> getStaffNames() {
        return StaffNames;
    }

    public void setStaffNames(List<String> staffNames) {
        this.StaffNames = staffNames;
    }
}
