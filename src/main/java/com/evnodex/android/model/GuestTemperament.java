/*
 * Represents one selectable named option with an Id, a Name and a selection flag, and is
 * Parcelable so it can move between Android components. writeToParcel writes Id, Name and a 1/0
 * selection byte, and the Parcel constructor behind CREATOR reads them back in that order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestTemperament implements Parcelable {

    private String Id;
    private String Name;
    /**
     * Starts false and is written to the parcel as well, so a rebuilt copy keeps the selection
     * state.
     */
    private boolean isSelected;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestTemperament> CREATOR = new Creator<GuestTemperament>() {
        @Override
        public GuestTemperament createFromParcel(Parcel p) {
            return new GuestTemperament(p);
        }

        @Override
        public GuestTemperament[] newArray(int size) {
            return new GuestTemperament[size];
        }
    };

    /**
     * Needed explicitly because the protected Parcel constructor removes the implicit no-argument
     * one.
     */
    public GuestTemperament() {}

    protected GuestTemperament(Parcel p) {
        Id = p.readString();
        Name = p.readString();
        isSelected = p.readByte() != 0;
    }
}
