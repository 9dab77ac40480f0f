/*
 * Wraps a list of Items entries. The field is null until setItems is called, and the getter hands
 * back the stored list itself.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class GuestConsumptionResponse implements Serializable {
    private List<Items> Items;

    public List<Items> getItems() {
        return Items;
    }

    public void setItems(List<Items> items) {
        Items = items;
    }
}
