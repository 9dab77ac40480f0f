/*
 * Holds a success flag and the minimum and maximum supported versions as Strings. This class does
 * not extend BaseResponse. A caller that compares the versions as strings gets lexical order, in
 * which "10.0" sorts before "9.0", so a numeric comparison has to be written separately.
 */
package com.evnodex.android.apiresponse;

public class GetSupportedVersionsResponse {
    /**
     * Primitive, so it reads false until set. It is exposed as isSuccess and setSuccess.
     */
    private boolean IsSuccess;
    private String MinimumSupportedVersion;
    private String MaximumSupportedVersion;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMinimumSupportedVersion() {
        return MinimumSupportedVersion;
    }

    public void setMinimumSupportedVersion(String minimumSupportedVersion) {
        MinimumSupportedVersion = minimumSupportedVersion;
    }

    public String getMaximumSupportedVersion() {
        return MaximumSupportedVersion;
    }

    public void setMaximumSupportedVersion(String maximumSupportedVersion) {
        MaximumSupportedVersion = maximumSupportedVersion;
    }
}
