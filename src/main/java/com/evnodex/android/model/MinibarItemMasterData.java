/*
 * Holds one minibar item master row (id, name, category, rate, tax, image bytes, quantity, and
 * property and language ids) with no Parcel or Serializable support.
 */
package com.evnodex.android.model;

public class MinibarItemMasterData {

    private int Id;
    private String Name;
    private int Category;
    /**
     * Rate and Tax are boxed Double, so they can be null, and unboxing a null one into a double
     * throws NullPointerException.
     */
    private Double Rate;
    private Double Tax;
    /**
     * getImage and setImage hand over the array reference itself, so a change made through either
     * side shows in this object.
     */
    private byte[] Image;
    private int Quantity;
    private int propertyId;
    private int languageId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public Double getRate() {
        return Rate;
    }

    public void setRate(Double rate) {
        Rate = rate;
    }

    public Double getTax() {
        return Tax;
    }

    public void setTax(Double tax) {
        Tax = tax;
    }

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
