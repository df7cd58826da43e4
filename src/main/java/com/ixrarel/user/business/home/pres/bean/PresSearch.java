/*
 * Pairs a search string with a position, both set once at construction.
 */
package com.ixrarel.user.business.home.pres.bean;

public class PresSearch {
    public String search;
    public int position;

    public PresSearch(String search, int position) {
        this.search = search;
        this.position = position;
    }
}
