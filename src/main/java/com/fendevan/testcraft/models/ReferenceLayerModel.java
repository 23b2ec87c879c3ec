/*
 * A Serializable holder of three strings, Id, Title and Description, each null until set; the
 * accessors store and return values unchanged, with no validation.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ReferenceLayerModel implements Serializable {

    private String Id;
    private String Title;
    private String Description;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
