/*
 * Serializable section record with an int Id, a Name, an int DeptId and a property ID, each
 * exposed through a plain getter and setter.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class Section implements Serializable {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int deptId) {
        DeptId = deptId;
    }

    private int DeptId;

    /**
     * Stored as a String and named in lower camel case, unlike the int Id and DeptId fields, which
     * read 0 when unset.
     */
    private String propertyId;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }
}
