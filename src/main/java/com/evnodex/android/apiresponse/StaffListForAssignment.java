/*
 * Holds one staff member's assignment data: numeric ids, open-call counts, service and login
 * flags, and lists of section and skill ids. Every value is set and read through plain accessors,
 * with no checks and no derived values.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class StaffListForAssignment {

    private int StaffId;
    private int DeptId;
    private int DesgId;
    private int OpenCalls;
    /**
     * Unlike OpenCalls, this count is a boxed Integer, so it stays null until set, and unboxing it
     * to an int without a null check throws NullPointerException.
     */
    private Integer AllOpenCalls;
    private boolean IsServiceStaff;
    private boolean IsLoggedIn;
    /**
     * Sections and Skills are stored and returned as the same references, so changes made through
     * a returned list show up in this object.
     */
    private List<Integer> Sections;
    private List<Integer> Skills;

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int StaffId) {
        this.StaffId = StaffId;
    }

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int DeptId) {
        this.DeptId = DeptId;
    }

    public int getDesgId() {
        return DesgId;
    }

    public void setDesgId(int DesgId) {
        this.DesgId = DesgId;
    }

    public int getOpenCalls() {
        return OpenCalls;
    }

    public void setOpenCalls(int OpenCalls) {
        this.OpenCalls = OpenCalls;
    }

    public Integer getAllOpenCalls() {
        return AllOpenCalls;
    }

    public void setAllOpenCalls(Integer AllOpenCalls) {
        this.AllOpenCalls = AllOpenCalls;
    }

    public boolean getIsServiceStaff() {
        return IsServiceStaff;
    }

    public void setIsServiceStaff(boolean IsServiceStaff) {
        this.IsServiceStaff = IsServiceStaff;
    }

    public boolean getIsLoggedIn() {
        return IsLoggedIn;
    }

    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.IsLoggedIn = IsLoggedIn;
    }

    public List<Integer> getSections() {
        return Sections;
    }

    public void setSections(List<Integer> sections) {
        Sections = sections;
    }

    public List<Integer> getSkills() {
        return Skills;
    }

    public void setSkills(List<Integer> skills) {
        Skills = skills;
    }
}
