/*
 * Holds a priority's int Id and Name, with getters only.
 */
package com.evnodex.android.apiresponse;

public class Priority {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
