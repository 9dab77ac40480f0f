/*
 * Serializable key and value pair of text tied to a reservation ID and a guest ID, both ints that
 * read 0 until set.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class ReservationExtendedData implements Serializable {
    private int ReservationId, GuestId;

    public int getReservationId() {
        return ReservationId;
    }

    public void setReservationId(int reservationId) {
        ReservationId = reservationId;
    }

    public int getGuestId() {
        return GuestId;
    }

    public void setGuestId(int guestId) {
        GuestId = guestId;
    }

    public String getDataKey() {
        return DataKey;
    }

    public void setDataKey(String dataKey) {
        DataKey = dataKey;
    }

    public String getDataValue() {
        return DataValue;
    }

    public void setDataValue(String dataValue) {
        DataValue = dataValue;
    }

    /**
     * Declared after the accessors; both strings stay null until set, and Java serialization
     * includes them like the fields above since neither is transient.
     */
    private String DataKey, DataValue;
}
