package com.evnodex.android.apirequest;

/**
 * Pairs an item Id with a count for one minibar posting line; ItemCount is an int that reads 0
 * until set.
 */
public class PostMinibarItemModel {

    private String Id;
    private int ItemCount;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        this.ItemCount = itemCount;
    }
}
