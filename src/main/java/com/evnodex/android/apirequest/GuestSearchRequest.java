/*
 * Search values added to what BasePaginationRequest carries: a property id, guest id, keyword,
 * TritonReservationId, reservation status and a SendReservations flag, each with plain accessors
 * and no checks.
 */
package com.evnodex.android.apirequest;

public class GuestSearchRequest extends BasePaginationRequest {

    private Integer PropertyId;
    private Integer GuestId;
    private String Keyword;
    private Integer TritonReservationId;
    /**
     * SendReservations is a primitive boolean, so it reads false unless set to true, while every
     * other field here is a boxed type or String that reads null until set.
     */
    private boolean SendReservations;
    private Integer ReservationStatus;


    public Integer getGuestId() {
        return GuestId;
    }

    public void setGuestId(Integer guestId) {
        GuestId = guestId;
    }

    public Integer getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(Integer propertyId) {
        PropertyId = propertyId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public Integer getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(Integer tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }


    public boolean isSendReservations() {
        return SendReservations;
    }

    public void setSendReservations(boolean sendReservations) {
        SendReservations = sendReservations;
    }

    public Integer getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(Integer reservationStatus) {
        ReservationStatus = reservationStatus;
    }
}
