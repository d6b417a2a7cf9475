/*
 * Plain holder for one version row. Its fields are filled through the setters and stored or
 * removed with the save and delete it inherits from DBFlow's BaseModel.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `VersionTriggerVersion` table: a named data version with a comment.
 */
public class StaticDataVersionEntity extends BaseModel {
    /**
     * None of the setters check their input, so any id, name, version or comment given, null
     * included, is kept as is.
     */
    private int id;

    private String name;

    private int version;

    private String comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
