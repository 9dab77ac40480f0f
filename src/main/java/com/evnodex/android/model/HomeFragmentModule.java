/*
 * Pairs a Constant.HomeFragmentType with a count, and is Serializable so the pair can be stored or
 * passed as a whole.
 */
package com.evnodex.android.model;

import com.evnodex.android.general.Constant;

import java.io.Serializable;

public class HomeFragmentModule implements Serializable{
    /**
     * The constructor does not set this, so it starts at 0 until setCount is called.
     */
    private int count;
    private Constant.HomeFragmentType homeFragmentType;

    public HomeFragmentModule(Constant.HomeFragmentType homeFragmentType) {
        this.homeFragmentType = homeFragmentType;
    }

    public Constant.HomeFragmentType getHomeFragmentType() {
        return homeFragmentType;
    }

    public void setHomeFragmentType(Constant.HomeFragmentType homeFragmentType) {
        this.homeFragmentType = homeFragmentType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
