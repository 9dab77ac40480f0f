/*
 * Holds an entry with an int ID and three strings, URL, Name and Image, set and read through plain
 * accessors with no checks; it is neither Serializable nor Parcelable.
 */
package com.evnodex.android.model;

public class ReviewsModel {
    private String URL;
    private String Name;
    private String Image;
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

}
