/*
 * Holds one change entry: an int GlitchId, a column name with old and new String values, an
 * action, a String timestamp, an int LoggedBy and remarks, each through a plain accessor pair.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchAuditLog implements Serializable {
    /**
     * The two int fields default to 0 when never set, so 0 cannot be told apart from an absent
     * value. The String fields default to null.
     */
    private int GlitchId;
    private String ColumnName;
    private String OldValue;
    private String NewValue;
    private String Action;
    /**
     * Kept as text with no parsing, so sorting entries by time requires callers to parse it.
     */
    private String ActionTimeStamp;
    private int LoggedBy;
    private String Remarks;

    public int getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(int glitchId) {
        GlitchId = glitchId;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getOldValue() {
        return OldValue;
    }

    public void setOldValue(String oldValue) {
        OldValue = oldValue;
    }

    public String getNewValue() {
        return NewValue;
    }

    public void setNewValue(String newValue) {
        NewValue = newValue;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getActionTimeStamp() {
        return ActionTimeStamp;
    }

    public void setActionTimeStamp(String actionTimeStamp) {
        ActionTimeStamp = actionTimeStamp;
    }

    public int getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(int loggedBy) {
        LoggedBy = loggedBy;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
