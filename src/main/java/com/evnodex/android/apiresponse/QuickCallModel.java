/*
 * Holds six numbered int slots, POSITION1 to POSITION6, for one property and department. Each slot
 * has its own accessors, so callers read them one at a time rather than by index.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class QuickCallModel implements Serializable {


    private int PropertyId;
    /**
     * Every field is an int, so an unset slot reads 0 and cannot be told apart from a slot set to
     * 0.
     */
    private int DEPARTMENTID;
    /**
     * The class is Serializable with no declared serialVersionUID, so adding or removing a slot
     * changes the computed value and older serialized copies stop loading.
     */
    private int POSITION1;
    private int POSITION2;
    private int POSITION3;
    private int POSITION4;
    private int POSITION5;
    private int POSITION6;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getDEPARTMENTID() {
        return DEPARTMENTID;
    }

    public void setDEPARTMENTID(int DEPARTMENTID) {
        this.DEPARTMENTID = DEPARTMENTID;
    }

    public int getPOSITION1() {
        return POSITION1;
    }

    public void setPOSITION1(int POSITION1) {
        this.POSITION1 = POSITION1;
    }

    public int getPOSITION2() {
        return POSITION2;
    }

    public void setPOSITION2(int POSITION2) {
        this.POSITION2 = POSITION2;
    }

    public int getPOSITION3() {
        return POSITION3;
    }

    public void setPOSITION3(int POSITION3) {
        this.POSITION3 = POSITION3;
    }

    public int getPOSITION4() {
        return POSITION4;
    }

    public void setPOSITION4(int POSITION4) {
        this.POSITION4 = POSITION4;
    }

    public int getPOSITION5() {
        return POSITION5;
    }

    public void setPOSITION5(int POSITION5) {
        this.POSITION5 = POSITION5;
    }

    public int getPOSITION6() {
        return POSITION6;
    }

    public void setPOSITION6(int POSITION6) {
        this.POSITION6 = POSITION6;
    }
}
