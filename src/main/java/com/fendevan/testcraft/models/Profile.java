package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * Serializable user profile bean with fourteen string fields: first and last name, gender, birth
 * date, contact, address, country, state, city, pin code, guardian name, email and contact, and a
 * photo URL. Each field has a plain getter and setter; none has an initial value, so an unset
 * field reads as null. Nothing validates formats such as the birth date, email or pin code.
 */
public class Profile implements Serializable {

    private String FirstName;
    private String LastName;
    private String Gender;
    /**
     * BirthDate is a plain string, so code that computes an age from it must parse it and handle
     * an empty or null value.
     */
    private String BirthDate;
    /**
     * Contact is the user's own number, kept apart from GuardianContact; updating one never
     * touches the other.
     */
    private String Contact;
    private String Address;
    private String Country;
    private String State;
    private String City;
    /**
     * PinCode is stored as a string, so leading zeros survive; parsed into an int, "0123" would
     * become 123.
     */
    private String PinCode;
    private String GuardianName;
    /**
     * GuardianEmail is stored as given with no format check, so a caller that sends mail to it
     * must check it first.
     */
    private String GuardianEmail;
    private String GuardianContact;
    /**
     * PhotoUrl is a plain string, and it is null until set, so code that loads the photo must
     * handle a missing value.
     */
    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getGuardianName() {
        return GuardianName;
    }

    public void setGuardianName(String guardianName) {
        GuardianName = guardianName;
    }

    public String getGuardianEmail() {
        return GuardianEmail;
    }

    public void setGuardianEmail(String guardianEmail) {
        GuardianEmail = guardianEmail;
    }

    public String getGuardianContact() {
        return GuardianContact;
    }

    public void setGuardianContact(String guardianContact) {
        GuardianContact = guardianContact;
    }
}
