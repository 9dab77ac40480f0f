/*
 * Wraps a single Complain under OLTPData; ComplainUpdateResponse returns the updated complaint
 * inside this wrapper.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class ComplainOLTPWrapper implements Serializable {
    private Complain OLTPData;

    public Complain getOLTPData() {
        return OLTPData;
    }

    public void setOLTPData(Complain OLTPData) {
        this.OLTPData = OLTPData;
    }
}
