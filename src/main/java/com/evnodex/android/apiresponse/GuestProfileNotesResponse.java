/*
 * Wraps a package-private list of GuestProfleNotesItem entries, each a comment type with its text.
 * The list is null until setProfileNotes runs.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GuestProfileNotesResponse {
    List<GuestProfleNotesItem> ProfileNotes;

    public List<GuestProfleNotesItem> getProfileNotes() {
        return ProfileNotes;
    }

    public void setProfileNotes(List<GuestProfleNotesItem> profileNotes) {
        ProfileNotes = profileNotes;
    }
}
