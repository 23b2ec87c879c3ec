/*
 * Two-field bean that pairs a reference ID with its subject; both start as empty strings, so the
 * getters return null only if a caller has stored null.
 */
package com.fendevan.testcraft.models;

public class ListReferenceModel  {
    private String PK_ReferenceID = "";
    private String Subject = "";

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getPK_ReferenceID() {
        return PK_ReferenceID;
    }

    public void setPK_ReferenceID(String PK_ReferenceID) {
        this.PK_ReferenceID = PK_ReferenceID;
    }
}
