/*
 * Wraps a Glitch object together with a module name; the field named Glitch shares its type's
 * name, and setGlitch assigns that field.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class NewGlitchRequest implements Serializable{

    private String Module;

    private Glitch Glitch;

    public Glitch getGlitch() {
        return Glitch;
    }

    public void setGlitch(Glitch glitch) {
        Glitch = glitch;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }
}
