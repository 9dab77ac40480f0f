/*
 * Describes one property's settings: ids for the property and its chain, time zone and UTC offset,
 * date and time format strings, currency name and symbol, and reset rules. It only stores values.
 * Nothing converts between MaxResetTime and MaxResetTimeInMinutes or applies BaseUtcOffset, so a
 * caller that changes one value must update any related value itself.
 */
package com.evnodex.android.apiresponse;

public class Property {
    private int PropertyId;
    private int ChainId;
    private String PropertyCode;
    private String PropertyName;
    private int TimeZoneId;
    /**
     * An int whose unit is not stated in this class, so any time arithmetic that uses it has to
     * know which unit the sender used.
     */
    private int BaseUtcOffset;
    /**
     * Both format patterns are kept as raw strings with no validation, so a malformed pattern is
     * not caught when it is stored.
     */
    private String PropertyDateFormat;
    private String PropertyTimeFormat;
    private String CurrencyName;
    private String CurrencySymbol;
    /**
     * Primitive, so resetting reads as not allowed until this is set.
     */
    private boolean IsResetAllowed;
    /**
     * The same limit is held twice, as a string and as an int count of minutes. The two are set
     * separately and can disagree.
     */
    private String MaxResetTime;
    private int MaxResetTimeInMinutes;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getChainId() {
        return ChainId;
    }

    public void setChainId(int chainId) {
        ChainId = chainId;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public int getTimeZoneId() {
        return TimeZoneId;
    }

    public void setTimeZoneId(int timeZoneId) {
        TimeZoneId = timeZoneId;
    }

    public int getBaseUtcOffset() {
        return BaseUtcOffset;
    }

    public void setBaseUtcOffset(int baseUtcOffset) {
        BaseUtcOffset = baseUtcOffset;
    }

    public String getPropertyDateFormat() {
        return PropertyDateFormat;
    }

    public void setPropertyDateFormat(String propertyDateFormat) {
        PropertyDateFormat = propertyDateFormat;
    }

    public String getPropertyTimeFormat() {
        return PropertyTimeFormat;
    }

    public void setPropertyTimeFormat(String propertyTimeFormat) {
        PropertyTimeFormat = propertyTimeFormat;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public boolean isResetAllowed() {
        return IsResetAllowed;
    }

    public void setResetAllowed(boolean resetAllowed) {
        IsResetAllowed = resetAllowed;
    }

    public String getMaxResetTime() {
        return MaxResetTime;
    }

    public void setMaxResetTime(String maxResetTime) {
        MaxResetTime = maxResetTime;
    }

    public int getMaxResetTimeInMinutes() {
        return MaxResetTimeInMinutes;
    }

    public void setMaxResetTimeInMinutes(int maxResetTimeInMinutes) {
        MaxResetTimeInMinutes = maxResetTimeInMinutes;
    }
}
