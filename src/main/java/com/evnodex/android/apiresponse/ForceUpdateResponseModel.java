/*
 * Holds two version strings, a minimum one and a faulty one, with a getter and a setter for each.
 */
package com.evnodex.android.apiresponse;

public class ForceUpdateResponseModel {

    /**
     * Both versions are plain text; no version parsing or comparison happens here.
     */
    private String MinVersion;
    private String FaultyVersion;

    public String getMinVersion() {
        return MinVersion;
    }

    public void setMinVersion(String minVersion) {
        MinVersion = minVersion;
    }

    public String getFaultyVersion() {
        return FaultyVersion;
    }

    public void setFaultyVersion(String faultyVersion) {
        FaultyVersion = faultyVersion;
    }
}
