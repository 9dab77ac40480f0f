/*
 * Holds one contact value for a guest, with its type and a primary flag, and can travel both by
 * Java serialization and as an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.evnodex.android.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GuestContactInfo implements Serializable, Parcelable {

    public int GuestId;
    public String Type;
    public String Contact;
    public boolean IsPrimary;

    public int getGuestId() {
        return GuestId;
    }

    public void setGuestId(int guestId) {
        GuestId = guestId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(GuestId);
        dest.writeString(Type);
        dest.writeString(Contact);
        // The boolean is written as a byte of 1 or 0, and the reader treats any nonzero byte as
        // true. Reordering these writes without changing the constructor to match would shift
        // every later read.
        dest.writeByte((byte) (IsPrimary ? 1 : 0));
    }

    /**
     * This constructor must be declared explicitly, because declaring the Parcel constructor
     * removes the implicit no-argument one.
     */
    public GuestContactInfo() {
    }

    protected GuestContactInfo(Parcel in) {
        GuestId = in.readInt();
        Type = in.readString();
        Contact = in.readString();
        IsPrimary = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GuestContactInfo> CREATOR = new Parcelable.Creator<GuestContactInfo>() {
        @Override
        public GuestContactInfo createFromParcel(Parcel source) {
            return new GuestContactInfo(source);
        }

        @Override
        public GuestContactInfo[] newArray(int size) {
            return new GuestContactInfo[size];
        }
    };
}
