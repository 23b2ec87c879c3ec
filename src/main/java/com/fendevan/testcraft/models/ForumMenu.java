/*
 * Describes one menu entry by name, an Integer icon and a parameter string, all set at once
 * through the single constructor.
 */
package com.fendevan.testcraft.models;

public class ForumMenu {
    private Integer Icon;
    private String Name;
    private String Parameter;

    /**
     * Arguments come in the order name, icon, parameter, not the field order; declaring this
     * constructor means Java adds no no-argument one, and a null icon unboxed to int throws
     * NullPointerException.
     */
    public ForumMenu(String name, Integer icon, String parameter) {
        Name = name;
        Icon = icon;
        Parameter = parameter;
    }

    public Integer getIcon() {
        return Icon;
    }

    public void setIcon(Integer icon) {
        Icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }
}
