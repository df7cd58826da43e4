/*
 * Pairs a name with a mutable choice flag.
 */
package com.ixrarel.user.business.rong.bean;

public class ChoiceBeanLx {
   private String name;
   private boolean choice;

    public ChoiceBeanLx(String name, boolean choice) {
        this.name = name;
        this.choice = choice;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves choice at its default false, so this matches the two-argument constructor called with
     * false.
     */
    public ChoiceBeanLx(String name) {
        this.name = name;
    }
}
