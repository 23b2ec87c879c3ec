/*
 * Serializable holder that pairs a filename string with a doodle string, both given to the
 * constructor; the doodle can also be replaced later through its setter.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ImagePathModel implements Serializable{

    String filename;
    String doodle;

    public ImagePathModel(String filename, String doodle) {
        this.filename = filename;
        this.doodle = doodle;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {

    }

    public String getDoodle() {
        return doodle;
    }

    public void setDoodle(String doodle) {
        this.doodle = doodle;
    }
}
