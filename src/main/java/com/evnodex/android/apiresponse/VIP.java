/*
 * Plain holder for one VIP level: an int id, a description, a code and a NormalGuest flag.
 */
package com.evnodex.android.apiresponse;

public class VIP {

    private int Id;
    private String Description;
    private String Code;
    private boolean NormalGuest;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * The boolean getter uses a get prefix rather than is, so callers must look for
     * getNormalGuest.
     */
    public boolean getNormalGuest() {
        return NormalGuest;
    }

    public void setNormalGuest(boolean NormalGuest) {
        this.NormalGuest = NormalGuest;
    }
}
