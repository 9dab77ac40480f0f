/*
 * Serializable record of an int Id, a Description and an isDel flag, each stored without checks.
 * StaffModel holds lists of these in its parcels.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class Skill implements Serializable {

    private int Id;
    private String Description;
    private boolean isDel;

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

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }
}
