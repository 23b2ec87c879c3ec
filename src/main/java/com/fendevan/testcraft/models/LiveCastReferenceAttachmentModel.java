package com.fendevan.testcraft.models;

/**
 * A reference attachment of a live cast: typeid "1" is an uploaded file (name and extension),
 * "2" and "3" are links held in displayName.
 */
public class LiveCastReferenceAttachmentModel {

    private String Typeid;
    private String Name;
    private String DisplayName;
    private String Extension;

    public String getTypeid() {
        return Typeid;
    }

    public String getName() {
        return Name;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getExtension() {
        return Extension;
    }
}
