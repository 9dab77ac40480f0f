/*
 * Describes one minibar catalogue item: its identifiers, name, category, rate, tax, image string
 * and quantity. It implements Serializable with no declared serialVersionUID, so Java computes the
 * serialization id from the class shape.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GetMinibarItemResponseModel implements Serializable {

    /**
     * The fields are public as well as having accessors, so callers can bypass the getters and
     * setters. Because the setters add no checks, writing a field directly and calling its setter
     * have the same effect.
     */
    public int PropertyId;
    public int Id;
    public String Name;
    public int Category;
    /**
     * Rate and Tax are boxed Doubles that may be null, unlike the int fields, which default to 0.
     * Unboxing them for price arithmetic needs a null check.
     */
    public Double Rate;
    public Double Tax;
    public String Image;
    public int Quantity;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

}
