/*
 * Pairs a property code with a property id, both strings that start null; getPropertCode and
 * setPropertCode read and write the PropertCode field directly.
 */
package com.evnodex.android.apirequest;

public class Client {

    private String PropertCode;
    private String PropertyId;

    public String getPropertCode() {
        return PropertCode;
    }

    public void setPropertCode(String propertCode) {
        PropertCode = propertCode;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }
}
