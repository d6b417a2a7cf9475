/*
 * Holds one area row: its name, a string code, the string code of its parent, a type and cityCode.
 * Rows are written and read through DBFlow's BaseModel.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `baidu_area` table, keyed by name.
 */
public class BaiduAreaEntity extends BaseModel {
    /**
     * As the key, the name alone tells rows apart, so two areas that share a name cannot be kept
     * as separate rows.
     */
    private String name;

    /**
     * code and parent_code are both strings, so any match between them is by text.
     */
    private String code;

    private String parent_code;

    private String type;

    private String cityCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
