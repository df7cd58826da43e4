/*
 * Plain holder for a city or province row. Each constructor fills only the fields it takes,
 * leaving id and parentId at 0 and name null otherwise.
 */
package com.norravex.business.city.model;

/**
 * 城市(省份)数据库里的一条数据, id 为 0 的是定位/热门城市
 */
public class City {
    public int id;
    public int parentId;
    public String name;

    public City() {
    }

    public City(String name) {
        this.name = name;
    }

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public City(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }
}
