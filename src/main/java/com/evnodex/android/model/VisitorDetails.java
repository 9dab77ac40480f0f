/*
 * Holds a visitor's nine contact fields as strings and makes them Parcelable so the whole form can
 * travel in an Intent extra. Parcel strings are read back by position, with no names, so
 * writeToParcel and the Parcel constructor must list the fields in the same order. Adding a field
 * means adding it to both at the same position. CREATOR is the static hook Android uses to rebuild
 * an instance.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Visitor form of a new glitch, passed to and from VisitorDetailsActivity.
 */
public class VisitorDetails implements Parcelable {

    private String title;
    private String firstName;
    private String lastName;
    private String mobile;
    private String email;
    private String address;
    private String city;
    private String state;
    private String country;

    /**
     * Creates an empty form with every field null, to be filled through the setters.
     */
    public VisitorDetails() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.title);
        // writeString and readString both carry null, so a field left empty still comes back null
        // after the trip.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.country);
    }

    /**
     * Rebuilds an instance by reading the strings back in the order writeToParcel wrote them.
     * CREATOR calls it.
     */
    protected VisitorDetails(Parcel in) {
        this.title = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.country = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the class,
     * so it must keep that name.
     */
    public static final Parcelable.Creator<VisitorDetails> CREATOR = new Parcelable.Creator<VisitorDetails>() {
        @Override
        public VisitorDetails createFromParcel(Parcel source) {
            return new VisitorDetails(source);
        }

        @Override
        public VisitorDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new VisitorDetails[size];
        }
    };
}
