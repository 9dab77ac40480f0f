/*
 * Wraps a list of GuestMembershipModel in a package-private field whose name starts in lowercase.
 * The list is null until setGuestMembership runs.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.GuestMembershipModel;

import java.util.List;

public class GuestMembershipResponse {
    List<GuestMembershipModel> guestMembership;

    public List<GuestMembershipModel> getGuestMembership() {
        return guestMembership;
    }

    public void setGuestMembership(List<GuestMembershipModel> guestMembership) {
        this.guestMembership = guestMembership;
    }
}
