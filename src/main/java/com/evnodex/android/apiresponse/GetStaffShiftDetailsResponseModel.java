package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

/**
 * Groups two lists, shift details and staff sections, and returns each list object exactly as
 * stored. Java serialization of an instance succeeds only if both lists and their
 * StaffShiftDetails and StaffSections elements are serializable themselves; otherwise it throws
 * NotSerializableException.
 */
public class GetStaffShiftDetailsResponseModel implements Serializable {

    private List<StaffShiftDetails> ListShiftDetails;

    private List<StaffSections> ListStaffSections;

    public List<StaffShiftDetails> getListShiftDetails() {
        return ListShiftDetails;
    }

    public void setListShiftDetails(List<StaffShiftDetails> listShiftDetails) {
        ListShiftDetails = listShiftDetails;
    }

    public List<StaffSections> getListStaffSections() {
        return ListStaffSections;
    }

    public void setListStaffSections(List<StaffSections> listStaffSections) {
        ListStaffSections = listStaffSections;
    }
}
