/*
 * Holds one glitch record for a guest as plain fields with getters and setters, and lets it pass
 * between Android components as a Parcel. writeToParcel and the Parcel constructor handle the same
 * eight fields in the same order: three ints, one boolean byte, then four strings. CREATOR calls
 * that constructor to rebuild an instance.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Guest glitch details model
 */
public class GuestGlitchModel implements Parcelable {
    private int GuestId;
    private int GlitchId;
    private int GlitchNumber;
    private boolean Status;
    /**
     * The dates and the log time are kept as strings exactly as set; nothing in this class parses
     * or checks their format.
     */
    private String ArrivalDate;
    private String DepartureDate;
    private String GlitchDesc;
    private String GlitchLogTime;

    public int getGuestId() {
        return GuestId;
    }

    public void setGuestId(int guestId) {
        GuestId = guestId;
    }

    public int getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(int glitchId) {
        GlitchId = glitchId;
    }

    public int getGlitchNumber() {
        return GlitchNumber;
    }

    public void setGlitchNumber(int glitchNumber) {
        GlitchNumber = glitchNumber;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getGlitchDesc() {
        return GlitchDesc;
    }

    public void setGlitchDesc(String glitchDesc) {
        GlitchDesc = glitchDesc;
    }

    public String getGlitchLogTime() {
        return GlitchLogTime;
    }

    public void setGlitchLogTime(String glitchLogTime) {
        GlitchLogTime = glitchLogTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.GuestId);
        dest.writeInt(this.GlitchId);
        dest.writeInt(this.GlitchNumber);
        // A boolean is written as a byte, 1 for true and 0 for false; the reader turns any nonzero
        // byte back into true.
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeString(this.ArrivalDate);
        dest.writeString(this.DepartureDate);
        dest.writeString(this.GlitchDesc);
        dest.writeString(this.GlitchLogTime);
    }

    public GuestGlitchModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or reordering a field
     * on only one side makes every later read pick up the wrong value.
     */
    protected GuestGlitchModel(Parcel in) {
        this.GuestId = in.readInt();
        this.GlitchId = in.readInt();
        this.GlitchNumber = in.readInt();
        this.Status = in.readByte() != 0;
        this.ArrivalDate = in.readString();
        this.DepartureDate = in.readString();
        this.GlitchDesc = in.readString();
        this.GlitchLogTime = in.readString();
    }

    public static final Creator<GuestGlitchModel> CREATOR = new Creator<GuestGlitchModel>() {
        @Override
        public GuestGlitchModel createFromParcel(Parcel source) {
            return new GuestGlitchModel(source);
        }

        @Override
        public GuestGlitchModel[] newArray(int size) {
            return new GuestGlitchModel[size];
        }
    };
}
