/*
 * Holds one city row, with a string id, a name, sort letters and ct, stored and read through
 * DBFlow's BaseModel.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `City_Table` table.
 */
public class SitCityEntity extends BaseModel {
    /**
     * A string id, which SitCountyEntity.parentId holds for each county of this city.
     */
    private String id;

    private String name;

    private String sortLetters;

    private String ct;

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
