/*
 * Holds a list of Glitch entries in glitchConsoleDatas, a field that, unlike its siblings' fields,
 * starts with a lower-case letter.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class RoomGlitchResponse {
    private List<Glitch> glitchConsoleDatas;

    public List<Glitch> getGlitchConsoleDatas() {
        return glitchConsoleDatas;
    }

    public void setGlitchConsoleDatas(List<Glitch> glitchConsoleDatas) {
        this.glitchConsoleDatas = glitchConsoleDatas;
    }

}
