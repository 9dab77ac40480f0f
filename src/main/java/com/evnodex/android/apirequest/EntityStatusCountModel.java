/*
 * Pairs a property id and a status code with an int Count. Both ints read 0 before their setters
 * run, so a fresh instance looks like a zero count for property 0.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class EntityStatusCountModel implements Serializable{


    private int PropertyId;
    private String StatusCode;
    private int Count;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
