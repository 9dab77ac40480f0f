/*
 * Holds one guest lookup result: full name, guest and location ids, property and reservation ids,
 * reservation status, stay dates as text, and Pax. Each accessor stores or returns one field
 * without checks or conversion.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GuestLookUpResponse implements Serializable {
    private String FullName;
    /**
     * GuestId, LocationId, ReservationStatus and Pax are boxed, and their getters return them
     * as-is, so any of them may be null. Unboxing one into an int without a check throws
     * NullPointerException.
     */
    private Integer GuestId;
    private String LocationDescription;
    private Integer LocationId;
    /**
     * PropertyId and TritonReservationId are primitives and read 0 when never set.
     */
    private int PropertyId;
    private Integer ReservationStatus;
    private int TritonReservationId;
    /**
     * Dates stay as strings. Nothing here parses them or checks that ArrivalDate comes before
     * DepartureDate.
     */
    private String DepartureDate;
    private String ArrivalDate;
    private Integer  Pax;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public Integer getGuestId() {
        return GuestId;
    }

    public void setGuestId(Integer guestId) {
        GuestId = guestId;
    }

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        LocationDescription = locationDescription;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        LocationId = locationId;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public Integer getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(Integer reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public int getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(int tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public Integer getPax() {
        return Pax;
    }

    public void setPax(Integer pax) {
        Pax = pax;
    }
}
