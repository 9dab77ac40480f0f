/*
 * Holds an attachment's name and path, both null until set; being Serializable, it can be put into
 * Intent extras or a Bundle.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class AttachmentModel implements Serializable {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
