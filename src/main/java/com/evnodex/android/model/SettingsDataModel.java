/*
 * Pairs a display name with an int ImageResource, both stored as given. The class is Serializable,
 * and the int stays 0 until it is set.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class SettingsDataModel implements Serializable {

    private String Name;
    private int ImageResource;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getImageResource() {
        return ImageResource;
    }

    public void setImageResource(int imageResource) {
        ImageResource = imageResource;
    }
}
