/*
 * Names one filter and holds its list of string values; the list is stored and returned by
 * reference, and both fields start null.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class FilterRequest implements Serializable {

    private String Name;
    private List<String> Values;

    public List<String> getValues() {
        return Values;
    }

    public void setValues(List<String> values) {
        Values = values;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
