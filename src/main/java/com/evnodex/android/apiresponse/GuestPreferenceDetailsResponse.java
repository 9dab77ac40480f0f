/*
 * Wraps a package-private list of GuestPreferenceDetailsModel entries. The getter returns the
 * stored list itself, and the list is null until setGuestPreferenceDetails runs.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.GuestPreferenceDetailsModel;

import java.util.List;

public class GuestPreferenceDetailsResponse {
    List<GuestPreferenceDetailsModel> GuestPreferenceDetails;

    public List<GuestPreferenceDetailsModel> getGuestPreferenceDetails() {
        return GuestPreferenceDetails;
    }

    public void setGuestPreferenceDetails(List<GuestPreferenceDetailsModel> guestPreferenceDetails) {
        GuestPreferenceDetails = guestPreferenceDetails;
    }
}
