/*
 * Serializable record tying a section id and name to a property id; the ints read 0 and the name
 * reads null until their setters run.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class StaffSections implements Serializable {


    private int PropertyId;
    private int SectionId;
    private String SectionName;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int PropertyId) {
        this.PropertyId = PropertyId;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int SectionId) {
        this.SectionId = SectionId;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String SectionName) {
        this.SectionName = SectionName;
    }
}
