package com.evnodex.android.model;

/**
 * A notification tone: its name, its asset path and whether it is the chosen one.
 */
public class ToneModel {

    private String name;
    private String path;
    private boolean isCheck;

    public ToneModel(String name, String path, boolean isCheck) {
        this.name = name;
        this.path = path;
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
