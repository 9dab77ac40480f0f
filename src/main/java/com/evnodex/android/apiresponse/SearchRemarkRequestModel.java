/*
 * Serializable pair of an Action string and a Keyword string, both null until set; the setters
 * store values as given, with no validation or trimming.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class SearchRemarkRequestModel implements Serializable {
    private String Action;
    private String Keyword;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

}
