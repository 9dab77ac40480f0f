/*
 * Describes one location with an id, a zone, a description, a parent id, a type code and a list of
 * section ids; every member is a plain getter or setter, and the class does not implement
 * Serializable.
 */
package com.evnodex.android.apiresponse;

import java.util.ArrayList;

public class Location {

    private int Id;
    private int ZoneId;
    private String Description;
    /**
     * Sections is an ArrayList of boxed Integers that stays null until set; getSections hands back
     * the stored list, not a copy.
     */
    private ArrayList<Integer> Sections;
    private int ParentId;
    private String LocationTypeCode;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public void setZoneId(int zoneId) {
        ZoneId = zoneId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public ArrayList<Integer> getSections() {
        return Sections;
    }

    public void setSections(ArrayList<Integer> sections) {
        Sections = sections;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getLocationTypeCode() {
        return LocationTypeCode;
    }

    public void setLocationTypeCode(String locationTypeCode) {
        LocationTypeCode = locationTypeCode;
    }
}
