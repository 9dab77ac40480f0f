/*
 * Holds one staff entry: an int id, a description, property and language ids kept as Strings, a
 * department id, several flags including isSelected, and a list of Skill objects. It implements
 * Parcelable. writeToParcel and the protected Parcel constructor move every field, isSelected
 * included, through a Parcel in one shared order, and CREATOR lets Android rebuild instances.
 * setSkills keeps the list it is given.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StaffModel implements Parcelable {

    private int Id;
    private boolean IsDel;
    private String Description;
    /**
     * propertyId and languageId are Strings, unlike the int ids in this class, and they are stored
     * and parceled without parsing.
     */
    private String propertyId;
    private String languageId;
    private int DeptId;
    private boolean Status;
    /**
     * isSelected is parceled like the other flags, so a selection set before the object is
     * parceled is kept on the rebuilt copy.
     */
    private boolean isSelected;
    private boolean IsServiceStaff;
    private boolean isAccountDisabled;
    /**
     * Null until set. writeList sends each Skill through the Parcel's generic value encoding,
     * which accepts Serializable objects such as Skill.
     */
    private List<Skill> Skills;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int deptId) {
        DeptId = deptId;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public boolean isServiceStaff() {
        return IsServiceStaff;
    }

    public void setServiceStaff(boolean serviceStaff) {
        IsServiceStaff = serviceStaff;
    }

    public boolean isAccountDisabled() {
        return isAccountDisabled;
    }

    public void setAccountDisabled(boolean accountDisabled) {
        isAccountDisabled = accountDisabled;
    }

    /**
     * Returns the held list itself, so edits made through it change this object.
     */
    public List<Skill> getSkills() {
        return Skills;
    }

    /**
     * Keeps the given list by reference. A null list parcels as null and reads back as null.
     */
    public void setSkills(List<Skill> skills) {
        Skills = skills;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is Id, IsDel, Description, propertyId, languageId, DeptId, four flag bytes, then
     * Skills. The Parcel constructor must mirror this exactly, because one extra or missing value
     * misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeString(this.propertyId);
        dest.writeString(this.languageId);
        dest.writeInt(this.DeptId);
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsServiceStaff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAccountDisabled ? (byte) 1 : (byte) 0);
        dest.writeList(this.Skills);
    }

    public StaffModel() {
    }

    /**
     * Skills must be read last, because it is the last value written.
     */
    protected StaffModel(Parcel in) {
        this.Id = in.readInt();
        this.IsDel = in.readByte() != 0;
        this.Description = in.readString();
        this.propertyId = in.readString();
        this.languageId = in.readString();
        this.DeptId = in.readInt();
        this.Status = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.IsServiceStaff = in.readByte() != 0;
        this.isAccountDisabled = in.readByte() != 0;
        // readArrayList builds a new ArrayList, or returns null for a null list, and uses Skill's
        // class loader to resolve the elements.
        this.Skills = in.readArrayList(Skill.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild StaffModel objects, and createFromParcel goes
     * through the protected constructor.
     */
    public static final Creator<StaffModel> CREATOR = new Creator<StaffModel>() {
        @Override
        public StaffModel createFromParcel(Parcel source) {
            return new StaffModel(source);
        }

        @Override
        public StaffModel[] newArray(int size) {
            return new StaffModel[size];
        }
    };
}
