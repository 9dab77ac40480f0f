/*
 * All five fields are strings with plain getters and setters, and each starts null until set.
 * Nothing here checks that count is numeric, so code that parses it must deal with null or bad
 * text.
 */
package com.evnodex.android.model;

/**
 * One row of DBMaxVersion. count must be numeric text.
 */
public class VersionModel {

    private String name;
    private String count;
    private String version;
    private String propertyId;
    private String languageId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
