/*
 * A row of a selectable text list: a string id, a label and a selected flag that starts false. The
 * setters only store values, so keeping a single row selected is left to the caller.
 */
package com.evnodex.android.model;

public class SingleTextSelectionModel {

    private String id;
    private String text;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
