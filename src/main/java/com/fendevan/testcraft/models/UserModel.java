package com.fendevan.testcraft.models;

/**
 * A user a note, forum post or video can be shared with: id, name, photo and user type.
 */
public class UserModel {

    private String id;
    private String name;
    private String img;
    private String usertype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
