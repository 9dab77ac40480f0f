/*
 * Holds two arrays of label entries, standard and customized, behind plain accessors, and is
 * Serializable so both arrays travel together as one object.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class MobileLabelsModel implements Serializable {

    private StandardLabelsModel[] StandardLabels;
    private CustomizedLabelsModel[] CustomizedLabels;

    /**
     * Returns the stored array itself, so changes made to its elements show through this object.
     */
    public StandardLabelsModel[] getStandardLabels() {
        return StandardLabels;
    }

    public void setStandardLabels(StandardLabelsModel[] standardLabels) {
        StandardLabels = standardLabels;
    }

    public CustomizedLabelsModel[] getCustomizedLabels() {
        return CustomizedLabels;
    }

    public void setCustomizedLabels(CustomizedLabelsModel[] customizedLabels) {
        CustomizedLabels = customizedLabels;
    }

}
