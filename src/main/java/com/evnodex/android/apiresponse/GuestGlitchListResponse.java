/*
 * Wraps an ArrayList of GuestGlitchModel in a package-private field that stays null until
 * setGlitches runs. The class does not implement Serializable.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.GuestGlitchModel;

import java.util.ArrayList;

public class GuestGlitchListResponse {

    ArrayList<GuestGlitchModel> Glitches;

    public ArrayList<GuestGlitchModel> getGlitches() {
        return Glitches;
    }

    public void setGlitches(ArrayList<GuestGlitchModel> glitches) {
        Glitches = glitches;
    }
}
