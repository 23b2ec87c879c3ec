/*
 * Holds a forum user's display data as Serializable String fields, each null until set, with no
 * checks or conversion in the accessors.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ForumUserModel implements Serializable {
    private String Name;
    private String CreatedBy;
    private String Photo;
    /**
     * UserType and UserTypeID are set separately, so nothing keeps the type name and its ID in
     * step.
     */
    private String UserType;
    private String UserTypeID;
    private String UserLocation;
    /**
     * Total is text, so arithmetic on it needs parsing, and Integer.parseInt throws
     * NumberFormatException for null or non-numeric content.
     */
    private String Total;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getUserTypeID() {
        return UserTypeID;
    }

    public void setUserTypeID(String userTypeID) {
        UserTypeID = userTypeID;
    }

    public String getUserLocation() {
        return UserLocation;
    }

    public void setUserLocation(String userLocation) {
        UserLocation = userLocation;
    }
}
