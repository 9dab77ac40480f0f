/*
 * Stores a Code with its Descr and two type strings, PrefType and Type, all null until set. The
 * class is Serializable with no declared serialVersionUID, so changing its fields changes the
 * computed value and older serialized copies stop loading.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class PrefMappingModel  implements Serializable {

    private String Code;
    private String Descr;
    private String PrefType;
    private String Type;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public String getPrefType() {
        return PrefType;
    }

    public void setPrefType(String prefType) {
        PrefType = prefType;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
