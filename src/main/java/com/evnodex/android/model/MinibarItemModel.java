/*
 * Parcelable minibar item holding id, category, description, rate, tax, quantity, property and
 * language ids, a deletion flag and an Image string. writeToParcel writes the fields in its own
 * order, not declaration order, and the Parcel constructor reads them in exactly that order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MinibarItemModel implements Parcelable{
    private int Category;
    private String Description;
    private int Id;
    private boolean IsDel;
    private double Rate;
    private double Tax;
    private String propertyId;
    private String languageId;
    /**
     * Image is a String here, unlike the byte array in MinibarItemMasterData, so any conversion
     * between the two happens outside this class.
     */
    private String Image;
    /**
     * quantity is an int starting at 0 and is parceled along with the item, so a count set before
     * passing the item on comes back unchanged.
     */
    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }

    public double getTax() {
        return Tax;
    }

    public void setTax(double tax) {
        Tax = tax;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is byte, double, string, int, int, int, double, string, string, string,
        // starting with IsDel and Tax rather than Category. The Parcel constructor repeats it, so
        // both must change together.
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        // Tax and Rate are primitive doubles written with writeDouble and read with readDouble, so
        // their full precision survives the round trip.
        dest.writeDouble(this.Tax);
        dest.writeString(this.Description);
        dest.writeInt(this.Id);
        dest.writeInt(this.Category);
        dest.writeInt(this.quantity);
        dest.writeDouble(this.Rate);
        dest.writeString(this.propertyId);
        dest.writeString(this.languageId);
        dest.writeString(this.Image);
    }

    public MinibarItemModel() {
    }

    protected MinibarItemModel(Parcel in) {
        // Any nonzero byte yields true, so the 1 written for a deleted item restores IsDel as
        // true.
        this.IsDel = in.readByte() != 0;
        this.Tax = in.readDouble();
        this.Description = in.readString();
        this.Id = in.readInt();
        this.Category = in.readInt();
        this.quantity = in.readInt();
        this.Rate = in.readDouble();
        this.propertyId = in.readString();
        this.languageId = in.readString();
        this.Image = in.readString();
    }

    public static final Creator<MinibarItemModel> CREATOR = new Creator<MinibarItemModel>() {
        @Override
        public MinibarItemModel createFromParcel(Parcel source) {
            return new MinibarItemModel(source);
        }

        @Override
        public MinibarItemModel[] newArray(int size) {
            return new MinibarItemModel[size];
        }
    };
}
