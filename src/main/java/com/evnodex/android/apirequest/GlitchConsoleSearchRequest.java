/*
 * Holds the filters for a glitch console search on top of the BasePaginationRequest fields. Most
 * filters are lists of integer ids, plus a glitch id, guest name, call number and status, and
 * three boolean flags. Each filter starts as null and changes only through its setter. Getters
 * hand back the stored references, so changes to a returned list also change the request. Only the
 * two tri-state flags do any work in their accessors, which turn an unset value into false.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class GlitchConsoleSearchRequest extends BasePaginationRequest {

    /**
     * Boxed so that an unset glitch id stays null, not 0. The same holds for GlitchCallNo and
     * Status.
     */
    private Integer GlitchId;
    private String GuestName;
    /**
     * Each list filter is null until a setter stores one. A caller that wants an empty list must
     * pass it in explicitly.
     */
    private List<Integer> Guests;
    private List<Integer> Reservations;
    private List<Integer> GlitchCategories;
    private List<Integer> GlitchDescriptions;
    private List<Integer> GlitchStaffs;
    private List<Integer> Locations;
    private List<Integer> Departments;
    private Integer GlitchCallNo;
    private List<Integer> Properties;
    private Integer Status;
    /**
     * HasInvestigation and HasRecovery are boxed Boolean fields, but their getters return a
     * primitive boolean. Before the matching setter is called, isHasInvestigation and isHasRecovery
     * return false. The setters take a primitive, so once set,
     * neither field can be returned to null through them.
     */
    private Boolean HasInvestigation;
    private Boolean HasRecovery;
    /**
     * Unlike the two flags above, this one is primitive, so it reads false by default and has no
     * unset state.
     */
    private boolean IgnoreCloseDays;
    private List<Integer> Source;
    private List<Integer> TaggedStaffIds;
    private List<Integer> RegisteredBy;
    /**
     * The only filter list of strings; every other list here holds Integer ids.
     */
    private List<String> VIPCodes;
    private List<Integer> StaffsInvolved;

    public Integer getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(Integer glitchId) {
        this.GlitchId = glitchId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        this.GuestName = guestName;
    }

    public List<Integer> getGuests() {
        return Guests;
    }

    public void setGuests(List<Integer> guests) {
        Guests = guests;
    }

    public List<Integer> getReservations() {
        return Reservations;
    }

    public void setReservations(List<Integer> reservations) {
        Reservations = reservations;
    }

    public List<Integer> getGlitchCategories() {
        return GlitchCategories;
    }

    public void setGlitchCategories(List<Integer> glitchCategories) {
        GlitchCategories = glitchCategories;
    }

    public List<Integer> getGlitchDescriptions() {
        return GlitchDescriptions;
    }

    public void setGlitchDescriptions(List<Integer> glitchDescriptions) {
        GlitchDescriptions = glitchDescriptions;
    }

    public List<Integer> getGlitchStaffs() {
        return GlitchStaffs;
    }

    public void setGlitchStaffs(List<Integer> glitchStaffs) {
        GlitchStaffs = glitchStaffs;
    }

    public List<Integer> getLocations() {
        return Locations;
    }

    public void setLocations(List<Integer> locations) {
        Locations = locations;
    }

    public List<Integer> getDepartments() {
        return Departments;
    }

    public void setDepartments(List<Integer> departments) {
        Departments = departments;
    }

    public Integer getGlitchCallNo() {
        return GlitchCallNo;
    }

    public void setGlitchCallNo(Integer glitchCallNo) {
        GlitchCallNo = glitchCallNo;
    }

    public List<Integer> getProperties() {
        return Properties;
    }

    public void setProperties(List<Integer> properties) {
        Properties = properties;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    /**
     * Boolean.TRUE.equals avoids unboxing a null field. If the field is null, the result is false,
     * and if it is TRUE, the result is true, without a NullPointerException.
     */
    public boolean isHasInvestigation() {
        return Boolean.TRUE.equals(HasInvestigation);
    }

    /**
     * The primitive argument is autoboxed on assignment, so after this call the field holds TRUE
     * or FALSE, never null.
     */
    public void setHasInvestigation(boolean hasInvestigation) {
        HasInvestigation = hasInvestigation;
    }

    /**
     * Same null-to-false handling as isHasInvestigation, applied to HasRecovery.
     */
    public boolean isHasRecovery() {
        return Boolean.TRUE.equals(HasRecovery);
    }

    public void setHasRecovery(boolean hasRecovery) {
        HasRecovery = hasRecovery;
    }

    public boolean isIgnoreCloseDays() {
        return IgnoreCloseDays;
    }

    public void setIgnoreCloseDays(boolean ignoreCloseDays) {
        IgnoreCloseDays = ignoreCloseDays;
    }

    public List<Integer> getSource() {
        return Source;
    }

    public void setSource(List<Integer> source) {
        Source = source;
    }

    public List<Integer> getTaggedStaffIds() {
        return TaggedStaffIds;
    }

    public void setTaggedStaffIds(List<Integer> taggedStaffIds) {
        TaggedStaffIds = taggedStaffIds;
    }

    public List<Integer> getRegisteredBy() {
        return RegisteredBy;
    }

    public void setRegisteredBy(List<Integer> registeredBy) {
        RegisteredBy = registeredBy;
    }

    public List<String> getVIPCodes() {
        return VIPCodes;
    }

    public void setVIPCodes(List<String> VIPCodes) {
        this.VIPCodes = VIPCodes;
    }
    public List<Integer> getStaffsInvolved() {
        return StaffsInvolved;
    }

    public void setStaffsInvolved(List<Integer> staffsInvolved) {
        StaffsInvolved = staffsInvolved;
    }
}
