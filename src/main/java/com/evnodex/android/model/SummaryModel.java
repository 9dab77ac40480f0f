package com.evnodex.android.model;

/**
 * One room-summary row: the HK status and its vacant and occupied counts as numeric strings.
 */
public class SummaryModel {

    private String status;
    private String vacant;
    private String occupied;

    public SummaryModel(String status, String vacant, String occupied) {
        this.status = status;
        this.vacant = vacant;
        this.occupied = occupied;
    }

    public String getStatus() {
        return status;
    }

    public String getVacant() {
        return vacant;
    }

    public void setVacant(String vacant) {
        this.vacant = vacant;
    }

    public String getOccupied() {
        return occupied;
    }

    public void setOccupied(String occupied) {
        this.occupied = occupied;
    }
}
