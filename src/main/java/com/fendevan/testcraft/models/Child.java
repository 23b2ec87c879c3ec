/*
 * Wraps a single name String in a package-visible field with a getter and setter.
 */
package com.fendevan.testcraft.models;

public class Child {
    String child_name;

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }
}
