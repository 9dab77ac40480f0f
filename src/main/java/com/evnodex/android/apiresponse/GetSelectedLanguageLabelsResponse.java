/*
 * Holds fourteen string-to-string label maps, one for each group key, each behind its own getter
 * and setter. Getters return the stored map itself, so a caller that puts or removes entries
 * changes what every later reader of this object sees. A group that was never set reads as null,
 * and get on a key that a set map lacks also returns null, so a lookup has to handle both cases.
 * The class does not extend BaseResponse.
 */
package com.evnodex.android.apiresponse;

import java.util.HashMap;

public class GetSelectedLanguageLabelsResponse {
    /**
     * The fields are typed as HashMap rather than Map, so each setter accepts only a HashMap, and
     * switching to another map type means changing these signatures.
     */
    private HashMap<String, String> BTN;
    private HashMap<String, String> CMB_DEF;
    private HashMap<String, String> ENTITIES;
    private HashMap<String, String> ERR;
    private HashMap<String, String> ICON_DEF;
    private HashMap<String, String> LBL;
    private HashMap<String, String> MASTER;
    private HashMap<String, String> MSGTEXT;
    private HashMap<String, String> NAV;
    private HashMap<String, String> PH;
    private HashMap<String, String> SHORT_NAME;
    private HashMap<String, String> TITLE;
    private HashMap<String, String> TS;
    private HashMap<String, String> ONB;

    /**
     * Returns the live map, or null if this group was never set. Check for null before calling get
     * on it.
     */
    public HashMap<String, String> getBTN() {
        return BTN;
    }

    /**
     * Replaces the whole group rather than merging, so entries from the previous map are no longer
     * reachable through this object.
     */
    public void setBTN(HashMap<String, String> BTN) {
        this.BTN = BTN;
    }

    public HashMap<String, String> getCMB_DEF() {
        return CMB_DEF;
    }

    public void setCMB_DEF(HashMap<String, String> CMB_DEF) {
        this.CMB_DEF = CMB_DEF;
    }

    public HashMap<String, String> getENTITIES() {
        return ENTITIES;
    }

    public void setENTITIES(HashMap<String, String> ENTITIES) {
        this.ENTITIES = ENTITIES;
    }

    public HashMap<String, String> getERR() {
        return ERR;
    }

    public void setERR(HashMap<String, String> ERR) {
        this.ERR = ERR;
    }

    public HashMap<String, String> getICON_DEF() {
        return ICON_DEF;
    }

    public void setICON_DEF(HashMap<String, String> ICON_DEF) {
        this.ICON_DEF = ICON_DEF;
    }

    public HashMap<String, String> getLBL() {
        return LBL;
    }

    public void setLBL(HashMap<String, String> LBL) {
        this.LBL = LBL;
    }

    public HashMap<String, String> getMASTER() {
        return MASTER;
    }

    public void setMASTER(HashMap<String, String> MASTER) {
        this.MASTER = MASTER;
    }

    public HashMap<String, String> getMSGTEXT() {
        return MSGTEXT;
    }

    public void setMSGTEXT(HashMap<String, String> MSGTEXT) {
        this.MSGTEXT = MSGTEXT;
    }

    public HashMap<String, String> getNAV() {
        return NAV;
    }

    public void setNAV(HashMap<String, String> NAV) {
        this.NAV = NAV;
    }

    public HashMap<String, String> getPH() {
        return PH;
    }

    public void setPH(HashMap<String, String> PH) {
        this.PH = PH;
    }

    public HashMap<String, String> getSHORT_NAME() {
        return SHORT_NAME;
    }

    public void setSHORT_NAME(HashMap<String, String> SHORT_NAME) {
        this.SHORT_NAME = SHORT_NAME;
    }

    public HashMap<String, String> getTITLE() {
        return TITLE;
    }

    public void setTITLE(HashMap<String, String> TITLE) {
        this.TITLE = TITLE;
    }

    public HashMap<String, String> getTS() {
        return TS;
    }

    public void setTS(HashMap<String, String> TS) {
        this.TS = TS;
    }

    public HashMap<String, String> getONB() {
        return ONB;
    }

    public void setONB(HashMap<String, String> ONB) {
        this.ONB = ONB;
    }
}
