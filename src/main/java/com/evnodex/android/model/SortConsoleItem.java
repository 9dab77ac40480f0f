/*
 * Holds one sort option: two texts, ascText and dsctext, a displayText, and two flags, isSelected
 * and isAsc, all set from outside. Nothing here chooses between ascText and dsctext based on
 * isAsc.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class SortConsoleItem implements Serializable {

    private String ascText;
    private String displayText;
    private String dsctext;
    private boolean isSelected;
    private boolean isAsc;

    /**
     * Takes ascText, then dsctext, then displayText, which is not the field order, so callers must
     * pass arguments in this order. Both flags start false.
     */
    public SortConsoleItem(String ascText, String dsctext, String displayText) {
        this.ascText = ascText;
        this.dsctext = dsctext;
        this.displayText = displayText;
    }

    public String getAscText() {
        return ascText;
    }

    public void setAscText(String ascText) {
        this.ascText = ascText;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDsctext() {
        return dsctext;
    }

    public void setDsctext(String dsctext) {
        this.dsctext = dsctext;
    }

    public boolean isAsc() {
        return isAsc;
    }

    public void setAsc(boolean asc) {
        isAsc = asc;
    }
}
