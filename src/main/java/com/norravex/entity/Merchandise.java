/*
 * Describes a purchasable item whose identity is its name alone. equals and hashCode both use only
 * name, so two items that differ only in image, money or count are equal.
 */
package com.norravex.entity;

public class Merchandise {
    public int image;
    public String name;
    public double money;
    public int count;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || Merchandise.class != obj.getClass()) {
            return false;
        }
        Merchandise onesElf = (Merchandise) obj;

        return name.equals(onesElf.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
