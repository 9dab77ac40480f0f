/*
 * A plain pair of String Id and Name for one complaint status; Id is text, not a number.
 */
package com.evnodex.android.apiresponse;

public class ComplainStatus {
    private String Id, Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
