/*
 * Holds a summary of one group of minibar log entries: an Id, a record count, one
 * GetMinibarConsumptionItem, and amount and quantity totals. Nothing here counts or sums, so
 * callers must set every value themselves.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class MinibarGroupingItem implements Serializable {

    private String Id;
    private int RecordCount;
    private GetMinibarConsumptionItem FirstItem;
    /**
     * Boxed, so it is null until set, unlike TotalQuantity, which defaults to 0.0.
     */
    private Double TotalAmount;
    private double TotalQuantity;

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public GetMinibarConsumptionItem getFirstItem() {
        return FirstItem;
    }

    public void setFirstItem(GetMinibarConsumptionItem firstItem) {
        FirstItem = firstItem;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalQuantity() {
        return TotalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        TotalQuantity = totalQuantity;
    }
}
