/*
 * Holds one county row. A county is tied to its city only through parentId, a string that matches
 * a SitCityEntity id.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `County_Table` table; parentId is the id of its city.
 */
public class SitCountyEntity extends BaseModel {
    private String id;

    private String name;

    /**
     * Kept as a string like the city's id, and nothing here checks that such a city exists.
     */
    private String parentId;

    private String sortLetters;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
