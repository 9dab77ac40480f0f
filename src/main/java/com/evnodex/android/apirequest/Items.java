/*
 * Serializable holder for one item: an id, a name and a count kept as Strings, plus an IsDel flag.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class Items implements Serializable {

    private String Id;
    private String ItemName;
    private String ItemCount;
    private boolean IsDel;

    public String getItemCount() {
        return ItemCount;
    }

    public void setItemCount(String itemCount) {
        ItemCount = itemCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * The IsDel flag is reached through isDel and setDel; as a primitive boolean it reads false
     * until set.
     */
    public boolean isDel() {
        return IsDel;
    }

    public void setDel(boolean del) {
        IsDel = del;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }
}
