/*
 * Holds an int Id, a Description and an int DeptId through plain accessor pairs; both ints read as
 * 0 until set.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchCategory implements Serializable {
    private int Id;
    private String Description;
    private int DeptId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int deptId) {
        DeptId = deptId;
    }
}
