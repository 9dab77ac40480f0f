/*
 * Plain holder with getters and setters and no logic. Every field starts null until it is set, so
 * code reading idList or vipCodeList must be ready for null.
 */
package com.evnodex.android.model;

import com.evnodex.android.general.Utils;

import java.util.List;

/**
 * One search suggestion: the typed text, its kind, the label shown, and the matching ids or VIP
 * codes.
 */
public class SearchableEntity {

    private String searchText;
    /**
     * The kind is a value of Utils.SearchType, stored without any check against the other fields.
     */
    private Utils.SearchType searchType;
    private String displayText;
    /**
     * The setters keep the caller's list object itself, not a copy, so later changes to that list
     * by the caller show up here.
     */
    private List<Integer> idList;
    private List<String> vipCodeList;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Utils.SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(Utils.SearchType searchType) {
        this.searchType = searchType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public List<Integer> getIdList() {
        return idList;
    }

    public void setIdList(List<Integer> idList) {
        this.idList = idList;
    }

    public List<String> getVipCodeList() {
        return vipCodeList;
    }

    public void setVipCodeList(List<String> vipCodeList) {
        this.vipCodeList = vipCodeList;
    }
}
