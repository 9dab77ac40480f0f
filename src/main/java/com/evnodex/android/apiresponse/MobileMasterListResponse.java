/*
 * Pairs an int property id with a RapidResponseEntityResponse. The fields have package access, so
 * classes in this package can read and write them directly, bypassing the accessors.
 */
package com.evnodex.android.apiresponse;

public class MobileMasterListResponse {
    int PropertyId;
    RapidResponseEntityResponse RapidResponseEntity;

    public RapidResponseEntityResponse getRapidResponseEntity() {
        return RapidResponseEntity;
    }

    public void setRapidResponseEntity(RapidResponseEntityResponse rapidResponseEntity) {
        RapidResponseEntity = rapidResponseEntity;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }
}
